/*
 * Builds a Jetpack Compose home screen from three lists on HomeViewModel (gameData1, gameData2,
 * adData), plus the cards, rows, titles, search bar and spacers that screen and its sibling
 * sections use. HomePage2 stacks a background image, a search row and a LazyColumn, and chooses
 * which sections exist, and how many rows each gets, by index arithmetic on the sizes of those
 * lists. On first entry, while vm.hasInit is false, it starts the banner, game and ad requests
 * once. Game cards take an action lambda. The handlers shown here set the tapped game on
 * PageRoute.GameDetail before pushing that route onto the BackStack.
 */
package com.generic.sa.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.advancedShadow
import com.generic.sa.ui.theme.C151A16
import com.generic.sa.ui.theme.C240
import com.generic.sa.ui.theme.C3
import com.generic.sa.ui.theme.C69F8E4
import com.generic.sa.ui.theme.C8_002
import com.generic.sa.ui.theme.C8_DDF
import com.generic.sa.ui.theme.CFA
import com.generic.sa.ui.theme.GREEN1
import com.generic.sa.ui.theme.RED2
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.YELLOW2
import com.generic.sa.ui.theme.shapes
import com.generic.sa.utils.PeopleUtils
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomePage2(
    bs: BackStack<PageRoute>,
    vm: HomeViewModel = viewModel(),
) {
    // remember keeps the list object read on the first composition. A later reassignment of
    // vm.gameData1 to a new list is not seen here, and only the contents of the object captured
    // here are read on later passes.
    val game1 = remember { vm.gameData1 }
    val game2 = remember { vm.gameData2 }
    val adData = remember { vm.adData }
    
    // Remembered so the scroll position of the LazyColumn survives recomposition of HomePage2.
    val lazyListState = rememberLazyListState()
    
    // Children draw in order and overlap: the background image at the top edge, then the search
    // row, then the list, which is pushed below the search row by its top padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CFA),
        contentAlignment = Alignment.TopStart
    ) {
        // Only wrapContentHeight is set, so the image takes its own height and does not fill the
        // screen. The CFA background of the Box shows below it.
        Image(
            painter = painterResource(id = R.mipmap.main2bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.Crop
        )
        
        // bs is passed for the message shortcut inside Main2Search. The trailing lambda runs when
        // the search pill is tapped and pushes PageRoute.Search.
        Main2Search(bs) {
            bs.push(PageRoute.Search)
        }
        
        // The 72dp top padding equals the search row's 24dp top padding plus its 48dp height, so
        // the first list item starts just below the search bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 72.dp),
            state = lazyListState
        ) {
            // Each item has a fixed key so Compose can keep its state when sections appear or
            // disappear. contentType lets items of the same kind reuse each other's composition.
            item(key = "banner", contentType = "banner") {
                HomeBanner(bs)
            }
            
            item(key = "enter", contentType = "enter") {
                HomeEnter(bs)
            }
            
            // The whole first section, its title included, is skipped when game1 is empty.
            if (game1.isNotEmpty()) {
                item(key = "title1", contentType = "title") {
                    HomeTitle1()
                }
                
                // With exactly 2 games only the title and the h2 row appear. With 3 or more games
                // the h1 row is added after it.
                if (game1.size >= 2) {
                    item(key = "h2", contentType = "h2") {
                        HomeHeadline2(game1, bs)
                    }
                }
                
                // Strictly greater than 2, so a list of exactly two games never reaches
                // HomeHeadline1.
                if (game1.size > 2) {
                    item(key = "h1", contentType = "h1") {
                        HomeHeadline1(game1, bs)
                    }
                }
            }
            
            // Every section from title2 through the remainder rows depends on game2 being
            // non-empty. The banner, entry row and bottom spacer are emitted regardless.
            if (game2.isNotEmpty()) {
                item(key = "title2", contentType = "title") {
                    HomeTitle2()
                }
                
                // 第一组item1 (前4个)
                for (index in 0 until minOf(game2.size, 4)) {
                    // Emits min(size, 4) rows. For example, with 3 games this gives keys item1_0
                    // to item1_2, and HomeItem1 gets the whole list plus the index.
                    item(key = "item1_$index", contentType = "item1") {
                        HomeItem1(game2, index, bs)
                    }
                }
                
                // Emitted whenever game2 is non-empty, even when fewer than five games leave the
                // following group empty.
                item(key = "title3", contentType = "title") {
                    HomeTitle3()
                }
                
                // 第一组item2 (接下来4个)
                for (index in 0 until minOf(game2.size - 4, 4)) {
                    // For sizes below 4, game2.size - 4 is negative and an until range with a
                    // negative end is empty, so no rows are made. With 6 games, min(2, 4) = 2 rows
                    // get keys item2_4 and item2_5, while HomeItem2 receives the local index 0 or
                    // 1.
                    item(key = "item2_${index + 4}", contentType = "item2") {
                        HomeItem2(game2, index, bs)
                    }
                }
                
                // 广告0
                if (adData.size >= 1) {
                    // The first ad row appears only if adData has at least one entry, and it
                    // always uses the fixed key ad0.
                    item(key = "ad0", contentType = "ad") {
                        HomeAd(adData, bs)
                    }
                }
                
                // The 24dp divider between the ad slot and the next group is emitted even when
                // there is no ad.
                item(key = "b", contentType = "b") {
                    HomeDivider()
                }
                
                // 接下来的4个item2
                for (index in 0 until minOf(game2.size - 8, 4)) {
                    // Same clamping as the previous group, shifted by 8. With 10 games, min(2, 4)
                    // gives keys item2_8 and item2_9 and local indices 0 and 1 for HomeItem2Later.
                    item(key = "item2_${index + 8}", contentType = "item2") {
                        HomeItem2Later(game2, index, bs)
                    }
                }
                
                // Emitted whenever game2 is non-empty, whatever its size.
                item(key = "title4", contentType = "title") {
                    HomeTitle4()
                }
                
                // A single row that receives the whole game2 list rather than an index.
                item(key = "item3", contentType = "item3") {
                    HomeItem3(game2, bs)
                }
                
                item(key = "title5", contentType = "title") {
                    HomeTitle5()
                }
                
                // 动态生成的item4和广告
                val itemCount = (game2.size - 16) / 4
                // itemCount is the number of full groups of four past the first 16 games. Kotlin
                // integer division truncates toward zero, so 13 games give -3 / 4 = 0 and no
                // groups, while 25 games give 9 / 4 = 2 groups.
                for (index in 0 until itemCount) {
                    // For any index below itemCount, at least four games remain past 16 + index *
                    // 4, so this min is always 4 here. With 25 games, group 0 gets keys item4_16
                    // to item4_19 and group 1 gets item4_20 to item4_23.
                    for (internalIndex in 0 until minOf(game2.size - 16 - index * 4, 4)) {
                        item(key = "item4_${internalIndex + 16 + index * 4}", contentType = "item4") {
                            // HomeItem4 receives both the position inside the group and the group
                            // number. The absolute position only appears in the key.
                            HomeItem4(game2, internalIndex, index, bs)
                        }
                    }
                    
                    // ad0 already used the first ad, so group index needs adData.size >= index +
                    // 2. Example: with 3 ads, groups 0 and 1 are each followed by an ad row (keys
                    // ad1 and ad2), and group 2 is not.
                    if (adData.size >= index + 2) {
                        item(key = "ad${index + 1}", contentType = "ad") {
                            // Gets the group index, not the ad key number. For group 0 the key is
                            // ad1 but the argument is 0.
                            HomeAdAt(adData, index, bs)
                        }
                    }
                }
                
                // 最后的余数item4
                val remaining = (game2.size - 16) % 4
                // The remainder keeps the dividend's sign in Kotlin, so 13 games give -3 and an
                // empty loop. With 25 games, 9 % 4 = 1 gives one row keyed item4_24.
                for (index in 0 until remaining) {
                    // Keys count down from the end of the list: loop index 0 gets the last game's
                    // position, index 1 the one before it. HomeItem4Tail receives the loop index,
                    // not that position.
                    item(key = "item4_${game2.size - 1 - index}", contentType = "item4") {
                        HomeItem4Tail(game2, index, bs)
                    }
                }
            }
            
            item(key = "bottom", contentType = "bottom") {
                // A 250dp page-coloured spacer after all content, emitted for every list state.
                HomeBottom()
            }
        }
    }
    
    // The flag lives on the view model, so returning to this screen with the same view model skips
    // the requests. It is set to true before the requests run, so a recomposition while they are
    // in progress does not launch a second effect.
    if (!vm.hasInit) {
        // The constant key means the effect is not restarted by recomposition while this branch
        // stays in composition. The three requests are called in sequence inside one coroutine.
        LaunchedEffect(1) {
            vm.hasInit = true
            vm.requestBannerData()
            vm.requestGameData()
            vm.requestADData()
        }
    }
}




