package com.generic.sa.page.coupon.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

class GameCouponStickyHeader(private val bs: BackStack<PageRoute>) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        StatusBar()
        Box(
            modifier = Modifier
                .background(WHITE)
                .padding(end = 15.dp)
                .wrapContentSize()
        ) {
            CommonTitleBar(
                title = "代金券",
                action = CouponMyCouponButtonContent(bs),
                onClick = remember(bs) { { bs.pop() } }
            )
        }
    }
}
