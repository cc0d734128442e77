/*
 * Renders one ad picked by row from the list AdItem also reads, and wires its click to in-app
 * routing or an external browser.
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
internal fun AdItemGrouped(
    ads: SnapshotStateList<ADSlider>,
    row: Int,
    backStack: BackStack<PageRoute>
) {
        // Offset by one: row 0 reads ads[1], the entry after the one AdItem shows;
        // ads.size must exceed row + 1.
        val ad = ads[row + 1]

        // "url" and any unknown page_type take the same jumpAction path, with a null jump_target
        // sent as an empty string; only "openBrowser" goes to MainActivity.jumpBrowser.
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
