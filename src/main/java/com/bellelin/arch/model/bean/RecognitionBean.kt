package com.bellelin.arch.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A repair task as the server reports it. status 2 is done, -1 failed, anything else running.
 */
@Keep
data class RecognitionBean(
    val taskId: String,
    val taskType: Int,
    val status: Int,
    val imageUrl: String,
    val originImageUrl: String,
    val errorCode: String,
    val errorMsg: String,
    val params: RecognitionParams,
    val createTime: String
) : Serializable

/**
 * The style options a task was submitted with.
 */
@Keep
data class RecognitionParams(
    val option: String,
    val animeType: String,
    val maskId: Int
) : Serializable
