/*
 * Provides two lazy-list item bodies, a top spacer of size 6 and an empty-state view, each usable
 * as the content lambda of a list item.
 */
package com.generic.sa.page.card.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.Space

internal object MyCardItems {
  val topSpaceItem: @Composable LazyItemScope.() -> Unit = {
            Space(6)
        }
  val emptyItem: @Composable LazyItemScope.() -> Unit = {
            EmptyView()
        }
}
