/*
 * Taps the preview screen's repair button, which makes it ask for permissions, then answers that
 * request with every permission denied. It then checks two things: the failure toast shows, and
 * the system app-details settings page is started for a result under XXPermissions' request code
 * for the app's own package.
 */
package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.bellelin.inpainting.R
import com.hjq.permissions.XXPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewPermissionTest {

    @Test
    fun aPermanentDenialToastsAndOpensTheAppSettings() {
        // taskType 1 is the value the tools screen's first tool sends to this screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity::class.java).putExtra("taskType", 1)
        val activity = Robolectric.buildActivity(PhotoPreviewActivity::class.java, intent).setup().get()
        // Only the click raises the permission request; without it lastRequestedPermission has
        // nothing to read.
        activity.findViewById<View>(R.id.tv_to_repair)!!.performClick()

        // The system asks the user, who denies both and is not to be asked again.
        val request = shadowOf(activity).lastRequestedPermission
        // Called directly with the recorded request code and permissions, so the activity handles
        // the result exactly as if the system had returned it.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        // Runs anything the result handling posted to the main thread before the toast and started
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowToast.showedToast("权限授权失败，无法使用下载功能"))
        // The settings page must have been started for a result, which is how it carries the
        // request code checked below.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:com.bellelin.inpainting", settings.intent.dataString)
        assertEquals(XXPermissions.REQUEST_CODE, settings.requestCode)
    }
}
