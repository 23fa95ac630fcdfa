/*
 * Splits setup across the fragment lifecycle. onCreateView only inflates the binding and returns
 * its root; onViewCreated then sets the view lifecycle owner, gets the view model via vmClass and
 * runs the hooks, so each recreated view gets a fresh binding.
 */
package com.bellelin.arch.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bellelin.arch.utils.NoRepeatClickListener

/**
 * The page base: binds getLayoutId() into mBinding, makes the view model of the first type
 * argument, then runs initView() and initData() in that order once the view exists.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment(),
    NoRepeatClickListener {

    val TAG: String = javaClass.simpleName

    /**
     * Read through requireActivity on every access, so it throws when the fragment is not
     * attached, including in the toast helpers.
     */
    val mActivity: FragmentActivity
        get() = requireActivity()

    lateinit var mViewModel: VM
    lateinit var mBinding: DB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner rather than the fragment, so layout observers stop when the view is
        // destroyed even while the fragment lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this)[vmClass(this)]
        initView()
        initData()
    }

    fun showShortToast(msg: String?) {
        msg ?: return
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String?) {
        msg ?: return
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
    }

    abstract override fun onNoRepeatClick(v: View)
}
