/*
 * Builds a home screen in Jetpack Compose: a cropped background image, a fixed search bar and,
 * once both game lists from HomeViewModel hold data, a lazy column of banner, entry, hot-game and
 * new-game sections. HomePage3 reads gameData1, gameData2 and index3 from the view model and
 * passes them to Home3, while Main3Tab reads the same gameData1 and index3 again through its own
 * viewModel() call. The view model's request methods start from a LaunchedEffect guarded by
 * hasInit. Navigation goes through the shared BackStack, pushing Search or GameDetail, or calling
 * jump for the message page. The card and item composables style single HomeGame entries with
 * Coil-loaded images.
 */
package com.generic.sa.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.R
import com.generic.sa.ext.centerInParent
import com.generic.sa.ext.parseTime
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.advancedShadow
import com.generic.sa.ui.theme.C151A16
import com.generic.sa.ui.theme.C8_002
import com.generic.sa.ui.theme.CE3
import com.generic.sa.ui.theme.CFA
import com.generic.sa.ui.theme.GREEN1
import com.generic.sa.ui.theme.RED2
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomePage3(stack: BackStack<PageRoute>, model: HomeViewModel = viewModel()) {
    // remember without keys keeps the first reference for the life of this composition; because
    // the lists and index are snapshot state, later changes the view model makes to them still
    // trigger recomposition through that same reference.
    val hotGames = remember {
        model.gameData1
    }
    val newGames = remember {
        model.gameData2
    }
    val index = remember {
        model.index3
    }
    val listState = rememberLazyListState()

    // Children stack in order: background image, then search bar, then list, so the list draws
    // over the image. The list's 72dp top padding equals the search row's 24dp top padding plus
    // its 48dp height, which keeps the first item below the bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CFA)
    ) {
        Image(
            painter = painterResource(id = R.mipmap.main3bg),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        // The trailing lambda is the search box's click; the stack is passed as well because the
        // bar's message icon navigates on its own.
        Main3SearchItem(stack) {
            stack.push(PageRoute.Search)
        }
        // Until both lists are non-empty only the background and search bar show; if either list
        // stays empty the list section never appears.
        if (hotGames.isNotEmpty() && newGames.isNotEmpty()) {
            Home3(stack, hotGames, newGames, index, listState)
        }
    }

    // Load the home data only once
    if (!model.hasInit) {
        // The constant key starts the effect once when this branch enters composition; hasInit is
        // set before the three requests, so the flag is already true for any composition that
        // reads it while they run.
        LaunchedEffect(1) {
            model.hasInit = true
            model.requestBannerData()
            model.requestGameData()
            model.requestADData()
        }
    }
}

@Composable
fun Home3(
    stack: BackStack<PageRoute>,
    hotGames: SnapshotStateList<HomeGame>,
    newGames: SnapshotStateList<HomeGame>,
    index: MutableIntState,
    listState: LazyListState
) {
    // Each fixed item has its own key and content type, so Compose can keep and reuse their state
    // as the list scrolls.
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 72.dp),
        contentPadding = PaddingValues(15.dp)
    ) {
        item("banner", "banner") {
            Home3Banner(stack)
        }
        item("enter", "enter") {
            Home3Enter(stack)
        }
        // In the hot section Main3Tab reads gameData1 from the view model itself, while Home3Hot
        // is given the list passed in here.
        if (hotGames.isNotEmpty()) {
            item("hot1", "hot1") {
                Main3Tab()
            }
            item("hot2", "hot2") {
                Home3Hot(hotGames, index, stack)
            }
        }
        if (newGames.isNotEmpty()) {
            // This item has an empty body and draws nothing, but still takes a keyed slot in the
            // list.
            item("title", "title") {
            }
            // Keys come from the position, e.g. the third game gets "item2", so a key follows the
            // slot and not the game; inserting a game at the front shifts every key. Home3New
            // receives the whole list plus the index.
            items(
                count = newGames.size,
                key = { "item$it" },
                contentType = { "item" }) {
                Home3New(newGames, stack, it)
            }
        }
        // Like the title item, this one has an empty body and draws nothing.
        item("bottom", "bottom") {

        }
    }
}

