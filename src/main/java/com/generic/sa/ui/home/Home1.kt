/*
 * Builds the home screen in Jetpack Compose: a gradient header under a floating search bar, and a
 * LazyColumn with a banner, entry tiles, a featured game section, and a longer recommended list
 * split into groups of four with ads between them. HomePage1 reads three lists from HomeViewModel
 * and decides which keyed rows to emit. The helper composables render single cards, titles and the
 * entry row. Each click either runs a passed-in action or pushes a PageRoute onto the shared
 * BackStack. Data is requested once per view model, guarded by its hasInit flag.
 */
package com.generic.sa.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.R
import com.generic.sa.ext.centerInParent
import com.generic.sa.ext.parseTime
import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.theme.C240
import com.generic.sa.ui.theme.C7E
import com.generic.sa.ui.theme.C8_002
import com.generic.sa.ui.theme.CF0
import com.generic.sa.ui.theme.CF90
import com.generic.sa.ui.theme.CFA
import com.generic.sa.ui.theme.RED1
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.YELLOW1
import com.generic.sa.ui.theme.shapes
import com.github.zsoltk.compose.router.BackStack

//主页的Page。
@Composable
fun HomePage1(bs: BackStack<PageRoute>, vm: HomeViewModel = viewModel()) {
    // remember without keys keeps the first reference it gets for as long as this page stays
    // composed, so if the view model property is later assigned a new list, this page does not see
    // it.
    val game2 = remember { vm.gameData2 }
    val game1 = remember { vm.gameData1 }
    val ds = remember { vm.adData }
    val lazyListState = rememberLazyListState()
    Box (modifier = Modifier
        .fillMaxSize()
        .background(WHITE)
    ) {
        // The gradient is 330dp tall and sits behind everything else, because Box draws its
        // children in order and the search bar and list come later.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(330.dp)
            .background(Brush.verticalGradient(listOf(RED1, WHITE))))

        Main1SearchItem(bs) {
            bs.push(PageRoute.Search)
        }

        // The 72dp top padding equals the search bar's 24dp top padding plus its 48dp height, so
        // the list starts right under the bar.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(top = 72.dp),
            state = lazyListState)
        {
            // Keys must be unique within the LazyColumn, or Compose throws. Items that share a
            // contentType can reuse each other's composition when scrolled.
            item(key = "banner", contentType = "banner") {
                BannerItem(bs)
            }

            item(key = "enter", contentType = "enter"){
                EnterItem(bs)
            }

            if (game1.isNotEmpty()) {
                item(key = "title1", contentType = "title") {
                    Main1Title(s = "精选好游")
                }
                item(key = "item1", contentType = "item1") {
                    GameItem1(bs, vm)
                }
            }

            if (game2.isNotEmpty()) {
                item(key = "title2", contentType = "title") {
                    Main1Title(s = "惊喜推荐")
                }

                //当可以分页的情况，第一次分页可以独立分配
                val pageMax = 4
                // The first group shows up to four entries, indexes 0 to 3, with keys item2_0 to
                // item2_3 and the absolute index passed through.
                for (i in 0 until minOf(game2.size, pageMax)) {
                    item(key = "item2_${i}", contentType = "item2") {
                       GameItem2(game2, i, bs)
                    }
                }

                //前4个，也就是第一页后面跟着广告
                var adIndex = 0
                // ad0 is added only when the ad list has at least one entry. AdItem gets the whole
                // list rather than one element.
                if (ds.size > adIndex) {
                    val key = "ad${adIndex}"
                    item(key = key, contentType = "ad") {
                        AdItem(ds, bs)
                    }
                }

                //第二页的标题头
                item(key = "title3", contentType = "title") {
                    // This title is added whenever game2 is non-empty, even when it has four or
                    // fewer entries and no group follows.
                    Main1Title(s = "经典精品")
                }

                //其他页处理
                var page = (game2.size - 4) / pageMax   //第一页之后的整页数

                // page counts the full groups after the first four. Kotlin integer division
                // truncates toward zero, so sizes below 8 give 0. For a size of 10, (10 - 4) / 4 =
                // 1.
                for (currentPage in 0 until page) {

                    //每页4个
                    for (i in 0 until minOf(game2.size - pageMax * (currentPage + 1), pageMax)) {
                        // Because currentPage is below page, game2.size - 4 * (currentPage + 1) is
                        // at least 4, so each group emits exactly four rows. The keys continue the
                        // absolute index, so group 0 uses item2_4 to item2_7. GameItemRow,
                        // however, receives the offset i within the group plus the group number.
                        var key = "item2_" + ((currentPage + 1) * pageMax + i)
                        item(key = key, contentType = "item2") {
                            GameItemRow(game2, i, currentPage, bs)
                        }
                    }

                    //广告足够时每页结束都跟着广告和背景色
                    val adIndex1 = 1 + currentPage
                    // The ad after group n uses index n + 1, since ad0 already follows the first
                    // group. When the ads run out, the groups continue without an ad or spacer.
                    if (ds.size > adIndex1) {
                        item(key = "ad${adIndex1}", contentType = "ad") {
                            AdItemGrouped(ds, currentPage, bs)
                        }

                        //设置背景模拟间隔
                        item(key = "b${adIndex1}", contentType = "b") {
                            // A 24dp CFA strip separates one group from the next.
                            Spacer(Modifier.background(CFA).height(24.dp).fillMaxWidth())
                        }
                    }
                }

                //最后一页刷新至最后
                val lastPage = (game2.size - 4) % pageMax
                // lastPage is the count of leftover entries. For a size of 10 it is 6 % 4 = 2.
                // Then j = 0 gives index 9 and j = 1 gives index 8, so the tail keys run backwards
                // from the last entry, while GameItemTail gets j. For sizes below 4, Kotlin's %
                // keeps the sign of the dividend (for example -2), so the range is empty.
                for (j in 0 until lastPage) {
                    val index = game2.size - 1 - j
                    val key = "item2_${index}"
                    item(key = key, contentType = "item2") {
                        GameItemTail(game2, j, bs)
                    }
                }
            }

            //最后一个item把背景铺满
            item(key="bottom", contentType = "bottom") {
                // A 250dp CFA filler after the last row keeps the bottom of the list from showing
                // the white page background when scrolled to the end.
                Spacer(modifier = Modifier.background(CFA).height(250.dp).fillMaxSize())
            }
        }
    }

    // hasInit is read during composition and set inside the effect. Once it is true, later
    // compositions of this page with the same view model skip the whole block.
    if (!vm.hasInit) {
        // The constant key 1 means the effect starts once each time this call enters composition.
        // The three requests run in this order inside one coroutine.
        LaunchedEffect(1) {
            vm.hasInit = true
            vm.requestBannerData()
            vm.requestGameData()
            vm.requestADData()
        }
    }
}

