package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

/**
 * Function object that captures the home page's lists, back stack and view model, so a
 * LazyListScope builder can be passed around as one value.
 */
internal class Home1KtLambda12(
    private val ads: SnapshotStateList<ADSlider>,
    private val games: SnapshotStateList<HomeGame>,
    private val gridGames: SnapshotStateList<HomeGame>,
    private val backStack: BackStack<PageRoute>,
    private val viewModel: HomeViewModel
) : (LazyListScope) -> Any? {

    override fun invoke(p1: LazyListScope): Any? {
        return home1Lambda12(
            ads, games, gridGames, backStack, viewModel,
            p1
        )
    }
}
