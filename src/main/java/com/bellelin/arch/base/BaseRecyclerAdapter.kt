/*
 * Routes RecyclerView's create and bind callbacks to two abstract hooks and derives the item count
 * from list, which stays null until set. getItem and getItemCount both treat null as empty, so an
 * adapter without a list shows zero rows.
 */
package com.bellelin.arch.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over `list`. Subclasses create and bind their rows in the customer hooks.
 */
abstract class BaseRecyclerAdapter<T>(context: Context) :
    RecyclerView.Adapter<BaseRecyclerViewHolder>() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)

    var list: ArrayList<T>? = null

    /**
     * Out-of-range positions give null rather than throwing, e.g. position 5 of a 3-item list.
     */
    fun getItem(position: Int): T? = list?.getOrNull(position)

    /**
     * Shows list in place of the current one; null shows nothing.
     */
    fun refreshList(list: ArrayList<T>?) {
        this.list = list
        // notifyDataSetChanged rebinds every visible row without item animations; loadListData
        // uses a range insert instead when appending a page.
        notifyDataSetChanged()
    }

    abstract fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int)

    abstract fun onCreateCustomerViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder =
        onCreateCustomerViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) =
        onBindCustomerViewHolder(holder, position)

    /**
     * A partial update rebinds the whole row unless a subclass handles the payloads.
     */
    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = onBindCustomerViewHolder(holder, position)
}
