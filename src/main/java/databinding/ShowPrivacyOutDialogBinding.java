/*
 * Binds the privacy exit dialog's layout and hands its two text views, the exit and view-again
 * choices, to the PrivacyOutDialogBinding superclass. The static table maps each view id to its
 * slot in the array that mapBindings fills, and the constructor reads those slots. After that the
 * binding only tracks whether a pass is pending, since nothing is bound to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

/**
 * Concrete binding of show_privacy_out_dialog.
 */
public class ShowPrivacyOutDialogBinding extends PrivacyOutDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the mapped views take slots 1 and 2.
        sViewsWithIds.put(R.id.tv_exit, 1);
        sViewsWithIds.put(R.id.tv_view_again, 2);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;

    public ShowPrivacyOutDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShowPrivacyOutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table: slot 1 is tv_exit and slot 2 is tv_view_again. A view of
        // another type under either id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        root.setTag(null);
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
