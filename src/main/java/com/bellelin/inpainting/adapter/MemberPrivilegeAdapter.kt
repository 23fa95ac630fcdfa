/*
 * Lists MemberPackageBean options. Each bind assigns the package to the row's binding, copies
 * data.select into the root's selected state and reports a tap on the row to the listener. The
 * highlight follows only the item's select flag, so moving it means updating the items and
 * rebinding them.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.MemberPackageBean
import com.bellelin.inpainting.R
import app.databinding.MemberPackageItemBinding

class MemberPrivilegeAdapter(ctx: Context?) :
    BaseRecyclerAdapter<MemberPackageBean>(ctx!!) {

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
            R.layout.vip_package_recycler_view,
            parent, false
        ) as MemberPackageItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    inner class BrandViewHolder(private val mBinding: MemberPackageItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: MemberPackageBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                setMemberPackage(data)
                // isSelected is recomputed on every bind, so a recycled row does not keep another
                // item's selection.
                root.isSelected = data.select
                // The strike-through on the original price is applied to every package except one
                // whose memberOriginalPrice equals this fixed label.
                if(data.memberOriginalPrice != "永久会员"){
                    originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                // The listener must be set before a tap, because it is read with !!.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: MemberPackageBean)
    }
}
