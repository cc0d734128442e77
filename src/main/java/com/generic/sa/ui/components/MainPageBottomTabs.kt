/*
 * Draws bottom tab bars for the main page, built from a shared item composable. Each item reads
 * `vm.mainPageTab` to decide whether it is highlighted, and its click lambda writes a new index
 * into that same state. Because the bars read the state they write, a tap recomposes the bar with
 * the new selection, and any other reader of that state sees the change too. The three-item bars
 * use only indices 0, 3 and 4, and differ only in their drawables.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.page.main.vm.MainViewModel
import com.generic.sa.ui.theme.C240
import com.generic.sa.ui.theme.C7E
import com.generic.sa.ui.theme.CF9

/**
 * Tabs set and test the values 0, 2, 3 and 4, not 0 to 3, so each item's selected check and click
 * assignment must use the same number.
 */
@Composable
fun MainPageBottomTabs(vm: MainViewModel) {
    Row(
        Modifier.Companion
            .background(CF9)
            .fillMaxWidth()
            .height(54.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        // Every item has weight 1f, so the four split the row into equal quarters and SpaceBetween
        // has no leftover space to spread.
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.mipmap.tab_home1,
            R.mipmap.tab_home2,
            R.string.tab1,
            vm.mainPageTab.intValue == 0) {
            vm.mainPageTab.intValue = 0
        }
        // The label resource numbers do not match the indices: tab3 pairs with index 2 and tab4
        // with index 3. Renaming or reordering either side needs care.
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.mipmap.tab_integral1,
            R.mipmap.tab_integral2,
            R.string.tab3,
            vm.mainPageTab.intValue == 2) {
            vm.mainPageTab.intValue = 2
        }
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.mipmap.tab_card1,
            R.mipmap.tab_card2,
            R.string.tab4,
            vm.mainPageTab.intValue == 3) {
            vm.mainPageTab.intValue = 3
        }


        MainPageBottomTabsItem(Modifier.weight(1f),
            R.mipmap.tab_me1,
            R.mipmap.tab_me2,
            R.string.tab5,
            vm.mainPageTab.intValue == 4) {
            vm.mainPageTab.intValue = 4
        }
    }
}

/**
 * Renders one tab slot: an icon over a label. `isSelected` picks the highlighted icon and text
 * color, and turns the click off.
 */
@Composable
fun MainPageBottomTabsItem(
    modifier: Modifier,
    iconRes: Int,
    iconSelectRes: Int,
    nameRes: Int,
    isSelected: Boolean,
    clickListener: () -> Unit
) {
    // Both painters are resolved on every composition, whichever one is shown. Both resource ids
    // must therefore point to drawable or mipmap images.
    val name = stringResource(id = nameRes)
    val icon = painterResource(id = iconRes)
    val iconSelect = painterResource(id = iconSelectRes)
    // Clicks are disabled on the selected item, so tapping the current tab never calls
    // `clickListener`. Inside the 54dp row, 6dp padding above and below leaves 42dp. The content
    // takes 34dp (20dp icon, 4dp gap, 10sp line), and SpaceEvenly splits the remaining 8dp into
    // three gaps of about 2.7dp.
    Column(
        modifier
            .fillMaxSize()
            .clickable(enabled = !isSelected, onClick = clickListener)
            .padding(horizontal = 0.dp, vertical = 6.dp),
        Arrangement.SpaceEvenly,
        Alignment.CenterHorizontally
    ) {
        // The label doubles as the content description, so screen readers announce the same text
        // that is shown.
        Image(
            painter = if (isSelected) iconSelect else icon,
            contentDescription = name,
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Inside
        )

        // `lineHeight` equals `fontSize`, so the label takes a single 10sp line box, which the
        // height sum above relies on.
        Text(
            name,
            color = if (isSelected) C240 else C7E,
            fontSize = 10.sp,
            lineHeight = 10.sp,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}





/**
 * This variant has three tabs with weight 1f, so each takes a third of the width. If the state
 * holds 2 or any index other than 0, 3 or 4, none of its items is highlighted.
 */
@Composable
fun MainPage1BottomTabs(vm: MainViewModel) {
    Row(
        Modifier.Companion
            .background(CF9)
            .fillMaxWidth()
            .height(54.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab1,
            R.drawable.main1tab1s,
            R.string.tab1,
            vm.mainPageTab.intValue == 0) {
            vm.mainPageTab.intValue = 0
        }
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab2,
            R.drawable.main1tab2s,
            R.string.tab4,
            vm.mainPageTab.intValue == 3) {
            vm.mainPageTab.intValue = 3
        }


        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab3,
            R.drawable.main1tab3s,
            R.string.tab5,
            vm.mainPageTab.intValue == 4) {
            vm.mainPageTab.intValue = 4
        }
    }
}

/**
 * Matches MainPage1BottomTabs except that the selected icons come from the main2 drawables. The
 * unselected icons are the same.
 */
@Composable
fun MainPage2BottomTabs(vm: MainViewModel) {
    Row(
        Modifier.Companion
            .background(CF9)
            .fillMaxWidth()
            .height(54.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab1,
            R.drawable.main2tab1s,
            R.string.tab1,
            vm.mainPageTab.intValue == 0) {
            vm.mainPageTab.intValue = 0
        }
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab2,
            R.drawable.main2tab2s,
            R.string.tab4,
            vm.mainPageTab.intValue == 3) {
            vm.mainPageTab.intValue = 3
        }


        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab3,
            R.drawable.main2tab3s,
            R.string.tab5,
            vm.mainPageTab.intValue == 4) {
            vm.mainPageTab.intValue = 4
        }
    }
}

/**
 * Uses exactly the same resources and indices as MainPage2BottomTabs, so the two bars look and
 * behave the same. A change meant for both must be made in both.
 */
@Composable
fun MainPage3BottomTabs(vm: MainViewModel) {
    Row(
        Modifier.Companion
            .background(CF9)
            .fillMaxWidth()
            .height(54.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab1,
            R.drawable.main2tab1s,
            R.string.tab1,
            vm.mainPageTab.intValue == 0) {
            vm.mainPageTab.intValue = 0
        }
        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab2,
            R.drawable.main2tab2s,
            R.string.tab4,
            vm.mainPageTab.intValue == 3) {
            vm.mainPageTab.intValue = 3
        }


        MainPageBottomTabsItem(Modifier.weight(1f),
            R.drawable.main1tab3,
            R.drawable.main2tab3s,
            R.string.tab5,
            vm.mainPageTab.intValue == 4) {
            vm.mainPageTab.intValue = 4
        }
    }
}
