package com.bellelin.inpainting

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.inpainting.base.BaseActivity
import com.bellelin.inpainting.ui.mine.HtmlActivity
import databinding.SplashActivityBinding

/**
 * The launcher. The first start asks for consent to the privacy policy; once agreed, this and
 * every later start go straight to MainActivity.
 */
class SplashActivity : BaseActivity<BaseViewModel, SplashActivityBinding>(), OnDialogListener {

    private val prefs by lazy { getSharedPreferences("privacy", Context.MODE_PRIVATE) }

    override fun getLayoutId(): Int = R.layout.splash_activity

    override fun initView() {
        if (prefs.getBoolean("agreed", false)) {
            openMain()
        } else {
            showPrivacyDialog(privacyText(), this)
        }
    }

    override fun initData() {
    }

    override fun onNoRepeatClick(v: View) {
    }

    /**
     * The consent text; its two titles open the agreement and privacy pages that SettingActivity
     * opens too.
     */
    private fun privacyText(): SpannableString {
        val agreement = "《用户协议》"
        val privacy = "《隐私政策》"
        val text = "欢迎使用照片修复！请您仔细阅读${agreement}和${privacy}，同意后即可开始使用。"
        val spannable = SpannableString(text)
        linkPage(spannable, text.indexOf(agreement), agreement.length, "https://www.company.example/docs/page_100.html")
        linkPage(spannable, text.indexOf(privacy), privacy.length, "https://www.company.example/docs/page_101.html")
        return spannable
    }

    private fun linkPage(spannable: SpannableString, start: Int, length: Int, url: String) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@SplashActivity, HtmlActivity::class.java).putExtra("courseType", url))
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onConfirmClick(dialogType: String, value: String) {
        when (dialogType) {
            "agreePrivacy" -> {
                prefs.edit().putBoolean("agreed", true).apply()
                openMain()
            }
            "disagreePrivacy" -> showPrivacyOutDialog(this)
            "exitApp" -> finish()
            "viewAgain" -> showPrivacyDialog(privacyText(), this)
        }
    }

    override fun onCancelClick() {
    }
}
