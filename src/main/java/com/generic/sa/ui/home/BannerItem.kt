/*
 * Places TopBanner1 in the home list, handing it the back stack for navigation.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable

import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun BannerItem(
    backStack: BackStack<PageRoute>
) {
        TopBanner1(backStack)
}
