/*
 * Lists the gift cards the user has claimed, fetched through CardViewModel. A sticky header with
 * the title bar stays on top while the cards scroll, and each card shows the game icon, names,
 * content, redeem code and usage. The request starts from a LaunchedEffect after the first
 * composition, and the empty view shows whenever the list holds nothing, including before any
 * reply has arrived.
 */
package com.generic.sa.page.card.v

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.page.card.m.MyGameCardData
import com.generic.sa.page.card.vm.CardViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * 我的礼包: the gift cards the user has claimed, with their codes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyGameCardPage(bs: BackStack<PageRoute>, model: CardViewModel = viewModel()) {
    // remember keeps the list object the model held at first composition; the page sees later
    // changes only through that same object.
    val list = remember { model.myGameCardData }

    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        stickyHeader {
            StatusBar()
            CommonTitleBar("我的礼包") { bs.pop() }
            HLine()
        }
        item(content = MyCardItems.topSpaceItem)
        if (list.isEmpty()) {
            item(content = MyCardItems.emptyItem)
        } else {
            // Each card is followed by a 6-unit gap, on top of the spacer item above the first
            // card.
            items(list.size) {
                MyGameCardItem(list[it])
                Space(6)
            }
        }
    }

    // The constant key runs the request once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(1) {
        model.requestMyCard()
    }
}

@Composable
fun MyGameCardItem(card: MyGameCardData) {
    Row(
        Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .background(WHITE, RS10)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImageIcon(card.gameicon ?: "", Modifier.size(56.dp))
        Space(8)
        Column(Modifier.weight(1f)) {
            // Null names become empty strings, so gamename "A" with no cardname reads "A · ".
            CustomText("${card.gamename ?: ""} · ${card.cardname ?: ""}", fontSize = 13, fontWeight = FontWeight.Bold)
            Space(4)
            CustomText(card.cardcontent ?: "", C9, maxLines = 2)
            Space(4)
            CustomText("兑换码 : ${card.code ?: ""}", TextOrange, fontSize = 13)
            Space(4)
            CustomText(card.cardusage ?: "", C9)
        }
    }
}
