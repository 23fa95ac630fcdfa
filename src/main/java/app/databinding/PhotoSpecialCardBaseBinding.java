package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.model.bean.PhotoSpecialBean;

/**
 * Base binding of a photo special card.
 */
public abstract class PhotoSpecialCardBaseBinding extends ViewDataBinding {
    /**
     * The `RoundedImageView` that shows the avatar.
     */
    @NonNull
    public final RoundedImageView avatarView;
    /**
     * The `RoundedImageView` that shows the cover.
     */
    @NonNull
    public final RoundedImageView coverView;
    /**
     * The `TextView` that shows the nickname.
     */
    @NonNull
    public final TextView nicknameView;
    /**
     * The `TextView` that shows the title.
     */
    @NonNull
    public final TextView titleView;
    /**
     * The bound `PhotoSpecialBean`.
     */
    @Nullable
    public PhotoSpecialBean photoSpecial;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root             The root view.
     * @param localFieldCount  The number of local fields.
     * @param avatarView      The `RoundedImageView` for the avatar.
     * @param coverView        The `RoundedImageView` for the cover.
     * @param nicknameView     The `TextView` for the nickname.
     * @param titleView        The `TextView` for the title.
     */
    public PhotoSpecialCardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RoundedImageView avatarView
            , RoundedImageView coverView
            , TextView nicknameView
            , TextView titleView
    ) {
        // The concrete card binding passes 0. The bean is a plain variable set through
        // setPhotoSpecial, not an observed field.
        super(bindingComponent, root, localFieldCount);
        // The parameter order is avatar, cover, nickname, title. The card binding fills these from
        // slots 3, 1, 4 and 2 of its bindings array. A null bean leaves all four values null.
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.nicknameView = nicknameView;
        this.titleView = titleView;
    }

    /**
     * Sets the bound `PhotoSpecialBean`.
     *
     * @param photoSpecial The `PhotoSpecialBean`.
     */
    public abstract void setPhotoSpecial(@Nullable PhotoSpecialBean photoSpecial);
}
