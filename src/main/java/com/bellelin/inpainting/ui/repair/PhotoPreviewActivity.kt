/*
 * Shows a preview of one photo-processing task's example result and lets the user pick an image to
 * run that task on. The preview is either a looping video or a before/after comparison whose two
 * halves come from separate Glide loads. The preview source is either a PhotoSpecialBean passed in
 * the intent or an examples list fetched through the view model and shown in a selectable grid.
 * The "to repair" button asks for storage permissions and then opens the content picker. The
 * picked uri goes to one of two activities; for most task types a submit bean is first posted on
 * LiveEventBus.
 */
package com.bellelin.inpainting.ui.repair

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityPhotoPreviewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.arch.model.bean.RepairExamplesBean
import com.bellelin.arch.utils.GlideUtils
import com.bellelin.arch.utils.loge
import com.bellelin.inpainting.CustomVideoOutlineProvider
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.PhotoStylesGridAdapter
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.getTaskTypeName
import com.bellelin.inpainting.hideWaitDialog
import com.bellelin.inpainting.showWaitDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class PhotoPreviewActivity : BaseActivity<PhotoPreviewViewModel, ActivityPhotoPreviewBinding>() {

    /**
     * Created in initView. Both the item-click listener and the examples observer reach it, so
     * neither may run before initView assigns it.
     */
    lateinit var stylesAdapter: PhotoStylesGridAdapter
    /**
     * Non-null only when the intent carried a "photoBean" extra. In that case the preview comes
     * from this bean and initData skips the examples request.
     */
    private var mPhotoBean: PhotoSpecialBean? = null
    /**
     * Stays -1 until initView reads it from the bean's cid or from the "taskType" extra. It
     * decides which submit fields are filled and which activity opens after a pick.
     */
    private var mTaskType = -1

    /**
     * Position of the selected example in the adapter list. It is used to clear that item's flag
     * when another item is tapped, and is reset to 0 when a new list arrives.
     */
    private var mSelectIndex = 0
    /**
     * Assigned only in the picker callback, and only for task types other than 8 and 14.
     */
    lateinit var mSubmitBean: PhotoRepairSubmitBean
    /**
     * Last loaded effect and original bitmaps. Each Glide callback passes both to the comparison
     * view, so whichever loads first is drawn next to the other side's current value.
     */
    private var leftBitmap: Bitmap? = null
    private var rightBitmap: Bitmap? = null

    /**
     * Registered as a field because activity-result launchers must be registered before the
     * activity is started. A null uri, such as a cancelled pick, does nothing.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // Handle the returned Uri
        uri?.let {
            if (mTaskType != 8 && mTaskType != 14) { //8:图像去文字 14:一键去文字
                mSubmitBean = PhotoRepairSubmitBean(
                    taskType = mTaskType
                )
                // With no bean (the examples path), only taskType is set. For example, type 3 with
                // anime "anime_mask" copies both animeType and maskId, while any other anime value
                // leaves maskId unset. Task types not named in the when also keep only taskType.
                mPhotoBean?.also { bean ->
                    when (mTaskType) {
                        2 -> {  //图像风格转换
                            mSubmitBean.option = bean.styleOption
                        }
                        3 -> {  //漫画画风
                            mSubmitBean.animeType = bean.anime
                            if (bean.anime == "anime_mask") {
                                mSubmitBean.maskId = bean.animeMask
                            }
                        }
                        13 -> {  //照片动作识别
                            mSubmitBean.actionType = bean.actionType
                        }
                    }
                }
                // Posted under "repairBean" before the next activity starts. Text-removal types
                // post nothing.
                LiveEventBus.get<PhotoRepairSubmitBean>("repairBean").postAcrossProcess(mSubmitBean)
            }

            val intent: Intent
            if (mTaskType == 8 || mTaskType == 14) {  //8:图像去文字 14:一键去文字
                intent = Intent(mActivity, ImageRemoveTextActivity::class.java)
            } else {
                intent = Intent(mActivity, PhotoRepairActivity::class.java)
            }
            // The picked content uri reaches either target as the intent data.
            intent.data = uri
            startActivity(intent)
        }
    }


    override fun getLayoutId(): Int = R.layout.photo_preview_activity

    /**
     * The examples request uses mTaskType and mPhotoBean, which initView fills from the extras.
     * Its result arrives through examplesResult, observed in initView.
     */
    override fun initData() {
        if (mPhotoBean == null) {
            mViewModel.getRepairExamples(mTaskType)
        }

        if (mTaskType == 14) {  //一键去文字
            mBinding.tipView.visibility = View.GONE
        }
    }

    override fun initView() {
        mBinding.also {
            it.clickListener = this
            // A "photoBean" extra takes precedence over "taskType". With no extras at all,
            // mTaskType stays -1.
            intent.extras?.also { bundle ->
                if (bundle.getSerializable("photoBean") != null) {
                    mPhotoBean = bundle.getSerializable("photoBean") as PhotoSpecialBean
                    mTaskType = mPhotoBean!!.cid
                    mPhotoBean!!.also { bean ->
                        if (bean.effectType == 1) {  //视频
                            // Video preview: the comparison view is hidden, the player gets an 8F
                            // rounded outline, loops, hides its back and fullscreen buttons, and
                            // starts by clicking its own start button.
                            it.scrollerImages.visibility = View.GONE
                            it.videoPlayer.visibility = View.VISIBLE
                            it.videoPlayer.outlineProvider =
                                CustomVideoOutlineProvider(mActivity, 8F)
                            it.videoPlayer.clipToOutline = true
                            it.videoPlayer.isLooping = true
                            it.videoPlayer.backButton.visibility = View.GONE
                            it.videoPlayer.fullscreenButton.visibility = View.GONE
                            it.videoPlayer.setUp(bean.effect, true, "")
                            it.videoPlayer.startButton.performClick()
                        } else {
                            it.scrollerImages.visibility = View.VISIBLE
                            it.videoPlayer.visibility = View.GONE
                            // The effect URL is loaded into scrollerImages here and again, as the
                            // left half, by loadRepairBeforeAfterPic.
                            GlideUtils.loadStrImage(mActivity, bean.effect, mBinding.scrollerImages)
                            loadRepairBeforeAfterPic(bean.effect, bean.original)
                        }
                    }
                } else {
                    mTaskType = bundle.getInt("taskType", -1)
                }
            }
            val title = it.titleBar
            title.operationText.text = getTaskTypeName(mTaskType)
            title.backImage.setOnClickListener {
                finish()
            }

            //样式预览和选择
            stylesAdapter = PhotoStylesGridAdapter(mActivity)
            // Taps on an already selected item are ignored. Otherwise the new item is flagged, the
            // previous one is cleared, and the preview switches. For example, with item 0
            // selected, tapping 2 sets item 2 to selected, clears item 0 and stores 2. The
            // "example" payload asks for a partial rebind.
            stylesAdapter.setOnItemClickListener(object : PhotoStylesGridAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: RepairExamplesBean) {
                    if (!data.select) {
                        data.select = true
                        stylesAdapter.notifyItemChanged(position, "example")
                        // Relies on refreshList having set the list, which happens before any item
                        // can be shown and tapped.
                        val size = stylesAdapter.list!!.size
                        // The range check guards against a stale index when the list has changed
                        // size.
                        if (mSelectIndex >= 0 && mSelectIndex < size) {
                            stylesAdapter.list!![mSelectIndex].select = false
                            stylesAdapter.notifyItemChanged(mSelectIndex, "example")
                        }
                        mSelectIndex = position

                        // Video examples only swap the player's source, and image examples only
                        // reload the comparison pair. Neither branch changes which view is
                        // visible.
                        if (data.effectType == 1) {  //视频
                            it.videoPlayer.setUp(data.effect, true, "")
                            it.videoPlayer.startButton.performClick()
                        } else {
                            loadRepairBeforeAfterPic(data.effect, data.original)
                        }
                    }
                }
            })
            it.stylesRecycler.adapter = stylesAdapter

            // On success with a non-empty list, the first item drives the preview. Any other
            // state, including an empty list, shows errMessage as a toast.
            mViewModel.examplesResult.observe(this) { listState ->
                listState?.run {
                    if (isSuccess && data != null && !data.isNullOrEmpty()) {
                        if (data!![0].effectType == 1) {  //视频
                            it.scrollerImages.visibility = View.GONE
                            it.videoPlayer.visibility = View.VISIBLE
                            it.videoPlayer.outlineProvider =
                                CustomVideoOutlineProvider(mActivity, 8F)
                            it.videoPlayer.clipToOutline = true
                            it.videoPlayer.isLooping = true
                            it.videoPlayer.setUp(data!![0].effect, true, "")
                            it.videoPlayer.startButton.performClick()
                        } else {
                            it.scrollerImages.visibility = View.VISIBLE
                            it.videoPlayer.visibility = View.GONE
                            // Unlike the intent-bean path, this loads the first item's original
                            // URL into scrollerImages before the comparison pair.
                            GlideUtils.loadStrImage(
                                mActivity,
                                data!![0].original,
                                mBinding.scrollerImages
                            )
                            loadRepairBeforeAfterPic(data!![0].effect, data!![0].original)
                        }
                        // The selection is set before refreshList so the adapter draws item 0 as
                        // selected from the start.
                        mSelectIndex = 0
                        data!![0].select = true
                        stylesAdapter.refreshList(data)
                    } else {
                        showShortToast(errMessage)
                    }
                }
            }
        }
    }

    /**
     * 加载修复后和效果进行对比
     */
    fun loadRepairBeforeAfterPic(effectUrl: String, originalUrl: String) {
        // Starts two independent Glide loads: effect to the left half and original to the right
        // half. The start time only feeds the elapsed-time logs.
        showWaitDialog("加载中...")
        val start = System.currentTimeMillis()
        loge("start=$start", TAG)
        Glide.with(mActivity)
            .asBitmap()
            .load(effectUrl)
            .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                leftBitmap = resource
                // Each side passes its own bitmap's size, so the last load to finish sets the
                // dimensions. For example, if an 800x600 effect arrives after a 400x300 original,
                // the view ends up with 800x600.
                mBinding.scrollerImages.setBitmaps(
                    leftBitmap,
                    rightBitmap,
                    leftBitmap!!.width,
                    leftBitmap!!.height
                )
                loge("endLeft=${System.currentTimeMillis() - start}", TAG)
                // Only the left image's callbacks hide the wait dialog, loaded or failed.
                this@PhotoPreviewActivity.hideWaitDialog()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                this@PhotoPreviewActivity.hideWaitDialog()
            }
        })


        Glide.with(mActivity)
            .asBitmap()
            .load(originalUrl)
            .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loge("高度=${resource.height}", TAG)
                rightBitmap = resource
                mBinding.scrollerImages.setBitmaps(
                    leftBitmap,
                    rightBitmap,
                    rightBitmap!!.width,
                    rightBitmap!!.height
                )
                loge("endRight=${System.currentTimeMillis() - start}", TAG)
            }
        })
    }

    /**
     * Downloads on the calling thread, buffers the whole response in memory through copy, then
     * decodes it. Any IOException, including MalformedURLException, yields null. Bytes that are
     * not a decodable image also yield null from decodeByteArray.
     */
    fun netToLocalBitmap(imgUrl: String?): Bitmap? {
        val url: URL
        var bitmap: Bitmap? = null
        try {
            url = URL(imgUrl)
            val input: InputStream =
                BufferedInputStream(url.openStream(), 1024)
            val baos = ByteArrayOutputStream()
            val out: OutputStream = BufferedOutputStream(baos, 1024)
            // use closes the input stream. The flush pushes the buffered tail into baos before
            // toByteArray reads it.
            input.use { copy(it, out) }
            out.flush()
            val bytes: ByteArray = baos.toByteArray()
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    /**
     * Copies in 1 KB chunks until read returns -1. A null input throws through the !!, and a null
     * out reads the data and drops it.
     */
    @Throws(IOException::class)
    private fun copy(input: InputStream?, out: OutputStream?) {
        val b = ByteArray(1024)
        var read: Int
        while (input!!.read(b).also { read = it } != -1) {
            out?.write(b, 0, read)
        }
    }


    /**
     * Only tv_to_repair is handled.
     */
    override fun onNoRepeatClick(v: View) {
        when (v.getId()) {
            R.id.tv_to_repair -> {
                // Request storage permissions, then launch the content picker
                val permissionRequest = XXPermissions.with(this)
                permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionRequest.request(object : OnPermissionCallback {
                    // After the toast, a permanent denial opens the app's permission settings
                    // page.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        showShortToast("权限授权失败，无法使用下载功能")
                        if (XXPermissions.isPermanentDenied(mActivity, permissions)) {
                            XXPermissions.startPermissionActivity(mActivity, permissions)
                        }
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // The picker opens only when every requested permission is granted. A
                        // partial grant does nothing.
                        if (all) {
                            launcher.launch("image/*")
                        }
                    }
                })
            }
        }
    }

    /**
     * Keeps playback tied to the activity lifecycle: paused in onPause and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.onVideoResume()
    }

    /**
     * Runs on a new thread. A malformed URL leaves myFileUrl null, and both that case and a
     * non-HTTP connection end the runnable early.
     */
    fun returnBitMap(url: String?) {
        Thread(Runnable {
            var myFileUrl: URL? = null
            try {
                myFileUrl = URL(url)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            try {
                val conn = myFileUrl?.openConnection() as? HttpURLConnection ?: return@Runnable
                conn.doInput = true
                conn.connect()
                // The connection's stream is decoded and then closed by use.
                conn.inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }).start()
    }
}
