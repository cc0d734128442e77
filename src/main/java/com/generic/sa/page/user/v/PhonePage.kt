/*
 * Two screens for linking and unlinking a phone number on the user account. Both are built from
 * shared rounded input rows and a code button. Each page keeps its typed text in remembered
 * MutableState objects and passes them down to the input fields and to the confirm-button
 * composables, which read them when tapped. The code button's label follows the view model's
 * countdown state. Each page calls the view model's send-code, bind or unbind method with a
 * callback that toasts the message and pops the back stack on success. The unbind page takes its
 * number from the app-wide user info rather than from input.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.m.mobile
import com.generic.sa.page.user.m.showMobileStr
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.RoundedBox
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.VCenterStartText
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF8
import com.generic.sa.ui.theme.CF9
import com.generic.sa.ui.theme.TextRed
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun BindPage(stack: BackStack<PageRoute>, model: UserViewModel = viewModel()) {
    // The state object is remembered once, and reading intValue during composition makes the
    // button label recompose whenever the view model changes the count.
    val state = remember { model.codeDownState }
    // Phone and code text survive recomposition but are reset when the page leaves composition.
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WHITE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        CommonTitleBar("绑定手机", onBack = { stack.pop() })
        Space(15)
        RoundedBox(
            Modifier.fillMaxWidth()
                .padding(horizontal = 15.dp).height(42.dp), CF8, 6
        ) { PhoneInput(phone) }
        Space(15)
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 15.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            // weight(1f) gives the code field whatever width remains after the 22 spacer and the
            // 96-wide button.
            RoundedBox(Modifier.weight(1f).fillMaxHeight(), CF8, 6) {
                CodeInput(code)
            }
            Space(22)
            // The label shows the countdown while it is positive: 0 or below gives the request
            // text, and 45 gives "验证码(45秒)". The label does not block taps; only the length check
            // below gates the request.
            RoundedCornerButtonSolid(96, 42, 6, text = if (state.intValue <= 0) "获取验证码" else "验证码(${state.intValue}秒)") {
                // A code is only requested for an 11-digit phone number
                if (phone.value.isEmpty() || phone.value.length != 11) return@RoundedCornerButtonSolid
                // The bind page passes true as the second argument and the unbind page passes
                // false. Only failures are reported, using the message from the view model.
                model.sendMessageCode(phone.value, true) { res, msg ->
                    if (!res)
                        toastShort(msg)
                }
            }
        }
        Space(30)
        CenterBox(Modifier.fillMaxWidth().height(42.dp)) {
            // The confirm button reads the same phone and code state that the fields write to, so
            // it sees the latest typed values when tapped.
            BindButtons(model, stack, phone, code)
        }
    }
}

@Composable
fun UnBindPage(stack: BackStack<PageRoute>, model: UserViewModel = viewModel()) {
    val state = remember { model.codeDownState }
    val code = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WHITE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        CommonTitleBar("解绑手机", onBack = { stack.pop() })
        Space(15)
        // The red two-line warning says that after unbinding the number can no longer be used to
        // log in, and that the user should log in with the user name shown in the personal center.
        CustomText(
            "注意：解绑后无法再使用该手机号登录。请牢记【个人中心的用 户名】使用它登录哦！", color = TextRed, maxLines = 2,
            start = 15, fontSize = 15
        )
        Space(15)
        RoundedBox(
            Modifier.fillMaxWidth()
                .padding(horizontal = 15.dp).height(42.dp), CF8, 6
        ) { UnBindHint() }
        Space(15)
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 15.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            RoundedBox(Modifier.weight(1f).fillMaxHeight(), CF8, 6) {
                UnBindCodeInput(code)
            }
            Space(22)
            RoundedCornerButtonSolid(96, 42, 6, text = if (state.intValue <= 0) "获取验证码" else "验证码(${state.intValue}秒)") {
                // The code goes to the phone number bound to the current user
                val phone = App.vm.userInfo.value.mobile()
                // An empty or non-11-character number from the user info stops here without any
                // message to the user.
                if (phone.isEmpty() || phone.length != 11) return@RoundedCornerButtonSolid
                model.sendMessageCode(phone, false) { res, msg ->
                    if (!res)
                        toastShort(msg)
                }
            }
        }
        Space(30)
        CenterBox(Modifier.fillMaxWidth().height(42.dp)) {
            UnBindButtons(model, stack, code)
        }
        Space(8)
        // The footer says unbinding is allowed three days after binding and to contact support
        // otherwise. Nothing on this page checks the three days.
        CenterText(
            Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            "绑定手机3天后可进行解绑；若无法解绑，请联系客服 >"
        )
    }
}

/** Field for the number to bind. */
@Composable
fun PhoneInput(phone: MutableState<String>) {
    PhoneField(phone, "请输入要绑定的手机号")
}

/** Field for the code sent to the number being bound. */
@Composable
fun CodeInput(code: MutableState<String>) {
    PhoneField(code, "请输入手机接收到的验证码")
}

/** Field for the code sent to the number bound now. */
@Composable
fun UnBindCodeInput(code: MutableState<String>) {
    PhoneField(code, "请输入手机接收到的验证码")
}

@Composable
private fun PhoneField(value: MutableState<String>, hint: String) {
    // Every field uses a numeric keyboard with a Next action. Each edit writes straight into the
    // caller's MutableState, so the owning page holds the text.
    Input(
        value.value,
        { value.value = it },
        Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        textStyle = LocalTextStyle.current.copy(color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold),
        hint = hint,
        hintStyle = LocalTextStyle.current.copy(color = CF9, fontSize = 15.sp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    )
}

/** The number bound now, which the code is sent to. */
@Composable
fun UnBindHint() {
    // The displayed number comes from showMobileStr(), which is separate from the mobile() value
    // that the send-code button uses.
    VCenterStartText(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        "当前绑定手机：" + App.vm.userInfo.value.showMobileStr(), C2, 15, FontWeight.Bold
    )
}

@Composable
fun BindButtons(
    model: UserViewModel,
    stack: BackStack<PageRoute>,
    phone: MutableState<String>,
    code: MutableState<String>
) {
    RoundedFullCornerGradientButton(42, 15, title = "确认绑定") {
        // Only emptiness of the code is checked before the request. The phone is passed as typed,
        // and the 11-digit rule applies only to the send-code button.
        if (code.value.isEmpty()) {
            toastShort("请输入正确的验证码")
            return@RoundedFullCornerGradientButton
        }
        // On success the toast shows and the page pops back. On failure the view model's message
        // is toasted and the page stays open.
        model.bindMobile(phone.value, code.value) { success, msg ->
            if (success) {
                toastShort("绑定成功")
                stack.pop()
            } else {
                toastShort(msg)
            }
        }
    }
}

@Composable
fun UnBindButtons(model: UserViewModel, stack: BackStack<PageRoute>, code: MutableState<String>) {
    RoundedFullCornerGradientButton(42, 15, title = "确认解绑") {
        // This is the same empty-code guard as binding. Unbinding sends only the code, with no
        // phone number argument.
        if (code.value.isEmpty()) {
            toastShort("请输入正确的验证码")
            return@RoundedFullCornerGradientButton
        }
        model.unbindMobile(code.value) { success, msg ->
            if (success) {
                toastShort("解绑成功")
                stack.pop()
            } else {
                toastShort(msg)
            }
        }
    }
}
