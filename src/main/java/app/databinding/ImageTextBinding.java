/*
 * Abstract binding base for an image-and-text layout that exposes one ImageView and one TextView
 * as public final fields; a subclass passes its mapped views and localFieldCount to the
 * constructor, which hands the count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ImageTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;

    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView decorImage
        , android.widget.ImageView imageView
        , android.widget.TextView textView
        , android.widget.TextView firstLabel
        , android.widget.TextView secondLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
