/*
 * Binds the electrocardiogram layout: a ConstraintLayout root holding one Electrocardiogram view,
 * with no variables, includes or observed fields. invalidateAll sets bit 0x1 and requests a
 * rebind, and executeBindings only clears the bits. So hasPendingBindings is true only between
 * those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.Electrocardiogram;
import com.bellelin.inpainting.R;

public class ElectrocardiogramLayoutBinding extends ElectrocardiogramBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots: the root is 0, found by its tag, and lv is 1, found through this
        // map. No includes are passed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv, 1);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;

    public ElectrocardiogramLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ElectrocardiogramLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so onFieldChange has nothing to receive and always returns
        // false.
        super(bindingComponent, root, 0
            , (Electrocardiogram) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
                // No view depends on any bit, so the rebind only marks the binding clean.
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit used. Replacing the all-bits starting value with it keeps
                // hasPendingBindings true until executeBindings clears it.
                this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
