/*
 * Offers the repair tools: three fixed entries for old-photo repair, video frames and staff
 * repair, plus two lists of photo effects. Each effect row carries its task type as menuId. One
 * click handler serves both lists, sending types 2, 3 and 13 to StylesPreviewActivity and the rest
 * to PhotoPreviewActivity, with the type in a "taskType" bundle entry. The video entry first asks
 * the system for a video and opens the framing screen only once one is picked.
 */
package com.bellelin.inpainting.ui.tools

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ToolsBaseBinding
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.model.bean.CommonMenuBean
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.PhotoSpecialAdapter
import com.bellelin.inpainting.base.BaseFragment
import com.bellelin.inpainting.getTaskTypeName
import com.bellelin.inpainting.jumpToActivity
import com.bellelin.inpainting.ui.member.MemberActivity
import com.bellelin.inpainting.ui.repair.PhotoPreviewActivity
import com.bellelin.inpainting.ui.repair.StylesPreviewActivity
import com.bellelin.inpainting.ui.repair.VideoFramingActivity

/**
 * 工具: AI repair (old photos, video frames), staff repair and the photo effects in two lists.
 */
class ToolsFragment : BaseFragment<BaseViewModel, ToolsBaseBinding>(), PhotoSpecialAdapter.OnItemClickListener {

    /**
     * 视频选择: the picked video goes to the framing screen as the intent data.
     */
    private val launcher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // The launcher is a field initializer because it must be registered before the fragment
        // starts; a cancelled pick gives null, and then nothing opens.
        it?.let { uri ->
            val intent = Intent(mActivity, VideoFramingActivity::class.java)
            intent.data = uri
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.tools_fragment

    override fun initView() {
        mBinding?.run {
            // Sends the layout's view clicks to onNoRepeatClick.
            setListener(this@ToolsFragment)
            // Each menuId is the task type the effect opens.
            val gridAdapter = PhotoSpecialAdapter(mActivity)
            gridAdapter.setOnItemClickListener(this@ToolsFragment)
            // Three columns, so types 2, 3 and 13 fill exactly one row.
            gridSpecialList.layoutManager = GridLayoutManager(mActivity, 3)
            gridSpecialList.adapter = gridAdapter
            gridAdapter.refreshList(arrayListOf(effectMenu(2), effectMenu(3), effectMenu(13)))
            val linearAdapter = PhotoSpecialAdapter(mActivity)
            linearAdapter.setOnItemClickListener(this@ToolsFragment)
            linearSpecialList.layoutManager = LinearLayoutManager(mActivity)
            linearSpecialList.adapter = linearAdapter
            linearAdapter.refreshList(arrayListOf(effectMenu(8), effectMenu(14)))
        }
    }

    /**
     * Every effect shows the same placeholder icon, with its name from getTaskTypeName and menuId
     * set to taskType.
     */
    private fun effectMenu(taskType: Int) =
        CommonMenuBean(menuId = taskType, menuName = getTaskTypeName(taskType), menuDesc = "",
            menuIcon = AppCompatResources.getDrawable(mActivity, R.drawable.icon_square_placeholder))

    /**
     * Routes like the recommend list: task types 2, 3 and 13 open the styles preview, the others
     * the photo preview.
     */
    override fun onItemClick(position: Int, data: CommonMenuBean) {
        // Example: the grid's third row has menuId 13 and opens StylesPreviewActivity, while the
        // linear list's 8 and 14 open PhotoPreviewActivity.
        if (data.menuId == 2 || data.menuId == 3 || data.menuId == 13) {
            openTask(StylesPreviewActivity::class.java, data.menuId)
        } else {
            openTask(PhotoPreviewActivity::class.java, data.menuId)
        }
    }

    /**
     * Wraps the task type in a bundle under "taskType" for the screen being opened.
     */
    private fun openTask(clazz: Class<*>, taskType: Int) {
        val bundle = Bundle()
        bundle.putInt("taskType", taskType)
        jumpToActivity(clazz, true, bundle = bundle)
    }

    override fun onNoRepeatClick(v: View) {
        when (v) {
            mBinding.oneContainer -> openTask(PhotoPreviewActivity::class.java, 1)  //老照片修复
            mBinding.twoContainer -> launcher.launch("video/*")  //视频截图修复
            mBinding.threeContainer -> openTask(PhotoPreviewActivity::class.java, 4)  //人工修复
            mBinding.toolsImage -> jumpToActivity(MemberActivity::class.java, true)
        }
    }

    override fun initData() {
    }
}
