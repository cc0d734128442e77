/*
 * Builds the home screen in Compose: an oval header background behind a vertically scrolling
 * column holding the status bar, search bar, banner, four shortcut entries, an eight-tile category
 * grid, a horizontal carousel of new games and a vertical recommendation list. HomePage reads two
 * game lists from HomeViewModel and starts the banner and game requests once per ViewModel through
 * its hasInit flag. A click on a game card in either list sets that HomeGame on
 * PageRoute.GameDetail and then pushes that route. Category tiles instead write a page id to
 * GamePageState and switch MainViewModel's mainPageTab. The three listing sections share
 * HomeSectionTitle for their headings.
 */
package com.generic.sa.page.main.home.v

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.main.game.v.GamePageState
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.page.main.vm.MainViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.TopBanner
import com.generic.sa.ui.components.TopSearchBar
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.HomeStateColor
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.TextRed
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.shapes
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomePage(bs: BackStack<PageRoute>, vm: HomeViewModel = viewModel()) {
    // remember keeps the list reference read at first composition. Later reassignment of the
    // ViewModel property is not picked up here. Only changes made inside that same list object can
    // show.
    val list = remember { vm.gameData1 }
    val jprecom = remember { vm.gameData2 }
    // HomeTopBg sits outside the scrolling column, so it stays in place while the content scrolls.
    HomeTopBg()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        StatusBar(color = HomeStateColor)
        // The search bar bypasses jump and pushes the Search route directly.
        TopSearchBar {
            bs.push(PageRoute.Search)
        }
        TopBanner(stack = bs)
        TopEnterRow(bs)
        GameClassic()
        TodayNewOnline(list, bs)
        JPRecommend(jprecom, bs)
    }
    // The flag lives on the ViewModel, not in composition. Leaving and re-entering this screen
    // with the same ViewModel therefore does not repeat the requests.
    if (!vm.hasInit) {
        // The constant key means the effect starts once when it enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(1) {
            // The flag is set before the requests start, so a recomposition during loading does
            // not schedule them again.
            vm.hasInit = true
            vm.requestBannerData()
            vm.requestGameData()
        }
    }
}

/**
 * viewModel() returns the MainViewModel held by the nearest ViewModelStoreOwner. Writing
 * mainPageTab here changes the same instance that other screens under that owner read.
 */
@Composable
fun GameClassic(model: MainViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(WHITE)
            .padding(15.dp)
    ) {
        HomeSectionTitle(R.string.yxfl)
        Space(10)
        // The tiles are laid out as two rows of four. SpaceBetween pushes the first and last 52dp
        // tiles to the padded edges and spreads the gaps evenly.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            GameClassicItem(R.mipmap.c1, "魔幻") {
                // Every tile follows the same two steps. It writes its page id (6 through 13, in
                // tile order) to GamePageState, then sets the main tab to 1, so the id is already
                // stored when the tab changes.
                GamePageState.pageId = 6
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c2, "卡牌") {
                GamePageState.pageId = 7
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c3, "策略") {
                GamePageState.pageId = 8
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c4, "三国") {
                GamePageState.pageId = 9
                model.mainPageTab.intValue = 1
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            GameClassicItem(R.mipmap.c5, "角色") {
                GamePageState.pageId = 10
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c6, "回合") {
                GamePageState.pageId = 11
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c7, "仙侠") {
                GamePageState.pageId = 12
                model.mainPageTab.intValue = 1
            }
            GameClassicItem(R.mipmap.c8, "动漫") {
                GamePageState.pageId = 13
                model.mainPageTab.intValue = 1
            }
        }
        Space(10)
    }
}

/**
 * The clickable area is 52dp by 80dp, larger than the 52dp icon, so the label below the icon also
 * responds to taps.
 */
@Composable
fun GameClassicItem(@DrawableRes icon: Int, s: String, cb: () -> Unit) {
    Column(
        modifier = Modifier
            .size(52.dp, 80.dp)
            .clickable(onClick = cb),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painterResource(icon), "", modifier = Modifier.size(52.dp))
        Space(5)
        Text(s, color = C2, fontSize = 12.sp, lineHeight = 12.sp)
    }
}

/**
 * Items are composed with forEach rather than a vertical lazy list. The whole page already sits
 * inside a verticalScroll column, and a vertically scrolling lazy list without a bounded height is
 * not allowed there. Every item is composed at once.
 */
@Composable
fun JPRecommend(d: List<HomeGame>, bs: BackStack<PageRoute>) {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(WHITE)
            .padding(15.dp)
    ) {
        HomeSectionTitle(R.string.jptj)
        // An empty list leaves only the title. Each item, including the last, gets 15dp above it,
        // 15dp below it and a 0.5dp divider.
        d.forEach {
            Spacer(modifier = Modifier.height(15.dp))
            HomeGoodsItemHorizontal(it){
                // setInfo runs before push, so the route already carries the selected game when it
                // lands on the back stack.
                PageRoute.GameDetail.setInfo(it)
                bs.push(PageRoute.GameDetail)
            }
            Spacer(modifier = Modifier.height(15.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = CF3
            )
        }
    }
}

