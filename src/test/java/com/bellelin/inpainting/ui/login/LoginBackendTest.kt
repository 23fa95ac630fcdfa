/*
 * Checks WeChat login through LoginViewModel and LoginActivity against TestBackend. A bad sign
 * comes back as a failed result carrying the server's message. A full login stores the user, and a
 * later MainActivity start refreshes that user to VIP once an order is paid.
 */
package com.bellelin.inpainting.ui.login

import android.content.pm.PackageInfo
import android.os.Bundle
import backend.TestBackend
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.MainActivity
import com.bellelin.inpainting.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginBackendTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @Test
    fun aWrongSignIsRefusedWithTheServersMessage() {
        val vm = LoginViewModel()
        vm.loginWechat("code-wrong-sign", "0123456789abcdef0123456789abcdef")
        // Polls until the view model publishes any result, failed or not.
        TestBackend.waitFor { vm.resultBean.value != null }

        assertFalse(vm.resultBean.value!!.isSuccess)
        assertEquals("签名错误", vm.resultBean.value!!.errMessage)
    }

    /** WeChat answers a code, the server signs the user in; the next start refreshes it. */
    @Test
    fun weChatLoginStoresTheServersUserAndTheMainScreenRefreshesIt() {
        // Registers a package named com.tencent.mm so the app finds WeChat installed when the
        // login button is pressed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.loginButtons.performClick()

        // The WeChat app's answer, sent the way the WeChat app sends it to wxapi.WXEntryActivity.
        val answer = Bundle().apply {
            // errCode 0 marks the response as a success.
            SendAuth.Resp().apply { code = "code-login-j7"; errCode = 0 }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // send delivers the bundle as an intent to this app's package;
        // shadowOf(app).nextStartedActivity then hands that intent to WXEntryActivity.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = answer
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        // LoginActivity finishes itself once the login completes.
        TestBackend.waitFor { login.isFinishing }

        val user = SPUtils.getUser()!!
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertFalse(user.isVIP)

        // A paid order makes the user VIP on the server; MainActivity's getUserInfo brings it in.
        val order = runBlocking { BaseRequest.getInstance().alipay("1") }.data
        TestBackend.markPaid(order.tradeNo)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Polls the stored user until it reports VIP.
        TestBackend.waitFor { SPUtils.getUser()!!.isVIP }
    }
}