/**
 * The view model comes from viewModel() rather than a parameter; under the same
 * ViewModelStoreOwner this returns the same HomeViewModel instance that HomePage3 gets by default,
 * so tab and list share gameData1 and index3.
 */
@Composable
fun Main3Tab(model: HomeViewModel = viewModel()) {
    val hotGames = remember {
        model.gameData1
    }
    val index = remember {
        model.index3
    }

    // The background is applied before the padding, so the row is 90dp tall, 30dp padding plus
    // 60dp content, and all of it is filled with CFA.
    Row(
        modifier = Modifier
            .background(CFA)
            .padding(top = 30.dp)
            .fillMaxWidth()
            .height(60.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.main3game),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(55.dp)
        )

        // The newline splits the label into two 24sp lines beside the icon.
        Text(
            text = "热门\n新游",
            fontSize = 20.sp,
            lineHeight = 24.sp,
            color = C151A16,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 3.5.dp, end = 18.dp)
        )
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Items have no key, so each is identified by position; Main3TabItem gets the shared
            // index state, the list and that position.
            items(hotGames.size) {
                Main3TabItem(index, hotGames, it)
            }
        }
    }
}

/**
 * z picks the look: when true a frame drawable sits behind the icon and nothing is clickable; when
 * false the icon gets a 2dp CE3 ring and calls action on tap.
 */
@Composable
fun Main3SelectedItem(z: Boolean, game: HomeGame, action: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 3.5.dp)
            .width(55.dp)
            .height(60.dp)
    ) {
        if (z) {
            Image(
                painter = painterResource(id = R.drawable.main3selected),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // Within the 55dp size the 2dp padding shrinks the drawn icon to 51dp, so the white
            // border and clip apply to that inner circle while the frame shows around it.
            Image(
                painter = rememberAsyncImagePainter(model = game.gameicon),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(55.dp)
                    .padding(2.dp)
                    .border(1.dp, WHITE, CircleShape)
                    .clip(CircleShape)
            )
        } else {
            // border comes before clip and clickable after it, so the ring is drawn around the
            // icon and the press ripple stays inside the circle.
            Image(
                painter = rememberAsyncImagePainter(model = game.gameicon),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(55.dp)
                    .border(2.dp, CE3, CircleShape)
                    .clip(CircleShape)
                    .clickable {
                        action()
                    }
            )
        }
    }
}

@Composable
fun Main3CardItem1(game: HomeGame, action: () -> Unit) {
    // Padding follows the CFA background but precedes shadow, white card and clickable, so the
    // 15dp top and 5dp bottom gaps show the page color and taps there do nothing.
    Column(
        modifier = Modifier
            .background(CFA)
            .padding(top = 15.dp, bottom = 5.dp)
            .advancedShadow(
                Color(0xFFB4B4B4),
                alpha = 0.15f,
                cornersRadius = 12.dp,
                shadowBlurRadius = 6.dp,
                offsetY = 3.dp
            )
            .background(WHITE, RoundedCornerShape(12.dp))
            .clickable { action() }
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = game.pic),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 0.dp)
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(model = game.gameicon),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedCornerShape(14.dp))
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, end = 10.dp)
                    .wrapContentHeight(),
            ) {
                Text(
                    text = game.gamename ?: "",
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                    color = C151A16,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = game.intro ?: "",
                    fontSize = 11.sp,
                    lineHeight = 11.sp,
                    color = GREEN1
                )
                // A null begintime leaves only the suffix text; otherwise parseTime is given the
                // MM-dd pattern.
                Text(
                    text = "${game.begintime?.parseTime("MM-dd") ?: ""}上架",
                    fontSize = 11.sp,
                    lineHeight = 11.sp,
                    color = C8_002
                )
            }
            // lineHeight matches the 26dp box height so the single line sits vertically centered,
            // and RoundedCornerShape(50) means fifty percent, turning the 66 by 26 box into a
            // pill. The label has no click handler; taps go to the card's clickable.
            Text(
                text = "免费领号",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                modifier = Modifier
                    .width(66.dp)
                    .height(26.dp)
                    .background(RED2, RoundedCornerShape(50))
            )
        }
    }
}

