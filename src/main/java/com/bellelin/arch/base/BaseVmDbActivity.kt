/*
 * mBinding and mViewModel are lateinit and throw until onCreate assigns them, so subclasses use
 * them from initView onwards. Every screen must also implement onNoRepeatClick, and vmClass reads
 * the view model type from the subclass's generic declaration at run time.
 */
package com.bellelin.arch.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.bellelin.arch.utils.NoRepeatClickListener
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

/**
 * The screen base: binds getLayoutId() into mBinding, makes the view model of the first type
 * argument, then runs initView() and initData() in that order.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity(),
    NoRepeatClickListener {

    val TAG: String = javaClass.simpleName

    lateinit var mActivity: AppCompatActivity
    lateinit var mViewModel: VM
    lateinit var mBinding: DB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without a lifecycle owner, LiveData bound in the layout would never update its views.
        mBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this)[vmClass(this)]
        initImmersionBar()
        initView()
        initData()
    }

    /**
     * Dark status-bar text; screens with a dark top override this.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    fun showShortToast(msg: String?) {
        msg ?: return
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String?) {
        msg ?: return
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    abstract override fun onNoRepeatClick(v: View)
}

/**
 * The view model class given as the first type argument of the nearest parameterized superclass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> vmClass(owner: Any): Class<VM> {
    // Walks up from the runtime class. For a screen declared as MainActivity :
    // BaseVmDbActivity<MainVm, MainBinding>, the first superclass is parameterized and MainVm is
    // returned; a superclass that isn't parameterized is skipped.
    var cls: Class<*> = owner.javaClass
    while (true) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            val arg = type.actualTypeArguments[0]
            // A type variable such as VM in an open generic subclass is not a Class, so that level
            // is passed over and the search goes one class higher.
            if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) return arg as Class<VM>
        }
        cls = cls.superclass
    }
}
