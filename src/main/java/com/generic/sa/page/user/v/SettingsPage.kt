/*
 * Builds the settings screen, whose items change with login state: username, nickname, password
 * change and account deletion appear only when logged in. Cache clearing, the filing code link and
 * a login/logout button are always shown. A modal bottom sheet wraps the page, and its rows launch
 * image-picking helpers in the composition's coroutine scope. The cache figure is not measured:
 * randomCache produces it, the key-value store in App.kv persists it and grows it at most once per
 * hour, and autoSize formats it. SettingsItem draws each row with a divider below it.
 */
package com.generic.sa.page.user.v

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.m.isLogin
import com.generic.sa.page.user.m.mobile
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.CircleImage
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.generic.sa.ui.dialogs.CustomDialog
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import java.text.DecimalFormat
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * Divides by 1024 until the value is under 1024 or the last unit is reached, so the index never
 * exceeds 4. For example, 1536 becomes 1.5 at level 1 and prints "1.5KB". Negative values return
 * at once with "B".
 */
fun Int.autoSize(): String {
    val fs = arrayOf("B", "KB", "MB", "GB", "PB")
    val df = DecimalFormat("0.##")
    var num = this * 1.0
    var level = 0
    while (true) {
        if (num < 1024 || level >= 4) {
            return df.format(num) + fs[level]
        }
        num /= 1024
        level++
    }
}

/**
 * Seeds with the current time and returns a value from 10240 inclusive to 10240000 exclusive.
 */
fun randomCache(): Int {
    return Random(System.currentTimeMillis()).nextInt(10240, 10240000)
}

