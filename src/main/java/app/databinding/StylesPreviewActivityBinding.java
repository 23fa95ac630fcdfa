/*
 * Holds six views of a style preview screen as final fields, assigned in one constructor call in
 * parameter order. A subclass must pass them in exactly this order: the four ImageViews share a
 * type, and so do the two TextViews, so a swap would compile and bind the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the styles_preview_activity layout: background, title images, the maker count
 * and the two buttons.
 */
public abstract class StylesPreviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final ImageView ivSubtitle;
    @NonNull
    public final TextView tvMakeCount;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView btnMake;

    public StylesPreviewActivityBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBackground
        , ImageView ivTitle
        , ImageView ivSubtitle
        , TextView tvMakeCount
        , ImageView ivBack
        , TextView btnMake
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.ivTitle = ivTitle;
        this.ivSubtitle = ivSubtitle;
        this.tvMakeCount = tvMakeCount;
        this.ivBack = ivBack;
        this.btnMake = btnMake;
    }
}
