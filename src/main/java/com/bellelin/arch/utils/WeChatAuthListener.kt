package com.bellelin.arch.utils

/**
 * The answer to a WeChat sign-in request: the authorization code, or a failure.
 */
interface WeChatAuthListener {
    fun authorized(code: String)

    fun failure()
}
