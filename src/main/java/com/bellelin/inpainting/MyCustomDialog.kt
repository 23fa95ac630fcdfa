/*
 * Builds and shows the app's modal dialogs (logout, privacy consent, privacy exit, VIP
 * recommendation, VIP retention) and holds two option lists of value and label pairs. Every show
 * function runs the same sequence: create an AlertDialog with DialogTheme, inflate a data-binding
 * layout with no parent, wire the click handlers, set the view, make it non-cancelable, call
 * show(), and only then change the window's gravity, size, padding and background. Results go back
 * as string keys through OnDialogListener.onConfirmClick.
 */
package com.bellelin.inpainting

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogBaseBinding
import app.databinding.ImageTextBaseBinding
import app.databinding.ImageTextBinding
import databinding.PrivacyOutDialogBinding
import databinding.VipRetentionDialogBinding
import com.bellelin.arch.model.bean.DialogParamsBean
import com.bellelin.arch.utils.ScreenUtils
import com.bellelin.inpainting.ui.member.MemberActivity
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

/**
 * Each entry pairs a tagged duration value with a label in seconds; for example "#!500ms#" is
 * labelled 0.5秒. The list runs from shortest to longest.
 */
val timeInterval = arrayListOf(
    DialogParamsBean("#!200ms#", "0.2秒"),
    DialogParamsBean("#!500ms#", "0.5秒"),
    DialogParamsBean("#!1000ms#", "1秒"),
    DialogParamsBean("#!1500ms#", "1.5秒"),
    DialogParamsBean("#!2000ms#", "2.0秒"),
    DialogParamsBean("#!2500ms#", "2.5秒"),
)

/**
 * Values are signed strings ordered from slowest to fastest: negative for labels marked slow, "0"
 * for normal, positive for fast. For example "-200" is labelled 1.2慢速 and "200" is labelled 1.2快速.
 */
val speedArray = arrayListOf(
    DialogParamsBean("-500", "1.5慢速"),
    DialogParamsBean("-200", "1.2慢速"),
    DialogParamsBean("-100", "1.1慢速"),
    DialogParamsBean("0", "正常语速"),
    DialogParamsBean("100", "1.1快速"),
    DialogParamsBean("200", "1.2快速"),
    DialogParamsBean("500", "1.5快速")
)

/**
 * The image view only closes the dialog. The text view closes it and then notifies the listener
 * taken from the context.
 */
