/*
 * Hosts the main tabs and the floating download button. The tab index is kept in
 * MainViewModel.mainPageTab. MainPageBottomTabs gets the same model and changes that index, and
 * reading it here recomposes the content area.
 */
package com.generic.sa.page.main.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.App
import com.generic.sa.R
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.card.v.CardCenterPage
import com.generic.sa.page.integral.v.IntegralPage
import com.generic.sa.page.main.game.v.GamePage
import com.generic.sa.page.main.home.v.HomePage
import com.generic.sa.page.main.me.v.MePage
import com.generic.sa.page.main.vm.MainViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.MainPageBottomTabs
import com.github.zsoltk.compose.router.BackStack

/**
 * The plain main container: home, points, card center and me, switched by MainPageBottomTabs
 * (0, 2, 3, 4); the home page's categories open the game page (1).
 */
@Composable
fun MainPage(bs: BackStack<PageRoute>, model: MainViewModel = viewModel()) {
    // remember keeps the same state object across recompositions, and reading intValue below
    // subscribes this composable to tab changes.
    val state = remember { model.mainPageTab }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the pages all the height the tab bar leaves, which keeps the bar at the
        // bottom.
        Box(Modifier.weight(1f)) {
            // Any index other than 1 to 4, including 0, shows the home page.
            when (state.intValue) {
                1 -> GamePage(bs)
                2 -> IntegralPage(bs)
                3 -> CardCenterPage(bs)
                4 -> MePage(bs)
                else -> HomePage(bs)
            }
            // Floating download button, shown only in download control modes 1 and 3
            if (App.downloadControl.value == 1 || App.downloadControl.value == 3) {
                // The image is drawn after the page inside the Box, so it floats above the content
                // at the right edge, vertically centred.
                Image(
                    painterResource(R.mipmap.vfloat),
                    "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 4.dp)
                        .size(62.dp)
                        .clickable {
                            ApiHelper.downloadApp()
                        })
            }
        }
        // The tabs write the index this page reads through the same model.
        MainPageBottomTabs(model)
    }
}
