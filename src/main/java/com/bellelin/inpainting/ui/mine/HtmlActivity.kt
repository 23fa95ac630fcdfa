/*
 * Loads one web page in a WebView. The title bar shows the page's title and has a back icon that
 * closes the screen.
 */
package com.bellelin.inpainting.ui.mine

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.CourseBaseBinding
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.inpainting.R
import com.bellelin.inpainting.base.BaseActivity

/**
 * Shows the web page whose address comes in the "courseType" extra (agreement, privacy policy).
 */
class HtmlActivity : BaseActivity<BaseViewModel, CourseBaseBinding>() {

    override fun getLayoutId(): Int = R.layout.html_activity

    override fun initView() {
        mBinding?.let {
            it.courseTitle.iconView.setOnClickListener {
                finish()
            }
            // Links open inside the page; the title follows the page's own title.
            it.webView.webViewClient = WebViewClient()
            it.webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    // The title can arrive null or change as the page loads; each call overwrites
                    // the text.
                    it.courseTitle.titleView.text = title
                }
            }
            // A missing extra is replaced by an empty string, so no null reaches loadUrl.
            it.webView.loadUrl(intent.getStringExtra("courseType") ?: "")
        }
    }

    override fun onNoRepeatClick(v: View) {
    }

    override fun initData() {
    }
}
