/*
 * Binds the about layout. Static tables map each view to a slot, mapBindings fills the slots from
 * the inflated root, and the constructor keeps those views. There are no variables, so a rebind
 * only forwards to the included title bar's binding. dirtyFlags and the title bar's own state
 * together decide whether bindings are pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.TitleBarLayoutBinding;
import com.bellelin.inpainting.R;

/**
 * Binds the about layout: the pocket title bar (included) and the app's name and version texts.
 * There are no variables; the activity writes the texts.
 */
public class AboutActivityBinding extends ViewDataBinding {

    /**
     * Shared by every instance and built once in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: root 0, title include 1, name 2, version 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include in slot 1 sits inside the root at slot 0 and is bound with the title bar's
        // own layout.
        sIncludes.setIncludes(0, new String[]{"include_pocket_title"}, new int[]{1}, new int[]{R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        // Only views carrying these ids get a slot.
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    @NonNull
    public final TitleBarLayoutBinding titleBar;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView versionText;

    /**
     * 0x1 marks a full invalidation; nothing else is bound.
     */
    private long dirtyFlags = -1L;

    public AboutActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count and must match the tables above, or bindings[] is too short for
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBarLayoutBinding) bindings[1];
        // Registers the title bar as a child binding so that it is bound together with this one.
        setContainedBinding(this.titleBar);
        this.appNameText = (TextView) bindings[2];
        this.versionText = (TextView) bindings[3];
        // Tags the root with this binding, so data binding lookups on the view return it.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the title bar runs, so a change made during that run marks this
            // binding dirty again.
            dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The included binding keeps its own flags, so it is invalidated as well.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding or the title bar still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar follows the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
}
