/*
 * Real-name verification screen built with Jetpack Compose. It shows two notices, the first with a
 * tappable inline link that pushes the anti-addiction policy route, then a name field and an ID
 * card number field whose text lives in local composition state. The submit button hands both
 * strings to UserViewModel.realSign, and the page pops itself from the BackStack only when the
 * callback reports success.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.App
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.VCenterStartText
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.textOrange
import com.github.zsoltk.compose.router.BackStack

/**
 * Every navigation call uses a safe call on stack, so with the default null the policy link, the
 * back action and the success pop all do nothing. The model defaults to the ViewModel from the
 * current owner.
 */
@Composable
fun SignerPage(
    stack: BackStack<PageRoute>? = null,
    model: UserViewModel = viewModel()
) {
    // These are held with remember rather than rememberSaveable, so typed text survives
    // recomposition but is lost when the activity is recreated.
    var name by remember { mutableStateOf("") }
    var idCard by remember { mutableStateOf("") }

    Column(Modifier.fillMaxSize().background(CF3)) {

        StatusBar(WHITE)
        // The back handler is chosen when this composes. While App.vm.lceState holds -2, null is
        // passed instead of a lambda, so the title bar has no way to pop this page.
        CommonTitleBar(
            "实名认证",
            onBack = if (App.vm.lceState.value != -2) {
                { stack?.pop() }
            } else null
        )
        Column(
            Modifier.fillMaxSize().padding(horizontal = 15.dp, vertical = 0.dp),
            Arrangement.Top, Alignment.Start
        ) {

            VCenterStartText(
                Modifier.height(50.dp),
                "应国家相关法律，请进行实名认证：",
                C2,
                13, FontWeight.Bold
            )

            // The key "fcmzc" given to appendInlineContent must equal policyInTextId below. If the
            // keys differ, the placeholder has no composable to draw and the link text is missing.
            // The second argument is only the alternate text for the slot.
            val policyString = buildAnnotatedString {
                append(AnnotatedString("1.根据国家未成年防沉迷政策要求，将限制未成年人每日游戏时间，充值等，详细请查看", SpanStyle(C2, 12.sp)))
                appendInlineContent("fcmzc", "《防沉迷政策》")
                append(AnnotatedString("；", SpanStyle(C2, 12.sp)))
            }

            val policyInTextId = "fcmzc"
            // The placeholder reserves a box 92sp wide and 22sp tall. Its 22sp height equals the
            // 22sp lineHeight of the paragraph Text, so the inline link does not make its line
            // taller than the others.
            val policyInTextMap = mapOf(
                Pair(policyInTextId,
                    InlineTextContent(
                        Placeholder(92f.sp, 22f.sp, PlaceholderVerticalAlign.TextCenter)) {
                        Text("《防沉迷政策》", Modifier.clickable {
                            stack?.push(PageRoute.FCMPolicy)
                        }, textOrange, 13.sp, lineHeight = 13.sp)
                    }
                )
            )
            // The inlineContent map is what turns the placeholder slot in policyString into the
            // clickable orange link.
            Text(
                policyString, color= C2, fontSize = 12f.sp, lineHeight = 22.sp,
                inlineContent = policyInTextMap
            )
            Text(
                "2.根据国家相关法律规定，游戏用户需进行实名认证。实名信息仅作认证不会泄露给他人。请如实填写信息。未实名认证将会影响正常游戏体验。",
                color= C2, fontSize = 12f.sp, lineHeight = 22.sp
            )

            Space(24)
            // Each field's value comes from its state variable and each edit writes straight back
            // to it, so what realSign receives is exactly what is shown.
            Input(
                name, { name = it },
                Modifier.fillMaxWidth().height(48.dp).background(WHITE, RoundedCornerShape(6.dp)).padding(15.dp),
                false,
                false,
                LocalTextStyle.current.copy(color = C2, fontSize = 12.sp), "请输入真实姓名",
                LocalTextStyle.current.copy(color = C9, fontSize = 12.sp),
                TextAlign.Center, Alignment.Center
            )

            Space(15)
            Input(
                idCard, { idCard = it },
                Modifier.fillMaxWidth().height(48.dp).background(WHITE, RoundedCornerShape(6.dp)).padding(15.dp),
                false,
                false,
                LocalTextStyle.current.copy(color = C2, fontSize = 12.sp), "请输入身份证号码",
                LocalTextStyle.current.copy(color = C9, fontSize = 12.sp),
                TextAlign.Center, Alignment.Center
            )

            Space(31)
            // The current name and idCard are passed as typed, with no checks on this page. The
            // callback's second value is ignored, so a failure leaves the page open with both
            // fields still filled.
            RoundedFullCornerGradientButton(
                42, 21, Color(0xFFFFB028), Color(0xFFFF8000),
                "确认提交", 14, WHITE, FontWeight.Bold, onClick = {
                    model.realSign(name, idCard) { success, _ ->
                        if (success) {
                            // This pop runs only on success and removes this page, returning to
                            // the route below it on the stack.
                            stack?.pop()
                        }
                    }
                }
            )
        }
    }
}