@Composable
fun Main1ADItem(ad:ADSlider, alignStart: Boolean = true, action:()->Unit) {
    // The image is clipped and made clickable after padding, so the rounded corners and the click
    // area cover only the image. The background fills the padding too: white when alignStart, CFA
    // otherwise. aspectRatio makes the height follow the padded width.
    Image(rememberAsyncImagePainter(ad.pic), null, modifier = Modifier
        .background(if (alignStart) WHITE else CFA)
        .padding(horizontal = 15.dp, vertical = 0.dp)
        .padding(top = 20.dp)
        .fillMaxWidth()
        .aspectRatio(2.3006134f)
        .clip(shapes.small)
        .clickable {
            action()
        }, contentScale = ContentScale.Crop)
}

@Composable
fun Main1HItem(vo:HomeGame, action:()->Unit) {
    // The whole row is the click target. clickable comes after padding and height, so the 10dp and
    // 15dp margins do not respond.
    Row(
        modifier = Modifier
            .background(WHITE)
            .padding(horizontal = 15.dp, vertical =  10.dp)
            .fillMaxWidth()
            .height(60.dp)
            .clickable {
            action()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is 107dp wide and takes the row's 60dp content height.
        Image(
            rememberAsyncImagePainter(vo.pic),
            null,
            modifier = Modifier
                .width(107.dp)
                .fillMaxHeight()
                .clip(shapes.small),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the text column whatever width is left after the image and the 66dp
        // badge.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Text(
                text = vo.gamename ?: "",
                modifier = Modifier,
                color = C240, fontSize = 16.sp,fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)

            Text(
                text = vo.intro ?: "",
                modifier = Modifier,
                color = CF90,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)

            // The label prefix is always shown. When begintime is null, only the date part is
            // empty.
            Text(
                text = "上架时间: " + (vo.begintime?.parseTime("MM-dd HH:mm:ss") ?: ""),
                modifier = Modifier,
                color = C8_002,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)
        }

        // The badge has no click handler of its own, so taps on it fall to the row's clickable.
        Text(
            text = "免费领号",
            modifier = Modifier
                .width(66.dp)
                .height(26.dp)
                .background(YELLOW1, RoundedCornerShape(50)),
            color = C240, fontSize = 12.sp,fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
    }
}

@Composable
fun Main1HList(bs: BackStack<PageRoute>, vm: HomeViewModel) {
    // Keeps the first gameData1 reference, the same way HomePage1 does.
    val gs = remember { vm.gameData1 }
    LazyRow(modifier = Modifier
        .background(WHITE)
        .fillMaxWidth()
        .height(173.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item {
            Spacer(modifier = Modifier.width(27.dp))
        }
        // HListItem gets the whole list and an index. The 27dp and 33dp spacers around it act as
        // uneven start and end insets for the row.
        items(gs.size) { index ->
            HListItem(gs, bs, index)
        }
        item {
            Spacer(modifier = Modifier.width(33.dp))
        }
    }
}

@Composable
fun Main1VerticalItem(vo:HomeGame, action:()->Unit) {
    // The card is 156dp tall. The 129dp column is aligned to the bottom, leaving a 27dp gap at the
    // top. The 65dp icon is aligned to the top, so it overlaps the column by 65 - 27 = 38dp.
    Box(modifier = Modifier
        .padding(horizontal = 5.dp)
        .width(85.dp)
        .height(156.dp)
        .clickable {
            action()
        },
        contentAlignment = Alignment.TopStart)
    {
        // The column stacks its content from the bottom up, so the name, date and badge sit low on
        // the card, below the overlapping icon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(129.dp)
                .align(Alignment.BottomCenter)
                .background(CF0, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {

            Text(
                text = vo.gamename ?: "",
                modifier = Modifier.padding(bottom = 3.dp),
                color = C240,
                fontSize = 14.sp,fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)

            Text(
                text = (vo.begintime?.parseTime("MM-dd") ?: "") + "上架",
                modifier = Modifier.padding(bottom = 8.dp),
                color = C7E, fontSize = 11.sp,
                lineHeight = 11.sp)

            Text(
                text = "免费领号",
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .width(66.dp)
                    .height(26.dp)
                    .background(YELLOW1, RoundedCornerShape(50)),
                color = C240, fontSize = 12.sp,fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )
        }

        // The icon is declared after the column, so it is drawn on top of the card's background.
        Image(rememberAsyncImagePainter(vo.gameicon), null, modifier = Modifier
            .size(65.dp)
            .align(Alignment.TopCenter)
            .clip(RoundedCornerShape(15.dp)))
    }
}

@Composable
fun Main1Title(s:String) {
    // The background comes before the padding, so the white fills the 24dp top gap as well as the
    // text.
    Text(
        text = s,
        modifier = Modifier
            .background(WHITE)
            .fillMaxWidth()
            .padding(start = 15.dp, top = 24.dp),
        color = C240,
        fontSize = 20.sp,
        fontWeight = FontWeight.Black)
}

@Composable
fun MainEnter3(index:Int,bs:BackStack<PageRoute>) {
    // An index of 1 selects the main1 images and a white background. Any other value selects the
    // main2 images and CFA. An index of 3 also removes the 15dp horizontal padding.
    val changXiaoImage = if(index == 1) R.mipmap.main1cxh else R.mipmap.main2cxh
    val renQiImage = if(index == 1) R.mipmap.main1rqh else R.mipmap.main2rqh
    val recordImage = if(index == 1) R.mipmap.main1dhjl else R.mipmap.main2dhjl
    Row(modifier = Modifier
        .background(if(index == 1) WHITE else CFA)
        .padding(horizontal = (if(index == 3) 0 else 15).dp, vertical = 0.dp)
        .padding(top = 24.dp)
        .fillMaxWidth()
        .height(176.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
        ) {
        
        // The left tile takes the full 176dp row height. The two right tiles are stacked to match
        // it.
        Image(painterResource(changXiaoImage), null, modifier = Modifier
            .width(165.dp)
            .fillMaxHeight()
            .clickable {
                bs.push(PageRoute.ChangXiao)
            })

        Column(modifier = Modifier
            .padding(start = 10.dp)
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(painterResource(renQiImage), null, modifier = Modifier
                .width(170.dp)
                .height(84.dp)
                .clickable {
                    bs.push(PageRoute.RenQi)
                })

            // padding(top) comes before height(84), so this tile takes 92dp. Together with the
            // 84dp tile above, that adds up to 176dp.
            Image(painterResource(recordImage), null, modifier = Modifier
                .width(170.dp)
                .padding(top = 8.dp)
                .height(84.dp)
                .clickable {
                    bs.push(PageRoute.ExchangeRecord)
                })
        }
    }
}

@Composable
fun Main1SearchItem(bs: BackStack<PageRoute>, action:()->Unit) {
    // The 24dp top padding plus the 48dp height make 72dp, which is the offset HomePage1 applies
    // to its list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(top = 24.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the rounded box runs action. The placeholder text and the search icon sit inside it
        // and have no handlers of their own.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(34.dp)
                .background(WHITE, RoundedCornerShape(50))
                .clickable {
                    action()
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "请输入关键字", modifier = Modifier.centerInParent(),
                color = C7E, fontSize = 15.sp
            )

            Image(
                painter = painterResource(id = R.drawable.main1search),
                null,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .align(Alignment.CenterEnd)
            )
        }

        Image(
            painter = painterResource(id = R.drawable.main1message),
            null, modifier = Modifier
                .padding(start = 20.dp)
                .clickable {
                    // The message icon navigates through jump, with true as its third argument,
                    // instead of pushing directly the way the other routes do.
                    jump(bs, PageRoute.MeMessage, true)
                })
    }
}
