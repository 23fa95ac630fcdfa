package com.bellelin.inpainting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives the pager one page per fragment and keeps it and the bottom navigation on the same page:
 * the n-th menu item shows the n-th fragment, and swiping checks the matching item.
 */
fun bindingVpNaviControl(
    activity: FragmentActivity,
    viewPager: ViewPager2,
    navigationView: BottomNavigationView,
    fragmentList: ArrayList<Fragment>
) {
    viewPager.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }
    navigationView.setOnItemSelectedListener { item ->
        for (i in 0 until navigationView.menu.size()) {
            if (navigationView.menu.getItem(i) == item) viewPager.setCurrentItem(i, false)
        }
        true
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            navigationView.menu.getItem(position).isChecked = true
        }
    })
}
