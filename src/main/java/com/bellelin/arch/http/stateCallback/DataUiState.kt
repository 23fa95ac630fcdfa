package com.bellelin.arch.http.stateCallback

/**
 * One result for a screen: the data on success, the error text otherwise.
 */
data class DataUiState<T>(
    val isSuccess: Boolean = true,
    val data: T? = null,
    val errMessage: String? = null
)
