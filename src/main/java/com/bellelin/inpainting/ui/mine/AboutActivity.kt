/*
 * Shows the about page with a back arrow in the title bar and the app's version, set once in
 * initView; there is no data to load.
 */
package com.bellelin.inpainting.ui.mine

import android.view.View
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.utils.getVersionName
import com.bellelin.inpainting.R
import com.bellelin.inpainting.base.BaseActivity
import databinding.AboutActivityBinding

/**
 * 关于我们: the app's name (from the layout) and version.
 */
class AboutActivity : BaseActivity<BaseViewModel, AboutActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.about_activity

    override fun initView() {
        mBinding?.let {
            it.titleBar.operationText.text = "关于我们"
            it.titleBar.backImage.setOnClickListener {
                finish()
            }
            // The version is read once when the view is set up and is not refreshed later.
            it.versionText.text = getVersionName(this, mActivity)
        }
    }

    override fun onNoRepeatClick(v: View) {
    }

    override fun initData() {
    }
}
