/*
 * Hosts the main screen. It asks the view model for user info when data is initialised and builds
 * four page fragments. It ties a pager to a bottom navigation bar through bindingVpNaviControl, so
 * the order of fragmentList is the page order. Two back presses within two seconds send the app
 * home and end the process.
 */
package com.bellelin.inpainting

import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment

import databinding.MainActivityBinding

import com.bellelin.arch.base.BaseVmDbActivity
import com.bellelin.inpainting.ui.home.HomeFragment
import com.bellelin.inpainting.ui.mine.MineFragment
import com.bellelin.inpainting.ui.tools.ToolsFragment

import kotlin.system.exitProcess

class MainActivity : BaseVmDbActivity<MainViewModel, MainActivityBinding>() {

    /**
     * Holds the time of the back press that last showed the toast. Starting at 0 means the first
     * press always warns.
     */
    private var exitTime: Long = 0
    private var mBitmap: Bitmap? = null

    private var fragmentList: ArrayList<Fragment> = arrayListOf()
    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun initView() {
        mBinding?.run {
            fragmentList.add(HomeFragment())
            fragmentList.add(ToolsFragment())
            // The third page is a second HomeFragment, built through newInstance with argument 1.
            fragmentList.add(HomeFragment.newInstance(1))
            fragmentList.add(MineFragment())
            // Returning true consumes long clicks on the navigation bar, so they trigger nothing
            // further.
            navMain.setOnLongClickListener { true }
            bindingVpNaviControl(this@MainActivity, vpMain, navMain, fragmentList)
            navMain.selectedItemId = R.id.navigation_home
            // A limit of 4 keeps all four pages alive offscreen instead of recreating them while
            // swiping.
            vpMain.offscreenPageLimit = 4
        }
    }

    override fun onNoRepeatClick(v: View) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms warns and is stored. A press at 11500 ms falls
            // within 2000 and exits, while one at 12500 ms would warn again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showLongToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                // Home is opened before the process is killed, so the user lands on the launcher.
                startActivity(intent)
                exitProcess(0)
            }
            // Back key-downs are always consumed here, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
