/*
 * Runs the photo-repair flow under Robolectric after TestBackend.start, then waits on the repair
 * screen's mSubmitBean fields, toasts or dialogs, since the upload, submit and polling finish in
 * the background. The helpers chain in a fixed order: previewAndPick opens a preview, taps its
 * repair button through tap, answers the picker through pick, and waits for the upload URL. Every
 * repair test relies on that URL before it taps again. The companion's init replaces the JVM-wide
 * http handler once, so Aria's downloads in the save tests can find the file length.
 */
package com.bellelin.inpainting.ui.repair

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.TestBackend
import com.arialyy.aria.core.Aria
import com.bellelin.arch.data.UserBean
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.http.RetrofitManager
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.arch.utils.MyFileUtils
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import com.bellelin.inpainting.ui.mine.MyRepairRecordsActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration
import java.util.TreeMap
import javax.imageio.ImageIO

/**
 * Against the backend replacement: the preview screens pick a photo, the repair screen
 * uploads it, submits the task and polls until the result shows.
 */
@RunWith(RobolectricTestRunner::class)
class RepairBackendTest {

    /**
     * The running test's Robolectric application, used for intents, cache files and permission
     * grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Comes first because the preview screens start loading from the backend as soon as they
        // are set up; previewAndPick waits for their styles.
        TestBackend.start()
        // A device grants INTERNET at install; Aria checks it before it downloads.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** A photo of two colours, so the repair filter has levels to stretch. */
    private fun photo(): File = File(app.cacheDir, "photo.png").also {
        // 64 by 48 pixels, left half lighter, so every channel has distinct extremes. For red, a
        // levels stretch gives (v - 90) * 255 / 50, mapping 90 to 0 and 140 to 255.
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(90, 80, 70); fillRect(0, 0, 64, 48); color = Color(140, 120, 100); fillRect(0, 0, 32, 48) }
        // Written as a real PNG so the backend can read it as an image, unlike note.txt in the
        // format-error test.
        ImageIO.write(image, "png", it)
    }

    /** A tap half a second after the last one (NoRepeatClickListener drops quicker ones). */
    private fun tap(view: View) {
        // 600 ms of main-looper time moves the clock past the 500 ms the click listener needs
        // between taps, and runs anything pending first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** Answers the picker a starter opened with file, and opens the repair screen it starts. */
    private fun pick(starter: Activity, file: File): PhotoRepairActivity {
        // The starter must have opened the picker for a result; its intent is what receiveResult
        // matches the answer to.
        val picker = shadowOf(starter).nextStartedActivityForResult
        // The picker's result carries the picked file's URI as its data.
        shadowOf(starter).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The bean the starter posts (a broadcast) arrives before the screen it starts.
        shadowOf(Looper.getMainLooper()).idle()
        // The repair screen is built from the intent the starter started after the result, so it
        // gets exactly the extras the app passed.
        return Robolectric.buildActivity(PhotoRepairActivity::class.java, shadowOf(starter).nextStartedActivity).setup().get()
    }

    private fun previewAndPick(file: File): PhotoRepairActivity {
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java,
            Intent(app, PhotoPreviewActivity::class.java).putExtras(Bundle().apply { putInt("taskType", 1) })).setup().get()
        // The two styles from the backend must be listed before the button is tapped.
        TestBackend.waitFor { preview.stylesAdapter.itemCount == 2 }
        tap(preview.findViewById(R.id.tv_to_repair)!!)
        val repair = pick(preview, file)
        // originImageUrl becomes non-empty once the repair screen has uploaded the picked file.
        TestBackend.waitFor { repair.mSubmitBean.originImageUrl.isNotEmpty() }
        return repair
    }

    @Test
    fun aPickedPhotoIsUploadedRepairedShownAndSaved() {
        val repair = previewAndPick(photo())
        // Before the result there is nothing to save.
        repair.mBinding.pocketTitle.titleText.performClick()
        assertEquals("请选择合成成功的图片", ShadowToast.getTextOfLatestToast())
        tap(repair.findViewById(R.id.tv_to_repair)!!)
        // Submitting and polling happen off the test's thread, so the test waits for the result
        // URL to be set.
        TestBackend.waitFor { repair.mSubmitBean.repairedImageUrl.isNotEmpty() }
        // The backend stores a result as the task id plus .png, so its URL ends in .png.
        assertTrue(repair.mSubmitBean.repairedImageUrl.endsWith(".png"))
        // The album folder, where Aria checks for free space before it downloads.
        val album = File(MyFileUtils.getRootFolder()!!).also { ShadowStatFs.registerStats(it, 100, 100, 100) }
        repair.mBinding.pocketTitle.titleText.performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存至手机相册" }
        // single() also asserts that exactly one file was saved into the album folder.
        val saved = album.listFiles()!!.single()
        // The saved bytes must equal what the result URL serves, read here through the replaced
        // http handler.
        assertTrue(saved.readBytes().contentEquals(URL(repair.mSubmitBean.repairedImageUrl).readBytes()))
    }

    @Test
    fun aSaveThatCannotDownloadSaysSo() {
        val repair = previewAndPick(photo())
        tap(repair.findViewById(R.id.tv_to_repair)!!)
        TestBackend.waitFor { repair.mSubmitBean.repairedImageUrl.isNotEmpty() }
        // Free space is registered as in the save test, so any failure comes from the download
        // itself rather than the space check.
        ShadowStatFs.registerStats(File(MyFileUtils.getRootFolder()!!), 100, 100, 100)
        // One try more before Aria gives up (by default ten, 2 s apart).
        Aria.get(app).downloadConfig.setReTryNum(1)
        // Both the save tap and the wait for the failure dialog happen inside the offline block.
        TestBackend.offline {
            repair.mBinding.pocketTitle.titleText.performClick()
            TestBackend.waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString() == "下载失败" }
        }
    }

    /** An example whose effect image can't be had still closes the wait dialog. */
    @Test
    fun aPreviewWhoseEffectIsMissingClosesItsWaitDialog() {
        // The effect URL names missing.png, which has no file under data/, while the before image
        // names a real one.
        val data = app.getString(R.string.base_url) + "data/"
        val bean = PhotoSpecialBean(true, "", 1, "", "", "", data + "missing.png", 0, 1, "", data + "old_before.png", "", "", "", "", 0, 0)
        Robolectric.buildActivity(PhotoPreviewActivity::class.java,
            Intent(app, PhotoPreviewActivity::class.java).putExtra("photoBean", bean)).setup()
        // The wait dialog is shown during setup, so right after it, it is the latest dialog.
        val wait = ShadowDialog.getLatestDialog()
        assertEquals("加载中...", wait.findViewById<TextView>(android.R.id.message)!!.text.toString())
        TestBackend.waitFor { !wait.isShowing }
    }

    @Test
    fun aFileThatIsNotAnImageFailsWithItsCode() {
        // The upload of a text file succeeds. The repair then finds the stored file but ImageIO
        // cannot read it, which gives code 216201 rather than 216100.
        val repair = previewAndPick(File(app.cacheDir, "note.txt").apply { writeText("not a photo") })
        tap(repair.findViewById(R.id.tv_to_repair)!!)
        // The toast joins the task's error code and message as code=<code>-msg=<message>.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "code=216201-msg=图片格式错误" }
    }

    @Test
    fun aNonVipUserGetsTheVipDialogInsteadOfARepair() {
        val repair = previewAndPick(photo())
        // The stored user is replaced only after the preview and upload have run, so only the
        // repair tap sees it.
        SPUtils.setUser(UserBean(1, 0, false, "微信用户", 0, null, 0, null))
        // Taken before the tap so the check below can tell a new dialog from one already shown.
        val before = ShadowDialog.getLatestDialog()
        tap(repair.findViewById(R.id.tv_to_repair)!!)
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)
        // No task result arrived, so the result URL stays empty.
        assertEquals("", repair.mSubmitBean.repairedImageUrl)
    }

    /** A record and a newly picked photo each open the repair screen on their own start. */
    @Test
    fun aRecordAndANewPhotoEachOpenTheirOwnRepair() {
        // The test logs in and submits a task directly through the app's request classes, so the
        // records screen has one record to open.
        TestBackend.login("code-record-and-photo")
        runBlocking {
            val url = RetrofitManager.getInstance()!!.apiService.uploadFile(MultipartBody.Part.createFormData("file", "photo.png",
                RequestBody.create(MediaType.parse("image/*"), photo().readBytes()))).data
            val id = BaseRequest.getInstance().submitRepairTask(hashMapOf("taskType" to 1, "originImageUrl" to url)).data.taskId
            // The backend repairs a still-pending task from its second query on, so two queries
            // leave it finished.
            repeat(2) { BaseRequest.getInstance().queryRepairTask(id) }
        }
        /** Opens the finished record from the records screen; the repair screen shows it. */
        fun openRecord(): ActivityController<PhotoRepairActivity> {
            val records = Robolectric.buildActivity(MyRepairRecordsActivity::class.java).setup().get()
            // The list must hold exactly this one task before its first row is tapped.
            TestBackend.waitFor { records.adapter.itemCount == 1 }
            records.mBinding.rvRecords.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val repair = Robolectric.buildActivity(PhotoRepairActivity::class.java, shadowOf(records).nextStartedActivity).setup()
            // A screen opened from a record shows the record's image as the result and offers
            // saving instead of repairing.
            assertEquals(records.adapter.list!![0].imageUrl to "保存图片",
                repair.get().mSubmitBean.repairedImageUrl to repair.get().mBinding.toRepairText.text.toString())
            return repair
        }

        val record = openRecord()
        val recordOrigin = record.get().mSubmitBean.originImageUrl
        // The record's screen is taken through to destroy before the picked photo's screen is
        // built.
        record.pause().stop().destroy()
        // The picked photo is uploaded anew and waits to be repaired.
        val repair = previewAndPick(photo())
        assertEquals("立即合成", repair.mBinding.toRepairText.text.toString())
        assertEquals("", repair.mSubmitBean.repairedImageUrl)
        // A fresh upload is stored under a new random name, so its URL differs from the record's.
        assertTrue(repair.mSubmitBean.originImageUrl != recordOrigin)
        // Opening the record again checks that it still shows its own result after a new photo was
        // picked.
        openRecord()
    }

    /** A style task lists the server's styles; choosing one submits it and shows its result. */
    @Test
    fun aStyleIsRepairedOnChoosing() {
        // taskType 2 makes the styles screen a style task.
        val styles = Robolectric.buildActivity(StylesPreviewActivity::class.java,
            Intent(app, StylesPreviewActivity::class.java).putExtra("taskType", 2)).setup().get()
        // btnMake opens the picker, which pick answers just as for the photo preview.
        styles.mBinding.btnMake.performClick()
        val repair = pick(styles, photo())
        // Both the four styles and the uploaded URL must be present before a style is chosen.
        TestBackend.waitFor { repair.stylesAdapter.itemCount == 4 && repair.mSubmitBean.originImageUrl.isNotEmpty() }
        repair.mBinding.photoStylesList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The chosen item's effect is empty until its result is set.
        TestBackend.waitFor { repair.stylesAdapter.list!![1].effect.isNotEmpty() }
        // The chosen item keeps the uploaded photo as its original.
        assertEquals(repair.mSubmitBean.originImageUrl, repair.stylesAdapter.list!![1].original)
    }

    /**
     * The companion is set up once per JVM when this class is first used. jvmHttp is built before
     * the factory is installed, so it keeps the JVM's handler, and URLs made relative to it reuse
     * that handler.
     */
    companion object {
        /** A URL holding the JVM's own http handler, made before the one below replaces it. */
        private val jvmHttp = URL("http://localhost/")

        /**
         * Android's HttpURLConnection names response headers case-blind, and Aria looks the file
         * length up as "Content-Length" in its header map; the JVM's keeps the names as sent, and
         * the backend's JDK server sends "Content-length". So http URLs open, JVM-wide, the JVM's
         * connection behind a header map that ignores case (set once: a second call throws).
         */
        init {
            // runCatching absorbs the Error from a second setURLStreamHandlerFactory in the same
            // JVM; in that case AndroidHttp is not installed. Returning null leaves other
            // protocols on their default handlers.
            runCatching { URL.setURLStreamHandlerFactory { if (it == "http") AndroidHttp() else null } }
        }
    }

    /**
     * Each connection wraps a JVM connection, with header lookups and the header map delegated to
     * it.
     */
    private class AndroidHttp : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection = object : HttpURLConnection(u) {
            // Created on first use, after the caller has set headers, method and timeouts on this
            // wrapper, so those values are copied over. Anything set later reaches only the
            // wrapper.
            val real by lazy {
                (URL(jvmHttp, u.toString()).openConnection() as HttpURLConnection).also { c ->
                    requestProperties.forEach { (k, values) -> values.forEach { c.addRequestProperty(k, it) } }
                    // method, connectTimeout and readTimeout are the wrapper's inherited fields,
                    // holding what the caller set.
                    c.requestMethod = method
                    c.connectTimeout = connectTimeout
                    c.readTimeout = readTimeout
                }
            }
            // Setting connected makes HttpURLConnection's own checks treat the wrapper as
            // connected, for example refusing setRequestProperty afterwards.
            override fun connect() = real.connect().also { connected = true }
            override fun disconnect() = real.disconnect()
            override fun usingProxy() = false
            override fun getResponseCode() = real.responseCode
            override fun getResponseMessage(): String? = real.responseMessage
            override fun getInputStream(): InputStream = real.inputStream
            override fun getErrorStream(): InputStream? = real.errorStream
            override fun getHeaderField(name: String?): String? = real.getHeaderField(name)
            // The comparator is wrapped in nullsFirst because the JVM's header map holds the
            // status line under a null key, which CASE_INSENSITIVE_ORDER alone cannot compare.
            // With it, a lookup for "Content-Length" finds the value sent as "Content-length".
            override fun getHeaderFields() =
                TreeMap<String?, List<String>>(nullsFirst(String.CASE_INSENSITIVE_ORDER)).apply { putAll(real.headerFields) }
        }
    }
}
