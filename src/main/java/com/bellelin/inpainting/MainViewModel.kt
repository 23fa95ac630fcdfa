/*
 * Holds the main screen's data requests. Both category lookups publish success or failure into one
 * shared LiveData, a pager streams dubber videos, and user info is saved locally and handed to the
 * SDK. Each fetch goes through request with a call block, a success handler and an error handler.
 */
package com.bellelin.inpainting

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.data.source.VideoDataSource
import com.bellelin.arch.http.stateCallback.DataUiState
import com.bellelin.arch.model.bean.DubberCategoryBean
import com.bellelin.arch.model.bean.DubberVideoBean
import com.bellelin.arch.utils.SPUtils

import sdk.SdkLauncher

import kotlinx.coroutines.flow.Flow

class MainViewModel : BaseViewModel() {

    var mPage: Int = 1

    /**
     * Both getCategory and getDubberCategory write here, so observers see whichever response
     * arrived last.
     */
    var categoryList: MutableLiveData<DataUiState<ArrayList<DubberCategoryBean>>> =
        MutableLiveData()

    fun getCategory() {
        request({
            baseRequest.getCategory()
        }, {
            categoryList.value = DataUiState(true, data = it)
        }, {
            categoryList.value = DataUiState(false, errMessage = it.errorMsg)
        })

    }

    fun getDubberCategory() {
        request({
            baseRequest.getDubberCategory()
        }, {
            categoryList.value = DataUiState(true, data = it)
        }, {
            categoryList.value = DataUiState(false, errMessage = it.errorMsg)
        })

    }

    fun getPagingDubberVideos(): Flow<PagingData<DubberVideoBean>> {
        return Pager(
            config = PagingConfig(pageSize = 1),
            pagingSourceFactory = { VideoDataSource() }
        ).flow
    }

    fun getUserInfo() {
        request({
            baseRequest.getUserInfo()
        }, {
            SPUtils.setUser(it)
            // The user is stored first, then the SDK receives the numeric userId as a string.
            SdkLauncher.instance.setUserId(it.userId.toString())
        }, {
        })
    }
}
