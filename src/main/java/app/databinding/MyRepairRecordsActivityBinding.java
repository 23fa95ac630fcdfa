/*
 * Holds a records screen's title-bar binding, list and refresh container as final fields, assigned
 * once by a subclass constructor. The title bar arrives as its own binding, so its views are
 * reached through titleBar rather than directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of the my_repair_records_activity layout: the title bar and a refreshable list.
 */
public abstract class MyRepairRecordsActivityBinding extends ViewDataBinding {
    /**
     * The included title bar's own binding.
     */
    @NonNull
    public final TitleBarLayoutBinding titleBar;
    @NonNull
    public final RecyclerView rvRecords;
    @NonNull
    public final SmartRefreshLayout srlRecords;

    public MyRepairRecordsActivityBinding(Object bindingComponent, View root, int localFieldCount
        , TitleBarLayoutBinding titleBar
        , RecyclerView rvRecords
        , SmartRefreshLayout srlRecords
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.rvRecords = rvRecords;
        this.srlRecords = srlRecords;
    }
}
