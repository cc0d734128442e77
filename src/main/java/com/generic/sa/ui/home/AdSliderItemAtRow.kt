package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.MainActivity
import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jumpAction
import com.github.zsoltk.compose.router.BackStack

class AdSliderItemAtRow(
    private val ads: SnapshotStateList<ADSlider>,
    private val row: Int,
    private val backStack: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // ads[0] is shown by FirstAdSliderItem, so row 0 reads ads[1] and row 2 reads ads[3].
        val adItem = ads[row + 1]
        Main1ADItem(adItem, false) {
            when (adItem.page_type) {
                "url" -> {
                    jumpAction(backStack, adItem.jump_target ?: "")
                }

                "openBrowser" -> {
                    // Only this branch passes jump_target as it is, possibly null. The other
                    // branches give jumpAction an empty string instead.
                    MainActivity.jumpBrowser(adItem.jump_target)
                }

                else -> {
                    jumpAction(backStack, adItem.jump_target ?: "")
                }
            }
        }
    }
}
