/*
 * Shows lists of games from server calls and sends a tap on a row to the game's detail page.
 * SearchPage builds its request from the typed keyword, and HomeListPage builds its request from a
 * fixed api and order. Each page keeps its own snapshot list in the composition and hands it to
 * HomeViewModel.requestList, which clears the list and refills it when the reply arrives. Both
 * pages render that list through HomeGameList, so the screen follows the list as it changes.
 */
package com.generic.sa.page.main.home.v

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.page.main.game.v.GameItem
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * A search field and the games whose names match it.
 */
@Composable
fun SearchPage(bs: BackStack<PageRoute>, vm: HomeViewModel = viewModel()) {
    // The results live in this composition, not in the view model, so each open page keeps its own
    // list. Because it is a snapshot list, whatever requestList adds recomposes the list below.
    val list = remember { mutableStateListOf<HomeGame>() }
    var keyword by remember { mutableStateOf("") }
    // The keyword is read when the lambda runs, so the keyboard action and the text button both
    // send the field's current text. An empty field is sent as an empty keyword.
    val search = { vm.requestList(list, "api" to "search", "keyword" to keyword) }
    Column(Modifier.fillMaxSize().background(WHITE)) {
        StatusBar()
        CommonTitleBar("搜索", onBack = { bs.pop() })
        // The first padding keeps the pill 15dp from the screen edges. RoundedCornerShape(50)
        // rounds the ends fully, and the second padding insets the field inside the pill.
        Row(
            Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .height(34.dp)
                .background(CF3, RoundedCornerShape(50))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all the width the 搜索 button leaves.
            Input(
                keyword, { keyword = it }, Modifier.weight(1f), hint = "请输入关键字",
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
                contentDescription = "keyword"
            )
            Text("搜索", Modifier.clickable { search() }, color = TextOrange, fontSize = 14.sp)
        }
        // Until a search returns data the list is empty, so the empty view shows first.
        HomeGameList(list, bs)
    }
}

/**
 * The games one call returns under a title: the ranks (game_list by order) and the user's
 * exchange records.
 */
@Composable
fun HomeListPage(
    bs: BackStack<PageRoute>,
    @StringRes title: Int,
    api: String,
    order: String = "",
    vm: HomeViewModel = viewModel()
) {
    val list = remember { mutableStateListOf<HomeGame>() }
    Column(Modifier.fillMaxSize().background(WHITE)) {
        StatusBar()
        CommonTitleBar(stringResource(title), onBack = { bs.pop() })
        HomeGameList(list, bs)
    }
    // The effect is keyed on api and order, so it requests once on entry and again only if either
    // one changes. The default order "" is still sent as an empty order parameter.
    LaunchedEffect(api, order) {
        vm.requestList(list, "api" to api, "order" to order)
    }
}

/**
 * GamePage's rows; a tap opens the game's detail. An empty list shows the empty view.
 */
@Composable
fun HomeGameList(list: List<HomeGame>, bs: BackStack<PageRoute>) {
    // isEmpty is read from a snapshot list, so the view switches from EmptyView to the rows as
    // soon as requestList adds to the list.
    if (list.isEmpty()) {
        EmptyView()
    } else {
        LazyColumn {
            items(list.size) {
                // The same spacer sits above and below each row, so two neighbouring rows are
                // parted by both.
                Space(5)
                // setInfo runs before push, so the route already carries the tapped game when it
                // lands on the stack.
                GameItem(list[it]) { g ->
                    PageRoute.GameDetail.setInfo(g)
                    bs.push(PageRoute.GameDetail)
                }
                Space(5)
            }
        }
    }
}
