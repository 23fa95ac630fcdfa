package com.bellelin.arch.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around list items, given in dp. type HORIZONTAL puts left before the first item only,
 * VERTICAL puts top above the first item only, GRID spreads left/right evenly over spanCount
 * columns and puts top above the first row only.
 */
class RecyclerItemDecoration(
    private val type: Int,
    context: Context,
    private val spanCount: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = 1
        const val VERTICAL = 2
        const val GRID = 3
    }

    private val left = ScreenUtils.dip2px(context, left.toFloat())
    private val top = ScreenUtils.dip2px(context, top.toFloat())
    private val right = ScreenUtils.dip2px(context, right.toFloat())
    private val bottom = ScreenUtils.dip2px(context, bottom.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (type) {
            HORIZONTAL -> outRect.set(if (position == 0) left else 0, top, right, bottom)
            VERTICAL -> outRect.set(left, if (position == 0) top else 0, right, bottom)
            else -> {
                val column = position % spanCount
                outRect.set(
                    left - column * left / spanCount,
                    if (position < spanCount) top else 0,
                    (column + 1) * right / spanCount,
                    bottom
                )
            }
        }
    }
}
