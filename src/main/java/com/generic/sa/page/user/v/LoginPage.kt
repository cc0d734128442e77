/*
 * Draws a phone-and-password login screen and starts sign-in through UserViewModel once the user
 * has ticked the agreement checkbox. Field text, password visibility and the checkbox live in
 * remembered Compose state, and the login button reads them at click time to call login(). login()
 * applies two further gates, a stored privacy flag and non-empty fields, before it saves the
 * username and calls the view model. Navigation uses the optional BackStack when one is given;
 * without it, some links set App.vm.lceState or open an activity instead. Once the observed
 * account counts as logged in, the page leaves itself.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.PrivacyActivity
import com.generic.sa.R
import com.generic.sa.ext.centerHorizontalInParent
import com.generic.sa.ext.logE
import com.generic.sa.ext.showToast
import com.generic.sa.page.user.m.isLogin
import com.generic.sa.page.user.m.saveLoginInfo
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.InputRow
import com.generic.sa.ui.components.LRTitle
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.theme.C277
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun LoginPage(stack: BackStack<PageRoute>? = null, model: UserViewModel = viewModel()) {
    // The username is prefilled once from the "login_username" key, falling back to "" when the
    // store returns null. remember keeps later edits from being overwritten by the stored value.
    val username = remember { mutableStateOf(App.kv.getString("login_username", "") ?: "") }
    val password = remember { mutableStateOf("") }
    val showPassword = remember { mutableStateOf(false) }
    val agreePolicy = remember { mutableStateOf(false) }
    // Reading App.vm.account through a delegate subscribes this composable, so any new account
    // value recomposes the page and re-runs the login check below.
    val userState by remember { App.vm.account }

    // The check runs before any UI is built. When isLogin() holds, nothing is drawn on that pass
    // and lceState is set to 0. The page pops itself when a stack exists; with no stack, only the
    // lceState change happens.
    if (userState.isLogin()) {
        logE("登录成功")
        App.vm.lceState.intValue = 0
        stack?.pop()
        return
    }

    Column(
        modifier = Modifier.background(WHITE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        CommonTitleBar(
            title = "",
            onBack = if (stack != null) {
                { stack.pop() }
            } else null
        )
        Space(50)
        Box(
            modifier = Modifier.padding(start = 19f.dp),
            contentAlignment = Alignment.TopStart
        ) { LRTitle(title = "登录") }
        Space(30)
        InputRow(
            valueState = username,
            iconId = R.mipmap.ic_login_user_name,
            hint = "请输入手机号"
        )
        HLine(19)
        InputRow(
            valueState = password,
            iconId = R.mipmap.ic_login_password,
            hint = "请输入密码",
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(
                '*'
            ),
            imageIcon = if (showPassword.value) R.mipmap.play_password_show else R.mipmap.play_password_hidden
        ) { showPassword.value = !showPassword.value }
        HLine(19)
        Space(40)
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(horizontal = 9f.dp)
                .height(40f.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = agreePolicy.value,
                onCheckedChange = { agreePolicy.value = it },
                colors = CheckboxDefaults.colors(checkedColor = C277, uncheckedColor = C9)
            )
            Text(text = "登录即同意", fontSize = 12.sp, color = C6, lineHeight = 12.sp)
            Text(
                "《用户协议》",
                fontSize = 14.sp,
                color = TextOrange,
                lineHeight = 14.sp,
                modifier = Modifier.clickable {
                    // With a stack, the user agreement is pushed as a page. Without one, lceState
                    // is set to -4 and the host reacts to that value.
                    if (stack != null) {
                        stack.push(PageRoute.UserProtocol)
                    } else {
                        App.vm.lceState.intValue = -4
                    }
                })
            Text(text = "和", fontSize = 12.sp, color = C6, lineHeight = 12.sp)
            Text("《隐私协议》", fontSize = 14.sp, color = TextOrange, lineHeight = 14.sp, modifier = Modifier.clickable {
                if (stack != null) {
                    stack.push(PageRoute.PrivacyProtocol)
                } else {
                    // The privacy link without a stack opens PrivacyActivity from
                    // MainActivity.activity rather than changing lceState.
                    PrivacyActivity.jumpPrivacy(MainActivity.activity)
                }
            })
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(48f.dp)
            .padding(horizontal = 19f.dp)
            .background(C277, RoundedCornerShape(24f.dp))
            .clickable {
                // This is the first of three gates. If the box is unticked, only a toast appears
                // and login() is never reached. The privacy flag and empty-field checks happen
                // inside login().
                if (agreePolicy.value) {
                    login(model, username.value, password.value)
                } else {
                    "请先阅读并勾选隐私政策和用户服务协议.".showToast()
                }
            },
            contentAlignment = Alignment.TopStart) {
            CenterText(text = "立即登录", color = Color.White, size = 16)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .centerHorizontalInParent()
                .height(40f.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "快速注册",
                fontSize = 12.sp,
                color = C6,
                lineHeight = 12.sp,
                modifier = Modifier
                    .clickable {
                        if (stack != null) {
                            stack.push(PageRoute.Register)
                        } else {
                            // Registration follows the same fallback pattern as the agreement
                            // link, but sets lceState to -5.
                            App.vm.lceState.intValue = -5
                        }
                    }
                    .padding(10f.dp)
            )
            // The divider and the "forgot password" link are composed only when a stack exists,
            // because their click pushes onto it.
            if (stack != null) {
                Space(30)
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(12.dp)
                        .background(C9, RectangleShape)
                )
                Space(30)
                Text(
                    text = "忘记密码",
                    fontSize = 12.sp,
                    color = C6,
                    lineHeight = 12.sp,
                    modifier = Modifier
                        .clickable { stack.push(PageRoute.ModifyPassword) }
                        .padding(10f.dp)
                )
            }
        }
        // Fills the rest of the column so the white background covers the remaining height below
        // the links.
        Box(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Validates input and, on success, calls saveLoginInfo(username) and then vm.login(username,
 * password). A failing check only shows a toast.
 */
fun login(vm: UserViewModel, username: String, password: String) {
    // The flag is read from storage on every call and counts as false when missing. Without it,
    // login is refused even when the checkbox is ticked.
    val agreePrivacy = App.kv.getBoolean("init_alert_privacy", false)
    if (agreePrivacy) {
        // The check is for emptiness only, so whitespace-only input passes. For example, username
        // "138" with password "" shows the error toast, and neither saveLoginInfo nor vm.login
        // runs.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The username is saved before the login request, so it is stored even if the login
            // itself fails.
            saveLoginInfo(username)
            vm.login(username, password)
        } else {
            ToastUtils.showShort("用户名或密码不正确")
        }
    } else {
        ToastUtils.showShort("由于您未同意 我们的隐私协议政策 ,您将无法使用我们的用户功能.")
    }
}
