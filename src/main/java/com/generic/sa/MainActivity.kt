/*
 * Hosts the Compose UI: LcePage wraps a Router that starts at PageRoute.Splash and renders the top
 * of its back stack through PageContent. The companion keeps the most recently created instance so
 * navigation, browser and keyboard helpers can be called from anywhere, which needs onCreate to
 * have run first. On every launch until consent is stored in App.kv, the privacy dialog appears
 * over the content; image picks come back through onActivityResult.
 */
package com.generic.sa

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.generic.sa.page.customer.BrowserActivity
import com.generic.sa.page.lce.LcePage
import com.generic.sa.page.splash.v.SplashPage
import com.generic.sa.route.PageContent
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.REQUEST_SELECT_IMAGE
import com.generic.sa.ui.receiveSelectedImages
import com.github.zsoltk.compose.router.Router

class MainActivity : ComponentActivity() {
    companion object {
        lateinit var activity: MainActivity

        /**
         * The main container after the splash (see R.integer.main_style); null reads the resource.
         */
        var mainStyle: Int? = null

        fun jumpActivity(cls: Class<*>) {
            activity.startActivity(Intent(activity, cls))
        }

        fun jumpBrowser(url: String?) {
            activity.startActivity(Intent(activity, BrowserActivity::class.java).putExtra("url", url))
        }

        fun hideSoftInput() {
            KeyboardUtils.hideSoftInput(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Set before setContent so pages composed from here on can use the companion helpers; each
        // new instance replaces the last one.
        activity = this
        SplashPage.isPop = false
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Router pops the back stack on system back; with one page left back leaves as usual.
        setContent {
            LcePage(App.vm.lceState) {
                Router<PageRoute>(PageRoute.Splash) { bs -> PageContent(bs, bs.last()) }
            }
        }
        // Only tvAgree writes this flag; declining or opening a link leaves it false, so the
        // dialog returns on the next launch.
        if (!App.kv.getBoolean("init_alert_privacy", false)) showPrivacyDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored here.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) receiveSelectedImages(data)
    }

    /**
     * Asks for consent to the privacy policy: agreeing is stored, disagreeing leaves the app, and
     * the links show the policy pages, whose back brings this dialog again.
     */
    fun showPrivacyDialog() {
        val dialog = Dialog(this, R.style.Theme_DialogFullScreen)
        dialog.setContentView(R.layout.dlg_privacy)
        // Back and outside taps can't close it, so one of the four buttons must be used.
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.tvAgree)!!.setOnClickListener {
            App.kv.putBoolean("init_alert_privacy", true)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tvUnAgree)!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.findViewById<View>(R.id.tvP)!!.setOnClickListener {
            dialog.dismiss()
            // LcePage reads lceState; -3 here and -4 below choose what it shows.
            App.vm.lceState.intValue = -3
        }
        dialog.findViewById<View>(R.id.tvUP)!!.setOnClickListener {
            dialog.dismiss()
            App.vm.lceState.intValue = -4
        }
        dialog.show()
    }
}
