/*
 * Shows CommonMenuBean entries as menu rows. Each bind sets the item on the binding through
 * setCommonMenu and sends a tap on the row to the listener with the bind-time position. The
 * listener has to be registered before the first tap, because the handler unwraps it with !!.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.CommonMenuBean
import com.bellelin.inpainting.R
import app.databinding.CommonMenuItemBinding

class PhotoSpecialAdapter(ctx: Context?) :
    BaseRecyclerAdapter<CommonMenuBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // parent only supplies layout params, and RecyclerView attaches the inflated view itself.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.photo_special_recycler_item,
            parent, false
        ) as CommonMenuItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    inner class BrandViewHolder(private val mBinding: CommonMenuItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: CommonMenuBean) {
            // Flushes bindings still queued from the row's earlier item before the new one is
            // assigned.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                setCommonMenu(data)
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: CommonMenuBean)
    }
}
