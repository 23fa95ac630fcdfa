/*
 * Puts CategoryListAdapter in a RecyclerView on a plain Activity and reads the title of the first
 * row after each refreshList. The row that was bound to the first bean must therefore be bound
 * again to the second.
 */
package com.bellelin.inpainting.adapter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.inpainting.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoryListAdapterTest {

    /**
     * Only the title differs between beans; every other constructor argument is fixed.
     */
    private fun bean(title: String) = PhotoSpecialBean(
        true, "", 5, "分类", "", "", "", 0, 1, "小明", "", title, "", "", "", 0, 0
    )

    /** A grid card shows the bean the adapter binds, and the same row shows the next bean after a refresh. */
    @Test
    fun cardShowsTheBeanOfEachBind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = CategoryListAdapter(activity, 5)
        list.adapter = adapter
        fun shownTitle(): String {
            // Runs the main looper a second ahead so the refresh is laid out and bound before the
            // row is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Row 0 is the only child, since each refresh holds one bean; the !! fails the test if
            // the card has no tv_card_title.
            return list.getChildAt(0).findViewById<TextView>(R.id.tv_card_title)!!.text.toString()
        }

        adapter.refreshList(arrayListOf(bean("老照片修复")))
        assertEquals("老照片修复", shownTitle())
        adapter.refreshList(arrayListOf(bean("动漫头像")))
        assertEquals("动漫头像", shownTitle())
    }
}
