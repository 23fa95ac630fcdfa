/*
 * Abstract binding for a menu row that holds a rounded image, a title and a description view, plus
 * the CommonMenuBean variable; a subclass supplies setCommonMenu() and fills the views from the
 * bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellelin.arch.model.bean.CommonMenuBean;

@SuppressWarnings("unchecked")
public abstract class CommonMenuItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView menuImage;
    @NonNull
    public final android.widget.TextView menuTitle;
    @NonNull
    public final android.widget.TextView menuDesc;
    // variables
    public CommonMenuBean commonMenu;

    /**
     * Stores the three views that the subclass pulls out of its mapped bindings array;
     * localFieldCount is passed to ViewDataBinding unchanged.
     */
    public CommonMenuItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView menuImage
        , android.widget.TextView menuTitle
        , android.widget.TextView menuDesc
    ) {
        super(bindingComponent, root, localFieldCount);
        this.menuImage = menuImage;
        this.menuTitle = menuTitle;
        this.menuDesc = menuDesc;
    }
    // abstract setter
    public abstract void setCommonMenu(@Nullable CommonMenuBean commonMenu);
}
