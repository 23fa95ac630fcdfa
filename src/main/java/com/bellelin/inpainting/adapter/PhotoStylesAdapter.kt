/*
 * Turns a list of RepairExamplesBean items held by the base adapter into data-bound cards and
 * reports a tap on a card to one listener. The base adapter inflates each card through
 * onCreateCustomerViewHolder and fills it through onBindCustomerViewHolder. The click handler
 * reads the listener when the card is tapped, so setOnItemClickListener must run before any card
 * is tapped.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.RepairExamplesBean
import com.bellelin.inpainting.R
import app.databinding.RepairExampleCardBinding

/**
 * The styles of the repair screen, each row a photo_styles_recycler_item whose frame shows while
 * its bean is selected. A null ctx throws on construction. A change notified with a null payload
 * rebinds the whole row.
 */
class PhotoStylesAdapter(ctx: Context?) :
    BaseRecyclerAdapter<RepairExamplesBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // The cast requires the inflated layout's generated binding to be
        // RepairExampleCardBinding. Passing false leaves attaching the view to the RecyclerView.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.photo_styles_recycler_item,
            parent, false
        ) as RepairExampleCardBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class BrandViewHolder(private val mBinding: RepairExampleCardBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: RepairExamplesBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                setRepairExample(data)
                // The position is captured at bind time. If the row moves, the listener still gets
                // its old index until the row is rebound.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: RepairExamplesBean)
    }
}