@Composable
fun HomeGoodsItemHorizontal(bean: HomeGame, jump: () -> Unit) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clickable(onClick = jump),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The image source falls back from pic to gameicon to an empty string when both are null.
        NetworkImage(url = bean.pic ?: bean.gameicon ?: "", modifier = Modifier
            .width(104.dp)
            .fillMaxHeight())
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives this column only the width left after the image, both spacers and the
        // trailing label. Long texts therefore ellipsize instead of pushing the label out of the
        // row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = bean.gamename.toString(),
                color = C2,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = bean.intro.toString(),
                color = TextOrange,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = "上架时间："+(bean.begintime?.parseTime("MM-dd HH:mm:ss") ?: ""),
                color = C9,
                fontSize = 10.sp,
                lineHeight = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "免费领号",
            color = TextRed,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 14.sp,
        )
    }
}

@Composable
fun TodayNewOnline(d: List<HomeGame>, bs: BackStack<PageRoute>) {
    // The fixed 214dp height is spent as follows. The title takes 16 + 24 + 13 = 53dp, the 144dp
    // cards take 144dp, and 17dp remains below the cards.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(CF3)
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .height(214.dp)
    ){
        // The padding is applied outside HomeSectionTitle's own 24dp box, because that composable
        // adds its height after the caller's modifier.
        HomeSectionTitle(titleRes = R.string.today_new_online, modifier = Modifier.padding(
            start = 0.dp,
            top = 16.dp,
            end = 0.dp,
            bottom = 13.dp
        ))
        LazyRow(){
            // The click lambda indexes d again, so it refers to the list this composition
            // received.
            items(d.size) { index ->
                HomeGoodsItem(d[index]) {
                    PageRoute.GameDetail.setInfo(d[index])
                    bs.push(PageRoute.GameDetail)
                }
            }
        }
    }
}

@Composable
fun HomeGoodsItem(bean: HomeGame, modifier: Modifier = Modifier.width(154.dp), jump: () -> Unit) {
    Box(
        modifier = modifier
            .height(144.dp)
            .background(color = WHITE, shape = RS10)
            .clickable(onClick = jump),
        contentAlignment = Alignment.TopStart
    ) {
        // Inside the 144dp card minus 16dp of padding, the image (59), spacer (8) and the two 14dp
        // and 12dp lines use 93dp. That leaves 35dp for the bottom row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            NetworkImage(url = bean.pic ?: bean.gameicon ?: "", modifier = Modifier
                .fillMaxWidth()
                .height(59.dp))
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = bean.gamename.toString(),
                color = C2,
                fontSize = 14.sp,
                fontWeight = FontWeight.W800,
                lineHeight = 14.sp,
                maxLines = 1
            )
            Text(
                text = bean.intro.toString(),
                color = C6,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // fillMaxSize plus Alignment.Bottom makes this row take the remaining height and pin
            // the clock, time and label to the card's bottom edge.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.clock),
                    contentDescription = "",
                    modifier = Modifier.size(10.dp)
                )
                // weight(1f) lets the time shrink and ellipsize so the trailing label always keeps
                // its full width.
                Text(
                    text = bean.begintime?.parseTime("MM-dd HH:mm:ss") ?: "",
                    modifier = Modifier.weight(1f),
                    color = C9,
                    fontSize = 11.sp,
                    lineHeight = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = "免费领号",
                    color = TextRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 14.sp,
                )
            }
        }
    }
}

@Composable
fun HomeSectionTitle(@StringRes titleRes: Int, modifier: Modifier = Modifier) {
    val title = stringResource(id = titleRes)
    // The caller's modifier comes first, so any padding it adds lies outside the fixed 24dp title
    // box.
    Box(
        modifier = modifier.height(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar is emitted before the text, so the title is drawn over it. It sits at the
        // bottom-left of the box while the text is vertically centred.
        Box(
            modifier = Modifier
                .width(54.dp)
                .height(8.dp)
                .align(Alignment.BottomStart)
                .background(
                    brush = Brush.linearGradient(
                        listOf(Color(0xFFFF9B28), Color(0xABFFC628), Color.Transparent),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    ),
                    shape = shapes.medium
                )
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            color = C2,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 17.sp,
        )
    }
}

@Composable
fun TopEnterRow(bs: BackStack<PageRoute>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WHITE)
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .height(100.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Three of these entries navigate through jump with true as the third argument. The GYG
        // entry pushes its route directly.
        TopEnterItem(R.mipmap.enter1, R.string.changxiaohao) {
            jump(bs, PageRoute.ChangXiao, true)
        }
        TopEnterItem(R.mipmap.enter2, R.string.renqihao) {
            jump(bs, PageRoute.RenQi, true)
        }
        TopEnterItem(R.mipmap.enter3, R.string.guangyiguang) {
            bs.push(PageRoute.GYG)
        }
        TopEnterItem(R.mipmap.enter5, R.string.exchange_record) {
            jump(bs, PageRoute.ExchangeRecord, true)
        }
    }
}

@Composable
fun TopEnterItem(@DrawableRes res: Int, @StringRes sRes: Int, clickable: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = clickable),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same resolved string serves as both the visible label and the image's content
        // description.
        val title = stringResource(id = sRes)
        Image(
            painter = painterResource(id = res),
            contentDescription = title,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .width(42.dp)
                .height(42.dp)
        )
        Text(
            text = title,
            color = C2,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun HomeTopBg() {
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(147.dp)) {
        // The oval overhangs the canvas horizontally by 0.2 of its width on each side. For
        // example, with a 360px width it runs from -72px to 432px. Vertically it starts at -53dp
        // and is 200dp tall, so its bottom curve ends at 147dp, exactly the canvas height.
        drawOval(
            color = HomeStateColor,
            topLeft = Offset(-size.width * 0.2f, -53.dp.toPx()),
            size = Size(size.width * 1.4f, 200.dp.toPx())
        )
    }
}
