/*
 * Two Compose screens for changing the login password, plus a shared labelled password row.
 * ModifyPasswordPage keeps the old password, the new one and its repeat in remembered state, and
 * checks them locally before calling UserViewModel.modifyPasswordByRawPwd.
 * ModifyPasswordPageByMobile shows the account's phone number, requests an SMS code through
 * sendMessageCode, then sends that code, the phone number and the new password to modifyPassword.
 * On success both screens run the same steps in order: forgetLoginPassword, model.unLogin, then
 * bs.replace(PageRoute.Login), so the user has to sign in again. On failure both show the server
 * message as a short toast.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.m.forgetLoginPassword
import com.generic.sa.page.user.m.mobile
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterRow
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.RoundedBox
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.VLine
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.CF8
import com.generic.sa.ui.theme.CF9
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * Screen for changing the password with the current one. Each check below returns early on the
 * first failure, so only one toast appears per tap and the view model is called only when every
 * check passes.
 */
@Composable
fun ModifyPasswordPage(bs: BackStack<PageRoute>, model: UserViewModel = viewModel()) {
    // pwd1 holds the old password, pwd2 the new one and pwd3 the repeat; remember keeps them
    // across recompositions but not after the screen leaves composition.
    var pwd1 by remember { mutableStateOf("") }
    var pwd2 by remember { mutableStateOf("") }
    var pwd3 by remember { mutableStateOf("") }
    Column(modifier = Modifier
            .fillMaxSize()
            .background(CF3)) {
        StatusBar()
        // The back arrow only pops the back stack; nothing typed here is saved.
        CommonTitleBar(title = "修改登录密码", onBack = { bs.pop() })
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .background(WHITE, RS10)
            .wrapContentHeight()) {
            // PasswordItem keeps no state of its own, so typed text appears only because this
            // lambda writes it back into the state and triggers recomposition.
            PasswordItem("旧密码", "请输入旧密码", pwd1) { pwd1 = it }
            HLine()
            PasswordItem("新密码", "请输入新密码", pwd2) { pwd2 = it }
            HLine()
            PasswordItem("新密码", "请再次输入新密码", pwd3) { pwd3 = it }
        }
        Space(12)
        Box(modifier = Modifier.padding(horizontal = 15.dp)) {
            RoundedFullCornerGradientButton(
                h = 42,
                pad = 21,
                startColor = Color(0xffFFB029),
                endColor = Color(0xffFF8000),
                title = "确认修改",
                titleSize = 14,
                titleColor = WHITE,
                titleWeight = FontWeight.Bold
            ) {
                // The length check alone rejects empty input; the rule is at least 6 characters,
                // so "12345" (5) is rejected and "123456" passes. There is no upper limit on this
                // screen.
                if (pwd1.isEmpty() || pwd1.length <= 5) {
                    toastShort("请输入正确的原密码")
                    return@RoundedFullCornerGradientButton
                }
                // The same 6-character minimum applies to the new password, with no maximum,
                // unlike the 6 to 18 range on the SMS screen.
                if (pwd2.isEmpty() || pwd2.length <= 5) {
                    toastShort("请输入正确的新密码")
                    return@RoundedFullCornerGradientButton
                }
                if (pwd3.isEmpty() || pwd3.length <= 5) {
                    toastShort("请输入正确的新密码")
                    return@RoundedFullCornerGradientButton
                }
                // The comparison runs after both length checks, so a too-short repeat gets the
                // length message rather than the mismatch message.
                if (pwd3 != pwd2) {
                    toastShort("两次输入的新密码不一致")
                    return@RoundedFullCornerGradientButton
                }
                // Only the old and new passwords are sent; pwd3 is used solely for the comparison
                // above.
                model.modifyPasswordByRawPwd(pwd1, pwd2) { success, msg ->
                    if (success) {
                        // Clear the stored password before logging out and navigating, so a later
                        // login starts without the old credential.
                        forgetLoginPassword()
                        model.unLogin()
                        bs.replace(PageRoute.Login)
                    } else {
                        toastShort(msg)
                    }
                }
            }
        }
    }
}

/**
 * One stateless row with a bold label and a masked field. The caller owns the value and gets every
 * edit through cb. The field shows '*' in place of each character and opens a password keyboard
 * with a Next action.
 */
@Composable
fun PasswordItem(txt: String, ph: String, pwd: String, cb: (String) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(38.dp)
        .padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = txt,
            color = C2,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 13.sp)
        Space(10)
        // The value and callback are passed by position, so Input's first two parameters must stay
        // the text and its change handler.
        Input(
            pwd,
            cb,
            textStyle = LocalTextStyle.current.copy(
                color = C2,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 13.sp),
            hint = ph,
            hintStyle = LocalTextStyle.current.copy(
                color = C9,
                fontSize = 12.sp,
                lineHeight = 12.sp
            ),
            alignment = Alignment.CenterStart,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            visualTransformation = PasswordVisualTransformation('*'),
        )
    }
}

/**
 * Screen for resetting the password with an SMS code sent to the logged-in account's mobile
 * number. The number cannot be edited here; it comes from App.vm.userInfo.
 */
