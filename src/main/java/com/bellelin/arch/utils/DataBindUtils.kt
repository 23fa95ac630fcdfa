package com.bellelin.arch.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Helpers the layouts' bindings call.
 */
object DataBindUtils {
    /**
     * Loads url into imageView; placeholder shows while loading and when url can't be loaded.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?) {
        Glide.with(imageView).load(url).placeholder(placeholder).into(imageView)
    }
}
