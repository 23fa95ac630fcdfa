/*
 * Shows a MemberPackageBean's original and actual price in two text views. setMemberPackage()
 * stores the bean, sets bit 0x1 and asks for a rebind; invalidateAll() sets 0x2 for a full rebind,
 * and the constructor calls it once. executeBindings() takes and clears both bits under the lock
 * and, if either is set, copies both price strings into the views, or null when no bean has been
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.MemberPackageBean;
import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class MemberPackageItemImplBinding extends MemberPackageItemBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MemberPackageItemImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The array has 3 slots: the root at slot 0 and the two price views, all found by their
        // binding tags.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
    }

    private MemberPackageItemImplBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 2 is the original price and slot 1 the actual price.
        super(bindingComponent, rootView, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tags that mapBindings relied on frees the view tags for other use.
        this.originalPriceText.setTag(null);
        this.actualPriceText.setTag(null);
        // Lets DataBindingUtil.getBinding() find this binding from the root view.
        rootView.setTag(R.id.dataBinding, this);
        // Leaves 0x2 set, so the next executeBindings() sets both prices, to null if no bean has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops a pending 0x1, because a full rebind reads the bean anyway.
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
        // No observable fields are registered, so this never marks anything dirty.
        return false;
    }

    @Override
    public void setMemberPackage(@Nullable MemberPackageBean MemberPackage) {
        this.memberPackage = MemberPackage;
        synchronized (this) {
            // The OR keeps 0x2 if a full rebind is already pending: after construction, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks for property id 2, the id that setVariable() uses for this bean.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setter running during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberPackageGetMemberActualPrice = null;
        java.lang.String memberPackageGetMemberOriginalPrice = null;
        // The bean field is read once, so both getters use the same bean.
        com.bellelin.arch.model.bean.MemberPackageBean memberPackage = this.memberPackage;

        // The mask 0x3 matches either bit; a pass with flags 0 touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, both strings stay null.
                if (memberPackage != null) {
                    // read memberPackage.memberOriginalPrice
                    memberPackageGetMemberOriginalPrice = memberPackage.getMemberOriginalPrice();
                    // read memberPackage.memberActualPrice
                    memberPackageGetMemberActualPrice = memberPackage.getMemberActualPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips a view whose text is already equal to the new
            // value.
            TextViewBindingAdapter.setText(this.originalPriceText, memberPackageGetMemberOriginalPrice);
            TextViewBindingAdapter.setText(this.actualPriceText, memberPackageGetMemberActualPrice);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberPackage
        flag 1 (0x2L): null
    flag mapping end*/

    // property ids: 2 memberPackage
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for a wrong type, while null is accepted and clears
        // the bean; any other id returns false.
        if (variableId == 2) {
            setMemberPackage((MemberPackageBean) variable);
            return true;
        }
        return false;
    }
}
