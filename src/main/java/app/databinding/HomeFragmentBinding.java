/*
 * Binds the home layout, which has no variables: the constructor finds the views through
 * mapBindings, passes them up, tags the root with this binding and schedules a first rebind.
 * Rebinding only moves dirtyFlags between 1 and 0 under the instance lock, so hasPendingBindings
 * turns false after executeBindings until the next invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellelin.inpainting.R;

public class HomeFragmentBinding extends CategoryFragmentBaseBinding  {

    /**
     * Maps layout view ids to slots of the bindings array. Slot 0 is the root, so these four ids
     * fill slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.tv_fragment_title, 2);
        sViewsWithIds.put(R.id.tl_category, 3);
        sViewsWithIds.put(R.id.vp_category, 4);
    }
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1. Any nonzero value
     * counts as a pending rebind.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout root;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root plus the four mapped ids. Adding an id to the map means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: tab layout
        // 3, top view 1, title 2, pager 4.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[4]
            );
        // Slot 0 is the layout's root, cast to LinearLayout, so a different root type makes this
        // cast throw.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Stored under R.id.dataBinding, the tag ViewDataBinding reads to find an existing binding
        // for a view.
        root.setTag(R.id.dataBinding, this);
        // Turns dirtyFlags from -1 into 1 and requests a rebind, so executeBindings runs once
        // after construction.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // No variables are bound, so a rebind only clears the flags.
        synchronized(this) {
                // Zero is the only value hasPendingBindings treats as clean.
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
                this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to the base is 0, so no observed field exists whose change
        // could ask for a rebind.
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells the caller the variable was not accepted.
        return false;
    }
}
