/*
 * Lists repair examples as data-bound rows and reports row clicks to a single listener. A full
 * bind hands the bean to the row's binding and wires its click. A bind with a payload only
 * re-applies the frame from the bean's select flag. So the owner flips select on the beans and
 * notifies with a payload to move the frame without rebinding whole rows.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.RepairExamplesBean
import com.bellelin.inpainting.R
import app.databinding.RepairExampleItemBinding

/**
 * The examples of the preview screen, each row a photo_styles_grid_recycler_item whose frame
 * shows while its bean is selected. A null ctx throws on construction.
 */
class PhotoStylesGridAdapter(ctx: Context?) :
    BaseRecyclerAdapter<RepairExamplesBean>(ctx!!) {

    /**
     * The single receiver of row clicks; each setOnItemClickListener call replaces it rather than
     * adding another.
     */
    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // Inflated unattached (false) so that the RecyclerView adds the row itself; the cast holds
        // only while this layout binds to RepairExampleItemBinding.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.photo_styles_grid_recycler_item,
            parent, false
        ) as RepairExampleItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * A non-empty payload ("example", a selection change) only updates the selection frame.
     */
    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty payload list for new or fully changed rows, so those get
        // the full bind.
        if (payloads.isEmpty()) {
            onBindCustomerViewHolder(holder, position)
        } else {
            (holder as BrandViewHolder).onPartContent(position, getItem(position)!!)
        }
    }

    inner class BrandViewHolder(private val mBinding: RepairExampleItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: RepairExamplesBean) {
            // Any bindings still queued from the row's previous bean run at once, before the new
            // bean is set.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                // The bean goes to the layout's variable, and the views update on the binding's
                // next pass.
                setRepairExample(data)
                // A click throws if setOnItemClickListener was never called.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

        fun onPartContent(position: Int, data: RepairExamplesBean) {
            // position is unused; only the bean's select flag decides whether itemView shows.
            mBinding.itemView.visibility = if (data.select) View.VISIBLE else View.GONE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: RepairExamplesBean)
    }
}
