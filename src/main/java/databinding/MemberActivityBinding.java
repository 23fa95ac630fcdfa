/*
 * Extends ViewDataBinding directly and exposes its views as final fields read from mapBindings
 * slots. The included title bar binding sits in slot 1 and is registered as contained. Every
 * invalidateAll, pending check, pass and lifecycle owner change is then forwarded to it, after
 * this binding's own flag is handled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleBarLayoutBinding;
import com.bellelin.inpainting.R;

/**
 * Binds the member centre layout: the pocket title bar (included), the VIP package list, the two
 * pay choices, the pay button and the members' comments. There are no variables; the activity
 * fills the lists and handles the clicks.
 */
public class MemberActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: root 0, title include 1, then the views by id from 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under the root (index 0) and its binding goes to slot 1; the name, slot
        // and layout arrays must stay the same length.
        sIncludes.setIncludes(0, new String[]{"include_pocket_title"}, new int[]{1}, new int[]{R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_vip_packages, 2);
        sViewsWithIds.put(R.id.rb_pay_wechat, 3);
        sViewsWithIds.put(R.id.rb_pay_alipay, 4);
        sViewsWithIds.put(R.id.tv_pay, 5);
        sViewsWithIds.put(R.id.rv_member_comments, 6);
    }

    @NonNull
    public final TitleBarLayoutBinding titleBar;
    @NonNull
    public final RecyclerView packageList;
    @NonNull
    public final RadioButton wechatRadio;
    @NonNull
    public final RadioButton alipayRadio;
    @NonNull
    public final TextView payText;
    @NonNull
    public final RecyclerView commentList;

    /**
     * 0x1 marks a full invalidation; nothing else is bound.
     */
    private long dirtyFlags = -1L;

    public MemberActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 matches the size given to IncludedLayouts, so slots 0 to 6 fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MemberActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBarLayoutBinding) bindings[1];
        // Makes this binding the container of the title bar, so the child's rebind requests are
        // scheduled through this one.
        setContainedBinding(this.titleBar);
        this.packageList = (RecyclerView) bindings[2];
        this.wechatRadio = (RadioButton) bindings[3];
        this.alipayRadio = (RadioButton) bindings[4];
        this.payText = (TextView) bindings[5];
        this.commentList = (RecyclerView) bindings[6];
        // The keyed tag lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Must run after every field is assigned, because invalidateAll dereferences titleBar.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The title bar runs its own pass inside this one, after this binding's flag is reset.
        executeBindingsOn(titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full refresh reaches the included layout, not
        // just this binding.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included title bar still has some.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
}
