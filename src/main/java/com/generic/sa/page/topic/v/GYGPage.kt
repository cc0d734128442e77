/*
 * Lays out the browse page as one LazyColumn: a pinned header, the group section, then one row per
 * game. The header, section and row builders are created once per back stack and called with the
 * list's item scope. Their data comes from GYGViewModel, whose gameData and banner lists are
 * filled by the two requests made when the page first enters composition. CircleBanner shows the
 * banners and opens each banner's jump target. TopicGridClassic places the six fixed group classes
 * with ConstraintLayout and reports taps as an index and a name.
 */
package com.generic.sa.page.topic.v

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.R
import com.generic.sa.banner.library.Banner
import com.generic.sa.page.topic.vm.GYGViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jumpAction
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * 逛一逛: the topic banner and the six group classes, then the hot groups, one row per game.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GYGPage(bs: BackStack<PageRoute>, vm: GYGViewModel = viewModel()) {
    // This keeps the view model's snapshot list itself, so reading its size below recomposes the
    // rows when requestGameTeam fills it.
    val gameData = remember { vm.gameData }
    // The builders are remembered against bs, so they are rebuilt only when the back stack
    // changes.
    val header = remember(bs) { GYGStickyHeader(bs) }
    val section = remember(bs) { GYGGroupSection(bs) }
    val gameItems = remember(bs) { GYGGameItems(gameData, bs) }
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(WHITE)
    ) {
        // stickyHeader needs the experimental foundation opt-in and keeps the header pinned while
        // the rest scrolls.
        stickyHeader { header(this) }
        item { section(this) }
        // There is one row per game, built from its index into gameData.
        items(gameData.size) { gameItems(this, it) }
    }
    // The key is a constant, so both requests run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(1) {
        vm.requestBannerData()
        vm.requestGameTeam()
    }
}

/**
 * The topic banners; a tap opens the banner's target.
 */
@Composable
fun CircleBanner(bs: BackStack<PageRoute>, vm: GYGViewModel = viewModel()) {
    val data = remember { vm.banner }
    // With no banners nothing is drawn, so the area takes no height.
    if (data.isNotEmpty()) {
        // The image lambda reads data when it is called, so the remembered lambda still sees the
        // latest list. A null pic gives an empty address.
        Banner(
            data = data,
            remember { { index: Int -> data[index].data ?: "" } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(140.dp),
            onBannerItemClick = remember(bs) { { jumpAction(bs, data[it].jumpTarget ?: "") } }
        )
    }
}

/**
 * The six group classes in two rows of three; a tap gives the class's index (1 to 6) and name.
 */
@Composable
fun TopicGridClassic(cb: (index: Int, name: String) -> Unit) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
    ) {
        val (c1, c2, c3, c4, c5, c6) = createRefs()
        // Each cell's constraints come from a TopicGridCellN builder given its neighbours, for
        // example cell 1 with c4 and c2. The block it returns is applied to the cell's constrain
        // scope.
        TopicGridItem(Modifier.constrainAs(c1) { TopicGridCell1(c4, c2)(this) }, R.mipmap.cosplay, 1, "角色扮演", cb)
        TopicGridItem(Modifier.constrainAs(c2) { TopicGridCell2(c1, c3)(this) }, R.mipmap.sanguo, 2, "三国", cb)
        TopicGridItem(Modifier.constrainAs(c3) { TopicGridCell3(c2, c1)(this) }, R.mipmap.wuxia, 3, "武侠", cb)
        TopicGridItem(Modifier.constrainAs(c4) { TopicGridCell4(c1)(this) }, R.mipmap.xiuxianyule, 4, "休闲娱乐", cb)
        TopicGridItem(Modifier.constrainAs(c5) { TopicGridCell5(c2, c4)(this) }, R.mipmap.celue, 5, "策略", cb)
        TopicGridItem(Modifier.constrainAs(c6) { TopicGridCell6(c3, c4)(this) }, R.mipmap.kapai, 6, "卡牌", cb)
    }
}

@Composable
private fun TopicGridItem(
    modifier: Modifier,
    @DrawableRes icon: Int,
    index: Int,
    name: String,
    cb: (index: Int, name: String) -> Unit
) {
    // Padding comes before clickable, so the 8dp strips above and below are not part of the tap
    // area.
    Column(
        modifier
            .padding(vertical = 8.dp)
            .clickable { cb(index, name) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The class name also serves as the icon's content description.
        Image(painterResource(icon), name, Modifier.size(48.dp))
        Space(6)
        CustomText(name)
    }
}
