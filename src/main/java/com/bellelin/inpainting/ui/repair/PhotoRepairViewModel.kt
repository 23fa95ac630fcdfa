/*
 * Drives one photo repair task through the server: fetch examples for the style list, upload the
 * photo, submit the task, then query it. The upload only writes its URL into the shared
 * PhotoRepairSubmitBean. So submitRepairTask must run after a successful upload and must be given
 * that same bean, whose ossOriginImageUrl it sends. Submission and every query publish to the same
 * result LiveData, so observers see the submitted task and then each later state, and upload
 * failures arrive there as errors.
 */
package com.bellelin.inpainting.ui.repair

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.http.RetrofitManager
import com.bellelin.arch.http.stateCallback.DataUiState
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.arch.model.bean.RepairExamplesBean
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PhotoRepairViewModel : BaseViewModel() {

    /**
     * The task as submitted and as each query answers it; the screen polls until it is done.
     */
    var result: MutableLiveData<DataUiState<RecognitionBean>> = MutableLiveData()

    /**
     * Each fetch replaces the value with either the list or the error message.
     */
    var examplesResult: MutableLiveData<DataUiState<ArrayList<RepairExamplesBean>>> =
        MutableLiveData()

    fun getRepairExamples(taskType: Int) {
        request({
            baseRequest.getRepairExamples(taskType)
        }, {
            examplesResult.value = DataUiState(true, data = it)
        }, {
            examplesResult.value = DataUiState(false, errMessage = it.errorMsg)
        })
    }

    /**
     * Uploads the photo copied to [filePath] from [uri]. Its URL becomes the bean's
     * ossOriginImageUrl and originImageUrl, which the task is submitted with.
     */
    fun uploadOssFile(bean: PhotoRepairSubmitBean, filePath: String, uri: Uri) {
        // The file at filePath is sent as it is; uri is not read here.
        val file = File(filePath)
        request({
            RetrofitManager.getInstance()!!.apiService.uploadFile(
                MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
            )
        }, {
            // A success publishes nothing to result; only the bean changes.
            bean.ossOriginImageUrl = it
            bean.originImageUrl = it
        }, {
            result.value = DataUiState(false, errMessage = it.errorMsg)
        })
    }

    /**
     * Submits a task for the uploaded photo with the bean's type and style options.
     */
    fun submitRepairTask(bean: PhotoRepairSubmitBean) {
        request({
            // The map's "originImageUrl" carries ossOriginImageUrl, so a bean that was never
            // uploaded sends whatever that field holds.
            baseRequest.submitRepairTask(
                hashMapOf(
                    "taskType" to bean.taskType,
                    "originImageUrl" to bean.ossOriginImageUrl,
                    "option" to bean.option,
                    "animeType" to bean.animeType,
                    "maskId" to bean.maskId,
                    "actionType" to bean.actionType,
                    "rectangleList" to bean.rectangleList
                )
            )
        }, {
            result.value = DataUiState(true, data = it)
        }, {
            result.value = DataUiState(false, errMessage = it.errorMsg)
        })
    }

    /**
     * Asks how the task stands. [format] is not sent: the server knows the task by its id.
     */
    fun queryRepairTask(taskId: String, format: String) {
        request({
            baseRequest.queryRepairTask(taskId)
        }, {
            result.value = DataUiState(true, data = it)
        }, {
            result.value = DataUiState(false, errMessage = it.errorMsg)
        })
    }
}
