/*
 * Signs the user in with WeChat. The login button checks that WeChat is installed and starts
 * authorization through WechatHelper. The returned code becomes a sorted query string, which is
 * signed with two MD5 rounds and passed with the code to LoginViewModel.loginWechat. initData
 * observes resultBean: on success it stores the user and finishes, otherwise it shows the error.
 */
package com.bellelin.inpainting.ui.login

import android.text.TextUtils
import android.view.View
import com.bellelin.arch.utils.SPUtils
import com.bellelin.arch.utils.WeChatAuthListener
import com.bellelin.arch.utils.WechatHelper
import com.bellelin.inpainting.R
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.isAppInstalled
import app.databinding.LoginBindingBase
import sdk.SdkLauncher
import utils.SignUtils
import java.util.TreeMap

class LoginActivity : BaseActivity<LoginViewModel, LoginBindingBase>() {
    override fun initData() {
		mViewModel.resultBean.observe(this) {
			if (it.isSuccess) {
				SPUtils.setUser(it.data)
                // If data is null, the safe call yields null and toString() passes the text
                // "null".
                SdkLauncher.instance.setUserId(it.data?.userId.toString())
				showShortToast("登录成功")
				finish()
			} else {
				showLongToast(it.errMessage)
			}

        }
    }

    override fun initView() {
        mBinding?.let { binding ->
            binding.backImage.setOnClickListener {
				finish()
            }
            binding.loginButtons.setOnClickListener {
				if (isAppInstalled(binding,this,"com.tencent.mm")) {
					val weChatHelper = WechatHelper
						.getInstance(
							this,
							"YOUR_WECHAT_APP_ID",
							"YOUR_WECHAT_APP_SECRET"
						)
                val weChatListener: WeChatAuthListener = object : WeChatAuthListener {
							override fun authorized(code: String) {
								binding.tipsText.text = "登录中，请稍等..."
								val params = HashMap<String, Any>()
								params["code"] = code
								// TreeMap sorts the entries by key, so the joined order is fixed.
								// With only code present, the result looks like code=abc.
								val treeMap = if (params.isEmpty()) null else TreeMap<String, Any>(params)
								// Join the non-empty entries as key=value&key=value
								var queryString = ""
								if (treeMap != null) {
									val builder = StringBuilder()
									for ((key, value) in treeMap) {
										if (!TextUtils.isEmpty(key) && value != "" && value != null) {
											builder.append(key)
											builder.append("=")
											builder.append(value)
											builder.append("&")
										}
									}
									// Drops the trailing "&", so code=abc& becomes code=abc.
									val joined = builder.toString().substring(0, builder.length - 1)
									if (!TextUtils.isEmpty(joined)) {
										queryString = joined
									}
								}
								// Appends "ipm" and hashes, then appends "ipm" to that hash and
								// hashes again.
								val sign  = SignUtils.signByMd5(SignUtils.signByMd5("${queryString}ipm")+"ipm")
								mViewModel.loginWechat(code,sign)
							}
							override fun failure() {
							}
						}
					weChatHelper?.loginByWeChat(weChatListener)
				} else {
					showShortToast("请确认微信已安装")
				}

			}
        }
    }

    override fun onNoRepeatClick(v: View) {

    }

    override fun getLayoutId(): Int = R.layout.login_activity
}
