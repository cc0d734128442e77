package com.generic.sa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.generic.sa.route.PageContent
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

/**
 * Shows the privacy policy, or the user agreement, as a page of its own.
 */
class PrivacyActivity : ComponentActivity() {
    companion object {
        fun jumpPrivacy(activity: Activity) {
            activity.startActivity(Intent(activity, PrivacyActivity::class.java))
        }

        /**
         * readDelete records kv read_delete = true once the agreement has been shown; deleting the
         * account asks for it.
         */
        fun jumpPolicy(activity: Activity, readDelete: Boolean) {
            activity.startActivity(
                Intent(activity, PrivacyActivity::class.java)
                    .putExtra("policy", true)
                    .putExtra("read_delete", readDelete)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val route = if (intent.getBooleanExtra("policy", false)) PageRoute.UserProtocol else PageRoute.PrivacyProtocol
        if (intent.getBooleanExtra("read_delete", false)) App.kv.putBoolean("read_delete", true)
        setContent {
            // The page's back pops it off the base route, which closes this activity.
            val bs = remember { BackStack<PageRoute>(PageRoute.Main).apply { push(route) } }
            if (bs.last() == route) PageContent(bs, route) else LaunchedEffect(Unit) { finish() }
        }
    }
}
