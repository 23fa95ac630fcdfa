/*
 * Lets the user mark one rectangle over a chosen image and sends it, scaled to the image's own
 * pixel size, to the repair screen. initView takes the image Uri from the intent, shows it in the
 * crop view, and loads it again as a bitmap just to record its width and height. A tap on the
 * repair button builds a task of type 8 from the crop rectangle, posts it on the event bus and
 * then opens PhotoRepairActivity with the same Uri.
 */
package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View

import app.databinding.CutBaseBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RectangleBean
import com.bellelin.arch.utils.GsonUtil
import com.bellelin.arch.utils.loge
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import com.bellelin.inpainting.showVipRecommendDialog
import com.bellelin.inpainting.base.BaseActivity

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ImageRemoveTextActivity : BaseActivity<BaseViewModel, CutBaseBinding>() {

    private var mUri: Uri? = null

    /**
     * Image pixels per crop-view unit on each axis, rounded to two decimals and recomputed on
     * every tap.
     */
    private var mWidthScale = 0.0
    private var mHeightScale = 0.0

    /**
     * Stay zero until the bitmap load finishes, which the click handler checks before using them.
     */
    private var mUriWidth = 0
    private var mUriHeight = 0

    override fun getLayoutId(): Int {
        return R.layout.image_remove_text_activity
    }

    override fun initData() {

    }

    override fun initView() {

        mUri = intent.data

        val df2 = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))

        mBinding?.apply {
            //顶部标题
            pocketTitle.apply {
                backImage.setOnClickListener {
                    finish()
                }
                operationText.text = "图像去文字"
            }

            Glide.with(mActivity).load(mUri).into(cutImage)

            //获取原图宽高
            Glide.with(mActivity).asBitmap().load(mUri)
                .into(
                    object : SimpleTarget<Bitmap>() {

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            mUriWidth = resource.width
                            mUriHeight = resource.height
                            loge("w=${mUriWidth}--h=${mUriHeight}", TAG)
                        }
                    }
                )

            cutView.setAspect(-1f)

            toRepairText.setOnClickListener {
                //判断是否是VIP用户
                if (SPUtils.getUser()?.isVIP == false) {
                    showVipRecommendDialog()
                    return@setOnClickListener
                }
                // The image's own size is not known until its bitmap has loaded.
                if (mUriWidth == 0 || mUriHeight == 0) return@setOnClickListener
                //计算原始图像宽高与裁剪框宽高的比例
                mWidthScale = df2.format(mUriWidth / cutView.rectWidth.toDouble()).toDouble()
                mHeightScale = df2.format(mUriHeight / cutView.rectHeight.toDouble()).toDouble()
                //获取矩形区域坐标
                val cutArr: FloatArray = cutView.cutArr
                //创建实体类
                val photoRepairSubmitBean = PhotoRepairSubmitBean(taskType = 8)
                val rectangleBeanList = java.util.ArrayList<RectangleBean>()
                // cutArr is read as left, top, right, bottom; with [100, 200, 500, 600] and both
                // scales 2.78 this gives width 1112, height 1112, top 556 and left 278, truncated
                // by toInt below.
                val width: Double = (cutArr[2] - cutArr[0]) * mWidthScale
                val height: Double = (cutArr[3] - cutArr[1]) * mHeightScale
                val top: Double = cutArr[1] * mHeightScale
                val left: Double = cutArr[0] * mWidthScale
                loge("width=$width--height=$height--top=$top--left=$left--vw=$mWidthScale--vh=$mHeightScale", TAG)
                rectangleBeanList.add(RectangleBean(width.toInt(),top.toInt(),height.toInt(),left.toInt()))
                photoRepairSubmitBean.rectangleList = GsonUtil.GsonString(rectangleBeanList) ?: ""
                // Posted before the repair screen starts, under the key "repairBean" and type
                // PhotoRepairSubmitBean that a receiver must match.
                LiveEventBus.get<PhotoRepairSubmitBean>("repairBean").postAcrossProcess(photoRepairSubmitBean)
                startActivity(Intent(mActivity, PhotoRepairActivity::class.java).apply {
                    data = mUri
                })
            }
        }
    }

    override fun onNoRepeatClick(v: View) {

    }
}
