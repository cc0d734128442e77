/*
 * Two composables read the banner list from a HomeViewModel, show it in the Banner carousel and
 * turn a tap on an item into either navigation on the given BackStack or a browser launch, chosen
 * by the item's pageType. They differ only in that the first insets the carousel by 7dp on each
 * side. A third composable uses Coil to load one URL as a 300dp-wide image with 10dp rounded
 * corners and a 200ms crossfade. By default the view model comes from viewModel(), so calls under
 * the same owner get the same instance.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.generic.sa.MainActivity
import com.generic.sa.banner.library.Banner
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jumpAction
import com.github.zsoltk.compose.router.BackStack

@Composable
fun TopBanner(
    stack: BackStack<PageRoute>,
    model: HomeViewModel = viewModel()
) {
// 自定义样式的Banner

    val data = remember {
        // Because remember has no keys, it keeps the first list reference read from the model for
        // as long as this call stays in the composition.
        model.bannerData
    }

    // With an empty list nothing is drawn, so the index-based lambdas below are only built when
    // there is at least one item.
    if (data.isNotEmpty()) {

        // The second, positional argument maps a page index to its image address, and a null
        // address becomes an empty string.
        Banner(
// 数据源
            data = data,
// 返回图片的地址
            remember { { index: Int -> data[index].data ?: "" } },
// 组件大小
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp)
                .height(160.dp),
// 轮播的颜色
            activeColor = androidx.compose.ui.graphics.Color.Green,
// 圆点，和 下面的底纹。
            inactiveColor = androidx.compose.ui.graphics.Color(30, 30, 33, 90),
// 设置点点的样式
            pagerIndicatorModifier = Modifier.padding(bottom = 10.dp),
// 点击事件
            onBannerItemClick = remember(stack) {
                {
                    // The handler receives the tapped index. It is remembered with stack as its
                    // key, so a different BackStack produces a new handler.
                    data[it].apply {
                        // Only "openBrowser" is routed differently. "url" and every other pageType
                        // go through jumpAction, with a null target turned into an empty string.
                        when (this.pageType) {
                            "url" -> {
                                jumpAction(
                                    stack = stack,
                                    jumpTarget = jumpTarget ?: ""
                                )
                            }

                            "openBrowser" -> {
                                // Here jumpTarget is passed as it is, without the empty-string
                                // fallback.
                                MainActivity.jumpBrowser(jumpTarget)
                            }

                            else -> {
                                jumpAction(
                                    stack = stack,
                                    jumpTarget = jumpTarget ?: ""
                                )
                            }
                        }
                    }
                }

            }
        )
    }
}

/**
 * Same data, paging colours and click routing as TopBanner, but the carousel spans the full width
 * with no horizontal padding.
 */
@Composable
fun TopBanner1(
    stack: BackStack<PageRoute>,
    model: HomeViewModel = viewModel()
) {
// 自定义样式的Banner

    val data = remember {
        model.bannerData
    }

    if (data.isNotEmpty()) {

        Banner(
// 数据源
            data = data,
// 返回图片的地址
            remember { { index: Int -> data[index].data ?: "" } },
// 组件大小
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
// 轮播的颜色
            activeColor = androidx.compose.ui.graphics.Color.Green,
// 圆点，和 下面的底纹。
            inactiveColor = androidx.compose.ui.graphics.Color(30, 30, 33, 90),
// 设置点点的样式
            pagerIndicatorModifier = Modifier.padding(bottom = 10.dp),
// 点击事件
            onBannerItemClick = remember(stack) {
                {
                    data[it].apply {
                        when (this.pageType) {
                            "url" -> {
                                jumpAction(
                                    stack = stack,
                                    jumpTarget = jumpTarget ?: ""
                                )
                            }

                            "openBrowser" -> {
                                MainActivity.jumpBrowser(jumpTarget)
                            }

                            else -> {
                                jumpAction(
                                    stack = stack,
                                    jumpTarget = jumpTarget ?: ""
                                )
                            }
                        }
                    }
                }

            }
        )
    }
}

@Composable
fun TopBannerPage(
    url: String
) {
    val radius = 10.dp
    val density = LocalDensity.current
    // 圆角图片，淡入 200 毫秒
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(url)
            .apply {
                crossfade(200)
                // RoundedCornersTransformation takes pixels, so the 10dp radius is converted with
                // the current density; for example, at density 2.75 it becomes 27.5px.
                transformations(RoundedCornersTransformation(with(density) { radius.toPx() }))
            }
            .build()
    )
    // The image fills the parent's height and is fixed at 300dp wide, whatever the loaded
    // picture's aspect ratio.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .fillMaxHeight()
            .width(300.dp)
    )
}


@Composable
fun TopBannerIndicator() {

}
