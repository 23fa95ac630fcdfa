package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.CutView;

/**
 * Base binding of the cut layout.
 */
public abstract class CutBaseBinding extends ViewDataBinding {
    /**
     * This field stores the `CutView` from the `R.id.cv` view.
     */
    @NonNull
    public final CutView cutView;
    /**
     * This field stores the `ImageView` from the `R.id.iv_img` view.
     */
    @NonNull
    public final ImageView cutImage;
    /**
     * This field stores the `TitleBarLayoutBinding` from the `include_pocket_title` include.
     */
    @NonNull
    public final TitleBarLayoutBinding pocketTitle;
    /**
     * This field stores the `TextView` from the `R.id.tv_to_repair` view.
     */
    @NonNull
    public final TextView toRepairText;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root             The root view.
     * @param localFieldCount  The number of local fields.
     * @param cv               The `CutView`.
     * @param ivImg            The `ImageView` for the image.
     * @param pocketTitle      The title bar layout binding.
     * @param topView          The top view.
     * @param tvToRepair        The `TextView` for the to repair button.
     */
    public CutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CutView cv
            , ImageView ivImg
            , TitleBarLayoutBinding pocketTitle
            , View topView
            , TextView tvToRepair
    ) {
        // The concrete cut binding passes 1, for the included title bar it observes as local field
        // 0.
        super(bindingComponent, root, localFieldCount);
        // CutBinding fills the cut view, image, include and repair text from slots 4, 3, 1 and 5.
        this.cutView = cv;
        this.cutImage = ivImg;
        // This is the included layout's binding. The cut binding sets itself as its container and
        // forwards execution, invalidation and the lifecycle owner to it.
        this.pocketTitle = pocketTitle;
        this.toRepairText = tvToRepair;
    }
}
