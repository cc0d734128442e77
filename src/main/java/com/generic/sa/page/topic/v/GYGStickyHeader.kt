/*
 * Draws the pinned header of the list: StatusBar, then a title bar whose back action pops the
 * current route off the back stack, then a divider.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.StatusBar
import com.github.zsoltk.compose.router.BackStack

class GYGStickyHeader(private val bs: BackStack<PageRoute>) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        StatusBar()
        CommonTitleBar("逛一逛") { bs.pop() }
        HLine()
    }
}
