/*
 * Holds an image view, a RecyclerView and an included pocket title binding, which a concrete
 * layout binding passes in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding with an image, a list and an included title bar.
 */
public abstract class GridSpecialBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBarLayoutBinding pocketTitle;

    public GridSpecialBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , RecyclerView recyclerView
        , TitleBarLayoutBinding pocketTitle
        , View topView
        , TextView tvToRepair
    ) {
        // Of the six views passed in, topView and tvToRepair are not kept in any field. The other
        // three go straight to the final fields.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.pocketTitle = pocketTitle;
    }
}
