/*
 * Shows the user's repair tasks as a paged list with pull-to-refresh and load-more, backed by
 * RepairRecordViewModel. initView wires the title bar, adapter, spacing decoration and refresh
 * listeners, and subscribes to the view model's result, while initData starts the first load.
 * Refresh and load-more both go through loadData into queryUserRepairTasks, and each resulting
 * state is handed to loadListData. Tapping a record branches on its status.
 */
package com.bellelin.inpainting.ui.mine

import android.view.View
import app.databinding.MyRepairRecordsActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bellelin.arch.ext.loadListData
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.arch.utils.RecyclerItemDecoration
import com.bellelin.inpainting.R
import com.bellelin.inpainting.adapter.MyRepairRecordsAdapter
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.jumpToActivity
import com.bellelin.inpainting.ui.repair.PhotoRepairActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MyRepairRecordsActivity : BaseActivity<RepairRecordViewModel, MyRepairRecordsActivityBinding>() {

    lateinit var adapter: MyRepairRecordsAdapter


    override fun getLayoutId(): Int {
        return R.layout.my_repair_records_activity
    }

    override fun onNoRepeatClick(v: View) {
    }

    override fun initView() {
        mBinding?.let {
            it.titleBar?.let { titleBar ->
                titleBar.operationText.text = "修复记录"
                titleBar.backImage.setOnClickListener {
                    finish()
                }
            }
            adapter = MyRepairRecordsAdapter(mActivity)
            adapter.setOnItemClickListener(object : MyRepairRecordsAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: RecognitionBean) {
                    // Only status 2 opens the repair screen, after posting the record on the
                    // "taskBean" event channel for PhotoRepairActivity to receive; -1 shows a
                    // failure toast, and any other status is reported as still processing.
                    if (data.status == 2) {
                        LiveEventBus.get<RecognitionBean>("taskBean")
                            .postAcrossProcess(data)
                        this@MyRepairRecordsActivity.jumpToActivity(PhotoRepairActivity::class.java, true)
                    } else if (data.status != -1) {
                        showShortToast("图片正在处理中...")
                    } else {
                        showShortToast("图片生成失败，请重新生成")
                    }
                }
            })
            // The count check stops a second decoration being stacked on the same RecyclerView,
            // which would add the 16-unit spacing twice.
            if (it.rvRecords.itemDecorationCount == 0) {
                it.rvRecords.addItemDecoration(
                    RecyclerItemDecoration(
                        RecyclerItemDecoration.GRID,
                        mActivity,
                        1,
                        16,
                        16,
                        16,
                        16
                    )
                )
            }
            it.rvRecords.adapter = adapter
            it.srlRecords.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }

            })
            // Observing with this activity as lifecycle owner ties updates to its lifecycle, and
            // each success or failure state is handed to loadListData with the adapter, list and
            // refresh layout.
            mViewModel.result.observe(this) { state ->
                loadListData(state, adapter, it.rvRecords, it.srlRecords)

            }
        }
    }

    /**
     * true resets the view model's page counter to 1, and false advances it by one before the
     * request.
     */
    fun loadData(refresh: Boolean) {
        mViewModel.queryUserRepairTasks(refresh)
    }

    /**
     * The first load is a refresh, so it always asks for page 1.
     */
    override fun initData() {
        loadData(true)
    }
}
