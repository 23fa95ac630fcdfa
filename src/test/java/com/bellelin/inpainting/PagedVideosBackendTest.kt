/*
 * Runs MainViewModel's paged video flow against TestBackend and keeps the pages in a bare
 * PagingDataPresenter. It reads the first page, touches its last item to start a load-more, then
 * waits until the append load state reports the end of pagination.
 */
package com.bellelin.inpainting

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import backend.TestBackend
import com.bellelin.arch.model.bean.DubberVideoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagedVideosBackendTest {

    /** Category 1's videos page in (10 a page) until the server says there is no more. */
    @Test
    fun videosArePagedUntilTheServerHasNoMore() {
        TestBackend.start()
        // The presenter only holds items and load states, so its event hook does nothing.
        val presenter = object : PagingDataPresenter<DubberVideoBean>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DubberVideoBean>) {}
        }
        val scope = CoroutineScope(Dispatchers.Main)
        // collectLatest drops an older collectFrom whenever the flow emits a new PagingData.
        scope.launch { MainViewModel().getPagingDubberVideos().collectLatest { presenter.collectFrom(it) } }
        TestBackend.waitFor { presenter.size == 10 }
        presenter[9]  // reading the last item asks for the next page
        TestBackend.waitFor { presenter.loadStateFlow.value?.append?.endOfPaginationReached == true }
        scope.cancel()

        // 12 is the first page of 10 plus a last page of 2, after which append was marked ended.
        assertEquals(12, presenter.size)
        assertEquals("会员专享", presenter[11]!!.title)
        assertTrue(presenter.snapshot().items.all { it.cover.startsWith("http") })
    }
}
