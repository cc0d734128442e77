/*
 * Puts Main1HList into the home list, handing it the back stack and the HomeViewModel unchanged.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable

import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun GameItem1(
    backStack: BackStack<PageRoute>,
    viewModel: HomeViewModel
) {
        Main1HList(backStack, viewModel)
}
