/*
 * Builds the main screen as a page area above a bottom tab bar. It picks the page from the view
 * model's tab index and lays a floating download button over the page when the app-wide download
 * flag allows it. The tab bar gets the same MainViewModel, so they share the tab state read here.
 */
package com.generic.sa.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.generic.sa.page.main.me.v.MePage
import com.generic.sa.page.main.vm.MainViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.MainPage3BottomTabs
import com.github.zsoltk.compose.router.BackStack

/**
 * With no model passed, viewModel() returns the instance held by the nearest ViewModelStoreOwner,
 * so the tab bar below works on the same model.
 */
@Composable
fun MainPage3(
    bs: BackStack<PageRoute>,
    model: MainViewModel = viewModel(),
) {
    val state = remember { model.mainPageTab }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight of 1f gives this box all height left after the tab bar is measured, which
        // keeps the tabs at the bottom.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // Tab 3 is the card center, tab 4 the "me" page; anything else shows home.
            when (state.intValue) {
                3 -> CardCenterPage(bs)
                4 -> MePage(bs)
                else -> HomePage3(bs)
            }
            // Drawn after the page inside the same Box, so it sits on top of it at the right edge;
            // only flag values 1 and 3 show it.
            if (App.downloadControl.value == 1 || App.downloadControl.value == 3) {
                Image(
                    painter = painterResource(id = R.mipmap.vfloat),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 4.dp)
                        .size(62.dp)
                        .clickable {
                            ApiHelper.downloadApp()
                        },
                )
            }
        }
        // The tab bar is handed the same model whose mainPageTab chooses the page above.
        MainPage3BottomTabs(model)
    }
}
