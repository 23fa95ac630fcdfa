package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellelin.arch.utils.NoRepeatClickListener;

/**
 * Base binding of the tools layout.
 */
public abstract class ToolsBaseBinding extends ViewDataBinding {
    /**
     * Clickable item container.
     */
    @NonNull
    public final ConstraintLayout oneContainer;
    /**
     * Clickable item container.
     */
    @NonNull
    public final ConstraintLayout twoContainer;

    /**
     * Clickable item container.
     */
    @NonNull
    public final ConstraintLayout threeContainer;
    /**
     * Clickable `ImageView`.
     */
    @NonNull
    public final ImageView toolsImage;
    /**
     * This field stores the `RecyclerView` from the `R.id.rv_grid_special` view.
     */
    @NonNull
    public final RecyclerView gridSpecialList;
    /**
     * This field stores the `RecyclerView` from the `R.id.rv_linear_special` view.
     */
    @NonNull
    public final RecyclerView linearSpecialList;
    /**
     * The click listener for the containers and the image.
     */
    @Nullable
    public NoRepeatClickListener listener;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root             The root view.
     * @param localFieldCount  The number of local fields.
     * @param clOne            The `ConstraintLayout` for the first item.
     * @param clTwo            The `ConstraintLayout` for the second item.
     * @param clThree          The `ConstraintLayout` for the third item.
     * @param ivOne            The `ImageView` for the first item.
     * @param ivThree          The `ImageView` for the third item.
     * @param ivImage          The `ImageView` for the image.
     * @param ivTwo            The `ImageView` for the second item.
     * @param rvGridSpecial    The `RecyclerView` for the grid special.
     * @param rvLinearSpecial  The `RecyclerView` for the linear special.
     * @param topView          The top view.
     * @param tvAiRepair       The `TextView` for the AI repair.
     * @param tvPhotoSpecial   The `TextView` for the photo special.
     * @param tvStaffRepair    The `TextView` for the staff repair.
     * @param tvSubtitleOne    The `TextView` for the first subtitle.
     * @param tvSubtitleThree      The `TextView` for the third subtitle.
     * @param tvSubtitleTwo      The `TextView` for the second subtitle.
     * @param tvTitleOne       The `TextView` for the first title.
     * @param tvTitleThree         The `TextView` for the third title.
     * @param tvTitleTwo         The `TextView` for the second title.
     * @param tvToolsTitle     The `TextView` for the tools title.
     * @param viewOne          The view.
     * @param viewThree        The view.
     * @param viewTwo        The view.
     */
    public ToolsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clOne
            , ConstraintLayout clTwo
            , ConstraintLayout clThree
            , ImageView ivOne
            , ImageView ivThree
            , ImageView ivImage
            , ImageView ivTwo
            , RecyclerView rvGridSpecial
            , RecyclerView rvLinearSpecial
            , View topView
            , TextView tvAiRepair
            , TextView tvPhotoSpecial
            , TextView tvStaffRepair
            , TextView tvSubtitleOne
            , TextView tvSubtitleThree
            , TextView tvSubtitleTwo
            , TextView tvTitleOne
            , TextView tvTitleThree
            , TextView tvTitleTwo
            , TextView tvToolsTitle
            , View viewOne
            , View viewThree
            , View viewTwo
    ) {
        // The concrete tools binding passes 0 because nothing is observed. The views arrive in
        // parameter order, which follows neither slot order nor screen order.
        super(bindingComponent, root, localFieldCount);
        // Only these six of the views become fields. The three containers and the image are the
        // ones the tools binding gives click callbacks. The tools binding passes slot 3 to clOne,
        // slot 2 to clTwo, slot 4 to clThree and slot 1 to ivImage. So a container's name does
        // not match its slot number.
        this.oneContainer = clOne;
        this.twoContainer = clTwo;
        this.threeContainer = clThree;
        this.toolsImage = ivImage;
        // The grid list comes from slot 22 and the linear list from slot 23.
        this.gridSpecialList = rvGridSpecial;
        this.linearSpecialList = rvLinearSpecial;
    }

    /**
     * Sets the click listener.
     *
     * @param listener The click listener.
     */
    public abstract void setListener(@Nullable NoRepeatClickListener listener);
}
