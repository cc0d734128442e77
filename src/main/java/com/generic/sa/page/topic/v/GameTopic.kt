/*
 * Builds a game's discussion page with Jetpack Compose, with a sticky header, a list of topics, a
 * floating publish button and a modal bottom sheet for replies. GameTopicPage owns the sheet state
 * and the reply text, and reads the game from PageRoute.GameTopic.game, so that field must hold
 * the game before the page composes. It asks GYGViewModel for topics once on entry. A reply tap in
 * TopicItem writes vm.replyTid and opens the sheet, and the effect keyed on that id then loads
 * replies, which ReplyHeader and ReplyItem read from vm.replyList.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.ext.toastShort
import com.generic.sa.page.topic.m.GYGGameBean
import com.generic.sa.page.topic.m.GameTopicBean
import com.generic.sa.page.topic.vm.GYGViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.image.NetworkImageCircleIcon
import com.generic.sa.ui.pages.LoadingIndicator
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.C3
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.launch

/**
 * Root composable of the page. The bottom sheet wraps the whole page, so the topic list sits
 * behind the reply sheet.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun GameTopicPage(
    bs: BackStack<PageRoute>,
    vm: GYGViewModel = viewModel()
) {
    val topic = remember { vm.topic }
    // Takes a snapshot of the route's game on first composition. Later writes to
    // PageRoute.GameTopic.game do not reach this state.
    val game = remember { mutableStateOf(PageRoute.GameTopic.game) }
    // Starts hidden. It is only shown from a topic's reply tap and hidden again after a successful
    // reply.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Reply draft is kept outside the sheet content, so it survives the sheet being hidden and
    // shown until a reply succeeds.
    val replyContent = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Holds the id of the topic whose replies are shown. Values of zero or below mean no topic is
    // chosen yet.
    val replyTid = remember { vm.replyTid }

    ShowBottomDialog(
        state = sheetState,
        sheetContent = {
            Column(
                Modifier.fillMaxWidth()
                    .height(480.dp)
                    .background(
                        CF3,
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Takes the space left above the fixed 48dp input row inside the 480dp sheet, so
                // the reply list scrolls while the input stays pinned.
                LazyColumn(
                    Modifier.weight(1f).fillMaxWidth(),
                ) {
                    stickyHeader { ReplyHeader(vm) }
                    // Row count comes from vm.replyList.size and each row indexes into the same
                    // list, so the list must not shrink between these reads.
                    items(vm.replyList.size) { index ->
                        ReplyItem(vm, index)
                    }
                    item { }
                }
                Row(
                    Modifier.fillMaxWidth()
                        .height(48.dp)
                        .background(WHITE)
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Input(replyContent.value, {
                        replyContent.value = it
                    }, Modifier.weight(1f).fillMaxHeight(), hint = "请发表你的高见.")
                    Space(14)
                    RoundedCornerButtonSolid(
                        68, 48, 16, text = "回复", fontSize = 18
                    ) {
                        // The callback gets true on success. Clearing happens inside the coroutine
                        // after the suspending hide() returns, so the text empties once the sheet
                        // has closed. On failure the sheet stays open and the draft is kept for
                        // another try.
                        vm.requestReply(replyContent.value, cb = {
                            if (it) {
                                coroutineScope.launch {
                                    sheetState.hide()
                                    replyContent.value = ""
                                }
                            } else {
                                toastShort("回复失败")
                            }
                        })
                    }
                }
            }
        },
        content = {
            Box(Modifier.fillMaxSize().background(WHITE), contentAlignment = Alignment.TopStart) {
                LazyColumn() {
                    stickyHeader {
                        TopicHeader(vm, bs, game)
                    }
                    // While the topic list is empty, only the header and Loading are shown, or the
                    // empty view once the request has ended.
                    if (topic.isEmpty()) {
                        item {
                            if (vm.topicLoaded.value) EmptyView() else LoadingIndicator()
                        }
                    } else {
                        item {
                            Space(24)
                        }
                        item(content = retieTitleItem)
                        items(topic.size) { index ->
                            TopicItem(topic[index], vm) {
                                // Sets the topic id before opening the sheet. The change re-keys
                                // the LaunchedEffect below, which fetches that topic's replies.
                                vm.replyTid.intValue = it
                                coroutineScope.launch {
                                    sheetState.show()
                                }
                            }
                        }
                        item(content = noMoreContentItem)
                    }
                }

                // Floating add button, pinned above the bottom edge over the list.
                Image(
                    painterResource(R.mipmap.float_add),
                    contentDescription = "",
                    Modifier.align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 120.dp)
                        .size(44.dp)
                        .clickable {
                            // Passes the game id through a field on the route object, so it must
                            // be set before push. A missing gameid becomes 0.
                            PageRoute.GameTopicPublish.gameId = game.value.gameid ?: 0
                            bs.push(PageRoute.GameTopicPublish)
                        }
                )
            }
        })

    // Constant key, so the topic request runs once each time the page enters composition and not
    // on recomposition.
    LaunchedEffect(1) {
        // Reads the id from the route object rather than the remembered game. The two match unless
        // the route field changes after the first composition.
        vm.requestTopicList(PageRoute.GameTopic.game.gameid ?: 0)
    }
    // Keyed on the id, so replies are requested again only when a different positive id is set.
    // Picking the same topic twice reuses the earlier list.
    if (replyTid.intValue > 0) {
        LaunchedEffect(replyTid.intValue) {
            vm.requestTopicReply()
        }
    }
}

/**
 * One topic card: author row, text, optional picture strip, and reply, like and report actions. cb
 * receives the topic id for the reply action.
 */
