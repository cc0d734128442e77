/*
 * Builds the header row for a lazy list: a status bar, then a title bar, then a horizontal
 * divider, all drawn inside one item.
 */
package com.generic.sa.page.card.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.StatusBar

internal object CardCenterItems {
  val titleBarItem: @Composable LazyItemScope.() -> Unit = {
            StatusBar()
            CommonTitleBar(title = "礼包中心")
            HLine()
        }
}
