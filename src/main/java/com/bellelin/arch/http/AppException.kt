package com.bellelin.arch.http

/**
 * The error `request` hands its error callback: an unsuccessful answer's msg or an exception's
 * message.
 */
class AppException(val errorMsg: String) : Exception(errorMsg)
