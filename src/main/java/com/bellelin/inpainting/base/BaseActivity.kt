/*
 * Abstract activity base that adds nothing beyond BaseVmDbActivity; subclasses supply the view
 * model and binding types.
 */
package com.bellelin.inpainting.base

import androidx.databinding.ViewDataBinding
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.BaseVmDbActivity

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>()
