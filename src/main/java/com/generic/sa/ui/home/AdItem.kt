/*
 * Renders the first ad of a shared list as a clickable item; the click either routes inside the
 * app or opens a browser, chosen by page_type.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.MainActivity
import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jumpAction
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun AdItem(
    ads: SnapshotStateList<ADSlider>,
    backStack: BackStack<PageRoute>
) {
        // Index 0 is read without a check, so the list must hold at least one ad.
        val ad = ads[0]

        // Keyed on the ad and back stack, so the click lambda is rebuilt only when either changes.
        val onADClick = remember(ad, backStack) {
            {
                if (ad.page_type == "url") {
                    jumpAction(backStack, ad.jump_target ?: "")
                } else if (ad.page_type == "openBrowser") {
                    MainActivity.jumpBrowser(ad.jump_target)
                } else {
                    jumpAction(backStack, ad.jump_target ?: "")
                }
            }
        }

        Main1ADItem(ad, action = onADClick)
}
