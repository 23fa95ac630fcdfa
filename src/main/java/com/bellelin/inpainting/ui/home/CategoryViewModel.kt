/*
 * Fetches category data through request and publishes each outcome as a LiveData state. Both list
 * loaders write to categoryListResult, so an observer cannot tell which one produced a value. The
 * examples loader keeps a page counter between calls. The recommend loader returns everything at
 * once and marks its successful result as having no further pages. getCategory feeds the separate
 * categoryList.
 */
package com.bellelin.inpainting.ui.home

import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.http.stateCallback.DataUiState
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.bellelin.arch.model.bean.DubberCategoryBean
import com.bellelin.arch.model.bean.PhotoSpecialBean

class CategoryViewModel : BaseViewModel() {

    /**
     * 通用列表
     */
    var categoryListResult: MutableLiveData<ListDataUiState<PhotoSpecialBean>> = MutableLiveData()

    /**
     * 分类列表
     */
    var categoryList: MutableLiveData<DataUiState<ArrayList<DubberCategoryBean>>> = MutableLiveData()

    /**
     * Page last asked for by getCategoryExamplesList; nothing else in this class reads or changes
     * it.
     */
    private var page = 1

    fun getCategory() {
        request(
            { baseRequest.getCategory() },
            {
                // DataUiState carries either the data on success or the error text on failure,
                // never both.
                categoryList.value = DataUiState(true, data = it)
            }, {
                categoryList.value = DataUiState(false, errMessage = it.errorMsg)
            })
    }

    /**
     * A load-more increments the page before the request. After a refresh and two load-mores, page
     * 3 is requested; a failed load-more steps the count back, so the next one asks again.
     */
    fun getCategoryExamplesList(isRefresh: Boolean, categoryId: Int) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        request(
            { baseRequest.getCategoryExamplesList(categoryId, page) },
            {
                // isEmpty and isNomore are taken from the response object itself, while listData
                // takes only its data list.
                categoryListResult.value =
                    ListDataUiState(
                        isSuccess = true,
                        isLoadingMore = isRefresh,
                        isEmpty = it.isEmpty(),
                        isNomore = !it.hasMore(),
                        isRefresh = isRefresh && it.isEmpty(),
                        listData = it.data
                    )
            }, {
                if (!isRefresh) page--
                // A failure sets only isSuccess and errMessage; the other fields keep
                // ListDataUiState's defaults.
                categoryListResult.value =
                    ListDataUiState(
                        isSuccess = false,
                        errMessage = it.errorMsg
                    )
            })
    }

    fun getCategoryRecommendList() {
        request(
            { baseRequest.getCategoryRecommendList() },
            {
                // Unlike the examples list, the response is the list itself. isNomore is fixed to
                // true because this call has no page parameter to advance.
                categoryListResult.value =
                    ListDataUiState(
                        isSuccess = true,
                        isLoadingMore = true,
                        isEmpty = it.isEmpty(),
                        isNomore = true,
                        isRefresh = it.isEmpty(),
                        listData = it
                    )
            }, {
                categoryListResult.value =
                    ListDataUiState(
                        isSuccess = false,
                        errMessage = it.errorMsg
                    )
            })
    }
}
