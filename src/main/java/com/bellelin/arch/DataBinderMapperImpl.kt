/*
 * Answers every lookup with nothing: no binding for any layout id, layout id 0 for any tag, and no
 * name for any id. A merged mapper that asks it therefore never gets a layout claimed by this
 * module.
 */
package com.bellelin.arch

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * The arch module's data-binding mapper. The module has no layouts of its own, so it binds none.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
