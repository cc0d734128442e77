/*
 * Composable home screen shell that shows one of three pages, chosen by the view model's tab
 * index, above a bottom tab bar. The bar gets the same MainViewModel, so both read one shared tab
 * state. A floating image on top of the page starts an app download when tapped.
 */
package com.generic.sa.ui.home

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
import com.generic.sa.page.main.me.v.MePage
import com.generic.sa.page.main.vm.MainViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.MainPage1BottomTabs
import com.github.zsoltk.compose.router.BackStack

@Composable
fun MainPage1(
    bs: BackStack<PageRoute>, model: MainViewModel = viewModel()
) {
    // Reading intValue during composition makes this screen recompose whenever the tab index
    // changes.
    val state = remember { model.mainPageTab }
    Column(Modifier.fillMaxSize()) {
        // Weight 1f gives the page all the height the bottom tabs leave free.
        Box(Modifier.weight(1f)) {
            // For example, 3 shows the card page, 4 the me page, and any other value, such as 0,
            // shows HomePage1.
            when (state.intValue) {
                3 -> CardCenterPage(bs)

                4 -> MePage(bs)

                else -> HomePage1(bs)
            }
            // Floating download button, shown only in download control modes 1 and 3
            if (App.downloadControl.value == 1 || App.downloadControl.value == 3) {
                // The image comes after the page inside the Box, so it draws on top, centered on
                // the right edge.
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
        MainPage1BottomTabs(model)
    }
}
