/*
 * Draws a phone-number registration screen in Compose and passes the entered data to
 * `UserViewModel`. The screen keeps the phone, code, password, password-visibility, countdown and
 * consent values in remembered state. Asking for a code checks the phone format, calls
 * `sendMessageCode`, and on success starts a 60-second countdown through a `LaunchedEffect`.
 * Pressing the register button first needs the on-screen checkbox, then calls `register`, which
 * checks a stored privacy flag and non-empty fields. When no back stack is supplied, the back and
 * user-agreement actions write codes into `App.vm.lceState` instead, and the privacy link opens
 * `PrivacyActivity`.
 */
package com.generic.sa.page.user.v

import android.text.TextUtils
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.generic.sa.ext.logE
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.m.saveLoginInfo
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.InputRow
import com.generic.sa.ui.components.LRTitle
import com.generic.sa.ui.components.RoundedCornerButtonStroke
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.theme.C277
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.delay

@Composable
fun RegisterPage(stack: BackStack<PageRoute>? = null, model: UserViewModel = viewModel()) {
    val usernameState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val codeState = remember { mutableStateOf("") }
    val showPasswordState = remember { mutableStateOf(false) }
    // -1 means idle, so the code button can be pressed; a positive value is the number of seconds
    // left.
    val codeDownTime = remember { mutableIntStateOf(-1) }
    val checkState = remember { mutableStateOf(false) }
    // 已登录则直接返回
    val account = remember { App.vm.account }
    // If an account already exists, set `lceState` to 0 and pop the page; the early return also
    // skips the layout and the countdown effect below.
    if (account.value != null) {
        logE("登录成功")
        App.vm.lceState.intValue = 0
        stack?.pop()
        return
    }

    Column(
        Modifier.background(WHITE), Arrangement.Top, Alignment.Start
    ) {
        StatusBar()

        // Without a back stack, going back is signalled by setting `lceState` to -1.
        CommonTitleBar("", onBack = remember(stack) {{
            stack?.pop() ?: run {
                App.vm.lceState.intValue = -1
            }
        }})
        Space(50)
        Box(modifier = Modifier.padding(start = 19.dp), contentAlignment = Alignment.TopStart) {
            LRTitle("手机快速注册")
        }
        Space(30)
        InputRow(usernameState, R.mipmap.ic_login_mobile, "请输入手机号")
        HLine(19)
        // While counting down, the button is 108 wide and shows the seconds, for example
        // "获取验证码(42)". When idle it is 84 wide. It only has the active colour and a real click
        // handler at -1; otherwise the click falls back to a no-op.
        InputRow(codeState, R.mipmap.ic_login_shield, "请输入验证码", endView = {
            val w = if (codeDownTime.intValue > 0) 108 else 84
            val text =
                "获取验证码" + if (codeDownTime.intValue > 0) "(${codeDownTime.intValue})" else ""
            val color = if (codeDownTime.intValue == -1) C277 else C6
            val onClick = if (codeDownTime.intValue == -1) remember(model) {
                {
                    // The lambda is remembered per model but holds the state object, so it reads
                    // the phone text as it is at click time. The number must be exactly 11 digits
                    // and start with "1"; "13800000000" passes, while "2380000000" or a 10-digit
                    // entry shows the error toast.
                    val username = usernameState.value
                    if (username.length == 11 && username.startsWith("1") && TextUtils.isDigitsOnly(
                            username
                        )
                    ) {
                        model.sendMessageCode(username) { success, message ->
                            if (success) {
                                toastShort("已发送验证码到$message")
                                // The countdown starts only after the send succeeds. Changing the
                                // value to 60 re-keys the `LaunchedEffect` below.
                                codeDownTime.intValue = 60
                            } else {
                                toastShort("发送失败 : $message", "发送失败")
                            }
                        }
                    } else {
                        toastShort("请输入正确的手机号")
                    }
                }
            } else null
            RoundedCornerButtonStroke(w, 32, 16, text = text, color = color, onClick = onClick ?: {})
        }, onEndClick = remember { { showPasswordState.value = !showPasswordState.value } })
        HLine(19)
        // The icon depends on the current visibility state and changes each time `onEndClick`
        // toggles it.
        val iconPassword =
            if (showPasswordState.value) R.mipmap.play_password_hidden else R.mipmap.play_password_show
        // Unless visibility is on, the password is drawn masked with '*'.
        InputRow(passwordState,
            R.mipmap.ic_login_password,
            "请输入密码",
            if (!showPasswordState.value) PasswordVisualTransformation('*') else VisualTransformation.None,
            iconPassword,
            onEndClick = remember { { showPasswordState.value = !showPasswordState.value } })
        HLine(19)
        Space(40)
        val modifier =
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 19.dp)
                .background(C277, RoundedCornerShape(24.dp))
        // The checkbox is checked before anything else; `register` then runs its own separate
        // checks on the stored privacy flag and the inputs.
        val onClick = remember(model) {
            {
                if (!checkState.value) "请先阅读并勾选隐私政策和用户服务协议.".toastShort()
                else register(
                    model,
                    usernameState.value,
                    passwordState.value,
                    codeState.value
                )
            }
        }
        Box(modifier = modifier.clickable(onClick = onClick), contentAlignment = Alignment.TopStart) {
            CenterText(text = "立即注册", color = Color.White, size = 16)
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 9.dp)
                .height(40.dp), Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = checkState.value,
                onCheckedChange = remember { { checkState.value = it } },
                colors = CheckboxDefaults.colors(
                    checkedColor = C277,
                    uncheckedColor = C9
                )
            )
            Text("注册即同意", fontSize = 12.sp, color = C6, lineHeight = 12.sp)
            // With a back stack this pushes the user-agreement route; without one it sets
            // `lceState` to -4.
            Text(text = "《用户协议》", modifier = Modifier.clickable(onClick = remember(stack) {{
                stack?.push(PageRoute.UserProtocol) ?: run {
                    App.vm.lceState.intValue = -4
                }
            }}
            ), fontSize = 14.sp, color = TextOrange, lineHeight = 14.sp)
            Text("和", fontSize = 12.sp, color = C6, lineHeight = 12.sp)
            // Without a back stack, the privacy agreement opens through `PrivacyActivity` using
            // `MainActivity.activity`.
            Text(text = "《隐私协议》",
                modifier = Modifier.clickable(onClick = remember(stack) {{
                    stack?.push(PageRoute.PrivacyProtocol) ?: run {
                        PrivacyActivity.jumpPrivacy(MainActivity.activity)
                    }
                }}
                ),
                fontSize = 14.sp, color = TextOrange, lineHeight = 14.sp)
        }
        // Fills the rest of the column so the white background covers the whole screen.
        Box(modifier = Modifier.fillMaxSize())
    }

    // 验证码倒计时
    LaunchedEffect(codeDownTime.intValue) {
        // The effect restarts whenever the value changes, so each decrement schedules the next
        // one. For example 60 counts down to 0 in 60 s with the button still inactive, then one
        // more second brings it to -1 and re-enables it.
        if (codeDownTime.intValue != -1) {
            delay(1000)
            codeDownTime.intValue--
        }
    }
}


/**
 * Runs its checks in this order: the `init_alert_privacy` flag in `App.kv`, then non-empty
 * username and password, then a non-empty code. Only emptiness is checked here; the phone format
 * is not checked again. The username is passed to `saveLoginInfo` before `vm.register` is called.
 */
fun register(vm: UserViewModel, username: String, password: String, code: String) {
    // 判断是否同意
    if (App.kv.getBoolean("init_alert_privacy", false)) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            if (code.isNotEmpty()) {
                // 保存信息
                saveLoginInfo(username)
                vm.register(username, password, code)
            } else {
                ToastUtils.showShort("验证码不正确")
            }
        } else {
            ToastUtils.showShort("用户名或密码不正确")
        }
    } else {
        ToastUtils.showShort("由于您未同意 我们的隐私协议政策 ,您将无法使用我们的用户功能.")
    }
}
