/*
 * Abstract binding for a repair example item with a rounded image, a plain View and the
 * RepairExamplesBean variable; the subclass implements setRepairExample() and binds both views
 * from the bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellelin.arch.model.bean.RepairExamplesBean;

@SuppressWarnings("unchecked")
public abstract class RepairExampleItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView itemImage;
    @NonNull
    public final android.view.View itemView;
    // variables
    public RepairExamplesBean repairExample;

    /**
     * RepairExampleItemImplBinding passes slot 1 as itemImage and slot 2 as itemView.
     */
    public RepairExampleItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView itemImage
        , android.view.View itemView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemImage = itemImage;
        this.itemView = itemView;
    }
    // abstract setter
    public abstract void setRepairExample(@Nullable com.bellelin.arch.model.bean.RepairExamplesBean repairExample);
}
