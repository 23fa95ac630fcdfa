/*
 * Wraps an inflated logout_popup view tree for the ImageTextBaseBinding base. mapBindings finds
 * the close image and the confirm text by id, and the private constructor passes them up in that
 * order. It then tags the root with this binding and starts a rebind. Nothing is bound, so each
 * pass just resets the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

import app.databinding.ImageTextBaseBinding;

/**
 * Concrete binding of logout_popup: a close image and the confirm text.
 */
public class LogoutPopupBinding extends ImageTextBaseBinding {

    /**
     * Slot 1 holds the close image and slot 2 the confirm text, while slot 0 stays the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logout_close, 1);
        sViewsWithIds.put(R.id.tv_logout_confirm, 2);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;

    public LogoutPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LogoutPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch fails here with a
        // ClassCastException when the view is inflated.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        root.setTag(null);
        // The keyed tag lets the binding be fetched back from its root view.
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
            // Only executeBindings clears the flag; before the first pass it is 0x1, set by
            // invalidateAll in the constructor.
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