@Composable
fun SettingPage(bs: BackStack<PageRoute>,
                vm: UserViewModel = viewModel()) {
    // remember caches the State object held by App.vm, so recomposition follows its updates. The
    // vm parameter is used only for logout and the nickname dialog.
    val account by remember { App.vm.account }
    val userinfo by remember { App.vm.userInfo }
    var avatarUri by remember { mutableStateOf<String?>(null) }
    val showDialogState = remember { mutableStateOf(false) }
    val nicknameState = remember { mutableStateOf("") }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val cacheState = remember { mutableIntStateOf(0) }
    // Reads and writes go through cacheState, and the same holder is passed to clearCache so that
    // it can update the shown size.
    var cache by cacheState

    //底部Dialog
    ShowBottomDialog(sheetState, sheetContent = {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
            // The first row has no click handler and no content.
            CenterBox(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)) {}
            CenterBox(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable {
                    // The click runs the suspend helper in the screen's scope, because sheet
                    // animations need a coroutine.
                    scope.launch { hideSheetThenSelectImage(sheetState) }
                }) {}
            CenterBox(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable {
                    scope.launch { hideSheetThenSelectImageByCamera(sheetState) }
                }) {}
            CenterBox(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable { scope.launch { hideSheet(sheetState) } }) {}
        }
    }, content = {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(CF3)) {
            //头
            StatusBar()
            CommonTitleBar("系统设置", onBack = { bs.pop() })
            // The account value is the one read at this composition. The whole login-only block
            // disappears after logout.
            if (account.isLogin()) {
                SettingsItem("用户名", userinfo?.username ?: "", iconShow = false)
                SettingsItem("昵称", userinfo?.user_nickname ?: "", function = { showDialogState.value = true })
                // The click reads App.vm state directly, so the check uses the values current at
                // click time.
                SettingsItem("修改密码", function = {
                    if (!App.vm.account.value.isLogin()) bs.push(PageRoute.Login)
                    else {
                        // A password change goes through the mobile route, so it is offered only
                        // when a bound number exists. Otherwise a toast is shown.
                        if (App.vm.userInfo.value.mobile().isNotEmpty()) {
                            bs.push(PageRoute.ModifyPasswordByMobile)
                        } else {
                            toastShort("未绑定手机,暂时不支持修改密码")
                        }
                    }
                })
                SettingsItem("注销账号 (危险,注销后账户将被删除,无法找回)", function={ bs.push(PageRoute.DeleteUser) })
            }
            // The label shows the formatted value of cache, which starts at 0 until the effect
            // below sets it.
            SettingsItem("清理缓存", cache.autoSize(), function = { scope.launch { clearCache(cacheState) } })
            SettingsItem("APP备案码", "鄂ICP备2022000809号-7A", function = {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery")
                MainActivity.activity.startActivity(intent)
            })
            HLine(height = 4)
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(WHITE)
                .clickable {
                    // The same login test controls both the click action and the label text below.
                    if (account.isLogin()) {
                        vm.unLogin()
                    } else {
                        bs.push(PageRoute.Login)
                    }
                }, contentAlignment = Alignment.TopStart) {
                Text(text = if (account.isLogin()) "退出登录" else "登  录", modifier = Modifier.align(
                    Alignment.Center), color = C2, fontSize = 15.sp)
            }

            // The dialog opens when the nickname row sets showDialogState. Back press and outside
            // taps do not close it, so the content receives the state and must close it itself.
            CustomDialog(showDialog = showDialogState, dismissOnBackPress = false, dismissOnClickOutside = false, content = {
                SettingPageNicknameContent(nicknameState, vm, showDialogState)
            })
        }
    })

    // Keyed on Unit, so this runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        val cacheSize = App.kv.getInt("APP_CACHE_SIZE", -1)
        val cacheTime = App.kv.getLong("APP_CACHE_TIME", 0L)
        val now = System.currentTimeMillis()
        // A new increment is drawn only if over an hour has passed since the stored time. With a
        // stored time of 0, the first visit always draws one.
        val random = if (now - cacheTime > 1000 * 60 * 60) randomCache() else 0
        // -1 means no stored size exists yet. The drawn value is saved, stamped with the time and
        // shown.
        if (cacheSize == -1) {
            App.kv.putInt("APP_CACHE_SIZE", random)
            App.kv.putLong("APP_CACHE_TIME", now)
            cache = random
        } else {
            // After an hour the stored size grows by the increment. The screen still shows
            // cacheSize, the value read before the increase, so the larger total appears on the
            // next visit.
            if (random > 0) {
                App.kv.putInt("APP_CACHE_SIZE", cacheSize + random)
                App.kv.putLong("APP_CACHE_TIME", now)
            }
            cache = cacheSize
        }
    }
}

/**
 * Every argument has a default. An empty name, content or rightUrl skips its part of the row.
 * function may be null, in which case the click does nothing.
 */
@Composable
fun SettingsItem(name: String = "", content: String = "", rightUrl: String = "",
                 iconShow: Boolean = true,
                 function: (() -> Unit)? = null) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(WHITE)
        .clickable { function?.invoke() }
        .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        if (name.isNotEmpty()) {
            Text(name, color = C2, fontSize = 15.sp, lineHeight = 15.sp)
        }
        // The weighted spacer takes the free width, pushing the content, image and arrow to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        if (content.isNotEmpty()) {
            Text(content, color = C6, fontSize = 12.sp, lineHeight = 12.sp)
        }
        if (rightUrl.isNotEmpty()) {
            // Only values starting with "http" load remotely. Any other non-empty value shows the
            // app icon resource.
            CircleImage(painter = rememberAsyncImagePainter(if (rightUrl.startsWith("http")) rightUrl else R.mipmap.icon), size = 36)
        }
        if (iconShow) {
            Space(4)
            Image(painterResource(id = R.mipmap.arrow_right6),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .background(WHITE, CircleShape),
                contentScale = ContentScale.FillBounds)
        } else {
            // When the arrow is hidden, this spacing takes its place at the right edge.
            Space(20)
        }
    }
    // Emitted after the Row in the caller's layout, so a divider follows every item.
    HLine()
}
