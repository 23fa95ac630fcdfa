/*
 * Exposes a category page's list and its SmartRefreshLayout as final fields, assigned once by a
 * subclass constructor. The pair matches the views loadListData takes to show each page.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of the category_fragment layout: a refreshable list.
 */
public abstract class CategoryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvPhotos;
    @NonNull
    public final SmartRefreshLayout srlPhotos;

    public CategoryFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView rvPhotos
        , SmartRefreshLayout srlPhotos
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvPhotos = rvPhotos;
        this.srlPhotos = srlPhotos;
    }
}
