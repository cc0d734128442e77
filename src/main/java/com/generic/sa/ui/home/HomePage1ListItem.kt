package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

internal class HomePage1ListItem(
    private val backStack: BackStack<PageRoute>,
    private val viewModel: HomeViewModel

) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Main1HList gets the view model and back stack directly; this item keeps no state of its
        // own.
        Main1HList(backStack, viewModel)
    }

}
