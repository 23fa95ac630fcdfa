/*
 * Shows one RepairExamplesBean in a list item: its cover goes to itemImage with a square
 * placeholder, its title goes to titleText, and its select flag decides whether itemView is shown.
 * setRepairExample() sets bit 0x1 and invalidateAll() sets 0x2; executeBindings() takes both bits
 * under the lock and writes all three views when either is set. Without a bean, the title and
 * cover values are null and itemView is hidden, because the select flag stays false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.RepairExamplesBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class RepairExampleItemImplBinding extends RepairExampleItemBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;

    public RepairExampleItemImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The array has 4 slots: the root at slot 0 and the image, selection view and title text
        // in slots 1 to 3, all found through binding tags.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private RepairExampleItemImplBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.itemImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText is declared in this class rather than the base, so it is assigned here after
        // super().
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.itemView.setTag(null);
        // Lets DataBindingUtil.getBinding() return this binding for the root view.
        rootView.setTag(R.id.dataBinding, this);
        // Leaves 0x2 set, so the next executeBindings() binds every view and hides itemView when no bean has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops a pending 0x1, because the full pass reads the bean anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit of either kind means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing that arrives here needs a rebind.
        return false;
    }

    @Override
    public void setRepairExample(@Nullable RepairExamplesBean RepairExample) {
        this.repairExample = RepairExample;
        synchronized (this) {
            // The OR keeps a pending full rebind: 0x2 becomes 0x3 when a bean is set right after
            // construction.
            mDirtyFlags |= 0x1L;
        }
        // Fires property callbacks for id 2, the id that setVariable() maps to this bean.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter racing this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String repairExampleGetCover1 = null;
        com.bellelin.arch.model.bean.RepairExamplesBean repairExample = this.repairExample;
        // false is the default that hides itemView when no bean is present.
        boolean repairExampleGetSelect = false;
        int itemViewVisibility = 0;
        java.lang.String repairExampleGetTitle1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean keeps every local at its default: null strings and select false.
                if (repairExample != null) {
                    // read repairExample.cover
                    repairExampleGetCover1 = repairExample.getCover();
                    // read repairExample.select
                    repairExampleGetSelect = repairExample.getSelect();
                    // read repairExample.title
                    repairExampleGetTitle1 = repairExample.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(repairExampleGetSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read repairExample.select ? View.VISIBLE : View.GONE
                itemViewVisibility = ((repairExampleGetSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a bean with select true gives VISIBLE, while select false or a null bean gives
        // GONE, which also takes itemView out of the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder is resolved through AppCompatResources from the image's context on
            // each pass and passed to loadImage together with the cover string.
            DataBindUtils.loadImage(this.itemImage, repairExampleGetCover1, AppCompatResources.getDrawable(this.itemImage.getContext(), R.drawable.icon_square_placeholder));
            // TextViewBindingAdapter.setText does nothing when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, repairExampleGetTitle1);
            this.itemView.setVisibility(itemViewVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): repairExample
        flag 1 (0x2L): null
    flag mapping end*/

    // property ids: 2 repairExample
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for a wrong type, while null is accepted and clears
        // the bean; other ids return false.
        if (variableId == 2) {
            setRepairExample((RepairExamplesBean) variable);
            return true;
        }
        return false;
    }
}
