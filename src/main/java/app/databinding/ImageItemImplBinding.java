/*
 * Binds an image-item layout that has no variables. The constructor finds the image and the extra
 * view by their ids, stores them in the base class and schedules one rebind pass. That pass only
 * clears the dirty bit, so hasPendingBindings() is true only between a call to invalidateAll() and
 * the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

/**
 * No variables are declared, so the single flag 0x1 only marks a pending pass, and executeBindings() binds
 * nothing.
 */
@SuppressWarnings("unchecked")
public class ImageItemImplBinding extends ImageItemBinding  {

    /**
     * Maps view ids to slots in the bindings array, so mapBindings can place views that carry an
     * id but no binding tag; slot 0 is left for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bellelin.inpainting.R.id.iv_item_img, 1);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.view_item, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImageItemImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // 3 is the array size: the root plus the two id-mapped views.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, sViewsWithIds));
    }

    private ImageItemImplBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
        );
        // Slot 0 is the root ConstraintLayout, found by its binding tag, which setTag(null) then
        // clears.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // The all-ones field initializer has already run at this point, so this replaces it with
        // 0x1 and asks for the one pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view reads any data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Nothing is observed, so this never requests a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, which tells the caller the variable was not set.
        return false;
    }
}
