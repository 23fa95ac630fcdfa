package com.bellelin.arch.utils

import android.content.Context
import java.io.File

/**
 * Deletes the contents of the app's cache folders.
 */
fun clearAllCache(context: Context) {
    listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/**
 * The size of the app's cache folders, e.g. "0B", "12.0KB", "1.2MB".
 */
fun getTotalCacheSize(context: Context): String {
    val size = listOfNotNull(context.cacheDir, context.externalCacheDir).sumOf { folderSize(it) }
    return when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format("%.1fKB", size / 1024.0)
        size < 1024 * 1024 * 1024 -> String.format("%.1fMB", size / 1024.0 / 1024)
        else -> String.format("%.1fGB", size / 1024.0 / 1024 / 1024)
    }
}

private fun folderSize(file: File): Long =
    file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
