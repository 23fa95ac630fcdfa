/*
 * Abstract binding for an image item that exposes only its ImageView and a plain View; it has no
 * variables, so a subclass just maps the two views out of the layout and passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("unchecked")
public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    public final android.view.View itemView;

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView itemImage
        , android.view.View itemView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemImage = itemImage;
        this.itemView = itemView;
    }
}
