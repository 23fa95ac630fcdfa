/*
 * Keeps typed references to a category screen's tab strip and pager. A subclass constructor
 * assigns them once, passing in views it has already located and cast, while the ViewDataBinding
 * base owns the root and rebind scheduling.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding of the home_fragment layout: the category tabs and their pager.
 */
public abstract class CategoryFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public CategoryFragmentBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TabLayout tlCategory
        , View topView
        , TextView tvFragmentTitle
        , ViewPager2 vpCategory
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tlCategory;
        this.viewPager = vpCategory;
    }
}
