package com.bellelin.inpainting.ui.mine

import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.http.stateCallback.ListDataUiState
import com.bellelin.arch.model.bean.RecognitionBean

class RepairRecordViewModel : BaseViewModel() {

    var result: MutableLiveData<ListDataUiState<RecognitionBean>> = MutableLiveData()
    /**
     * Refresh and load-more share this page counter. Refresh resets it to 1, and load-more
     * increments it before the request, so two load-mores after a refresh ask for page 3. A failed
     * load-more steps it back, so the next one asks for the same page again.
     */
    var page: Int = 1

    fun queryUserRepairTasks(isRefresh: Boolean) {
        if (isRefresh){
            page = 1
        }else{
            ++page
        }
        // Success and failure both land in the same result LiveData. Success carries the response
        // data as listData, and failure carries isSuccess false with the error message.
        request(
            block = {
                baseRequest.queryUserRepairTasks(page)
            },
            success = {
                result.value = ListDataUiState<RecognitionBean>(
                        isSuccess = true,
                        listData = it.data
                    )
            },
            error = {
                if (!isRefresh) page--
                result.value = ListDataUiState<RecognitionBean>(
                    isSuccess = false,
                    errMessage = it.errorMsg
                )
            }
        )
    }
}