fun popupLogoutDialog(mContext: Context) {
    // the hosting context must implement OnDialogListener
    val mListener: OnDialogListener? = mContext as OnDialogListener
    val mTipDialog = AlertDialog.Builder(mContext, R.style.DialogTheme).create()
    val dataBinding = DataBindingUtil.inflate<ImageTextBaseBinding>(LayoutInflater.from(mContext), R.layout.logout_popup, null, false)
    dataBinding.imageView.setOnClickListener {
        mTipDialog.dismiss()
    }
    dataBinding.textView.setOnClickListener {
        mTipDialog.dismiss()
        mListener?.onConfirmClick("")
    }
    mTipDialog.setView(dataBinding.root)
    // Back presses and outside touches do not close the dialog, so only the two views can dismiss
    // it.
    mTipDialog.setCancelable(false)
    mTipDialog.show()
    val dialogWindow = mTipDialog.window
    val lp = dialogWindow!!.attributes
    dialogWindow?.let {
        lp.gravity = Gravity.CENTER
        // 80% of screen width, truncated; a 1080 px screen gives 864 px.
        lp.width = (ScreenUtils.getScreenWidth(mContext) * 0.8).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        // A transparent decor background leaves only the inflated layout's own drawing visible.
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}

/**
 * Shows consent text whose spans can carry links. A refusal reports "disagreePrivacy" and an
 * acceptance reports "agreePrivacy", each before the dialog is dismissed.
 */
fun Activity.showPrivacyDialog(spannableString: SpannableString, listener: OnDialogListener) {
    val mTipDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val dataBinding = DataBindingUtil.inflate<DialogBaseBinding>(LayoutInflater.from(this), R.layout.show_privacy_dialog, null, false)
    // Hides the highlight drawn when a span is pressed.
    dataBinding.contentView.highlightColor = Color.TRANSPARENT
    dataBinding.contentView.text = spannableString
    // Link spans in the text respond to taps only with this movement method set.
    dataBinding.contentView.movementMethod = LinkMovementMethod.getInstance()
    dataBinding.dismissView.setOnClickListener {
        listener.onConfirmClick("disagreePrivacy")
        mTipDialog.dismiss()
    }
    dataBinding.confirmView.setOnClickListener {
        listener.onConfirmClick("agreePrivacy")
        mTipDialog.dismiss()
    }
    mTipDialog.setView(dataBinding.root)
    mTipDialog.setCancelable(false)
    mTipDialog.show()
    val dialogWindow = mTipDialog.window
    val lp = dialogWindow!!.attributes
    dialogWindow?.let {
        lp.gravity = Gravity.CENTER
        // 87% of screen width; 1080 px gives 939.6, truncated to 939.
        lp.width = (ScreenUtils.getScreenWidth(this) * 0.87).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        // Clearing the decor padding lets the content fill the computed width.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}

/**
 * Reports "exitApp" or "viewAgain" after dismissing, leaving the host to act on the choice.
 */
fun Activity.showPrivacyOutDialog(listener: OnDialogListener) {
    val mTipDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val dataBinding = DataBindingUtil.inflate<PrivacyOutDialogBinding>(LayoutInflater.from(this), R.layout.show_privacy_out_dialog, null, false)
    //退出
    dataBinding.exitView.setOnClickListener {
        mTipDialog.dismiss()
        listener.onConfirmClick("exitApp")
    }
    //查看
    dataBinding.viewAgainView.setOnClickListener {
        mTipDialog.dismiss()
        listener.onConfirmClick("viewAgain")
    }
    mTipDialog.setView(dataBinding.root)
    mTipDialog.setCancelable(false)
    mTipDialog.show()
    val dialogWindow = mTipDialog.window
    val lp = dialogWindow!!.attributes
    dialogWindow?.let {
        lp.gravity = Gravity.CENTER
        lp.width = (ScreenUtils.getScreenWidth(this) * 0.87).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}

/**
 * Opens a bottom-anchored panel; its text view starts MemberActivity and then closes the dialog,
 * and its image view only closes it.
 */
fun Activity.showVipRecommendDialog() {
    val mTipDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val dataBinding = DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(this), R.layout.vip_recommend_dialog, null, false)
    dataBinding.imageView.setOnClickListener {
        mTipDialog.dismiss()
    }
    dataBinding.textView.setOnClickListener {
        jumpToActivity(MemberActivity::class.java, true)
        mTipDialog.dismiss()
    }
    mTipDialog.setView(dataBinding.root)
    mTipDialog.setCancelable(false)
    mTipDialog.show()
    val dialogWindow = mTipDialog.window
    val lp = dialogWindow!!.attributes
    dialogWindow?.let {
        lp.gravity = Gravity.BOTTOM
        // Full width, with 16 dp side insets and a 36 dp bottom inset added below as decor
        // padding.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialogWindow.decorView.setPadding(
            ScreenUtils.dip2px(this, 16f),
            0, ScreenUtils.dip2px(this, 16f),
            ScreenUtils.dip2px(this, 36f)
        )
        // Applies the slide animation style to the window's enter and exit.
        dialogWindow.setWindowAnimations(R.style.animTranslateTranslate)
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}

/**
 * Closing also finishes the host activity. Opening reports "open" with the payment channel chosen
 * by the check view.
 */
fun Activity.showVipRetentionDialog(listener: OnDialogListener) {
    val mTipDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
    val dataBinding = DataBindingUtil.inflate<VipRetentionDialogBinding>(LayoutInflater.from(this), R.layout.vip_retention_dialog, null, false)
    dataBinding.closeView.setOnClickListener {
        mTipDialog.dismiss()
        finish()
    }
    dataBinding.openView.setOnClickListener {
        mTipDialog.dismiss()
        // The channel is "wx" when checkView is checked, otherwise "alipay".
        listener.onConfirmClick("open", if (dataBinding.checkView.isChecked) "wx" else "alipay")
    }
    mTipDialog.setView(dataBinding.root)
    mTipDialog.setCancelable(false)
    mTipDialog.show()
    val dialogWindow = mTipDialog.window
    val lp = dialogWindow!!.attributes
    dialogWindow?.let {
        lp.gravity = Gravity.CENTER
        // 82% of screen width; 1080 px gives 885.6, truncated to 885.
        lp.width = (ScreenUtils.getScreenWidth(this) * 0.82).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
    }
}
