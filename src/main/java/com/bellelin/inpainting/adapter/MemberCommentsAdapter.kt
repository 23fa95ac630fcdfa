/*
 * Shows MemberCommentsBean items, one inflated CommentItemBaseBinding row each, by assigning the
 * item to the binding's comment variable on every bind. Rows are created and bound through the
 * base adapter's customer hooks, and every row shares one holder type.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.MemberCommentsBean
import com.bellelin.inpainting.R
import app.databinding.CommentItemBaseBinding

class MemberCommentsAdapter(ctx: Context?) :
    BaseRecyclerAdapter<MemberCommentsBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    /**
     * getItem must return an item for each bound position, because the result is unwrapped with
     * !!.
     */
    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params and RecyclerView attaches the view itself.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.member_comments_recycler_item,
            parent, false
        ) as CommentItemBaseBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    inner class BrandViewHolder(private val mBinding: CommentItemBaseBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: MemberCommentsBean) {
            // Settles pending bindings left from the row's previous item before the new comment is
            // set.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) { setComment(data) }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: MemberCommentsBean)
    }
}
