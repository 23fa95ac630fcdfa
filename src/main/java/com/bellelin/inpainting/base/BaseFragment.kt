/*
 * Abstract fragment base that adds nothing beyond BaseVmDbFragment; subclasses supply the view
 * model and binding types.
 */
package com.bellelin.inpainting.base

import androidx.databinding.ViewDataBinding
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.BaseVmDbFragment

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>()
