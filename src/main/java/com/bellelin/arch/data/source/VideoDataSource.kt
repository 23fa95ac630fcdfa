/*
 * Feeds the Paging library with dubber videos, one numbered page per load, starting at page 1.
 * Each load asks BaseRequest for category 1 with dubberId -1, which picks its category-video
 * endpoint. Paging only runs forward.
 */
package com.bellelin.arch.data.source

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.model.bean.DubberVideoBean
import com.bellelin.arch.utils.loge

import java.io.IOException

class VideoDataSource : PagingSource<Int, DubberVideoBean>() {

    private val TAG = "paging->"

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DubberVideoBean> {
        loge("load", TAG)
        return try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            loge("请求第${page}页", TAG)
            val response =
                BaseRequest.getInstance().getDubberVideos(1, -1 , page)

            // A null next key ends appending. Example: page 3 with hasMore gives 4, while a failed
            // response gives null.
            val nextKey = if (response.isSuccess && response.data.hasMore()) {
                page + 1
            }else{
                null
            }
            LoadResult.Page(
                data = response.data.data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            if (e is IOException) {
                Log.d("测试错误数据", "-------连接失败")
            }
            Log.d("测试错误数据", "-------${e.message}")
            // Any exception becomes an error result, which Paging shows as a load error instead of
            // a crash.
            LoadResult.Error(throwable = e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, DubberVideoBean>): Int? {
        loge("getRefreshKey", TAG)
        return state.anchorPosition?.let { position ->
            val anchorPage = state.closestPageToPosition(position)
            // prevKey is always null here, so the nextKey branch is used. An anchor on page 3 with
            // nextKey 4 refreshes at 3. On the last page this yields null, so refresh restarts at
            // page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
