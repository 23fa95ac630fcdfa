/*
 * Binds main_activity directly on ViewDataBinding and holds the ViewPager2 and the bottom
 * navigation view as final fields filled from mapBindings slots 1 and 2. The constructor tags the
 * root and requests a first pass. There are no variables, so each pass only clears the dirty flag,
 * and the activity drives both views itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellelin.inpainting.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of main_activity: the page pager above the bottom navigation.
 */
public class MainActivityBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_main, 1);
        sViewsWithIds.put(R.id.nav_main, 2);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;
    @NonNull
    public final ViewPager2 vpMain;
    @NonNull
    public final BottomNavigationView navMain;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root in slot 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, no observable slots are tracked for this binding.
        super(bindingComponent, root, 0);
        this.vpMain = (ViewPager2) bindings[1];
        this.navMain = (BottomNavigationView) bindings[2];
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1 and schedules a pass, so the binding reports pending work until
        // executeBindings first runs.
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
        // requestRebind schedules executePendingBindings for later rather than running it now.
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