@Composable
fun TopicItem(b: GameTopicBean, vm: GYGViewModel, cb: (tid: Int) -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 16.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NetworkImageCircleIcon(b.userIcon ?: "", Modifier.size(34.dp))
            Space(8)
            Column(
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                CustomText(b.userNickname ?: "", fontSize = 14, fontWeight = FontWeight.Bold)
                // Formats the release time with parseTime's default pattern and falls back to a
                // fixed literal when the time is null.
                CustomText(b.releaseTime?.parseTime() ?: "2022-01-01", C9, 10)
            }
        }
        Space(8)
        CustomText(b.content ?: "", C3, maxLines = Int.MAX_VALUE)
        // Hides the picture row and its trailing space when pics is null or empty.
        if (!b.pics.isNullOrEmpty()) {
            Row(
                Modifier.fillMaxWidth().height(178.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each picture is a fixed 101x178dp tile in a plain Row with no scrolling, so
                // tiles that do not fit the width are clipped.
                b.pics?.forEach {
                    NetworkImage(it.highPicPath ?: "", Modifier.size(101.dp, 178.dp))
                    Space(12)
                }
            }
            Space(8)
        }

        Row(
            Modifier.fillMaxWidth()
                .padding(horizontal = 18.dp)
                .height(30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SmallLR(icon = R.mipmap.reply, s = "${b.replyCount ?: 0}") {
                // A null tid skips the callback, so the sheet is not opened for such a topic.
                b.tid?.let { cb(it) }
            }
            SmallLR(
                icon = if (b.meLike == null || b.meLike != 1) R.mipmap.like else R.mipmap.like1,
                s = "${b.likeCount ?: 0}"
            ) {
                // A null tid is sent as 0.
                vm.requestLike(b.tid ?: 0)
            }
            SmallLR(icon = R.mipmap.warning, s = "举报") {
                // Falls back to 0 for a null game id but passes tid as it is, null included.
                vm.reportTopic(b.gameid ?: 0, b.tid)
            }
        }
    }
}

/**
 * Small clickable icon-plus-label pair used for the three topic actions. The whole row is the
 * click target.
 */
@Composable
fun SmallLR(icon: Int, s: String, cb: () -> Unit) {
    Row(
        Modifier.wrapContentSize().clickable { cb() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(icon),
            "",
            Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds
        )
        Space(4)
        CustomText(s, C6, 10)
    }
}

/**
 * The group's header: title bar with back, then the game's icon, name and post count.
 */
@Composable
fun TopicHeader(vm: GYGViewModel, bs: BackStack<PageRoute>, game: MutableState<GYGGameBean>) {
    Column(Modifier.fillMaxWidth().background(WHITE)) {
        StatusBar()
        // Back pops the shared back stack, leaving this page.
        CommonTitleBar(game.value.gamename ?: "", onBack = { bs.pop() })
        Box(Modifier.fillMaxWidth().height(96.dp)) {
            // Banner image is cropped to fill the 96dp box and sits under the icon row.
            Image(
                painterResource(R.mipmap.game_topic_top),
                "",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NetworkImage(game.value.gameicon ?: "", Modifier.size(56.dp))
                Space(12)
                Column {
                    CustomText(game.value.gamename ?: "", WHITE, 15, FontWeight.Bold)
                    Space(8)
                    CustomText("${vm.topic.size} 帖子", WHITE, 12)
                }
            }
        }
    }
}

/**
 * Sticky header of the reply sheet. The count is the size of the loaded reply list.
 */
@Composable
fun ReplyHeader(vm: GYGViewModel) {
    Box(Modifier.fillMaxWidth().height(44.dp).background(CF3).padding(horizontal = 16.dp)) {
        Box(Modifier.align(Alignment.CenterStart)) {
            CustomText("全部回复 (${vm.replyList.size})", fontSize = 14, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * index must be within vm.replyList; it comes from the items count in the sheet's list.
 */
@Composable
fun ReplyItem(vm: GYGViewModel, index: Int) {
    val r = vm.replyList[index]
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        NetworkImageCircleIcon(r.userIcon ?: "", Modifier.size(30.dp))
        Space(8)
        Column {
            CustomText(r.userNickname ?: "", fontSize = 13, fontWeight = FontWeight.Bold)
            // Uses an explicit pattern, unlike topics, and shows an empty string when the time is
            // null.
            CustomText(r.releaseTime?.parseTime("yyyy-MM-dd HH:mm") ?: "", C9, 10)
            Space(6)
            CustomText(r.content ?: "", C3, 13, maxLines = Int.MAX_VALUE)
        }
    }
}
