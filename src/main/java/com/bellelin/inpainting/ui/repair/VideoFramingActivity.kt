/*
 * Extracts still frames from a video passed as intent data and shows them as a selectable strip
 * with one large preview. initView copies the URI to a file path, registers a snap listener and a
 * text listener on the shared SnapManager singleton, then has VideoSnapUtils snap frames at an
 * interval of 1000 through a SnapDispatcher. Each snapped path is appended to list and the adapter
 * is refreshed, and the first frame also fills the main imageView and starts out selected. A
 * second decode path, analysis with MediaCodeFrameUtil, reports through the OnFrameListener
 * callbacks.
 */
package com.bellelin.inpainting.ui.repair

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.databinding.GridSpecialBaseBinding
import com.bellelin.arch.base.BaseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellelin.arch.model.bean.VideoImageBean
import com.bellelin.arch.utils.MyFileUtils
import com.bellelin.arch.utils.loge
import com.bellelin.inpainting.MediaCodeFrameUtil
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.VideoImagesAdapter
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.video.VideoSnapUtils
import frame.OnFrameListener
import snap.ISnapListener
import snap.ITextSnapListener
import snap.SnapDispatcher
import snap.SnapManager

/**
 * 视频图片修复
 */
class VideoFramingActivity : BaseActivity<BaseViewModel, GridSpecialBaseBinding>(),
    OnFrameListener {

    /**
     * Holds the position of the selected item in adapter.list; it starts at 0 because the first
     * snapped frame is added with select set to true.
     */
    private var mSelectIndex = 0
    private var mVideoUri: Uri? = null
    private var mediaCodeFrameUtil: MediaCodeFrameUtil? = null
    /**
     * Set in initView from the video URI, and it becomes "" when MyFileUtils returns null.
     */
    private var mVideoPath = ""
    /**
     * Items are appended only in the snap listener's loadImage; both analysis and the snap path
     * refresh the adapter from this list.
     */
    private val list = arrayListOf<VideoImageBean>()
    /**
     * Keeps the exact instance that was added so onDestroy can remove that same object from the
     * singleton.
     */
    private var snapListener: ISnapListener? = null
    private var textSnapListener: ITextSnapListener? = null
    lateinit var adapter: VideoImagesAdapter

    /**
     * Clears list and decodes mVideoPath with this activity as the OnFrameListener, so the results
     * arrive in onFrameBitmap, onProgress and onFrameFinish; mVideoPath must already be set by
     * initView.
     */
    private fun analysis() {
        list.clear()
        setButClickable(false)
        mediaCodeFrameUtil = MediaCodeFrameUtil(
            mVideoPath,
            this
        )
        mediaCodeFrameUtil?.decode()
    }

    override fun onFrameBitmap(bitmap: Bitmap?) {
        // A bitmap goes to the large preview only while list is still empty, and the load has disk
        // caching turned off.
        if (list.isEmpty() && bitmap != null) {
            Glide.with(mActivity)
                .asDrawable().load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mBinding.imageView)
        }
        adapter.refreshList(list)
    }

    override fun onFrameFinish() {
        Log.d("VideoFrame", "onFrameFinish")
        // Pairs with the setButClickable(false) call in analysis once decoding ends.
        setButClickable(true)
    }

    override fun onProgress(totalCount: Int, currentCount: Int) {
        Log.d("VideoFrame", "totalCount = $totalCount   currentCount = $currentCount")
    }

    private fun setButClickable(isClickable: Boolean) {
    }

    override fun getLayoutId(): Int = R.layout.video_framing_activity

    override fun initView() {
        // initView needs intent data, because mVideoUri!! below throws if the activity was started
        // without it.
        mVideoUri = intent.data
        mBinding?.let {
            with(it) {
                with(pocketTitle) {
                    backImage.setOnClickListener {
                        finish()
                    }
                    operationText.text = "视频截图修复"
                }
                adapter = VideoImagesAdapter(mActivity)
                adapter.setOnItemClickListener(object : VideoImagesAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, data: VideoImageBean) {
                        Glide.with(mActivity)
                            .load(data.path)
                            .into(imageView)
                        // Tapping the item that is already selected only reloads the preview.
                        // Otherwise both rows are rebound with the "videoImg" payload: for
                        // example, with 0 selected, tapping 3 sets item 3 to true, item 0 to
                        // false, and mSelectIndex to 3.
                        if (!data.select) {
                            data.select = true
                            adapter.notifyItemChanged(position, "videoImg")
                            adapter.list!![mSelectIndex].select = false
                            adapter.notifyItemChanged(mSelectIndex, "videoImg")
                            mSelectIndex = position;
                        }
                    }

                })
                recyclerView.adapter = adapter
                mVideoPath = MyFileUtils.getNewPath(mActivity, mVideoUri!!) ?: ""
                loge(mVideoPath, TAG)

                // 回调注册到共享的 SnapManager，由 SnapDispatcher 分发给 VideoSnapUtils
                val snapManager = SnapManager.Holder.instance
                // The long-lived singleton is given the application context, not the activity.
                snapManager.context = mActivity.applicationContext
                // The listener goes on the shared SnapManager, so snapshots reach it through the
                // SnapDispatcher passed below. Both listeners are removed again in onDestroy.
                snapManager.snapListeners.add(object : ISnapListener {
                    override fun loadImage(path: String?, view: ImageView?) {
                        // The first path also fills the large preview. Each path is added with
                        // select = list.isEmpty(), so only the first item starts selected, which
                        // matches mSelectIndex = 0; a null path is stored as "".
                        if (list.isEmpty() && path != null) {
                            Glide.with(mActivity)
                                .asDrawable()
                                .load(path)
                                .into(imageView)
                        }
                        list.add(VideoImageBean (path ?: "", list.isEmpty()))
                        adapter.refreshList(list)
                    }

                    // Snaps that arrive as a resource ID are ignored.
                    override fun loadImage(resId: Int, view: ImageView?) {
                    }
                }.also { snapListener = it })
                snapManager.textSnapListeners.add(object : ITextSnapListener {
                    // The text callbacks only log what they receive.
                    override fun addTxt(path: String?) {
                        loge("视频信息addTxt：$path")
                    }

                    override fun cropPath(path: String?) {
                        loge("视频信息cropPath：$path")
                    }

                    override fun error(message: String?) {
                        loge("视频信息error：$message")
                    }

                }.also { textSnapListener = it })

                // The dispatcher hands each snapshot to the SnapManager listeners, so frames reach
                // the loadImage override registered above.
                VideoSnapUtils(mActivity)
                    .setOnSnapListener(SnapDispatcher(snapManager))
                    .startByInterval(mVideoPath, 1000)
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        with(SnapManager.Holder.instance) {
            // Either field is still null if initView never reached the registration, and in that
            // case nothing is removed.
            snapListener?.let { snapListeners.remove(it) }
            textSnapListener?.let { textSnapListeners.remove(it) }
        }
        super.onDestroy()
    }

    override fun onNoRepeatClick(v: View) {
    }
}
