/*
 * Binds the same title bar views on top of TitleBarLayoutBinding, the type that PocketVideoBinding
 * uses for its included title. The constructor finds the back icon, title and operation text by
 * id, passes them with the root ConstraintLayout to that base, and schedules one pass. No
 * variables exist, so the pass just clears the flag, and the object acts as a typed holder for the
 * four views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class TitleBarImplBinding extends TitleBarLayoutBinding  {

    /**
     * Slots 1 to 3 hold the id-only views; slot 0 is the root, found by its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bellelin.inpainting.R.id.iv_title_back, 1);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_title, 2);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_operation, 3);
    }

    public TitleBarImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The array size of 4 is the root plus three id-mapped views.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, sViewsWithIds));
    }

    private TitleBarImplBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Following TitleBarLayoutBinding's parameter order, slot 3 goes in as operationText and
        // slot 2 as titleText.
        super(bindingComponent, rootView, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // rootLayout is set by the base constructor, so its tag can be cleared here.
        this.rootLayout.setTag(null);
        // Makes the binding reachable from the root view through DataBindingUtil.getBinding().
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag in use, and it marks a pending pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
