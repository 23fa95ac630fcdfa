/*
 * Binds one style card from a RepairExamplesBean held in the base class's repairExample field.
 * setRepairExample sets bit 0x1, invalidateAll sets 0x2, and a pass on either bit reloads the
 * cover and shows or hides the selection frame. Slots 1 and 2 are found by binding tags, and slot
 * 3 is found by id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.arch.model.bean.RepairExamplesBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.databinding.RepairExampleCardBinding;

/**
 * Concrete binding of photo_styles_recycler_item: the style's cover on the card, and the selection
 * frame shown only while the style is selected. Bit 0x1 marks a new bean and 0x2 a full rebind.
 */
public class PhotoStylesRecyclerItemBinding extends RepairExampleCardBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_card, 3);
    }
    public long dirtyFlags = -1L;

    public PhotoStylesRecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PhotoStylesRecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 3, 2 to match the base constructor's parameter types: ImageView,
        // RoundedImageView, View.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[3]
            , (View) bindings[2]
        );
        root.setTag(null);
        // Clears the binding tags left on the two views that each pass writes.
        this.coverImage.setTag(null);
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under the lock; a setRepairExample call after this point
            // sets 0x1 again and schedules another pass.
            this.dirtyFlags = 0;
        }
        // Reads the field once, so both views in this pass use the same bean.
        RepairExamplesBean repairExample = this.repairExample;
        if ((dirtyFlags & 0x3L) != 0) {
            String cover = repairExample != null ? repairExample.getCover() : null;
            // A null bean counts as unselected, so the frame is hidden.
            boolean select = repairExample != null && repairExample.getSelect();
            DataBindUtils.loadImage(this.coverImage, cover, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.icon_square_placeholder));
            // Uses GONE rather than INVISIBLE, so the hidden frame takes no layout space.
            this.cardView.setVisibility(select ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRepairExample(@Nullable RepairExamplesBean repairExample) {
        this.repairExample = repairExample;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, then schedules the pass that applies the bean.
        notifyPropertyChanged(2);
        requestRebind();
    }

    // property ids: 2 repairExample
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setRepairExample((RepairExamplesBean) variable);
            return true;
        }
        return false;
    }
}
