package com.bellelin.arch.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat sign-in through the WeChat open SDK. The request goes to the WeChat app; its answer
 * comes back to the app's wxapi.WXEntryActivity, which hands it to the pending listener.
 * appSecret stays with the server, which trades the code for the user.
 */
class WechatHelper private constructor(activity: Activity, appId: String) {

    val api: IWXAPI = WXAPIFactory.createWXAPI(activity.applicationContext, appId, false).apply {
        registerApp(appId)
    }

    fun loginByWeChat(listener: WeChatAuthListener) {
        authListener = listener
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "inpainting_login"
        })
    }

    companion object {
        /** The listener waiting for the answer of the last request. */
        var authListener: WeChatAuthListener? = null

        var instance: WechatHelper? = null
            private set

        fun getInstance(activity: Activity, appId: String, appSecret: String): WechatHelper? {
            return instance ?: WechatHelper(activity, appId).also { instance = it }
        }
    }
}
