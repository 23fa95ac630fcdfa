/*
 * Checks that BaseViewModel.request sends a code-200 response's data to the success callback. A
 * non-200 code and a thrown exception both reach the error callback with their message.
 */
package com.bellelin.arch.base

import android.os.Looper
import com.bellelin.arch.http.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RequestTest {

    @Test
    fun successGivesDataAndFailuresGiveTheirMessage() {
        val vm = BaseViewModel()
        val got = mutableListOf<String>()
        vm.request<String>({ BaseResponse(200, null, "数据") }, { got += "ok:$it" }, { got += "err:${it.errorMsg}" })
        vm.request<String>({ BaseResponse(500, "服务器错误", "") }, { got += "ok:$it" }, { got += "err:${it.errorMsg}" })
        vm.request<String>({ throw IOException("连接失败") }, { got += "ok:$it" }, { got += "err:${it.errorMsg}" })
        // Runs everything queued on the main looper before checking; the expected list also
        // requires the callbacks in call order.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ok:数据", "err:服务器错误", "err:连接失败"), got)
    }
}
