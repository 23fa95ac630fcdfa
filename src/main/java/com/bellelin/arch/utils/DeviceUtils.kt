package com.bellelin.arch.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.bellelin.arch.BaseApp
import java.net.NetworkInterface
import java.util.Locale

/**
 * The IMEI, or null where the system doesn't give it to apps (Android 10 and later).
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun getIMEI(): String? = try {
    (BaseApp.mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
} catch (e: SecurityException) {
    null
}

@SuppressLint("HardwareIds")
fun getAndroidID(): String? =
    Settings.Secure.getString(BaseApp.mContext!!.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * The Wi-Fi interface's MAC address as "aa:bb:cc:dd:ee:ff", or null when there is none.
 */
fun getDeviceMacAddress(): String? =
    NetworkInterface.getByName("wlan0")?.hardwareAddress
        ?.joinToString(":") { String.format("%02x", it) }

fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

fun getDeviceModel(): String = Build.MODEL

fun getDeviceLanguage(): String = Locale.getDefault().language

fun getDeviceOSVersion(): String = Build.VERSION.RELEASE

fun getPackageVersion(context: Context): String? =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName

/**
 * The channel named by the manifest's meta-data "CHANNEL", or null.
 */
fun getChannel(context: Context): String? =
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("CHANNEL")

/**
 * The version shown in settings, e.g. "V1.0.0".
 */
fun getVersionName(context: Context, activity: Activity): String =
    "V" + (activity.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
