/*
 * Lists RecognitionBean records, binding each one to a row and setting the row's title from
 * data.params through getPhotoStyleTitle. Binding goes through onBindViewHolder with payloads. An
 * empty payload list takes the full onBindCustomerViewHolder path, and a non-empty list goes to
 * the holder's onPartContent. Taps on a row reach the listener set by setOnItemClickListener,
 * which must be set before the first tap.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.inpainting.R
import com.bellelin.inpainting.getPhotoStyleTitle
import databinding.MyRepairRecordsItemBinding

class MyRepairRecordsAdapter(ctx: Context?) :
    BaseRecyclerAdapter<RecognitionBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.my_repair_records_recycler_item,
            parent, false
        ) as MyRepairRecordsItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty list for a normal bind and passes the payloads given to
        // notifyItemChanged for a partial one, so only partial binds skip setContent.
        if (payloads.isEmpty()) {
            onBindCustomerViewHolder(holder, position)
        } else {
            (holder as BrandViewHolder).onPartContent(position, getItem(position)!!)
        }
    }


    inner class BrandViewHolder(private val mBinding: MyRepairRecordsItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: RecognitionBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                recognition = data
                // The title is set directly on the view from the style parameters, not through the
                // recognition binding variable.
                titleView.setText(getPhotoStyleTitle(data.params))
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

        fun onPartContent(position: Int, data: RecognitionBean) {
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: RecognitionBean)
    }
}
