/*
 * Builds the fixed top block of the group page in this order: banner, a bold category heading, the
 * category grid, a thick divider, and the heading that comes before the popular-group rows, with
 * Space calls padding between them.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.github.zsoltk.compose.router.BackStack

class GYGGroupSection(private val bs: BackStack<PageRoute>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Space(15)
        CircleBanner(bs)
        Space(15)
        CustomText(text = "小组分类", fontSize = 15, fontWeight = FontWeight.Bold, start = 15)
        Space(15)
        TopicGridClassic { index, name ->
            PageRoute.GameTeam.index = index
            PageRoute.GameTeam.name = name
            bs.push(PageRoute.GameTeam)
        }
        Space(15)
        HLine(height = 8)
        Space(15)
        CustomText(text = "热门小组", fontSize = 15, fontWeight = FontWeight.Bold, start = 15)
    }
}
