/*
 * Shows PhotoSpecialBean items in one of two row styles chosen by mCategoryId. A value of 0
 * inflates a title-style row held by RecommendViewHolder, and any other value inflates a card row
 * held by BrandViewHolder. Creating and binding both test the same field, so it must not change
 * while holders built under the old value are still bound. Each bind assigns the item to the row's
 * binding and sends a tap on the row root to the listener. setOnItemClickListener must be called
 * before any row is tapped.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.inpainting.R
import app.databinding.PhotoSpecialCardBaseBinding
import app.databinding.PhotoSpecialTitleBaseBinding

/**
 * The context must be non-null, since it is unwrapped with !! before it is handed to the base
 * adapter.
 */
class CategoryListAdapter(ctx: Context?, var mCategoryId: Int) :
    BaseRecyclerAdapter<PhotoSpecialBean>(ctx!!) {

    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // The cast relies on onCreateCustomerViewHolder having built the holder for the same
        // mCategoryId, and getItem must return an item for every bound position.
        if (mCategoryId == 0) {
            (holder as RecommendViewHolder).setContent(position, getItem(position)!!)
        } else {
            (holder as BrandViewHolder).setContent(position, getItem(position)!!)
        }
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // viewType is ignored, so every row in one adapter uses the same layout.
        return if (mCategoryId == 0) {
            // 推荐
            val binding = DataBindingUtil.inflate(
                mInflater,
                R.layout.photo_repair_recycler_item,
                parent, false
            ) as PhotoSpecialTitleBaseBinding
            RecommendViewHolder(binding)
        } else {
            // 其他特效分类
            val binding = DataBindingUtil.inflate(
                mInflater,
                R.layout.photo_repair_grid_recycler_item,
                parent, false
            ) as PhotoSpecialCardBaseBinding
            BrandViewHolder(binding)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    inner class BrandViewHolder(private val mBinding: PhotoSpecialCardBaseBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: PhotoSpecialBean) {
            // Flushes bindings still queued from the item this recycled row showed before, ahead
            // of assigning the new item.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                setPhotoSpecial(data)
                // The listener gets the position captured at this bind, not one read at tap time,
                // and it is unwrapped with !!.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }


        fun onPartContent(position: Int, data: PhotoSpecialBean) {
        }

    }

    inner class RecommendViewHolder(private val mBinding: PhotoSpecialTitleBaseBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: PhotoSpecialBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            with(mBinding) {
                setPhotoSpecial(data)
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }


        fun onPartContent(position: Int, data: PhotoSpecialBean) {
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: PhotoSpecialBean)
    }
}
