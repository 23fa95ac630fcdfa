/*
 * Receives WeChat's callback intents and passes them to the shared API, which dispatches them to
 * onReq and onResp. The screen then closes at once without showing anything.
 */
package com.bellelin.inpainting.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bellelin.arch.utils.WechatHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Where the WeChat app returns its answers. A granted sign-in hands the code to the pending
 * WechatHelper listener; any other sign-in answer reports a failure.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a WechatHelper instance or api, the intent is ignored and the screen still
        // closes.
        WechatHelper.instance?.api?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest callback.
        setIntent(intent)
        WechatHelper.instance?.api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only sign-in answers are handled; other response types are ignored.
        if (resp is SendAuth.Resp) {
            val listener = WechatHelper.authListener
            // The listener is cleared before it is called, so each sign-in answer reaches it at
            // most once.
            WechatHelper.authListener = null
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) listener?.authorized(resp.code) else listener?.failure()
        }
    }
}
