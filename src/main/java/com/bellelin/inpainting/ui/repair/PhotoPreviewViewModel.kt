/*
 * Fetches the effect examples for a task type and publishes the outcome in examplesResult for the
 * preview screen to observe.
 */
package com.bellelin.inpainting.ui.repair

import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.http.stateCallback.DataUiState
import com.bellelin.arch.model.bean.RepairExamplesBean

class PhotoPreviewViewModel : BaseViewModel() {

    /**
     * Each call replaces the value: a success carries the list, a failure only the error message.
     */
    var examplesResult: MutableLiveData<DataUiState<ArrayList<RepairExamplesBean>>> =
        MutableLiveData()

    /**
     * The effect examples of a task type.
     */
    fun getRepairExamples(taskType: Int) {
        request({
            baseRequest.getRepairExamples(taskType)
        }, {
            examplesResult.value = DataUiState(true, data = it)
        }, {
            examplesResult.value = DataUiState(false, errMessage = it.errorMsg)
        })
    }
}
