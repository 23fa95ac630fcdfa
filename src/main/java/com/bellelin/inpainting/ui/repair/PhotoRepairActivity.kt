/*
 * Shows a photo processed by a server-side repair task as a before/after comparison, and saves the
 * result to the device. initData subscribes to a sticky bus event that supplies the submit bean,
 * either for the photo passed in the intent or for an existing record. The view model's result
 * LiveData then reports task status, and pending tasks are polled every 3 seconds until they
 * succeed or fail. Success loads the result and original bitmaps into the comparison view, or
 * starts the video player for task type 16. Style entries cache their own result URLs, so
 * reselecting a style skips resubmission. Saving checks VIP status and permissions, then downloads
 * with Aria and triggers a media scan.
 */
package com.bellelin.inpainting.ui.repair

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bellelin.arch.base.BaseVmDbActivity
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.arch.model.bean.RepairExamplesBean
import com.bellelin.arch.utils.GlideUtils
import com.bellelin.arch.utils.MyFileUtils
import com.bellelin.arch.utils.RecyclerItemDecoration
import com.bellelin.arch.utils.SPUtils
import com.bellelin.arch.utils.loge
import com.bellelin.inpainting.CustomVideoOutlineProvider
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.PhotoStylesAdapter
import com.bellelin.inpainting.hideWaitDialog
import com.bellelin.inpainting.showCompleteDialog
import com.bellelin.inpainting.showSuccessDialog
import com.bellelin.inpainting.showVipRecommendDialog
import com.bellelin.inpainting.showWaitDialog
import com.bellelin.inpainting.getTaskTypeName
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.databinding.PhotoStyleBaseBinding
import java.io.File

/**
 * description ： 照片修复
 */
