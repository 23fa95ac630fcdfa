/*
 * Binds the VIP retention dialog and, unlike the other bindings here, holds its three views itself
 * as final fields: a close image, an open text and a check box. mapBindings places each view by
 * the id table. The constructor copies slots 1 to 3 into the fields before it tags the root and
 * schedules a pass. Passes only clear the pending flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

/**
 * Binding of vip_retention_dialog: close, open and the pay-by-WeChat check box.
 */
public class VipRetentionDialogBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_retention_close, 1);
        sViewsWithIds.put(R.id.tv_retention_open, 2);
        sViewsWithIds.put(R.id.cb_retention_wx, 3);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;
    /**
     * These are fixed at construction and never reassigned, so callers can read them right after
     * creating the binding. The annotation holds only if the layout has each id.
     */
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView openView;
    @NonNull
    public final CheckBox checkView;

    public VipRetentionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VipRetentionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeView = (ImageView) bindings[1];
        this.openView = (TextView) bindings[2];
        // The slot under cb_retention_wx must hold a CheckBox or a subclass, or this cast throws.
        this.checkView = (CheckBox) bindings[3];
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
