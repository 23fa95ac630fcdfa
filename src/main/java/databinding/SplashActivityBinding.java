/*
 * Binds the splash screen's layout, which maps only its root and binds no values. Construction
 * registers the binding on the root and schedules one pass. A pass only clears the pending flag,
 * so rebind requests never touch the views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

/**
 * Binding of splash_activity: the root only.
 */
public class SplashActivityBinding extends ViewDataBinding {

    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;

    public SplashActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SplashActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // never asks for a rebind.
        super(bindingComponent, root, 0);
        root.setTag(null);
        // The root's plain tag is cleared, and the binding is stored under R.id.dataBinding, where
        // the data-binding library looks up a view's binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
