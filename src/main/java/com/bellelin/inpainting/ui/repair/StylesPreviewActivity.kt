/*
 * Shows a style preview screen chosen by the "taskType" extra and, once storage permissions are
 * granted, lets the user pick an image that is then passed to PhotoRepairActivity. initView reads
 * the task type first, so both the drawables picked here and the bean submitted later use it. When
 * an image comes back, a PhotoRepairSubmitBean carrying that task type with isStyles set is posted
 * on the "repairBean" LiveEventBus channel, and only then does the repair screen start with the
 * image URI as its intent data.
 */
package com.bellelin.inpainting.ui.repair

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.StylesPreviewActivityBinding
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.inpainting.R
import com.bellelin.inpainting.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 风格预览
 */
class StylesPreviewActivity : BaseActivity<BaseViewModel, StylesPreviewActivityBinding>() {


    /**
     * The value -1 means no task type was passed, and it falls into the else branches in initView;
     * it is set there before any pick can happen.
     */
    private var mTaskType = -1

    /**
     * 图片选择
     */
    private val launcher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // A null Uri means the user left the picker without choosing, so nothing is posted and no
        // screen is started.
        it?.let { uri ->
            val photoRepairBean =
                PhotoRepairSubmitBean(
                    taskType = mTaskType,
                    isStyles = true
                )
            // The bean goes out on the "repairBean" channel before startActivity, while the picked
            // image itself travels only as the intent data.
            LiveEventBus.get<PhotoRepairSubmitBean>("repairBean").postAcrossProcess(photoRepairBean)
            val intent = Intent(mActivity, PhotoRepairActivity::class.java)
            intent.data = uri
            startActivity(intent)
        }

    }

    override fun getLayoutId(): Int = R.layout.styles_preview_activity

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses light status bar text because statusBarDarkFont is false.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initView() {
        intent?.extras?.let {
            // If the key is missing, the default keeps mTaskType at -1.
            mTaskType = it.getInt("taskType", -1)
        }
        // The count is the current epoch seconds minus a fixed constant, so it rises by one every
        // second; for example, at 1652900500 seconds the text reads "已有500人制作".
        mBinding?.let { binding ->
            binding.tvMakeCount.text = "已有".plus(System.currentTimeMillis() / 1000 - 1652900000).plus("人制作")
            // Each of the three when blocks maps 2 and 3 to their own images and any other value,
            // including -1, to the else image.
            binding.ivBackground.setImageResource(
                when (mTaskType) {
                    2 -> {
                        R.drawable.icon_same_bg
                    }
                    3 -> {
                        R.drawable.icon_animation
                    }
                    else -> {
                        R.drawable.icon_opposite_sex
                    }
                }
            )
            binding.ivTitle.setImageResource(
                when (mTaskType) {
                    2 -> {
                        R.drawable.icon_styles_title
                    }
                    3 -> {
                        R.drawable.icon_animation_text
                    }
                    else -> {
                        R.drawable.icon_opposite_sex_text
                    }
                }
            )
            binding.ivSubtitle.setImageResource(
                when (mTaskType) {
                    2 -> {
                        R.drawable.icon_styles_subtitle
                    }
                    3 -> {
                        R.drawable.icon_animation_subtitle
                    }
                    else -> {
                        R.drawable.icon_opposite_sex_subtitle
                    }
                }
            )
            binding.ivBack.setOnClickListener {
                finish()
            }
            with(binding) {
               // Write and read storage are requested together, and the picker opens only when all
               // of them are granted; a partial grant does nothing, and a denial shows a toast.
               btnMake.setOnClickListener {
                   val permissionRequest = XXPermissions.with(mActivity)
                   permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                   permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                   permissionRequest.request(object : OnPermissionCallback {
                       override fun onDenied(permissions: List<String>, never: Boolean) {
                           // 权限申请失败回调。
                           showShortToast("权限授权失败，无法使用下载功能")
                       }

                       override fun onGranted(permissions: List<String>, all: Boolean) {
                           // 权限申请成功回调。
                           if (all) {
                               // 所有权限申请成功。
                               launcher.launch("image/*")
                           }
                       }
                   })

               }
            }
        }

    }

    override fun initData() {
    }

    override fun onNoRepeatClick(v: View) {
    }

}
