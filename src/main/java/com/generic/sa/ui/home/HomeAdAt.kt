/*
 * Shows the ad at position row + 1 of the slider list, so the list needs at least row + 2 entries.
 * A tap routes like HomeAd: "openBrowser" calls MainActivity.jumpBrowser, and any other page_type
 * calls jumpAction.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.MainActivity
import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jumpAction
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeAdAt(
    ads: SnapshotStateList<ADSlider>,
    row: Int,
    backStack: BackStack<PageRoute>
) {
        // ads[0] is shown by HomeAd, so row 0 reads ads[1] and row 2 reads ads[3].
        val adItem = ads[row + 1]
        Main1ADItem(adItem, false) {
            // The "url" and else branches do the same thing, so an unknown page_type still
            // navigates in-app with a null target turned into an empty string.
            when (adItem.page_type) {
                "url" -> {
                    jumpAction(backStack, adItem.jump_target ?: "")
                }

                "openBrowser" -> {
                    MainActivity.jumpBrowser(adItem.jump_target)
                }

                else -> {
                    jumpAction(backStack, adItem.jump_target ?: "")
                }
            }
        }
}
