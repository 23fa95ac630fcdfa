/*
 * Runs the WeChat login request and publishes the outcome to resultBean, which LoginActivity
 * observes. A success wraps the returned user, and a failure passes false first plus the error
 * message.
 */
package com.bellelin.inpainting.ui.login

import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.base.request
import com.bellelin.arch.http.stateCallback.DataUiState
import com.bellelin.arch.data.UserBean

class LoginViewModel : BaseViewModel() {
    var resultBean: MutableLiveData<DataUiState<UserBean>> = MutableLiveData()

    fun loginWechat(code:String,sign:String){
        request({ baseRequest.loginWithWeChat(code, sign) },
            {resultBean.value = DataUiState(data = it)},
            { resultBean.value = DataUiState(false,errMessage = it.errorMsg)})
    }

}