/**
 * A 128dp-high horizontal strip. The head and tail spacers are list items, so the 9dp end gaps
 * scroll with the cards instead of clipping them.
 */
@Composable
fun Main2HList2(bs: BackStack<PageRoute>, list: List<HomeGame>) {
    LazyRow(
        modifier = Modifier
            .background(CFA)
            .fillMaxWidth()
            .height(128.dp)
    ) {
        item { Main2HList2Head() }
        // Cards are produced by position, and each Main2HList2Card gets the full list plus its
        // position.
        items(list.size){ position ->
            Main2HList2Card(list, position, bs)
        }
        item { Main2HList2Tail() }
    }
}



/**
 * A fixed-width card: image on top, then name, listing date and a red pill label below. The whole
 * card runs action when tapped.
 */
@Composable
fun Main2CardItem2(vo: HomeGame, action : () -> Unit){
    // Modifier order matters. The 6dp padding comes first, so the shadow and white rounded
    // background sit inside that margin, and clickable comes last, so the tap area is the painted
    // card.
    Column(
        modifier = Modifier
            .padding(6.dp)
            .width(160.dp)
            .advancedShadow(
                Color(0xFFB4B4B4),
                0.15f, 12.dp, 6.dp, 3.dp
            )
            .background(WHITE,RoundedCornerShape(12.dp))
            .clickable(onClick = action),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val imagePainter = rememberAsyncImagePainter(model = vo.pic)
        // The aspect ratio sets height from width. On the 160dp card width the image is about 160
        // / 2.3006 ≈ 69.5dp tall, and only its top corners are rounded to match the card.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.3006134f, false)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
            contentScale = ContentScale.Crop
        )
        
        // fillMaxSize lets this row take whatever height the parent constraint leaves below the
        // image, and weight(1F) on the text column leaves the pill its fixed 66dp.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 10.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null gamename shows as empty text. One line with an ellipsis keeps long names
                // from pushing the pill out of the row.
                Text(
                    text = vo.gamename ?: "",
                    color = C151A16,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // begintime is formatted with the MM-dd pattern through parseTime. When begintime
                // is null only the suffix is shown.
                Text(
                    text = (vo.begintime?.parseTime("MM-dd") ?: "") + "上架",
                    color = GREEN1,
                    fontSize = 11.sp,
                    lineHeight = 11.sp
                )
            }

            // RoundedCornerShape(50) is a 50 percent corner radius, which gives a pill. The 26sp
            // line height matching the 26dp box centres the single line vertically at default font
            // scale.
            Text(
                text = "免费领号",
                modifier = Modifier
                    .width(66.dp)
                    .height(26.dp)
                    .background(RED2, RoundedCornerShape(50)),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Full-width version of the card. Unlike Main2CardItem2, it fixes the text row at 56dp and lets
 * the game name wrap, since no maxLines is set.
 */
@Composable
fun Main2CardItem(vo: HomeGame, action : () -> Unit){
    // The CFA background is applied before the padding, so the 15dp and 7dp margins show the page
    // colour around the white card.
    Column(
        modifier = Modifier
            .background(CFA)
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .advancedShadow(
                Color(0xFFB4B4B4),
                0.15f,
                12.dp,
                6.dp,
                3.dp
            )
            .background(WHITE,RoundedCornerShape(12.dp))
            .clickable(onClick = action),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val imagePainter = rememberAsyncImagePainter(model = vo.pic)
        // Uses the same 2.3006134 ratio as the narrow card, so on a wide screen the image grows in
        // proportion to the full width.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.3006134f, false)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
            contentScale = ContentScale.Crop
        )
        
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 10.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = vo.gamename ?: "",
                    color = C151A16,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )

                Text(
                    text = (vo.begintime?.parseTime("MM-dd") ?: "") + "上架",
                    color = GREEN1,
                    fontSize = 11.sp,
                    lineHeight = 11.sp
                )
            }

            Text(
                text = "免费领号",
                modifier = Modifier
                    .width(66.dp)
                    .height(26.dp)
                    .background(RED2, RoundedCornerShape(50)),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A 76dp-high horizontal strip with 10dp scrolling end spacers, and each Main2HListCard gets the
 * list and its position.
 */
@Composable
fun Main2HList(list: List<HomeGame>, bs: BackStack<PageRoute>) {
    LazyRow(
        modifier = Modifier
            .background(CFA)
            .fillMaxWidth()
            .padding(top = 6.dp)
            .height(76.dp)
    ) {
        item { Main2HListHead() }
        items(list.size){ position ->
            Main2HListCard(list, position, bs)
        }
        item { Main2HListTail() }
    }
}

/**
 * A 62dp-wide icon tile with the icon on top and a one-line name. SpaceBetween with fillMaxHeight
 * pushes the name to the bottom of the parent's height.
 */
@Composable
fun Main2VerticalItem(vo: HomeGame, action : () -> Unit){
    Column(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .width(62.dp)
            .fillMaxHeight()
            .clickable(onClick = action),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Loads gameicon rather than pic, drawn at a fixed 56dp square.
        val imagePainter = rememberAsyncImagePainter(model = vo.gameicon)
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
        )
        Text(
            text = vo.gamename ?: "",
            color = C151A16,
            fontSize = 13.sp,
            lineHeight = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Shows exactly two cards side by side, splitting the width equally with weight(1F). first()
 * throws on an empty list, and a one-element list shows the same game twice, so callers keep the
 * size at 2 or more.
 */
@Composable
fun Main2H2(list: List<HomeGame>,bs: BackStack<PageRoute>) {
    Row(
        modifier = Modifier
            .background(CFA)
            .fillMaxWidth()
            .padding(10.dp)
            .height(128.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val game1 = list.first()
        val game2 = list.last()
        // The tap handler sets the game on PageRoute.GameDetail before pushing that route, so the
        // pushed route carries the tapped game.
        Main2Top2Item(Modifier.weight(1F).fillMaxHeight(),game1){
            PageRoute.GameDetail.setInfo(game1)
            bs.push(PageRoute.GameDetail)
        }
        Main2Top2Item(Modifier.weight(1F).fillMaxHeight(),game2){
            PageRoute.GameDetail.setInfo(game2)
            bs.push(PageRoute.GameDetail)
        }
    }
}

@Composable
fun Main2Top2Item(modifier: Modifier, vo: HomeGame, action: () -> Unit) {
    // The caller's modifier is applied first, so the weight and fillMaxHeight given by Main2H2
    // take effect in the parent Row before this card adds its padding and shadow.
    Column(
        modifier = modifier
            .padding(5.dp)
            .advancedShadow(
                Color(0xFFB4B4B4),
                0.15f,
                12.dp,
                6.dp,
                3.dp
            )
            .background(WHITE,RoundedCornerShape(12.dp))
            .clickable(onClick = action),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val imagePainter = rememberAsyncImagePainter(model = vo.pic)
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.3006134f, false)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
            contentScale = ContentScale.Crop
        )

        // fillMaxSize fills the space left below the image inside the 128dp parent, minus the 10dp
        // row padding, and centres the text and pill vertically in it.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 10.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = vo.gamename ?: "",
                    color = C151A16,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = (vo.begintime?.parseTime("MM-dd") ?: "") + "上架",
                    color = GREEN1,
                    fontSize = 11.sp,
                    lineHeight = 11.sp
                )
            }

            Text(
                text = "免费领号",
                modifier = Modifier
                    .width(66.dp)
                    .height(26.dp)
                    .background(RED2, RoundedCornerShape(50)),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * A section header: a 4 by 18dp vertical gradient bar from C69F8E4 to GREEN1, followed by the
 * title in 20sp bold.
 */
@Composable
fun Main2Title(s: String){
    // The 20dp top and 5dp bottom padding sit outside the 28dp height, so each title takes 53dp of
    // list height.
    Row(
        modifier = Modifier
            .background(CFA)
            .fillMaxWidth()
            .padding(start = 15.dp, top = 20.dp, bottom = 5.dp)
            .height(28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(18.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(C69F8E4,GREEN1)
                    )
                )
        )
        Text(
            text = s,
            modifier = Modifier.padding(start = 5.dp),
            color = C151A16,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The search row: a pill that runs action when tapped, and a message shortcut that calls jump with
 * PageRoute.MeMessage.
 */
@Composable
fun Main2Search(bs: BackStack<PageRoute>,action: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, start = 15.dp, end = 15.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) gives the pill all width not taken by the message column, which is measured
        // first.
        Box(
            modifier = Modifier
                .weight(1F)
                .height(38.dp)
                .background(WHITE,RoundedCornerShape(50))
                .border(1.dp,C3,RoundedCornerShape(50))
                .clickable(onClick = action)
        ) {
            // The icon and the hint text are both aligned CenterStart in the same Box. The icon is
            // offset 12dp and the text 31dp, so the text starts to the right of the icon instead
            // of overlapping it.
            Image(
                painter = painterResource(id = R.drawable.main2search),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp).align(Alignment.CenterStart)
            )
            
            Text(
                text = "搜一搜",
                modifier = Modifier.padding(start = 31.dp).align(Alignment.CenterStart),
                color = C3,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
        
        // The tap area is this column only, and the 20dp start padding sits outside clickable, so
        // the gap beside the pill is not tappable.
        Column(
            modifier = Modifier
                .padding(start = 20.dp)
                .clickable { jump(bs,PageRoute.MeMessage,true) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.main2message),
                contentDescription = null,
            )
            Text(
                text = "消息",
                modifier = Modifier.padding(top = 1.dp),
                color = C3,
                fontSize = 10.sp,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * A 60dp list row: a 107dp-wide image, then three text lines, then the pill. The whole row,
 * including its 15dp and 10dp padding, runs action when tapped, because clickable comes after the
 * padding and size.
 */
@Composable
fun Main2HItem1(vo: HomeGame, action: () -> Unit){
    Row(
        modifier = Modifier
            .background(CFA)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .fillMaxWidth()
            .height(60.dp)
            .clickable(onClick = action),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imagePainter = rememberAsyncImagePainter(model = vo.pic)
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .width(107.dp)
                .fillMaxHeight()
                .clip(shapes.small),
            contentScale = ContentScale.Crop
        )

        // The three lines use line heights of 16 + 13 + 13 = 42sp, which fit inside the 60dp row
        // at default font scale.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1F)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = vo.gamename ?: "",
                color = C240,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = vo.intro ?: "",
                color = GREEN1,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Uses the longer MM-dd HH:mm:ss pattern after a prefix. A null begintime leaves only
            // the prefix.
            Text(
                text = "上架时间: " + (vo.begintime?.parseTime("MM-dd HH:mm:ss") ?: ""),
                color = C8_002,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Text(
            text = "免费领号",
            modifier = Modifier
                .width(66.dp)
                .height(26.dp)
                .background(RED2, RoundedCornerShape(50)),
            color = Color.White,
            fontSize = 12.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Same layout as Main2HItem1, but the image comes from gameicon, the intro line is coloured
 * C8_DDF, and the third line shows a count instead of a time.
 */
@Composable
fun Main2HItem2(vo: HomeGame, action: () -> Unit){
    Row(
        modifier = Modifier
            .background(CFA)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .fillMaxWidth()
            .height(60.dp)
            .clickable(onClick = action),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imagePainter = rememberAsyncImagePainter(model = vo.gameicon)
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .width(107.dp)
                .fillMaxHeight()
                .clip(shapes.small),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1F)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = vo.gamename ?: "",
                color = C240,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = vo.intro ?: "",
                color = C8_DDF,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = buildAnnotatedString {
                        // Only the number gets YELLOW2 through the span, while the suffix keeps
                        // the Text colour C8_DDF. A null gameid is passed to
                        // PeopleUtils.randomCount as 0.
                        withStyle(SpanStyle(color = YELLOW2)){
                            append("${PeopleUtils.randomCount(vo.gameid ?: 0)}")
                        }
                        append("人玩过")
                    },
                color = C8_DDF,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Text(
            text = "免费领号",
            modifier = Modifier
                .width(66.dp)
                .height(26.dp)
                .background(RED2, RoundedCornerShape(50)),
            color = Color.White,
            fontSize = 12.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Each HomeTitleN wraps Main2Title with a fixed heading, so HomePage2 can emit titles as keyed
 * items without passing strings.
 */
@Composable
fun HomeTitle1() = Main2Title("精选好游")

@Composable
fun HomeTitle2() = Main2Title("惊喜推荐")

@Composable
fun HomeTitle3() = Main2Title("经典精品")

@Composable
fun HomeTitle4() = Main2Title("热门推荐")

@Composable
fun HomeTitle5() = Main2Title("更多好游")

/**
 * A 24dp page-coloured gap, emitted once between the ad slot and the later item2 group.
 */
@Composable
fun HomeDivider() {
    Spacer(Modifier.background(CFA).height(24.dp).fillMaxWidth())
}

@Composable
fun HomeBottom() {
    // The background is painted in CFA so the trailing 250dp matches the page colour.
    Spacer(Modifier.background(CFA).height(250.dp).fillMaxWidth())
}

/**
 * The 10dp head and tail spacers give Main2HList its side margins as scrolling items.
 */
@Composable
fun Main2HListHead() = Spacer(Modifier.width(10.dp))

@Composable
fun Main2HListTail() = Spacer(Modifier.width(10.dp))

/**
 * The 9dp head and tail spacers give Main2HList2 its side margins in the same way.
 */
@Composable
fun Main2HList2Head() = Spacer(Modifier.width(9.dp))

@Composable
fun Main2HList2Tail() = Spacer(Modifier.width(9.dp))
