/*
 * Shows the profile page. The layout binds to MineViewModel's user, and a fixed three-row menu
 * opens the records, the member centre or the settings. The view model re-reads SPUtils on every
 * resume, so changes made on other screens appear when the page returns. A tap on the profile
 * opens login only while nobody is stored, and the VIP date opens the member centre.
 */
package com.bellelin.inpainting.ui.mine

import android.view.View
import app.databinding.MineBaseBinding
import com.bellelin.arch.model.bean.CommonMenuBean
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.MineMenusAdapter
import com.bellelin.inpainting.base.BaseFragment
import com.bellelin.inpainting.jumpToActivity
import com.bellelin.inpainting.ui.login.LoginActivity
import com.bellelin.inpainting.ui.member.MemberActivity

/**
 * 我的: the stored user and the menu of repair records, member centre and settings.
 */
class MineFragment : BaseFragment<MineViewModel, MineBaseBinding>() {

    /**
     * Set in initView; it holds the three menu rows.
     */
    lateinit var adapter: MineMenusAdapter

    override fun getLayoutId(): Int = R.layout.mine_fragment

    override fun initView() {
        mBinding?.run {
            // Lets the layout's expressions read the view model's user and send view clicks to
            // onNoRepeatClick.
            setViewModel(this@MineFragment.mViewModel)
            setListener(this@MineFragment)
            // The menuId is the row's position; the click handler opens the screen for it.
            val menus = arrayListOf("修复记录", "会员中心", "设置").mapIndexed { i, name ->
                CommonMenuBean(menuId = i, menuName = name, menuDesc = "", menuIcon = null)
            }
            adapter = MineMenusAdapter(mActivity)
            adapter.setOnItemClickListener(object : MineMenusAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: CommonMenuBean) {
                    // Example: "会员中心" is at index 1, so its menuId is 1 and it opens
                    // MemberActivity; an id outside 0..2 does nothing.
                    when (data.menuId) {
                        0 -> jumpToActivity(MyRepairRecordsActivity::class.java, true)
                        1 -> jumpToActivity(MemberActivity::class.java, true)
                        2 -> jumpToActivity(SettingActivity::class.java, true)
                    }
                }
            })
            menuList.adapter = adapter
            adapter.refreshList(ArrayList(menus))
        }
    }

    /**
     * The page shows again after login, logout or paying: show the stored user as it is now.
     */
    override fun onResume() {
        super.onResume()
        // Without this, the header would keep the user read when the view model was created.
        mViewModel.refreshUser()
    }

    override fun onNoRepeatClick(v: View) {
        when (v) {
            // With a user stored, a tap on the profile does nothing.
            mBinding.avatarView, mBinding.nameView, mBinding.profileLayout, mBinding.profileArrowView ->
                if (SPUtils.getUser() == null) jumpToActivity(LoginActivity::class.java, true)
            mBinding.vipDateView -> jumpToActivity(MemberActivity::class.java, true)
        }
    }

    override fun initData() {
    }
}