@Composable
fun ModifyPasswordPageByMobile(bs: BackStack<PageRoute>, model: UserViewModel = viewModel()) {
    // down is the resend countdown, in seconds, taken from the view model's state. Because the
    // state object is remembered and read through the delegate, each tick recomposes the button
    // label.
    val down by remember { model.codeDownState }
    // These are kept as MutableState objects and read through .value rather than by delegation,
    // unlike the fields on the first screen.
    val code = remember { mutableStateOf("") }
    val pwd = remember { mutableStateOf("") }
    Column(modifier = Modifier
            .fillMaxSize()
            .background(CF3)) {
        StatusBar()
        CommonTitleBar(title = "修改登录密码", onBack = { bs.pop() })
        Space(30)
        RoundedBox(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .height(42.dp), CF8, 6) {
            Row(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier
                    .width(50.dp)
                    .fillMaxHeight(), verticalArrangement = Arrangement.Center) {
                    Text(text = "大陆",
                        color = C2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp)
                }
                // This vertical divider separates the region label from the country code.
                VLine(1, 42, Modifier.padding(vertical = 4.dp))
                CenterRow(15) {
                    Text(text = "+86",
                        color = C2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp)
                }
                Column(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f), verticalArrangement = Arrangement.Center) {
                    // Shows loginMobilePhone, or an empty line while userInfo is null.
                    Text(text = App.vm.userInfo.value?.loginMobilePhone ?: "",
                        color = C2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp)
                }
            }
        }
        Space(15)
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 15.dp), verticalAlignment = Alignment.Top) {
            RoundedBox(modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), CF8, 6) {
                Input(
                    code.value,
                    { code.value = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = C2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp
                    ),
                    hint = "请输入手机接收到的验证码",
                    hintStyle = LocalTextStyle.current.copy(
                        color = CF9,
                        fontSize = 15.sp,
                        lineHeight = 15.sp
                    ),
                    interactionSource = MutableInteractionSource(),
                    alignment = Alignment.CenterStart,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    contentDescription = "",
                    textAlign = TextAlign.Start
                )
            }
            Space(22)
            RoundedCornerButtonSolid(
                width = 96,
                height = 42,
                radius = 6,
                text = if (down <= 0) "获取验证码" else "验证码(${down}秒)") {
                // The number used for the request comes from mobile() on the user info, not from
                // the text shown above, so the two can differ if those fields disagree.
                val phone = App.vm.userInfo.value.mobile()
                // A request is made only when the number has exactly 11 characters; any other
                // length does nothing and shows no toast.
                if (phone.isNotEmpty() && phone.length == 11) {
                    // isModify is passed as false here. A successful send is silent, and only a
                    // failure shows the message.
                    model.sendMessageCode(mobile = phone, isModify = false) { success, msg ->
                        if (!success) {
                            toastShort(msg)
                        }
                    }
                }
            }
        }
        Space(15)
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 15.dp), verticalAlignment = Alignment.Top) {
            RoundedBox(modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), CF8, 6) {
                Input(pwd.value,
                    { pwd.value = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = C2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp),
                    hint = "请输入新密码",
                    hintStyle = LocalTextStyle.current.copy(
                        color = CF9,
                        fontSize = 15.sp,
                        lineHeight = 15.sp
                    ),
                    interactionSource = MutableInteractionSource(),
                    alignment = Alignment.CenterStart,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    contentDescription = "",
                    visualTransformation = PasswordVisualTransformation(),
                    textAlign = TextAlign.Start)
            }
        }
        Space(30)
        Box(modifier = Modifier.padding(horizontal = 15.dp)) {
            RoundedFullCornerGradientButton(
                h = 42,
                pad = 21,
                startColor = Color(0xffFFB029),
                endColor = Color(0xffFF8000),
                title = "确认修改",
                titleSize = 14,
                titleColor = WHITE,
                titleWeight = FontWeight.Bold
            ) {
                // The only check on the code is that it is not empty; its length and format are
                // left to the server.
                if (code.value.isEmpty()) {
                    toastShort("请输入正确的验证码")
                    return@RoundedFullCornerGradientButton
                }
                // A new password of 6 to 18 characters passes: 5 characters fails the lower bound
                // and 19 fails the upper. There is no repeat field on this screen.
                if (pwd.value.isEmpty() || pwd.value.length <= 5 || pwd.value.length >= 19) {
                    toastShort("请输入正确的新密码")
                    return@RoundedFullCornerGradientButton
                }
                // The phone number is read again from user info at submit time, so this call uses
                // the same source as the code request.
                model.modifyPassword(code.value, App.vm.userInfo.value.mobile(), pwd.value) { success, msg ->
                    if (success) {
                        // On success this runs the same steps as the first screen: clear the
                        // stored password, log out, then replace the current route with Login.
                        forgetLoginPassword()
                        model.unLogin()
                        bs.replace(PageRoute.Login)
                    } else {
                        toastShort(msg)
                    }
                }
            }
        }
    }
}
