/*
 * Chooses append or replace from refreshLayout.isLoading, not from the state's isLoadingMore or
 * isRefresh flags. The result must therefore arrive while the gesture that asked for it is still
 * active.
 */
package com.bellelin.arch.ext

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shows one page of a list. A page loaded by a load-more gesture is appended and the loading is
 * finished; any other page replaces the list and finishes the refresh. The last page marks the
 * list as having no more data. A failure finishes both gestures and toasts the error text.
 */
fun <T> loadListData(
    state: ListDataUiState<T>,
    adapter: BaseRecyclerAdapter<T>,
    recyclerView: RecyclerView,
    refreshLayout: SmartRefreshLayout
) {
    if (!state.isSuccess) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        Toast.makeText(recyclerView.context, state.errMessage, Toast.LENGTH_SHORT).show()
        return
    }
    if (refreshLayout.isLoading) {
        // Taken before adding, e.g. 20 rows plus a 10-item page inserts at positions 20 to 29.
        val start = adapter.itemCount
        // A null list is replaced by a new one first, so the first appended page starts at
        // position 0.
        adapter.list = (adapter.list ?: arrayListOf()).apply { addAll(state.listData) }
        adapter.notifyItemRangeInserted(start, state.listData.size)
        refreshLayout.finishLoadMore()
    } else {
        // Copies listData, so later appends change the adapter's list and not the state's.
        adapter.refreshList(ArrayList(state.listData))
        refreshLayout.finishRefresh()
        // Clears an earlier no-more mark so load-more works again after a refresh; the check below
        // may set it again.
        refreshLayout.resetNoMoreData()
    }
    if (state.isNomore) {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}
