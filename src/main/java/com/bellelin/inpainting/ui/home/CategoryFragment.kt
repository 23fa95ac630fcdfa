/*
 * Shows one category's photo list and opens a preview screen when an item is tapped. newInstance
 * stores the category id in the arguments. initView reads it back, builds the adapter and list
 * layout, and starts observing the view model's list result, while initData asks for the first
 * page. Category 0 shows the recommend list in a single column. Every other id shows that
 * category's examples in two columns, and pull-to-refresh and load-more both feed the same result.
 */
package com.bellelin.inpainting.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellelin.arch.ext.loadListData
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.arch.utils.RecyclerItemDecoration
import com.bellelin.arch.utils.loge
import com.bellelin.inpainting.R
import com.bellelin.inpainting.jumpToActivity
import com.bellelin.inpainting.adapter.CategoryListAdapter
import com.bellelin.inpainting.base.BaseFragment
import com.bellelin.inpainting.ui.repair.PhotoPreviewActivity
import com.bellelin.inpainting.ui.repair.StylesPreviewActivity
import app.databinding.CategoryFragmentBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CategoryFragment : BaseFragment<CategoryViewModel, CategoryFragmentBinding>() {

    /**
     * Stays -1 until initView reads the argument, and stays -1 when no argument was set. Any
     * non-zero value, -1 included, takes the examples path.
     */
    private var mCategoryId = -1

    lateinit var adapter: CategoryListAdapter

    override fun initData() {
        //获取数据
        loadData(true)
    }

    override fun initView() {

        // The key must match the one newInstance writes, or every screen falls back to -1.
        mCategoryId = arguments?.getInt("categoryId", -1) ?: -1

        loge("mCategory=${mCategoryId}", TAG)

        mBinding?.run {
            adapter = CategoryListAdapter(mActivity, mCategoryId)
            adapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, data: PhotoSpecialBean) {
                    // Recommend entries open by task type, so only the bean's cid is passed on,
                    // not the bean itself.
                    if (mCategoryId == 0) {
                        val bundle = Bundle()
                        bundle.putInt("taskType", data.cid)
                        // Only cids 2, 3 and 13 go to the styles preview; any other cid falls
                        // through to the photo preview.
                        if (data.cid == 2 || data.cid == 3 || data.cid == 13)
                        {
                            this@CategoryFragment.jumpToActivity(StylesPreviewActivity::class.java, true, bundle = bundle)
                        } else {
                            this@CategoryFragment.jumpToActivity(PhotoPreviewActivity::class.java, true, bundle = bundle)
                        }
                    } else {
                        val bundle = Bundle()
                        // The whole bean travels under "photoBean", so PhotoSpecialBean has to
                        // stay Serializable for this call to compile.
                        bundle.putSerializable("photoBean", data)
                        this@CategoryFragment.jumpToActivity(PhotoPreviewActivity::class.java, true, bundle = bundle)
                    }

                }
            })

            if (mCategoryId == 0) {
                rvPhotos.layoutManager = LinearLayoutManager(mActivity)
                // The count check keeps a repeated setup on the same list from stacking a second
                // decoration and doubling the spacing.
                if (rvPhotos.itemDecorationCount == 0) {
                    rvPhotos.addItemDecoration(RecyclerItemDecoration(RecyclerItemDecoration.GRID, mActivity, 1, 10, 16, 10, 16))
                }
            } else {
                rvPhotos.layoutManager = GridLayoutManager(mActivity, 2)
                if (rvPhotos.itemDecorationCount == 0) {
                    rvPhotos.addItemDecoration(RecyclerItemDecoration(RecyclerItemDecoration.GRID, mActivity, 2, 6, 16, 6, 16))
                }
            }

            rvPhotos.adapter = adapter

            // Both gestures go through loadData. For category 0 the flag is ignored, and the whole
            // recommend list is fetched again.
            srlPhotos.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }

            })

            /**
             * 请求回调数据
             */
            mViewModel.categoryListResult.observe(viewLifecycleOwner, Observer {
                // Every result, success or failure, is handed to loadListData together with the
                // adapter, the list and the refresh layout.
                loadListData(it, adapter, rvPhotos, srlPhotos)
            })
        }
    }

    /**
     * 加载数据
     * @param isRefresh Boolean
     */
    private fun loadData(isRefresh: Boolean) {
        // mCategoryId must already be set by initView; otherwise the -1 default sends the request
        // to the examples endpoint.
        if (mCategoryId == 0) {
            mViewModel.getCategoryRecommendList()
        } else {
            mViewModel.getCategoryExamplesList(isRefresh, mCategoryId)
        }
    }

    override fun getLayoutId(): Int = R.layout.category_fragment

    override fun onNoRepeatClick(v: View) {

    }

    companion object {
        /**
         * @param categoryId Int
         * @return CategoryFragment
         */
        @JvmStatic
        fun newInstance(categoryId: Int): CategoryFragment {
            // Passing the id through arguments rather than a constructor lets the system recreate
            // the fragment with the same category.
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
