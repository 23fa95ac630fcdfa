/*
 * Binds setting_activity for its base class. mapBindings fills the root, the included title bar in
 * slot 1 and the menu list in slot 2. The private constructor hands the two views on, makes the
 * title bar a child and starts a pass. This layout binds no values, so its own passes only clear
 * the flag, and all real binding work is forwarded to the title bar.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bellelin.inpainting.R;

import app.databinding.TitleBarLayoutBinding;

/**
 * Concrete binding of setting_activity, which includes the pocket title layout.
 */
public class SettingActivityBinding extends app.databinding.SettingActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // One include sits under the root: include_pocket_title goes into slot 1, inflated from
        // its layout resource.
        sIncludes.setIncludes(0, new String[] {"include_pocket_title"}, new int[] {1}, new int[] {R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_menus, 2);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;

    public SettingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 matches IncludedLayouts(3): root, include and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TitleBarLayoutBinding) bindings[1]
            , (RecyclerView) bindings[2]
        );
        root.setTag(null);
        // the included title bar sends its rebind requests through this binding
        setContainedBinding(this.titleBar);
        root.setTag(R.id.dataBinding, this);
        // Comes after setContainedBinding, so the rebind request made by titleBar.invalidateAll is
        // routed through this binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pass even though this binding has nothing of its own to apply.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Marking the child dirty as well means a full refresh reaches the included layout.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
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
