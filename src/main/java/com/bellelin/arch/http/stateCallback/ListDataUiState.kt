package com.bellelin.arch.http.stateCallback

/**
 * One page of a list for a screen, read by loadListData. isNomore says no page follows this one.
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isLoadingMore: Boolean = false,
    val isEmpty: Boolean = false,
    val isNomore: Boolean = false,
    val isRefresh: Boolean = false,
    val listData: ArrayList<T> = arrayListOf(),
    val errMessage: String? = null
)
