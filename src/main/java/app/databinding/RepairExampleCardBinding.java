/*
 * Abstract binding for a repair example card holding a cover ImageView, a rounded card image, a
 * plain View and the RepairExamplesBean variable; a subclass implements setRepairExample() and
 * fills these views from the bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellelin.arch.model.bean.RepairExamplesBean;

@SuppressWarnings("unchecked")
public abstract class RepairExampleCardBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView cardImage;
    @NonNull
    public final android.view.View cardView;
    // variables
    public RepairExamplesBean repairExample;

    /**
     * Stores the three views that the subclass maps from its layout; localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    public RepairExampleCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView coverImage
        , com.makeramen.roundedimageview.RoundedImageView cardImage
        , android.view.View cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.cardImage = cardImage;
        this.cardView = cardView;
    }
    // abstract setter
    public abstract void setRepairExample(@Nullable com.bellelin.arch.model.bean.RepairExamplesBean repairExample);
}
