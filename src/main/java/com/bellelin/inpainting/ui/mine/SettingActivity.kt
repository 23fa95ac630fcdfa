/*
 * Builds a fixed settings menu of seven entries and routes each tap by menu id. initView assembles
 * the list, with the version name and current cache size as descriptions, creates the adapter with
 * its click listener, then sets up the title bar and binds the list. The cache entry clears
 * storage and updates its own row in place. The agreement and privacy entries open HtmlActivity
 * with a page address in the "courseType" extra, and the about entry opens AboutActivity.
 * Cancellation shows a dialog, and logout clears the stored session and the SDK user before
 * closing. The activity also implements OnDialogListener, and its confirm callback runs the same
 * sign-out steps.
 */
package com.bellelin.inpainting.ui.mine

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import app.databinding.SettingActivityBinding
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.BaseVmDbActivity
import com.bellelin.arch.model.bean.CommonMenuBean
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_ABOUT
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_AGREEMENT
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_CACHE
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_CANCELLATION
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_LOGOUT
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_PRIVACY
import com.bellelin.arch.model.bean.CommonMenuBean.Companion.MENU_VERSION
import com.bellelin.arch.utils.SPUtils
import com.bellelin.arch.utils.clearAllCache
import com.bellelin.arch.utils.getTotalCacheSize
import com.bellelin.arch.utils.getVersionName
import com.bellelin.inpainting.InpaintingApp
import com.bellelin.inpainting.OnDialogListener
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.MineMenusAdapter
import com.bellelin.inpainting.popupLogoutDialog
import sdk.SdkLauncher

class SettingActivity : BaseVmDbActivity<BaseViewModel, SettingActivityBinding>(), OnDialogListener {

    lateinit var adapter: MineMenusAdapter


    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }


    override fun initView() {
        // The cache click handler edits menuList[1] and notifies position 1, so the cache entry
        // must stay second in this list or the wrong row is updated.
        val menuList = arrayListOf(
            CommonMenuBean(
                menuId = MENU_VERSION,
                menuName = "软件版本",
                menuDesc = getVersionName(this, mActivity),
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_CACHE,
                menuName = "清除缓存",
                menuDesc = getTotalCacheSize(InpaintingApp.mContext),
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_AGREEMENT,
                menuName = "用户协议",
                menuDesc = "",
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_PRIVACY,
                menuName = "隐私政策",
                menuDesc = "",
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_ABOUT,
                menuName = "关于我们",
                menuDesc = "",
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_CANCELLATION,
                menuName = "注销用户",
                menuDesc = "",
                menuIcon = null
            ),
            CommonMenuBean(
                menuId = MENU_LOGOUT,
                menuName = "退出登录",
                menuDesc = "",
                menuIcon = null
            )
        )
        adapter = MineMenusAdapter(mActivity)
        adapter.setOnItemClickListener(object : MineMenusAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: CommonMenuBean) {
                if (data.menuId == MENU_CACHE) {
                    // The size is measured again after clearing, so the row shows the remaining
                    // total rather than the old value.
                    clearAllCache(InpaintingApp.mContext)
                    menuList[1].menuDesc =
                        getTotalCacheSize(
                            InpaintingApp.mContext
                        )
                    adapter.notifyItemChanged(1)
                    // This WebView is created only to call clearCache(true), which also removes
                    // the WebView's disk cache. It is never attached, and it is destroyed right
                    // away.
                    val webView = WebView(this@SettingActivity)
                    webView.clearCache(true)
                    webView.destroy()
                } else if (data.menuId == MENU_AGREEMENT) {
                    startActivity(
                        Intent(mActivity, HtmlActivity::class.java)
                            .putExtra("courseType", "https://www.company.example/docs/page_100.html")
                    )
                } else if (data.menuId == MENU_PRIVACY) {
                    startActivity(
                        Intent(mActivity, HtmlActivity::class.java)
                            .putExtra("courseType", "https://www.company.example/docs/page_101.html")
                    )
                } else if (data.menuId == MENU_ABOUT) {
                    startActivity(
                        Intent(mActivity, AboutActivity::class.java)
                    )
                } else if (data.menuId == MENU_CANCELLATION) {
                    // This branch does not sign out by itself; it only shows the dialog.
                    popupLogoutDialog(mActivity)
                } else if (data.menuId == MENU_LOGOUT) {
                    // The stored session is cleared first, then the SDK user is set to null, and
                    // then the screen closes, matching onConfirmClick.
                    SPUtils.logout()
                    SdkLauncher.setUser(null)
                    finish()
                }

            }

        })
        // If the binding is null, the adapter is never attached and the menu is not shown.
        mBinding?.let {
            it.titleBar.operationText.text = "更多设置"
            it.titleBar.rootLayout.setBackgroundColor(Color.WHITE)
            it.titleBar.backImage.setOnClickListener {
                finish()
            }
            it.rvMenus.adapter = adapter
            adapter.refreshList(menuList)
        }
    }

    override fun onNoRepeatClick(v: View) {

    }

    override fun initData() {
    }

    /**
     * dialogType and value are ignored, so any confirmation signs the user out exactly as the
     * logout entry does.
     */
    override fun onConfirmClick(dialogType: String, value: String) {
        SPUtils.logout()
        SdkLauncher.setUser(null)
        finish()
    }

    /**
     * Cancelling does nothing, so the user stays signed in and the screen stays open.
     */
    override fun onCancelClick() {
    }

}
