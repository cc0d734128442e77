/*
 * Renders the first ad slider entry through Main1ADItem and routes a tap by its page_type:
 * "openBrowser" hands jump_target to MainActivity.jumpBrowser, while "url" and every other type
 * call jumpAction on the back stack.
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
fun HomeAd(
    ads: SnapshotStateList<ADSlider>,
    backStack: BackStack<PageRoute>
) {
        // Throws when ads is empty; HomeAdAt reads the later entries from index 1 onward.
        val adItem = ads[0]
        Main1ADItem(adItem, false) {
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
