/*
 * Gives every view model a lazily built BaseRequest and a request helper that runs a call in
 * viewModelScope, so the call is cancelled when the model is cleared.
 */
package com.bellelin.arch.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellelin.arch.http.AppException
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.http.BaseResponse
import kotlinx.coroutines.launch

/**
 * The view model base. Screens that need no own view model use it as is.
 */
open class BaseViewModel : ViewModel() {
    val baseRequest: BaseRequest by lazy { BaseRequest.getInstance() }
}

/**
 * Runs block in the view model's scope. A successful answer hands its data to success; an
 * unsuccessful answer or an exception hands error an AppException with the message.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit
) {
    viewModelScope.launch {
        // runCatching also catches the CancellationException of a cleared scope, which then
        // reaches error as well.
        runCatching { block() }
            .onSuccess { if (it.isSuccess) success(it.data) else error(AppException(it.errorMsg)) }
            .onFailure { error(AppException(it.message ?: "")) }
    }
}
