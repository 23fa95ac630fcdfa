/*
 * Fills a menu row from a CommonMenuBean. setCommonMenu() stores the bean, sets dirty bit 0x1 and
 * asks for a rebind; invalidateAll() sets bit 0x2 for a full rebind, and the constructor calls it
 * once. executeBindings() later copies the bean's name, description and icon into the views. Every
 * change to mDirtyFlags happens under the binding's own lock, and executeBindings() takes and
 * clears the bits in one step, so a setter that runs during a pass sets a fresh bit for the next
 * pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.CommonMenuBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class CommonMenuItemImplBinding extends CommonMenuItemBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonMenuItemImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings walks the inflated tree and returns a 4-slot array: the root at slot 0 and
        // the three tagged views in slots 1 to 3; no includes and no id-only views are needed.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private CommonMenuItemImplBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // localFieldCount is 0 because the layout observes no fields; slot 3 becomes the title and
        // slot 2 the description.
        super(bindingComponent, rootView, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Each setTag(null) clears the binding tag that mapBindings used to find the view, so that
        // tag is free for other use.
        this.menuImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuTitle.setTag(null);
        this.menuDesc.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding() find it
        // again from the root view.
        rootView.setTag(R.id.dataBinding, this);
        // Leaves 0x2 set, so the next executeBindings() fills every view, with nulls if no bean has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is folded into the full rebind,
            // which reads the bean anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a bean change or a full rebind, means executeBindings()
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never dirties this binding.
        return false;
    }

    @Override
    public void setCommonMenu(@Nullable CommonMenuBean CommonMenu) {
        this.commonMenu = CommonMenu;
        synchronized (this) {
            // The OR keeps a pending 0x2, so an earlier full-rebind request is not lost; right
            // after construction the flags are 0x2, and setting a bean makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks with id 2, which is the id that setVariable() maps to this
        // bean.
        notifyPropertyChanged(2);
        // requestRebind() only schedules the pass; the views change when executeBindings() runs.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock and the pass works on the copy, so
            // bits set by a concurrent setter survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonMenuGetMenuName1 = null;
        // The field is read once, so every getter below sees the same bean even if the setter runs
        // meanwhile.
        com.bellelin.arch.model.bean.CommonMenuBean commonMenu = this.commonMenu;
        java.lang.String commonMenuGetMenuDesc1 = null;

        android.graphics.drawable.Drawable commonMenuGetMenuIcon1 = null;

        // The mask 0x3 covers both the bean bit and the full-rebind bit; with flags 0 nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the three locals stay null, and the views are bound with those
                // nulls.
                if (commonMenu != null) {
                    // read commonMenu.menuName
                    commonMenuGetMenuName1 = commonMenu.getMenuName();
                    // read commonMenu.menuDesc
                    commonMenuGetMenuDesc1 = commonMenu.getMenuDesc();
                    // read commonMenu.menuIcon
                    commonMenuGetMenuIcon1 = commonMenu.getMenuIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindUtils.loadImage(this.menuImage, "", commonMenuGetMenuIcon1);
            // TextViewBindingAdapter.setText leaves a view untouched when its text already equals
            // the new value.
            TextViewBindingAdapter.setText(this.menuTitle, commonMenuGetMenuName1);
            TextViewBindingAdapter.setText(this.menuDesc, commonMenuGetMenuDesc1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonMenu
        flag 1 (0x2L): null
    flag mapping end*/

    // property ids: 2 commonMenu
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable. The cast throws ClassCastException for a value of another
        // type, while null is accepted and clears the bean. Any other id returns false.
        if (variableId == 2) {
            setCommonMenu((CommonMenuBean) variable);
            return true;
        }
        return false;
    }
}
