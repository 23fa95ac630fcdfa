/*
 * Checks the home screen and CategoryViewModel against TestBackend. Server categories become tabs
 * and pages of the home fragment's ViewPager, and the view model's category paging stops on an
 * empty page and asks again for a failed load-more. Each test starts TestBackend first and polls
 * with waitFor until each result has arrived.
 */
package com.bellelin.inpainting.ui.home

import backend.TestBackend
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.inpainting.MainActivity
import com.bellelin.inpainting.adapter.CategoryListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryBackendTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    /** The server's categories become tabs after "推荐"; each tab lists its examples. */
    @Test
    fun homeTabsAndListsComeFromTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity may hold more than one HomeFragment; the test takes the first whose
        // mFragmentType is 0.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first { it.mFragmentType == 0 }
        val tabs = home.mBinding.tabLayout
        // Four tabs are "推荐" followed by the server's three categories.
        TestBackend.waitFor { tabs.tabCount == 4 }
        assertEquals(listOf("推荐", "老照片", "风格", "去文字"), (0 until 4).map { tabs.getTabAt(it)!!.text })

        // FragmentStateAdapter tags each page's fragment "f" + its position.
        fun page(position: Int): CategoryListAdapter {
            // Moving the pager makes it create that page; the fragment appears later, hence the
            // wait.
            home.mBinding.viewPager.currentItem = position
            TestBackend.waitFor { home.childFragmentManager.findFragmentByTag("f$position") != null }
            return (home.childFragmentManager.findFragmentByTag("f$position") as CategoryFragment).adapter
        }
        val recommend = page(0)
        TestBackend.waitFor { recommend.itemCount == 5 }
        assertEquals("老照片修复", recommend.list!![0].title)
        val oldPhotos = page(1)
        TestBackend.waitFor { oldPhotos.itemCount == 4 }
        assertEquals("爷爷的军装照", oldPhotos.list!![0].title)

        // A view made again (as on a return from the back stack) gets the same tabs once more.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        val again = home.mBinding.tabLayout
        // Counting with again.tabCount makes the check fail if tabs are added twice, for example
        // seven tabs instead of four.
        assertEquals(listOf("推荐", "老照片", "风格", "去文字"), (0 until again.tabCount).map { again.getTabAt(it)!!.text })
    }

    /** Pages of a category until an empty page, which says there is no more. */
    @Test
    fun examplesArePagedUntilAnEmptyPage() {
        val vm = CategoryViewModel()
        val pages = mutableListOf<ListDataUiState<PhotoSpecialBean>>()
        vm.categoryListResult.observeForever { pages += it }
        // Each call waits for its own result before the next one starts, so the three results
        // arrive in order: a refresh, then two load-mores.
        listOf(true, false, false).forEachIndexed { i, refresh ->
            vm.getCategoryExamplesList(refresh, 1)
            TestBackend.waitFor { pages.size == i + 1 }
        }

        assertEquals(listOf(4, 2, 0), pages.map { it.listData.size })
        // The second page of 2 already reports no more; the third, empty page does as well and is
        // flagged isEmpty.
        assertEquals(listOf(false, true, true), pages.map { it.isNomore })
        assertTrue(pages[2].isEmpty)
    }

    /** A load-more that fails is asked for again by the next one. */
    @Test
    fun aFailedLoadMoreIsLoadedByTheNext() {
        val vm = CategoryViewModel()
        val pages = mutableListOf<ListDataUiState<PhotoSpecialBean>>()
        vm.categoryListResult.observeForever { pages += it }
        vm.getCategoryExamplesList(true, 1)
        TestBackend.waitFor { pages.size == 1 }
        // Inside offline the load-more fails, giving an unsuccessful result with no items.
        TestBackend.offline {
            vm.getCategoryExamplesList(false, 1)
            TestBackend.waitFor { pages.size == 2 }
        }
        vm.getCategoryExamplesList(false, 1)
        TestBackend.waitFor { pages.size == 3 }

        assertEquals(listOf(true, false, true), pages.map { it.isSuccess })
        // The next load-more gets the 2 items the failed one missed, so a failure does not move on
        // to the following page.
        assertEquals(listOf(4, 0, 2), pages.map { it.listData.size })
    }
}
