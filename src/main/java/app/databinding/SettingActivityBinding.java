/*
 * Holds the settings screen's included title-bar binding and its menu list as final fields,
 * assigned once when a subclass constructs the binding. The ViewDataBinding base owns the root and
 * rebind scheduling.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the setting_activity layout: the title bar and the menu list.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
    /**
     * The included title bar's own binding.
     */
    @NonNull
    public final TitleBarLayoutBinding titleBar;
    @NonNull
    public final RecyclerView rvMenus;

    public SettingActivityBinding(Object bindingComponent, View root, int localFieldCount
        , TitleBarLayoutBinding titleBar
        , RecyclerView rvMenus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.rvMenus = rvMenus;
    }
}
