package com.bellelin.inpainting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.bellelin.arch.model.bean.RecognitionParams
import java.util.WeakHashMap

/**
 * Opens [clazz] with [bundle] as its extras. [withAnim] plays a fade between the two screens.
 */
fun Activity.jumpToActivity(clazz: Class<*>, withAnim: Boolean, bundle: Bundle? = null) {
    startActivity(Intent(this, clazz).apply { bundle?.let { putExtras(it) } })
    if (withAnim) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

/**
 * Same as [Activity.jumpToActivity], from the fragment's activity.
 */
fun Fragment.jumpToActivity(clazz: Class<*>, withAnim: Boolean, bundle: Bundle? = null) {
    requireActivity().jumpToActivity(clazz, withAnim, bundle)
}

/** The wait dialog each activity shows, at most one. */
private val waitDialogs = WeakHashMap<Activity, Dialog>()

/**
 * Shows a dialog with [message] that the user can't close, until [hideWaitDialog]. A second call
 * replaces the first dialog.
 */
fun Activity.showWaitDialog(message: String = "加载中...") {
    hideWaitDialog()
    waitDialogs[this] = AlertDialog.Builder(this).setMessage(message).setCancelable(false).show()
}

fun Activity.hideWaitDialog() {
    waitDialogs.remove(this)?.dismiss()
}

/**
 * Closes the wait dialog and shows [message] for 1.5 s, titled by [type]: 1 failed, 2 done.
 */
fun Activity.showCompleteDialog(type: Int, message: String) {
    hideWaitDialog()
    val dialog = AlertDialog.Builder(this)
        .setTitle(if (type == 1) "处理失败" else "处理完成")
        .setMessage(message)
        .show()
    dialog.window?.decorView?.postDelayed({ dialog.dismiss() }, 1500)
}

/**
 * Closes the wait dialog and shows [message] for 1.5 s.
 */
fun Activity.showSuccessDialog(message: String) {
    showCompleteDialog(2, message)
}

/**
 * The screen title of a task type.
 */
fun getTaskTypeName(type: Int): String {
    return when (type) {
        2 -> "图像风格转换"
        3 -> "漫画画风"
        4 -> "人工精修"
        8 -> "图像去文字"
        13 -> "照片动作识别"
        14 -> "一键去文字"
        else -> "老照片修复"
    }
}

/**
 * A record's title: the style task with its option or anime type, otherwise a plain repair.
 */
fun getPhotoStyleTitle(params: RecognitionParams): String {
    return when {
        params.option.isNotEmpty() -> "${getTaskTypeName(2)} ${params.option}"
        params.animeType.isNotEmpty() -> "${getTaskTypeName(3)} ${params.animeType}"
        else -> "照片修复"
    }
}

/**
 * Whether the app [packageName] is installed. [binding] is the asking screen's and is not read.
 */
fun isAppInstalled(binding: ViewDataBinding, context: Context, packageName: String): Boolean {
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
