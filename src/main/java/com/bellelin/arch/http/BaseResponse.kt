/*
 * Any code other than 200 counts as failure, and errorMsg turns a missing msg into an empty string
 * for AppException.
 */
package com.bellelin.arch.http

/**
 * The server's answer wrapper: {"code":200,"msg":"...","data":...}. Code 200 is success.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T
) {
    val isSuccess: Boolean
        get() = code == 200

    val errorMsg: String
        get() = msg ?: ""
}
