/*
 * Shows the VIP packages in a horizontal list and a fixed list of comments read from an asset, and
 * pays for the chosen package. mPackage is the shared state: initData picks the first package, a
 * tap on a package replaces it, and pay reads it, doing nothing while it is null. Payment runs in
 * three steps in order: the backend opens an order, the payment service settles it, and the
 * refreshed user is stored before the page closes. The activity also listens to the retention
 * dialog, so back navigation and the dialog's pay button both end up here.
 */
package com.bellelin.inpainting.ui.member

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.model.bean.MemberCommentsBean
import com.bellelin.arch.model.bean.MemberPackageBean
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.OnDialogListener
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.MemberCommentsAdapter
import com.bellelin.inpainting.adapter.MemberPrivilegeAdapter
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.showVipRetentionDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.MemberActivityBinding
import kotlinx.coroutines.launch
import pay.PayService

/**
 * 会员中心: the VIP packages, members' comments and paying for the chosen package. Leaving
 * without VIP offers the retention dialog.
 */
class MemberActivity : BaseActivity<BaseViewModel, MemberActivityBinding>(), OnDialogListener {

    /**
     * Set in initView; initData refreshes it, so initView must run first or the lateinit access
     * throws.
     */
    lateinit var packageAdapter: MemberPrivilegeAdapter
    lateinit var commentsAdapter: MemberCommentsAdapter
    /**
     * The package that pay buys; null until the list arrives, and it stays null if the list is
     * empty.
     */
    private var mPackage: MemberPackageBean? = null

    override fun getLayoutId(): Int = R.layout.member_activity

    override fun initView() {
        mBinding?.let {
            it.titleBar.operationText.text = "会员中心"
            it.titleBar.backImage.setOnClickListener {
                // Goes through the override below, so the back arrow also offers the retention
                // dialog to users without VIP.
                onBackPressed()
            }
            packageAdapter = MemberPrivilegeAdapter(mActivity)
            packageAdapter.setOnItemClickListener(object : MemberPrivilegeAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: MemberPackageBean) {
                    // Marks selected the beans equal (==) to the tapped one and clears the rest.
                    packageAdapter.list?.forEach { bean -> bean.select = bean == data }
                    mPackage = data
                    // A full refresh, since any row's selection may have changed.
                    packageAdapter.notifyDataSetChanged()
                }
            })
            it.packageList.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            it.packageList.adapter = packageAdapter
            // The comments are a data file shipped with the app.
            commentsAdapter = MemberCommentsAdapter(mActivity)
            it.commentList.layoutManager = LinearLayoutManager(mActivity)
            it.commentList.adapter = commentsAdapter
            // Read once at start; a missing asset or malformed JSON throws here.
            commentsAdapter.refreshList(
                Gson().fromJson<ArrayList<MemberCommentsBean>>(
                    assets.open("member_comments.json").reader(),
                    object : TypeToken<ArrayList<MemberCommentsBean>>() {}.type
                )
            )
            // A checked WeChat radio pays with "wx"; anything else, including nothing checked,
            // pays with "alipay".
            it.payText.setOnClickListener { _ ->
                pay(if (it.wechatRadio.isChecked) "wx" else "alipay")
            }
        }
    }

    /**
     * 获取会员套餐; the first one starts chosen.
     */
    override fun initData() {
        mViewModel.request({ mViewModel.baseRequest.getVipPackage(1) }, {
            // An empty list leaves mPackage null, so the pay button then does nothing.
            mPackage = it.firstOrNull()?.apply { select = true }
            packageAdapter.refreshList(it)
        }, {
            showShortToast(it.errorMsg)
        })
    }

    /**
     * The backend opens an order for the chosen package and the payment service answers whether
     * it was paid; paid stores the user as the backend now has it (VIP) and closes the page.
     */
    private fun pay(way: String) {
        // Without a chosen package there is nothing to buy, so the click is dropped without a
        // message.
        val goodsId = mPackage?.id?.toString() ?: return
        mViewModel.request({
            if (way == "wx") mViewModel.baseRequest.wechatPay(goodsId) else mViewModel.baseRequest.alipay(goodsId)
        }, { order ->
            lifecycleScope.launch {
                if (PayService.pay(order)) {
                    // The user is fetched again rather than marked VIP locally, so SPUtils holds
                    // the state the backend records. If this fetch fails, the error shows and the
                    // page stays open.
                    mViewModel.request({ mViewModel.baseRequest.getUserInfo() }, { user ->
                        SPUtils.setUser(user)
                        showShortToast("支付成功")
                        finish()
                    }, { e -> showShortToast(e.errorMsg) })
                } else {
                    showShortToast("支付未完成")
                }
            }
        }, {
            showShortToast(it.errorMsg)
        })
    }

    /**
     * Leaving without VIP shows the retention dialog; its close button finishes the page.
     */
    override fun onBackPressed() {
        // A missing stored user counts as no VIP.
        if (SPUtils.getUser()?.isVIP == true) {
            super.onBackPressed()
        } else {
            // The page stays open; the dialog's buttons decide between leaving and paying.
            showVipRetentionDialog(this)
        }
    }

    /**
     * The retention dialog's open button pays by the way it chose ("wx" or "alipay").
     */
    override fun onConfirmClick(dialogType: String, value: String) {
        // dialogType is ignored; any value other than "wx" pays with Alipay.
        pay(value)
    }

    override fun onCancelClick() {
    }

    override fun onNoRepeatClick(v: View) {
    }
}
