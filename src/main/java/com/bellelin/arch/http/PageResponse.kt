/*
 * isEmpty casts data to a Collection, so it throws ClassCastException when T is not one.
 */
package com.bellelin.arch.http

/**
 * One page of a paged list: {"data":[...],"more":true}. more says whether a next page exists.
 */
data class PageResponse<T>(
    val data: T,
    val more: Boolean
) {
    fun hasMore() = more

    fun isEmpty() = (data as Collection<*>).isEmpty()
}
