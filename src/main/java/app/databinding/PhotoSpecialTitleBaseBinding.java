/*
 * Declares the views and the bean field of a photo special title layout: a cover image, nickname,
 * subtitle and title texts, and an abstract setter for the bound PhotoSpecialBean.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.model.bean.PhotoSpecialBean;

public abstract class PhotoSpecialTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView coverView;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * The bean may be null. The abstract setPhotoSpecial is the declared way to change it.
     */
    @Nullable
    public PhotoSpecialBean photoSpecial;

    public PhotoSpecialTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedImageView coverView
        , TextView nicknameView
        , TextView subtitleView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.nicknameView = nicknameView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    /**
     * Each concrete subclass decides how a new bean is stored and when its views are refreshed.
     */
    public abstract void setPhotoSpecial(@Nullable PhotoSpecialBean photoSpecial);
}
