/*
 * Checks how loadListData feeds a result into an adapter and ends the refresh layout's gesture. A
 * success while not loading replaces the list and ends a refresh. One while loading appends, and
 * with no more data it also ends with no more. A failure keeps the list, ends both gestures and
 * shows the error as a toast.
 */
package com.bellelin.arch.ext

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoadListDataTest {

    /**
     * Only the adapter's list is checked, so its views are bare.
     */
    private class Adapter(context: Context) : BaseRecyclerAdapter<String>(context) {
        override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {}
        override fun onCreateCustomerViewHolder(parent: ViewGroup, viewType: Int) =
            BaseRecyclerViewHolder(View(parent.context))
    }

    /** A refresh layout whose gesture the test sets, recording how each gesture is ended. */
    private class Layout(context: Context) : SmartRefreshLayout(context) {
        /**
         * This is what isLoading reports; the two tests show that loadListData reads it to tell a
         * load-more result from a refresh.
         */
        var loading = false
        val ends = mutableListOf<String>()
        override fun isLoading() = loading
        override fun finishRefresh(): RefreshLayout = apply { ends += "refresh" }
        override fun finishLoadMore(): RefreshLayout = apply { ends += "loadMore" }
        override fun finishLoadMoreWithNoMoreData(): RefreshLayout = apply { ends += "noMore" }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Starts with one old item, so a refresh can be seen replacing it and a failure keeping it;
     * JUnit builds a fresh instance for each test.
     */
    private val adapter = Adapter(context).apply { refreshList(arrayListOf("旧")) }
    private val recyclerView = RecyclerView(context)
    private val layout = Layout(context)

    @Test
    fun refreshReplacesAndLoadMoreAppendsUntilNoMore() {
        loadListData(ListDataUiState(true, listData = arrayListOf("a", "b")), adapter, recyclerView, layout)
        assertEquals(listOf("a", "b"), adapter.list)
        assertEquals(listOf("refresh"), layout.ends)

        layout.loading = true
        // Same layout, now loading: "c" joins a and b, and the record of ends grows by two.
        loadListData(ListDataUiState(true, isNomore = true, listData = arrayListOf("c")), adapter, recyclerView, layout)
        assertEquals(listOf("a", "b", "c"), adapter.list)
        assertEquals(listOf("refresh", "loadMore", "noMore"), layout.ends)
    }

    @Test
    fun failureKeepsListFinishesBothAndToasts() {
        loadListData(ListDataUiState<String>(false, errMessage = "网络错误"), adapter, recyclerView, layout)
        assertEquals(listOf("旧"), adapter.list)
        assertEquals(listOf("refresh", "loadMore"), layout.ends)
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast())
    }
}
