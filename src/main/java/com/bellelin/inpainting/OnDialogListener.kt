package com.bellelin.inpainting

/**
 * The choice a dialog in MyCustomDialog reports to its host.
 */
interface OnDialogListener {
    /**
     * @param dialogType which dialog and which choice, e.g. "agreePrivacy" or "open"
     * @param value extra data of the choice, e.g. the payment way; empty when there is none
     */
    fun onConfirmClick(dialogType: String, value: String = "")

    fun onCancelClick()
}
