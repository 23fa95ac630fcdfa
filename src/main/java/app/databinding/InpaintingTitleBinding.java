/*
 * Holds the icon, the title text and the root ConstraintLayout of the included title layout, which
 * a concrete binding fills in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the `include_inpainting_title` layout.
 */
public abstract class InpaintingTitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleView;

    public InpaintingTitleBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootX
        , AppCompatImageView iconImage
        , AppCompatTextView operationText
        , AppCompatTextView titleView
    ) {
        // The root view goes to the base class, while the root field takes rootX. operationText is
        // passed in, but no field keeps it.
        super(bindingComponent, root, localFieldCount);
        this.root = rootX;
        this.iconView = iconImage;
        this.titleView = titleView;
    }
}