class PhotoRepairActivity : BaseVmDbActivity<PhotoRepairViewModel, PhotoStyleBaseBinding>(),
    DownloadTaskListener {
    /**
     * Position of the selected style entry; it starts at 0, matching the "原图" entry that the
     * examples observer prepends and marks selected, so 0 always means the original image.
     */
    private var mSelectIndex = 0
    /**
     * Taken from the launching intent; whether it is null decides which sticky event initData
     * observes, and the album launcher can overwrite it.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Result bitmap; together with rightBitmap (the original) it is kept between loads so each
     * Glide callback can pass both to setBitmaps.
     */
    private var leftBitmap: Bitmap? = null
    private var rightBitmap: Bitmap? = null

    /**
     * Created in initView and filled by the examples observer; its list stays empty when the
     * submit bean has no styles, which savePhoto and the result observer test for.
     */
    lateinit var stylesAdapter: PhotoStylesAdapter
    /**
     * Assigned only inside the sticky observers in initData; click handlers that read it before
     * then throw.
     */
    lateinit var mSubmitBean: PhotoRepairSubmitBean

    override fun getLayoutId(): Int {
        return R.layout.photo_repair_activity
    }

    override fun initView() {
        // Registers this activity for the DownloadTaskListener callbacks below; onDestroy
        // unregisters it.
        Aria.download(this).register()
        // Created before initData runs so the result observer can post delayed polls on the main
        // thread.
        handler = Handler(mainLooper)
        mPhotoUri = intent.data

        mBinding?.run {
            setListener(this@PhotoRepairActivity)
            mPhotoUri?.let {
                GlideUtils.loadImage(mActivity, it, scrollerImages)
            }
            pocketTitle.titleText.visibility = View.VISIBLE
            pocketTitle.titleText.text = "保存图片"
            pocketTitle.titleText.setOnClickListener {
                savePhoto()
            }
            pocketTitle.operationText.text = "老照片修复"
            pocketTitle.backImage.setOnClickListener { finish() }

            stylesAdapter = PhotoStylesAdapter(mActivity)
            stylesAdapter.setOnItemClickListener(object : PhotoStylesAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: RepairExamplesBean) {
                    // Blocks only a logged-in non-VIP user; with no stored user the comparison is
                    // null, not false, and the tap goes through.
                    val user = SPUtils.getUser()
                    if (user?.isVIP == false) {
                        showVipRecommendDialog()
                        return
                    }
                    // Tapping the entry that is already selected does nothing. Example: with entry
                    // 0 selected, tapping entry 2 selects 2, clears 0, and sets mSelectIndex to 2.
                    if (!data.select) {
                        loge(data.toString())
                        data.select = true
                        stylesAdapter.notifyItemChanged(position, null)
                        // The range check skips clearing when the old index no longer fits the
                        // list, such as after refreshList replaced it with a shorter one.
                        if (mSelectIndex in 0 until stylesAdapter.list!!.size) {
                            stylesAdapter.list!![mSelectIndex].select = false
                            stylesAdapter.notifyItemChanged(mSelectIndex, null)
                        }
                        mSelectIndex = position

                        // Entry 0 is the prepended original, so the canvas is reset instead of a
                        // task being submitted.
                        if (position == 0) {
                            scrollerImages.resetCanvas()
                        } else {
                            // An empty effect means this style has no result yet, so a task is
                            // submitted; the result observer later writes the URL back into this
                            // entry, so the next tap on it takes the else branch.
                            if (data.effect.isNullOrEmpty() == true) {
                                showWaitDialog()
                                loge("ossUrl=" + mSubmitBean.ossOriginImageUrl, TAG)
                                //风格转换
                                when (mSubmitBean.taskType) {
                                    2 -> {
                                        mSubmitBean.option = data.styleOption
                                    }

                                    3 -> {
                                        mSubmitBean.animeType = data.anime
                                        // maskId is copied only for the mask variant and otherwise
                                        // keeps its previous value.
                                        if (data.anime == "anime_mask") {
                                            mSubmitBean.maskId = data.animeMask
                                        }
                                    }

                                    13 -> {
                                        mSubmitBean.actionType = data.actionType
                                    }
                                }
                                mViewModel.submitRepairTask(mSubmitBean)
                            } else {
                                // The cached result is paired with the bean's original URL, not
                                // with the entry's stored original.
                                loadRepairBeforeAfterPic(data.effect!!, mSubmitBean.originImageUrl!!)
                            }
                        }
                    }
                }

            })
            // Avoids stacking a second decoration, which would double the spacing, if initView
            // runs again.
            if (photoStylesList.itemDecorationCount == 0) {
                photoStylesList.addItemDecoration(
                    RecyclerItemDecoration(
                        RecyclerItemDecoration.HORIZONTAL,
                        mActivity,
                        1,
                        8,
                        0,
                        8,
                        0
                    )
                )
            }
            photoStylesList.adapter = stylesAdapter
        }
    }

    /**
     * Starts two independent loads: effectUrl (result) fills the left bitmap and originalUrl the
     * right. Each callback redraws with whatever both fields hold, so the first arrival is drawn
     * beside null or a bitmap from an earlier call. The completion dialog is tied only to the
     * effectUrl load.
     */
    fun loadRepairBeforeAfterPic(effectUrl: String, originalUrl: String) {
        showWaitDialog("加载中...")

        val start = System.currentTimeMillis()
        loge("start=$start", TAG)
        //加载修复后图片
        Glide.with(mActivity).asBitmap().load(effectUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                leftBitmap = resource
                mBinding.scrollerImages.setBitmaps(leftBitmap, rightBitmap, 0, 0)

                showCompleteDialog(2, "加载完成")
                loge("endLeft=" + (System.currentTimeMillis() - start), TAG)
            }
        })
        //加载原图
        Glide.with(mActivity).asBitmap().load(originalUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loge("高度=" + resource.height, TAG)
                rightBitmap = resource

                mBinding.scrollerImages.setBitmaps(leftBitmap, rightBitmap, 0, 0)
                loge(
                    "w=" + rightBitmap!!.width + "  h=" + rightBitmap!!.height + "   endRight=" + ((System.currentTimeMillis()) - start),
                    TAG
                )
            }

        })
    }

    override fun initData() {
        // Status 2 is success and -1 is failure; any other status counts as pending and is
        // re-queried after 3000 ms. Each query answer comes back through this same observer, which
        // keeps the polling going until a final status arrives.
        mViewModel.result.observe(this) {
            it.data?.let { bean ->
                when (bean.status) {
                    2 -> {//成功

                        // Type 16 results are videos, so the player replaces the comparison view
                        // and the wait dialog is closed here, since loadRepairBeforeAfterPic is
                        // not called.
                        if (mSubmitBean.taskType == 16) {
                            mSubmitBean.repairedImageUrl = bean.imageUrl
                            mSubmitBean.originImageUrl = bean.originImageUrl
                            mBinding.videoPlayer.visibility = View.VISIBLE
                            mBinding.scrollerImages.visibility = View.GONE
                            mBinding.videoPlayer.setUp(bean.imageUrl, true, "")
                            mBinding.videoPlayer.startButton.performClick()
                            hideWaitDialog()
                        } else {
                            // Without a style list the result is stored on the bean, where
                            // savePhoto and the repair button read it; otherwise it is cached on
                            // the selected entry.
                            if (stylesAdapter.list.isNullOrEmpty()) {
                                mSubmitBean.repairedImageUrl = bean.imageUrl
                                mSubmitBean.originImageUrl = bean.originImageUrl
                            } else {
                                stylesAdapter.list!![mSelectIndex].effect = bean.imageUrl
                                stylesAdapter.list!![mSelectIndex].original = bean.originImageUrl
                            }
                            loadRepairBeforeAfterPic(bean.imageUrl, bean.originImageUrl)
                        }
                    }

                    -1 -> {
                        // The dialog shows the raw code and message, while the toast turns the
                        // code into readable text through getErrorMsg.
                        showCompleteDialog(
                            1,
                            if (bean.errorCode != "") "code=${bean.errorCode}-msg=${bean.errorMsg}" else ""
                        )
                        showLongToast("code=${bean.errorCode}-msg=${getErrorMsg(bean.errorCode)}")
                    }

                    else -> {
                        // After onDestroy the handler is null, so no further polls are posted.
                        handler?.postDelayed({
                            mViewModel.queryRepairTask(bean.taskId, "")
                        }, 3000)
                    }
                }
            }

        }

        // Builds the adapter list from a copy of the first example's newBean, retitled "原图" and
        // selected, followed by every example. Example: 3 examples give 4 entries, and entries 1
        // to 3 stand for examples 0 to 2.
        mViewModel.examplesResult.observe(this) {
            it?.let { state ->
                if (state.isSuccess && !state.data.isNullOrEmpty()) {
                    var list = arrayListOf<RepairExamplesBean>()
                    if (!state.data.isNullOrEmpty()) {
                        val newBean = state.data!![0].newBean
                        newBean.title = "原图"
                        newBean.select = true
                        list.add(0, newBean)
                    }
                    state.data?.forEach { d ->
                        list.add(d.newBean)
                    }
                    stylesAdapter.refreshList(list)
                } else {
                    // Also runs when the request succeeds with an empty list, which then shows
                    // that state's errMessage.
                    showShortToast(it.errMessage)
                }
            }
        }

        // Sticky, so a bean posted before this activity started is still delivered. A start with a
        // photo (intent.data) observes only "repairBean" and uploads that photo; a start without
        // one opens a record and observes only "taskBean". mSubmitBean is lateinit and first set
        // by whichever observer runs, and handlers that read it earlier throw.
        if (mPhotoUri != null) LiveEventBus.get<PhotoRepairSubmitBean>("repairBean")
            .observeSticky(this) { bean ->
                mSubmitBean = bean
                // Uploading starts at once; the view model's later submit and poll results then
                // arrive through the result observer.
                with(mBinding) {
                    pocketTitle.operationText.text = getTaskTypeName(mSubmitBean.taskType)
                    val filePath =
                        MyFileUtils.getMyFormatPath(mActivity, mPhotoUri!!, ".jpg")
                    mViewModel.uploadOssFile(mSubmitBean, filePath, mPhotoUri!!)
                    initVideoPlayer()
                    // Styled tasks show the style list, and the button saves; other tasks show
                    // "立即合成", and the button submits the bean through onNoRepeatClick.
                    if (mSubmitBean.isStyles) {
                        mViewModel.getRepairExamples(mSubmitBean.taskType)
                        toRepairText.text = "保存图片"
                    } else {
                        toRepairText.text = "立即合成"
                    }
                }
            }
        else LiveEventBus.get<RecognitionBean>("taskBean")
            .observeSticky(this) { bean ->
                with(mBinding) {
                    mSubmitBean = PhotoRepairSubmitBean(
                        bean.imageUrl,
                        bean.originImageUrl,
                        taskType = bean.taskType,
                        option = bean.params.option,
                        animeType = bean.params.animeType,
                        maskId = bean.params.maskId
                    )
                    // Records arrive with their result already known, so the button saves and
                    // nothing is submitted.
                    pocketTitle.operationText.text = getTaskTypeName(mSubmitBean.taskType)
                    toRepairText.text = "保存图片"
                    if (mSubmitBean.taskType == 16) {
                        initVideoPlayer()
                    } else {
                        // The original is shown at once, before the comparison bitmaps finish
                        // loading.
                        GlideUtils.loadStrImage(
                            mActivity,
                            mSubmitBean.originImageUrl,
                            mBinding.scrollerImages
                        )
                        loadRepairBeforeAfterPic(
                            mSubmitBean.repairedImageUrl,
                            mSubmitBean.originImageUrl
                        )
                    }
                }
            }
    }

    /**
     * Pending polls are removed before the activity is torn down, so queryRepairTask does not run
     * for a destroyed screen.
     */
    override fun onDestroy() {
        Aria.download(this).unRegister()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()

    }

    /**
     * The button's action is chosen by the text that initData put on it, "保存图片" or "立即合成".
     */
    override fun onNoRepeatClick(v: View) {
        when (v.id) {
            R.id.tv_to_repair -> {
                val user = SPUtils.getUser()
                if (user != null && !user.isVIP) {
                    showVipRecommendDialog()
                    return
                }
                if (mBinding.toRepairText.text.toString() == "保存图片") {
                    //保存图片
                    if (mSubmitBean.isStyles) {
                        //风格
                        if (mSelectIndex == 0 || stylesAdapter.list!![mSelectIndex].effect.isNullOrEmpty()) {
                            showShortToast("请选择合成成功的图片")
                        } else {
                            savePhoto()
                        }
                    } else {
                        if (mSubmitBean.repairedImageUrl.isNullOrEmpty()) {
                            showShortToast("请选择合成成功的图片")
                        } else {
                            savePhoto()
                        }
                    }
                } else {
                    //立即合成
                    if (mSubmitBean.repairedImageUrl.isNullOrEmpty()) {
                        mViewModel.submitRepairTask(mSubmitBean)
                    } else {
                        showShortToast("图片已生成")
                    }
                }
            }
        }

    }

    /**
     * Nullable so onDestroy can drop it and the result observer's postDelayed becomes a no-op.
     */
    private var handler: Handler? = null

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started; a cancelled pick gives null and keeps the previous Uri.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        if (result != null) {
            mPhotoUri = result
        }
    }

    /**
     * Maps the service's error code strings to user messages; an unknown code gives an empty
     * string.
     */
    fun getErrorMsg(codeStr: String): String {
        return when (codeStr) {
            "216201" -> "图片格式错误"
            "216100" -> "无效参数，请重试"
            "222202" -> "照片未检测到人脸"
            else -> ""
        }
    }

    /**
     * Styles the player with an 8F rounded clip, looping, and no back or fullscreen buttons. It
     * autoplays only when the result URL is already on the bean (the record case); otherwise the
     * success branch of the result observer starts playback.
     */
    private fun initVideoPlayer() {
        //播放视频
        if (mSubmitBean.taskType != 16) return
        mBinding?.run {
            videoPlayer.setOutlineProvider(CustomVideoOutlineProvider(mActivity, 8F))
            videoPlayer.setClipToOutline(true)
            videoPlayer.isLooping = true
            videoPlayer.backButton.visibility = View.GONE
            videoPlayer.fullscreenButton.visibility = View.GONE
            if (!mSubmitBean.repairedImageUrl.isNullOrEmpty()) {
                with(mBinding.videoPlayer) {
                    visibility = View.VISIBLE
                    mBinding.scrollerImages.visibility = View.GONE
                    setUp(mSubmitBean.repairedImageUrl, true, "")
                    startButton.performClick()
                }
            }
        }
    }

    /**
     * Opens the system picker only when every requested permission was granted.
     */
    private fun openAlbum() {
        with(XXPermissions.with(mActivity)) {
            permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    showShortToast("权限授权失败，无法使用下载功能")
                }

                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (all) {
                        launcher.launch("image/*")
                    }
                }
            })
        }
    }

    /**
     * The VIP check is repeated here because the title's save button calls this method directly,
     * without going through onNoRepeatClick.
     */
    private fun savePhoto() {
        val user = SPUtils.getUser()
        if (user != null && !user.isVIP) {
            showVipRecommendDialog()
            return
        }
        // The URL comes from the bean when there is no style list, otherwise from the selected
        // entry; before a result, or with the original entry chosen, there is nothing to save.
        val url = if (stylesAdapter.list.isNullOrEmpty()) mSubmitBean.repairedImageUrl else stylesAdapter.list!![mSelectIndex].effect
        if (url.isNullOrEmpty()) {
            showShortToast("请选择合成成功的图片")
            return
        }
        // Storage permissions are requested before writing the downloaded file.
        with(XXPermissions.with(this)) {
            permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    showShortToast("权限授权失败，无法使用下载功能")
                }

                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (all) {
                        showWaitDialog("下载中...")
                        // 基本路径
                        var path = StringBuffer(MyFileUtils.getRootFolder() ?: "")
                            .append(System.currentTimeMillis())
                            .append(if (mSubmitBean.taskType == 16) ".mp4" else ".png")
                            .toString()
                        // ignoreFilePathOccupy lets the download use the path even if another
                        // task holds it.
                        Aria.download(this)
                            .load(url)     //读取下载地址
                            .setFilePath(path) //设置文件保存的完整路径
                            .ignoreFilePathOccupy()
                            .create() //启动下载
                    }
                }
            })
        }
    }

    /**
     * The empty callbacks are required by DownloadTaskListener; only failure, completion and
     * progress are handled.
     */
    override fun onTaskPre(task: DownloadTask?) {
    }

    override fun onTaskStart(task: DownloadTask?) {
    }

    override fun onTaskStop(task: DownloadTask?) {
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        // Replaces the "下载中..." wait dialog with a failure message.
        showCompleteDialog(1, "下载失败")
    }

    /**
     * The save message is chosen by whether the task key contains ".mp4", which matches the
     * extension savePhoto used for video tasks.
     */
    override fun onTaskComplete(task: DownloadTask?) {
        task?.let {
            showSuccessDialog("下载完成")
            val key = it.key
            showLongToast(if (key.contains(".mp4")) "视频已保存至手机相册" else "图片已保存至手机相册")
            // 获取下载文件的路径
            val file = File(it.filePath)
            if (file.exists()) {
                // 通知系统相册更新
                val fileUri = Uri.fromFile(file)
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = fileUri
                mActivity.sendBroadcast(mediaScanIntent)
            }
        }
    }

    override fun onTaskCancel(task: DownloadTask?) {
    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    /**
     * Progress is only logged; the wait dialog stays up until completion or failure.
     */
    override fun onTaskRunning(task: DownloadTask?) {
        task?.let {
            loge(it.percent.toString(), "DownloadTask")
        }
    }

    override fun onWait(task: DownloadTask?) {
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onPre(task: DownloadTask?) {
    }
}
