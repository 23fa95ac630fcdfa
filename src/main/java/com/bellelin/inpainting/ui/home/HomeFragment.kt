/*
 * Shows categories from CategoryViewModel as tabs over a ViewPager2 of CategoryFragment pages.
 * initData requests the categories. initView reads the type argument set by newInstance and
 * observes categoryList. Each successful non-empty state rebuilds the pages and tabs, and any
 * other state shows its error as a toast.
 */
package com.bellelin.inpainting.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.bellelin.arch.model.bean.DubberCategoryBean
import com.bellelin.inpainting.R
import com.bellelin.inpainting.base.BaseFragment
import app.databinding.CategoryFragmentBaseBinding

class HomeFragment : BaseFragment<CategoryViewModel, CategoryFragmentBaseBinding>() {

    /**
     * Set from the "fragmentType" argument. Only 0, which is also the default, adds the leading
     * tab.
     */
    var mFragmentType = 0
    override fun initData() {
		mViewModel.getCategory()
    }

    override fun initView() {
        arguments?.let {
            mFragmentType = it.getInt("fragmentType", 0)
        }
        mBinding?.let {binding ->
            mViewModel.categoryList.observe(viewLifecycleOwner,{
                it?.let {state->
                    if (state.isSuccess && !state.data.isNullOrEmpty()) {
                        // A copy, so a state delivered again to a new view gets one leading tab.
                        val categories = ArrayList(state.data!!)
                        // Type 0 gets an extra leading "recommended" tab
                        if (mFragmentType == 0) {
                            categories.add(0, DubberCategoryBean(0, 0, "推荐", 0, true))
                        }
                        // Each state replaces the whole adapter. Page i is a CategoryFragment for
                        // categories[i].id, so with type 0 the first page gets id 0.
                        binding.viewPager.adapter = object : FragmentStateAdapter(this@HomeFragment){
                            override fun getItemCount(): Int = categories.size

                            override fun createFragment(position: Int): Fragment {
                                return CategoryFragment.newInstance(categories[position].id)
                            }
                        }
                        // Clears the old tabs, then the mediator adds one tab per page, titled
                        // from categories. The two true flags refresh the tabs when the adapter
                        // changes and smooth-scroll when a tab is tapped.
                        binding.tabLayout.removeAllTabs()
                        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, i ->
                            tab.text = categories[i].title
                        }.attach()
                    } else {
                        showShortToast(state.errMessage)
                    }
                }
            })
        }
    }

    override fun onNoRepeatClick(v: View) {

    }

    override fun getLayoutId(): Int = R.layout.home_fragment

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = HomeFragment().apply {
            arguments = Bundle().apply {
                putInt("fragmentType", type)
            }
        }
    }
}
