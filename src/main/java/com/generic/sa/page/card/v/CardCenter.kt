/*
 * Builds the gift-card center screen as one lazy column: a sticky title bar, then three titled
 * sections holding a horizontal strip of new cards, a horizontal strip of hot cards and a vertical
 * list of all cards. The lists are read from CardViewModel, and when the full list is empty the
 * page asks the model to load data. Tapping a card in any section writes its gameid onto the
 * shared PageRoute.CardDetail object and only then pushes that route onto the BackStack, so the
 * detail page gets the id from the route object, not from an argument. The new and hot strips
 * share CardHList and differ only in the colors and hot flag passed down.
 */
package com.generic.sa.page.card.v

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.R
import com.generic.sa.page.card.m.CardGame
import com.generic.sa.page.card.vm.CardViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C277
import com.generic.sa.ui.theme.C277A11
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CCat
import com.generic.sa.ui.theme.CCatA11
import com.generic.sa.ui.theme.MainColor
import com.github.zsoltk.compose.router.BackStack

/**
 * The opt-in is needed for the stickyHeader call below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CardCenterPage(bs: BackStack<PageRoute>, model: CardViewModel = viewModel()) {
    // remember with no keys keeps the list reference read on first composition, so a later
    // reassignment of these model fields is not picked up by this page; only changes to the same
    // list objects can show.
    val hotList = remember { model.hotList }
    val newList = remember { model.newList }
    val list = remember { model.list }

    LazyColumn(Modifier.fillMaxSize()) {
        stickyHeader {
            CardCenterItems.titleBarItem(this)
        }
        item {
            // 新人礼包
            CardSectionTitle(R.string.card_new)
            NewCardHList(bs, newList)
        }
        item {
            // 热门礼包
            CardSectionTitle(R.string.card_hot)
            HotCardHList(bs, hotList)
        }
        item {
            // 礼包列表
            CardSectionTitle(R.string.card_list)
            CardVList(list, bs)
        }
    }
    // 列表为空时请求数据
    if (list.isEmpty()) {
        // The constant key makes the effect run once when it enters composition and not restart on
        // recomposition. It leaves composition once the list is non-empty, and it would request
        // again only if the list were empty on a later composition.
        LaunchedEffect(1) {
            model.requestCardData()
        }
    }
}

@Composable
fun CardVList(list: List<CardGame>?, bs: BackStack<PageRoute>) {
    // A null list and an empty list are treated the same and both show EmptyView.
    if (list.isNullOrEmpty()) {
        EmptyView()
    } else {
        // Every card, including the last, is followed by an 8, divider, 8 spacing block.
        list.forEach { card ->
            CardHItem1(card) {
                PageRoute.CardDetail.gameId = it.gameid ?: 0
                jump(bs, PageRoute.CardDetail, true)
            }
            Space(8)
            HLine(15)
            Space(8)
        }
    }
}

@Composable
fun CardHItem1(card: CardGame, click: (CardGame) -> Unit) {
    // The fixed 66dp height matches the icon, and the weighted spacers in the text column split
    // the leftover height evenly between the three lines.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .height(66.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImageIcon(card.gameicon ?: "", Modifier.size(66.dp))
        Space(8)
        Column(Modifier.weight(1f)) {
            CustomText(card.gamename ?: "", fontSize = 13, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            // A null cardkucun is shown as a remaining count of "0".
            CustomText("剩余:${card.cardkucun ?: "0"}", C9)
            Spacer(Modifier.weight(1f))
            CustomText(card.cardcontent ?: "", C9, maxLines = 2)
        }
        Space(8)
        // The button hands the whole card to the caller, which decides what the tap does.
        RoundedCornerGradientButton(contents = "立即领取", onClick = {
            click(card)
        })
    }
}

@Composable
fun NewCardHList(bs: BackStack<PageRoute>, list: List<CardGame>?) {
    // A null list draws nothing at all, while an empty list reaches CardHList and shows EmptyView.
    list?.let {
        CardHList(bs, it, C277, C277A11, false)
    }
}

@Composable
fun HotCardHList(bs: BackStack<PageRoute>, list: List<CardGame>?) {
    list?.let {
        CardHList(bs, it, CCat, CCatA11, true)
    }
}

@Composable
fun CardHList(
    bs: BackStack<PageRoute>,
    list: List<CardGame>,
    textColor: Color,
    backgroundColor: Color,
    hot: Boolean
) {
    if (list.isEmpty()) {
        EmptyView()
    } else {
        // The fixed 110dp height gives each CardVItem's fillMaxHeight a bound. Each item is 72dp
        // wide plus 15dp spacing, and the row scrolls when the total exceeds the screen width.
        Row(
            Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(horizontal = 15.dp)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top
        ) {
            list.forEach {
                CardVItem(bs, it, textColor, backgroundColor, hot)
                Space(15)
            }
        }
    }
}

@Composable
fun CardVItem(
    bs: BackStack<PageRoute>,
    g: CardGame,
    textColor: Color,
    backgroundColor: Color,
    hot: Boolean = true
) {
    Column(
        Modifier
            .fillMaxHeight()
            .width(72.dp)
            .clickable {
                // As in CardVList, the id must be on CardDetail before the jump; a missing gameid
                // becomes 0.
                PageRoute.CardDetail.gameId = g.gameid?: 0
                jump(bs, PageRoute.CardDetail, true)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NetworkImageIcon(g.gameicon ?: "", modifier = Modifier.size(66.dp))
        // This spacer and the one below take equal shares of the height left after the icon, name
        // and badge.
        Spacer(Modifier.weight(1f))
        Text(
            g.gamename ?: "", color = C2, fontSize = 15.sp, maxLines = 1,
            fontWeight = FontWeight.Bold, lineHeight = 15.sp,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.weight(1f))
        // The 70dp badge sits inside the 72dp column, and the text's own Center alignment
        // overrides the box's TopStart.
        Box(
            Modifier
                .width(70.dp)
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                if (hot) "热门礼包" else "新手礼包",
                modifier = Modifier.align(Alignment.Center),
                color = textColor, fontSize = 12.sp, lineHeight = 12.sp
            )
        }
    }

}

@Composable
fun CardSectionTitle(text: Int, modifier: Modifier = Modifier.height(50.dp).padding(horizontal = 15.dp)) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(14.dp)
                .background(MainColor, RoundedCornerShape(1.dp))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(text),
            color = C2,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 15.sp
        )
    }
}
