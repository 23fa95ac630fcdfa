/*
 * Shows CommonMenuBean entries as profile menu rows. Each bind assigns the item to the binding's
 * commonMenu property, and a tap on the row is forwarded to the listener with the item and its
 * position. setOnItemClickListener has to be called before the first tap, because the click
 * handler unwraps the listener with !!.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.CommonMenuBean
import com.bellelin.inpainting.R
import databinding.ProfileMenuItemBinding

class MineMenusAdapter(ctx: Context?) :
    BaseRecyclerAdapter<CommonMenuBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // The cast fixes the binding class this layout must generate, so a mismatch fails when the
        // row is created, not when it is bound.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.profile_menu_item,
            parent, false
        ) as ProfileMenuItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    inner class BrandViewHolder(private val mBinding: ProfileMenuItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: CommonMenuBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                commonMenu = data
                // position is the adapter position captured by the lambda at bind time.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: CommonMenuBean)
    }
}
