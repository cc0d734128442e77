package com.generic.sa.page.game.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Header of the game detail page: game icon, name, size and genre, the channel tags,
// the intro link and the coupon area.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameDetailTop(bs: BackStack<PageRoute>, vm: GameViewModel, scope: CoroutineScope, state: ModalBottomSheetState, index: Int =- 1) {
    // With no keys, remember keeps the holder from the first composition, so a later change to vm
    // does not swap which object is read here.
    val gameState= remember { vm.gameData }
    PageRoute.GameDetail.info
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(WHITE)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon falls back to an empty URL, so the 66dp slot keeps its size.
            NetworkImageIcon(
                url = gameState.value?.gameicon ?: "",
                modifier = Modifier
                    .size(66.dp)
            )
            Space(space = 8)
            Column (
                modifier = Modifier
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // If gameData or gamename is null, the string template renders the literal text
                // "null".
                Text("${gameState.value?.gamename}", color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 15.sp)
                Space(space = 4)
                // Fixed placeholder size and genre text stand in while the values are null.
                Text(
                    "${gameState.value?.clientSize ?: "99"}MB | ${gameState.value?.genreStr ?: "角色·魔幻"}",
                    color = C8,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Space(space = 6)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    TextTag(s = "官方渠道", color= Color(0xFF60A7FF))
                    Space(space = 4)
                    TextTag(s = "急速发货", color= Color(0xFFFCAF14))
                    Space(space = 4)
                    TextTag(s = "每日领券", color= Color(0xFF9555FF))
                }
            }
        }
        Space(space = 15)
        Row(
            modifier = Modifier
                .size(width = 210.dp, height = 24.dp)
                .background(color = Color(0xFFFF8D2C), shape = RoundedCornerShape(4.dp))
                .padding(1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Space(space = 8)
            Text(text = "游戏介绍", color = WHITE, fontSize = 12.sp, lineHeight = 12.sp)
            Space(space = 9)
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .weight(1F)
                    .background(color = Color(0xFFFFF0D9), shape = RoundedCornerShape(topStart = 0F, topEnd = 4F, bottomEnd = 4F, bottomStart = 0F))
                    .clickable { scope.launch { state.show() }
                    }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CenterText(text = "点击查看游戏介绍 > ", color = Color(0xFFFF9100))
            }
        }
        // The coupon strip is shown only for a positive amount. A null amount counts as 0 and
        // hides the whole strip.
        if ((gameState.value?.couponAmount?: 0)>0) {
            Space(space = 17)
            // Keyed on bs and index so the click lambda is rebuilt when either changes. With the
            // default index of -1, that -1 goes to the GameCoupon route unchanged.
            val enterDetail = remember(bs, index) {{ bs.push(PageRoute.Coupon.GameCoupon(index))}}
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .clickable(onClick = enterDetail)
                    .background(color = Color(0xFFFF4669), shape = RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CenterText(
                    modifier = Modifier
                        .width(72.dp)
                        .padding(horizontal = 12.dp),
                    text = "优惠券",
                    color = WHITE,
                    fontSize = 14,
                    fontWeight = FontWeight.Bold
                )
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1F)
                        .background(color = Color(0xFFFFEFEF), shape = RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
                ) {
                    val (priceTag, priceNum, count, click) = createRefs()
                    Text(text = "￥", modifier = Modifier
                        .constrainAs(priceTag) {
                            start.linkTo(priceNum.end)
                            baseline.linkTo(priceNum.baseline)
                        }, color = Color(0xFFFC1E3E), fontSize = 12.sp)
                    Text(
                        text = "${gameState.value?.couponAmount ?: 0}", modifier = Modifier
                            .constrainAs(priceNum) {
                                start.linkTo(priceTag.end)
                                top.linkTo(parent.top, margin = 6.dp)
                            },
                        color = Color(0xFFFC1E3E),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The Float-then-Int conversion truncates any fraction, so a count of 2.7
                    // shows as 2. A missing value shows 0.
                    Text(text = "共${gameState.value?.couponNum?.toFloat()?.toInt() ?: 0}张", modifier = Modifier
                        .constrainAs(count) {
                            // The count line shares the amount's start edge and sits just below
                            // it.
                            start.linkTo(priceNum.start)
                            top.linkTo(priceNum.bottom)
                        }, color = Color(0xFFFF4568), fontSize = 12.sp)
                    Text(text = "去领券 > ", modifier = Modifier
                        .constrainAs(click) {
                            // The link is pinned 8dp from the right edge and centered vertically,
                            // separate from the amount column.
                            end.linkTo(parent.end, margin = 8.dp)
                            centerVerticallyTo(parent)
                        }, color = Color(0xFFFF4568), fontSize = 12.sp)
                }
            }
        }
    }
}
