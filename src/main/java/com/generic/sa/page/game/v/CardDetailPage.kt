/*
 * Builds the gift-pack detail screen: a scrollable page with a title bar, a game header and a list
 * of gift cards, wrapped in a modal bottom sheet. CardDetailPage owns the sheet state and a
 * coroutine scope and hands both to GameDetailTop, and the sheet's own close callback hides it
 * through that scope. The page reads the game id from PageRoute.CardDetail.gameId and asks
 * GameViewModel to load it once. GameDetailCard then renders whatever the model exposes in
 * gameData, with one GameCardHItem row per card, and each row can open a local detail dialog built
 * from CardDetailTitle headings.
 */
package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.card.v.CardSectionTitle
import com.generic.sa.page.main.game.m.Cardlist
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.dialogs.CustomDialog
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.launch

/**
 * 商品详情 页面
 */
@Composable
fun CardDetailPage(bs: BackStack<PageRoute>, model: GameViewModel = viewModel()) {

    // The sheet starts hidden, so only the page content shows until something calls show on this
    // state.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The state's hide and show are suspend functions, so callbacks need this composition-bound
    // scope to launch them.
    val scope = rememberCoroutineScope()

    ShowBottomDialog(
        state, content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(CF3)
            ) {
                // The weight(1f) lets the inner column take the full height left in the outer
                // column, and verticalScroll lets the header and card list scroll together inside
                // it.
                Column(
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    StatusBar()
                    // Pressing back pops this page off the shared back stack.
                    CommonTitleBar(title = "商品详情") { bs.pop() }
                    HLine()
                    GameDetailTop(bs, model, scope, state, PageRoute.CardDetail.gameId)
                    GameDetailCard(bs, model)
                }
            }
        },
        sheetContent = {
            GameDetailContent(model) {
                // The sheet content only reports that it wants to close, and the hide animation
                // runs in a coroutine here.
                scope.launch { state.hide() }
            }
        }
    )

    // The constant key makes the load run once when the page enters composition. Recomposition
    // does not repeat it, and a later change to gameId while the page is shown does not trigger a
    // new fetch.
    LaunchedEffect(1) {
        model.gameDetail(PageRoute.CardDetail.gameId)
    }
}

@Composable
fun GameDetailCard(bs: BackStack<PageRoute>, model: GameViewModel) {
    // The property delegate reads the model's state, so this composable recomposes when gameData
    // changes, for example after gameDetail finishes loading.
    val gameDetail by remember { model.gameData }

    Column(
        Modifier
            .padding(horizontal = 15.dp)
    ) {

        CenterBox(
            Modifier
                .fillMaxWidth()
                .height(52.dp),
            CF3
        ) {
            CardSectionTitle(
                R.string.youxiwenda,
                Modifier.padding(start = 20.dp)
            )
        }

        // The weight(1f) on the section title pushes the text link to the right edge of this 32dp
        // row.
        Row(
            Modifier
                .height(32.dp)
                .fillMaxWidth()
        ) {
            CardSectionTitle(R.string.youxilibao, Modifier.weight(1f))
            Text(
                text = "我的礼包",
                color = C2,
                modifier = Modifier
                    .clickable {
                        bs.jump(PageRoute.MyGameCard)
                    },
                fontSize = 13.sp,
                lineHeight = 13.sp
            )
        }

        // A null detail or a null cardlist renders no rows. Each card is followed by an 8dp gap,
        // and claiming passes that card's cardid to the model.
        gameDetail?.cardlist?.forEach {
            GameCardHItem(it) { c -> model.getCard(c.cardid) }
            Space(8)
        }

    }
}

@Composable
fun GameCardHItem(card: Cardlist, click: (Cardlist) -> Unit) {

    // This flag controls the detail dialog for this row only. It is remembered per row and starts
    // closed.
    val detailOpen = remember {
        mutableStateOf(false)
    }

    // The background is applied before the start padding, so the white shape also fills the 8dp
    // inset.
    Row(
        Modifier
            .fillMaxWidth()
            .height(86.dp)
            .background(WHITE, RS10)
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.card_gift),
            contentDescription = "",
            modifier = Modifier.size(62.dp)
        )
        Space(8)

        // The weight(1f) takes the width left after the fixed parts. For example, the 62dp image,
        // three 8dp spacers and the 80dp button use 166dp, and the start padding uses another 8dp.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {

            Row(
                Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                CustomText(card.cardname ?: "", fontSize = 13, fontWeight = FontWeight.Bold)

                Space(8)

                Box(
                    Modifier
                        .padding(4.dp)
                        .clickable { }
                ) {
                    TextTag("使用说明", Color(0xFFFCAF14))
                }
            }

            Space(4)
            // A missing count is shown as "0" instead of the text null.
            CustomText("剩余:${card.cardcountall ?: "0"}", C9)
            Space(4)
            // The content is cut to two lines here, and the dialog below shows it in full.
            CustomText(card.cardcontent ?: "", C9, maxLines = 2)
        }

        Space(8)

        // The box fills the row's 86dp height and rounds only its end corners. A tap anywhere in
        // it calls click with this card.
        Box(
            Modifier
                .fillMaxHeight()
                .width(80.dp)
                .background(
                    Color(0xFFFF9100),
                    RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                )
                .clickable { click(card) }
        ) {
            CenterText(text = "立即领取", color = WHITE)
        }

        // The dialog is shown or hidden by detailOpen, and its close icon sets the flag back to
        // false.
        CustomDialog(detailOpen) {
            Column(
                modifier = Modifier.run {
                    background(WHITE, RS10)
                }
            ) {

                Box(
                    Modifier
                        .height(54.dp)
                        .fillMaxWidth()
                        .align(Alignment.End)
                ) {
                    CenterText(
                        Modifier.fillMaxSize(),
                        "礼包详情",
                        fontWeight = FontWeight.Bold,
                        color = C2,
                        size = 17
                    )

                    // The clickable is applied before the padding, so the whole 54dp square takes
                    // taps while the icon draws in the inner 26dp (54 − 2 × 14).
                    Image(
                        painter = painterResource(id = R.mipmap.close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(54.dp)
                            .clickable { detailOpen.value = false }
                            .padding(14.dp)
                    )
                }

                Column(
                    Modifier
                        .padding(horizontal = 15.dp)
                        .padding(bottom = 36.dp)
                ) {

                    CardDetailTitle("礼包内容")

                    CustomText(card.cardcontent ?: "", C6, lineHeight = 12)

                    CardDetailTitle("使用说明")

                    CustomText("领取后,请在游戏内兑换", C6, lineHeight = 12)

                    CardDetailTitle("有效期")

                    // Only a numeric endtime is formatted. A null value or one such as "abc" makes
                    // toLongOrNull return null, and the fallback text is shown instead.
                    CustomText(
                        text = card.endtime?.toLongOrNull()?.parseTime() ?: "游戏生命周期内,始终可用",
                        C6,
                        lineHeight = 12
                    )

                }

            }
        }

    }
}

@Composable
fun CardDetailTitle(s: String) {
    // Draws a section heading as an 8dp circle with a gradient fill, a 4dp gap, and then bold 13sp
    // text, centred vertically in one row.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFFFFAD00),
                            Color(0xFFFF4100)
                        )
                    ),
                    shape = CircleShape
                )
        )

        Space(4)

        CustomText(s, fontSize = 13, fontWeight = FontWeight.Bold)

    }
}
