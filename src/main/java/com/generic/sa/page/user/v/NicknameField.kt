/*
 * Renders a nickname text input bound to the caller's MutableState, so every edit writes straight
 * back to that shared state.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.CF8

// 昵称输入框
@Composable
fun NicknameField(nickname: MutableState<String>) {
    val textStyle = TextStyle.Default.copy(color = C2, fontSize = 14.sp)
    // The placeholder hint is one size smaller than typed text, 13sp versus 14sp.
    val hintStyle = TextStyle.Default.copy(color = C8, fontSize = 13.sp)
    // The field fills its parent's bounds, so the caller's container decides its size.
    Input(
        value = nickname.value,
        onValueChange = { nickname.value = it },
        modifier = Modifier
            .fillMaxSize()
            .background(CF8),
        textStyle = textStyle,
        hint = "请输入新昵称",
        hintStyle = hintStyle,
        autoHideKeyboard = true,
    )
}
