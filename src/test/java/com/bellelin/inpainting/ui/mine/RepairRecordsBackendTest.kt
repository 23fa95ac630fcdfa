/*
 * Checks the repair records screen and RepairRecordViewModel against TestBackend. Tasks submitted
 * through BaseRequest come back newest first with a status each, and a tap acts on that status. A
 * failed load-more is asked for again by the next one. Each test first logs in with its own code,
 * so the tasks belong to that user.
 */
package com.bellelin.inpainting.ui.mine

import backend.TestBackend
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.http.RetrofitManager
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.inpainting.ui.repair.PhotoRepairActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RepairRecordsBackendTest {

    /** The user's tasks, newest first; a finished one opens the repair screen, a failed one toasts. */
    @Test
    fun recordsListTheUsersTasksNewestFirst() {
        TestBackend.login("code-records-j9")
        val request = BaseRequest.getInstance()
        // Two tasks of this user: one on a file that is not an image, then one on a real image.
        val taskIds = listOf("note.txt" to "not a photo".toByteArray(), "photo.png" to pngBytes()).map { (name, bytes) ->
            runBlocking {
                val url = RetrofitManager.getInstance()!!.apiService.uploadFile(
                    MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("image/*"), bytes))).data
                val id = request.submitRepairTask(hashMapOf("taskType" to 1, "originImageUrl" to url)).data.taskId
                repeat(2) { request.queryRepairTask(id) }
                id
            }
        }

        val records = Robolectric.buildActivity(MyRepairRecordsActivity::class.java).setup().get()
        TestBackend.waitFor { records.adapter.itemCount == 2 }
        // Newest first, so the png task, submitted second, heads the list.
        assertEquals(taskIds.reversed(), records.adapter.list!!.map { it.taskId })
        // Status 2 is for the png task and -1 for the text task.
        assertEquals(listOf(2, -1), records.adapter.list!!.map { it.status })

        // Position 1 is the failed text-file task, which only shows a toast.
        records.mBinding.rvRecords.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("图片生成失败，请重新生成", ShadowToast.getTextOfLatestToast())
        // Position 0, the finished task, opens PhotoRepairActivity.
        records.mBinding.rvRecords.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PhotoRepairActivity::class.java.name, shadowOf(records).nextStartedActivity.component!!.className)
    }

    /** A record still being repaired says so when tapped. */
    @Test
    fun aRecordStillProcessingToastsSo() {
        TestBackend.login("code-records-processing")
        // Submitted without an originImageUrl, so the record is still shown as being processed.
        runBlocking { BaseRequest.getInstance().submitRepairTask(hashMapOf("taskType" to 1)) }
        val records = Robolectric.buildActivity(MyRepairRecordsActivity::class.java).setup().get()
        TestBackend.waitFor { records.adapter.itemCount == 1 }
        records.mBinding.rvRecords.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("图片正在处理中...", ShadowToast.getTextOfLatestToast())
    }

    /** The records' load-more: a page that fails is asked for again by the next load-more. */
    @Test
    fun aFailedLoadMoreIsLoadedByTheNext() {
        TestBackend.login("code-records-paging")
        // Eleven tasks: ten on the first page, one on the second.
        runBlocking { repeat(11) { BaseRequest.getInstance().submitRepairTask(hashMapOf("taskType" to 1)) } }
        val vm = RepairRecordViewModel()
        val pages = mutableListOf<ListDataUiState<RecognitionBean>>()
        vm.result.observeForever { pages += it }
        vm.queryUserRepairTasks(true)
        TestBackend.waitFor { pages.size == 1 }
        TestBackend.offline {
            vm.queryUserRepairTasks(false)
            TestBackend.waitFor { pages.size == 2 }
        }
        vm.queryUserRepairTasks(false)
        TestBackend.waitFor { pages.size == 3 }

        assertEquals(listOf(true, false, true), pages.map { it.isSuccess })
        // The second load-more gets the one item of page two, so the failed load-more did not skip
        // it.
        assertEquals(listOf(10, 0, 1), pages.map { it.listData.size })
    }

    /**
     * Draws a new 8×8 TYPE_INT_RGB image, whose pixels all start at zero, and encodes it as PNG
     * with the JVM's ImageIO.
     */
    private fun pngBytes(): ByteArray = java.io.ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()
}
