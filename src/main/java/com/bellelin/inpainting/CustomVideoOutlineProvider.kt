/*
 * Clips a view to a rounded rectangle covering its whole width and height, with the radius given
 * in dp and converted to pixels through ScreenUtils each time the outline is requested.
 */
package com.bellelin.inpainting

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

import com.bellelin.arch.utils.ScreenUtils

class CustomVideoOutlineProvider(
    private val context: Context,
    private val mRadius: Float     //圆角半径
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The rectangle is in the view's own coordinates, so it starts at 0,0 wherever the view
        // sits on screen.
        outline.setRoundRect(
            Rect(0, 0, view.width, view.height),
            ScreenUtils.dip2px(context, mRadius).toFloat()
        )
    }
}
