/*
 * Shows the main screen as a full-size column: a weighted box that draws one page picked by the
 * view model's tab value, with an optional floating download image over it, and the bottom tab bar
 * below. The tab bar gets the same view model as the page switch, so both work from the same tab
 * value.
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
import com.generic.sa.ui.components.MainPage2BottomTabs
import com.github.zsoltk.compose.router.BackStack

@Composable
fun MainPage2(
    stack: BackStack<PageRoute>,
    model: MainViewModel = viewModel(),
) {
    // remember keeps the model's tab object across recompositions, and its intValue is read later
    // during composition rather than copied here.
    val state = remember { model.mainPageTab }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives this box all the height the bottom tabs leave free, so the tabs stay at
        // the bottom.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // A value of 3 shows the card page and 4 shows the me page; any other value, such as 0
            // or 2, falls back to HomePage2.
            when (state.intValue) {
                3 -> CardCenterPage(stack)
                4 -> MePage(stack)
                else -> HomePage2(stack)
            }

            // Floating download button, shown for download control modes 1 and 3
            if (App.downloadControl.value==1||App.downloadControl.value==3){
                // The image is pinned to the vertical center of the right edge, over the page.
                Image(
                    painter = painterResource(R.mipmap.vfloat),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 4.dp)
                        .size(62.dp)
                        .clickable {
                        ApiHelper.downloadApp()
                    }
                )
            }
        }
        // The tab bar is drawn after the weighted box, so it sits below the page content.
        MainPage2BottomTabs(model)
    }
}
