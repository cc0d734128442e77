package com.generic.sa.page.lce

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import com.generic.sa.page.policy.v.PrivacyPage
import com.generic.sa.page.policy.v.UserProtocolPage
import com.generic.sa.page.user.v.LoginPage
import com.generic.sa.page.user.v.RegisterPage
import com.generic.sa.page.user.v.SignerPage
import com.generic.sa.ui.pages.LoadingIndicator

/**
 * Shows content, and over it what state stands for: 1 loading, 2 the bad-network tip (a tap goes
 * back to the content), and below 0 a page opened without a back stack: -1 login, -2 real-name
 * verification, -3 privacy policy, -4 user agreement, -5 register. The pages set the state
 * themselves to move on; 0 shows the content alone.
 */
@Composable
fun LcePage(state: MutableIntState, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        content()
        if (state.intValue != 0) {
            // The overlay takes every touch, so the content under it cannot be used.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(if (state.intValue == 1) Color(0x66000000) else Color.White)
                    .pointerInput(Unit) {},
                contentAlignment = Alignment.Center
            ) {
                when (state.intValue) {
                    1 -> LoadingIndicator()
                    2 -> TextButton({ state.intValue = 0 }, content = LcePageContents.badNetworkTip)
                    -1 -> LoginPage()
                    -2 -> SignerPage()
                    -3 -> PrivacyPage()
                    -4 -> UserProtocolPage()
                    -5 -> RegisterPage()
                }
            }
        }
    }
}