@Composable
fun Main3CardItem2(game: HomeGame, stack: BackStack<PageRoute>) {
    // The scroll position belongs to this card, so each card's screenshot strip scrolls on its
    // own.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .background(CFA)
            .padding(vertical = 6.5.dp)
            .advancedShadow(
                Color(0xFFB4B4B4),
                alpha = 0.15f,
                cornersRadius = 12.dp,
                shadowBlurRadius = 6.dp,
                offsetY = 3.dp
            )
            .background(WHITE, RoundedCornerShape(20.dp))
            .clickable {
                // The same PageRoute.GameDetail value gets the game and is then pushed, so setInfo
                // has to run before push.
                PageRoute.GameDetail.setInfo(game)
                stack.push(PageRoute.GameDetail)
            }
    ) {
        Row(
            modifier = Modifier
                .padding(top = 15.dp)
                .horizontalScroll(scrollState)
        ) {
            // Each image is drawn only when its URL string starts with http, which also matches
            // https; a null field becomes an empty string through orEmpty and is skipped, so the
            // strip shows only the images present.
            val p1 = game.pic.orEmpty()
            if (p1.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = game.pic),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .width(260.dp)
                        .height(124.dp)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
            val p2 = game.screenshot1.orEmpty()
            if (p2.startsWith("http")) {
                // Screenshots are 124dp tall at a 9:16 ratio, so each is 124 × 9 / 16 = 69.75dp
                // wide, against the 260dp cover.
                Image(
                    painter = rememberAsyncImagePainter(model = game.screenshot1),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .height(124.dp)
                        .aspectRatio(9f / 16f)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
            val p3 = game.screenshot2.orEmpty()
            if (p3.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = game.screenshot2),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .height(124.dp)
                        .aspectRatio(9f / 16f)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
            val p4 = game.screenshot3.orEmpty()
            if (p4.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = game.screenshot3),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .height(124.dp)
                        .aspectRatio(9f / 16f)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
            val p5 = game.screenshot4.orEmpty()
            if (p5.startsWith("http")) {
                Image(
                    painter = rememberAsyncImagePainter(model = game.screenshot4),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .height(124.dp)
                        .aspectRatio(9f / 16f)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
            val p6 = game.screenshot5.orEmpty()
            if (p6.startsWith("http")) {
                // Only this image adds 10dp end padding, so the strip has a trailing gap only when
                // screenshot5 is present.
                Image(
                    painter = rememberAsyncImagePainter(model = game.screenshot5),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .height(124.dp)
                        .aspectRatio(9f / 16f)
                        .clip(RoundedCornerShape(15.dp))
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name is wrapped in # marks; a null name yields just the two marks with spaces.
            Text(
                text = "# ${game.gamename ?: ""} #",
                color = GREEN1,
                fontSize = 14.sp,
            )
            Text(
                text = "免费领号",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                modifier = Modifier
                    .width(66.dp)
                    .height(26.dp)
                    .background(RED2, RoundedCornerShape(50))
            )
        }

    }
}

/**
 * The search box only forwards taps to action, so what it opens is decided by the caller, while
 * the message icon navigates directly through stack.
 */
@Composable
fun Main3SearchItem(stack: BackStack<PageRoute>, action: () -> Unit) {
    // The two padding calls add up: 15dp on each side and 24dp on top, with the 48dp height
    // applying to the content below that top gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .padding(top = 24.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the box take all width left after the message icon and its 20dp start
        // padding.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(34.dp)
                .background(WHITE, RoundedCornerShape(50))
                .clickable {
                    action()
                }
        ) {
            Text(
                text = "请输入关键字",
                fontSize = 15.sp,
                color = C8_002,
                modifier = Modifier.centerInParent()
            )
            // Box children overlap: the hint is centered and the search icon is pinned to the end,
            // 15dp in from the edge.
            Image(
                painter = painterResource(id = R.drawable.main3search),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .align(Alignment.CenterEnd)
            )
        }
        Image(
            painter = painterResource(id = R.drawable.main2message),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp)
                .clickable {
                    // Unlike the search box, this click navigates from inside the composable,
                    // using jump with true rather than push.
                    stack.jump(PageRoute.MeMessage, true)
                }
        )
    }
}
