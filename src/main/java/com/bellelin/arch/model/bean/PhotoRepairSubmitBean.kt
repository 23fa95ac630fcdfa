package com.bellelin.arch.model.bean

import java.io.Serializable

/**
 * What a repair task is submitted with, handed from the preview screens to the repair screen.
 * Serializable so LiveEventBus can carry it across processes.
 */
data class PhotoRepairSubmitBean(
    var repairedImageUrl: String = "",
    var originImageUrl: String = "",
    var taskType: Int = 0,
    var option: String = "",
    var animeType: String = "",
    var maskId: Int = 0,
    var actionType: String = "",
    var isStyles: Boolean = false,
    var rectangleList: String = "",
    var ossOriginImageUrl: String = ""
) : Serializable
