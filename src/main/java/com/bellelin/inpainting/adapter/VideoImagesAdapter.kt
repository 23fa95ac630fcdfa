/*
 * Lists the snapshot images of a video and reports row clicks to a single listener. A full bind
 * loads the snapshot file into the row's image with Glide, sets the selection frame and wires the
 * click. A bind with a payload only re-applies the frame from the bean's select flag. So the owner
 * flips select on the beans and notifies with a payload to move the frame cheaply.
 */
package com.bellelin.inpainting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bellelin.arch.base.BaseRecyclerAdapter
import com.bellelin.arch.base.BaseRecyclerViewHolder
import com.bellelin.arch.model.bean.VideoImageBean
import com.bellelin.inpainting.R
import app.databinding.ImageItemBinding
import com.bumptech.glide.Glide

/**
 * The snapshots of a video, each row a video_img_recycler_item showing the snapshot file, with a
 * frame while it is selected. A null ctx throws on construction.
 */
class VideoImagesAdapter(ctx: Context?) :
    BaseRecyclerAdapter<VideoImageBean>(ctx!!) {

    /**
     * The single receiver of row clicks; each setOnItemClickListener call replaces it.
     */
    private var listener: OnItemClickListener? = null

    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as BrandViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // Inflated unattached so that the RecyclerView adds the row; the cast holds only while
        // this layout binds to ImageItemBinding.
        val binding = DataBindingUtil.inflate(
            mInflater,
            R.layout.video_img_recycler_item,
            parent, false
        ) as ImageItemBinding
        return BrandViewHolder(binding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * A non-empty payload ("videoImg", a selection change) only updates the selection frame.
     */
    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list, as RecyclerView gives for new or fully changed rows, means a full
        // bind.
        if (payloads.isEmpty()) {
            onBindCustomerViewHolder(holder, position)
        } else {
            (holder as BrandViewHolder).onPartContent(position, getItem(position)!!)
        }
    }

    inner class BrandViewHolder(private val mBinding: ImageItemBinding) :
        BaseRecyclerViewHolder(mBinding.root) {
        fun setContent(position: Int, data: VideoImageBean) {
            with(mBinding) {
                // Glide is tied to the image view, so a recycled row replaces the earlier load for
                // its view instead of showing it late.
                Glide.with(itemImage).load(data.path).into(itemImage)
                // The frame is set here too, so a full bind and a payload bind leave the same
                // visibility.
                onPartContent(position, data)
                // A click throws if setOnItemClickListener was never called.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

        fun onPartContent(position: Int, data: VideoImageBean) {
            // position is unused; only the bean's select flag decides whether itemView shows.
            mBinding.itemView.visibility = if (data.select) View.VISIBLE else View.GONE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: VideoImageBean)
    }
}
