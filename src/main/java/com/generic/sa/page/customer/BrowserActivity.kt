/*
 * Opens a web page inside the app in one WebView. The title bar mirrors the page's title, a
 * progress bar tracks loading, and the back image finishes the activity.
 */
package com.generic.sa.page.customer

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.generic.sa.R
import com.generic.sa.data.http.ApiHelper

/**
 * Shows the web page of the "url" it is started with; started without one, the customer-service
 * page.
 */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        val title = findViewById<TextView>(R.id.tvTitle)!!
        val progress = findViewById<ProgressBar>(R.id.progress_bar)!!
        findViewById<View>(R.id.imgBack)!!.setOnClickListener { finish() }
        findViewById<WebView>(R.id.web)!!.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progress.progress = newProgress
                    // The bar shows while progress is below 100 and leaves the layout once it
                    // reaches 100.
                    progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }

                override fun onReceivedTitle(view: WebView, t: String?) {
                    title.text = t
                }
            }
            // baseUrl is joined as it is, so it must end with a slash for the default page path to
            // be well formed.
            loadUrl(intent.getStringExtra("url") ?: (ApiHelper.baseUrl + "web/customer.html"))
        }
    }
}
