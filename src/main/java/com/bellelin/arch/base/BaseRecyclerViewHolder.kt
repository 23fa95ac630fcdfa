/*
 * An open row holder that adds nothing, so adapters subclass it for their own views.
 */
package com.bellelin.arch.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
