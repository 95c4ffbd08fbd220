/*
 * Hosts a WebView that loads a URL passed in the launching intent. The page title, an optional
 * toolbar and status-bar color and an optional redirection filter id also travel as extras built
 * by createIntent. setupWebView reads those extras on creation and again from onNewIntent,
 * attaching a WebPageClient that toggles the progress bar, rewrites PDF links to an embedded
 * viewer and hands mailto links to another app. When a redirection id is present, tapping the
 * content layout logs an analytics event for known partner filters and finishes with RESULT_OK
 * carrying that id. Back and Up walk the web history before leaving.
 */
package com.dalsanex.rtm.ui.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.res.ColorRes
import app.ui.binding.WebViewerBinding
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import statusbar.EdgeToEdge
import traffic.ui.ViewUtils

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebViewerBinding

    // Transparent status bar with content drawn behind it and dark status bar icons
    private fun setupStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        EdgeToEdge.enable(this)
        EdgeToEdge.setStatusBarColor(this, resources.getColor(ColorRes.statusBar))
    }

    private fun setupWebView() {
        // With no extras at all, nothing is loaded and contentLayout keeps the visibility set in
        // its layout.
        intent.extras?.let {
            val url = it.getString(EXTRA_URL)
            title = it.getString(EXTRA_TITLE)
            url?.let { urlString ->
                with(binding.webView) {
                    // Inside this with block, this is the WebView, so the client gets the same
                    // view it is attached to and later loads PDF viewer URLs into it.
                    webViewClient = WebPageClient(binding, this@WebViewActivity, this)
                    with(settings) {
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = true
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }
                    loadUrl(urlString)
                }
            }

            // Bundle.getInt yields 0 for a missing key, so only intents that write this extra, as
            // createIntent does, can carry NO_REDIRECTION. A null filterType there gives -1 and
            // hides the layout.
            val redirection = it.getInt(EXTRA_REDIRECTION)
            if (redirection != NO_REDIRECTION) {
                ViewUtils.show(binding.contentLayout)
                binding.contentLayout.setOnClickListener { onRedirectionClicked(redirection, it) }
            } else {
                ViewUtils.hide(binding.contentLayout)
            }
        }
    }

    private fun onRedirectionClicked(redirection: Int, view: View) {
        when (FilterType.fromId(redirection)) {
            FilterType.BICYCLE_STATION -> {
                AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("page partenaires", "levelo_voircarte"))
            }
            FilterType.BICYCLE_SHELTERS -> {
                AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("page partenaires", "labrivelo_voircarte"))
            }
            FilterType.DRAVETOR -> {
                AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("page partenaires", "dravetor_voircarte"))
            }
            FilterType.SCOOTER_BLABLARIDE -> {
                AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("page partenaires", "blablaride_voircarte"))
            }
            else -> Unit
        }
        val data = Intent()
        // The caller gets the raw filter id under this key, whether or not it matched one of the
        // tracked filter types above.
        data.putExtra("filterNumber", redirection)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun refreshActionBar() {
        supportActionBar?.apply {
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's own history and only closes the activity once
        // there is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        binding = WebViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWebView()

        setSupportActionBar(binding.toolbar)
        // -1 is the default written by createIntent. As an ARGB int it is also opaque white, so
        // white cannot be requested as a custom color.
        val color = intent.getIntExtra(EXTRA_COLOR, -1)
        if (color != -1) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color
            }
            binding.toolbar.setBackgroundColor(color)
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before setupWebView, which reads getIntent(); otherwise the old
        // extras would be loaded again.
        setIntent(intent)
        setupWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes back one page while history exists and otherwise finishes directly,
                // without going through super.onBackPressed.
                if (binding.webView.canGoBack()) {
                    onBackPressed()
                } else {
                    finish()
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshActionBar()
    }

    class WebPageClient(
        private val binding: WebViewerBinding,
        private val activity: WebViewActivity,
        private val webView: WebView
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
            activity.refreshActionBar()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Without a request URL, returning false leaves the WebView to handle the navigation
            // itself.
            val url = request?.url?.toString() ?: return false

            // PDF links are shown through the Google Docs viewer
            if (url.endsWith(".pdf") && !url.startsWith("https://docs.google")) {
                // The link is appended unencoded after url=, so the viewer URL itself also ends in
                // .pdf. The docs.google prefix check keeps it from being wrapped again when it
                // loads.
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
                return true
            } else if (url.startsWith("mailto:")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // If no app handles mailto, the exception is ignored but true is still returned,
                // so the WebView never tries to load the mailto URL.
                try {
                    activity.startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
                return true
            }

            // Every other URL, http and https included, stays inside this WebView.
            return false
        }
    }

    companion object {

        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_URL = "extraURL"
        private const val EXTRA_COLOR = "extraColor"
        private const val EXTRA_REDIRECTION = "extraRedirection"
        private const val EXTRA_TAG = "extraTAG"
        /**
         * Stored in EXTRA_REDIRECTION when no filterType is given; setupWebView compares against
         * it to hide the redirection layout.
         */
        private const val NO_REDIRECTION = -1

        /**
         * Every extra is always written. A null filterType is stored as NO_REDIRECTION, and
         * the color defaults to -1, meaning no custom color.
         */
        fun createIntent(activity: Activity, title: String?, url: String?, color: Int = -1, partnerTag: String? = null, filterType: FilterType? = null): Intent {
            return Intent(activity, WebViewActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_URL, url)
                    putString(EXTRA_TAG, partnerTag)
                    putInt(EXTRA_COLOR, color)
                    putInt(EXTRA_REDIRECTION, filterType?.number ?: NO_REDIRECTION)
                })
            }
        }
    }
}
