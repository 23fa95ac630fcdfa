package com.bellelin.arch.utils

import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File

object MyFileUtils {
    /**
     * Copies the picked uri into the app's files folder under a new name ending in ext, and
     * returns the copy's path.
     */
    fun getMyFormatPath(activity: Activity, uri: Uri, ext: String): String {
        val file = File(activity.filesDir, "${System.currentTimeMillis()}$ext")
        activity.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }

    /**
     * A file path for uri: its own path for a file uri, otherwise a copy in the app's files folder
     * with the extension of its type. Null when the uri can't be read.
     */
    fun getNewPath(activity: Activity, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val ext = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(activity.contentResolver.getType(uri)) ?: "mp4"
        return runCatching { getMyFormatPath(activity, uri, ".$ext") }.getOrNull()
    }

    /**
     * The folder saved results go to (the pictures folder's Inpainting folder), ending in "/".
     */
    fun getRootFolder(): String? {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Inpainting"
        )
        folder.mkdirs()
        return folder.absolutePath + File.separator
    }
}
