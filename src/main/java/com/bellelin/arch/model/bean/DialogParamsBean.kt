package com.bellelin.arch.model.bean

/**
 * One choice in a dialog: the value handed on, and the label shown.
 */
data class DialogParamsBean(
    val value: String,
    val label: String
)
