/*
 * Builds the body of a nickname-change dialog: a bold title, a rounded input box bound to
 * nicknameState, and a row with a cancel button and a confirm button. The caller owns both states:
 * the field writes into nicknameState, and either button can set showDialogState to false to close
 * the dialog. Confirm sends the typed value through vm.modifyNickName and acts on its callback.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.theme.C3
import com.generic.sa.ui.theme.CF8

@Composable
fun SettingPageNicknameContent(
    nicknameState: MutableState<String>,
    vm: UserViewModel,
    showDialogState: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CenterText(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            "修改昵称",
            color = C3,
            size = 16,
            fontWeight = FontWeight.Bold
        )
        Space(14)
        // The outer 20dp padding keeps the grey pill away from the dialog edges, and the inner
        // 12dp keeps the text away from the pill's edges; a 21dp radius is half the 42dp height,
        // so the ends are fully round.
        CenterBox(
            modifier = Modifier
                .height(42.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(CF8, RoundedCornerShape(21.dp))
                .padding(horizontal = 12.dp),
        ) {
            NicknameField(nicknameState)
        }
        Space(14)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight 1f, so they split the row width equally.
            CenterBox(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clickable {
                        // Cancel only hides the dialog; nicknameState keeps whatever was typed.
                        showDialogState.value = false
                    }) {
                CenterText(text = "取消", color = C3, size = 16)
            }
            CenterBox(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clickable {
                        val newNickname = nicknameState.value
                        // Only an empty string is rejected here; a value made only of spaces is
                        // still sent.
                        if (newNickname.isNotEmpty()) {
                            vm.modifyNickName(newNickname) { isSuccess, msg ->
                                if (isSuccess) {
                                    // The shared user info is changed in place, and the safe call
                                    // skips this step when userInfo is null.
                                    App.vm.userInfo.value?.user_nickname = newNickname
                                    showDialogState.value = false
                                    MainActivity.hideSoftInput()
                                    toastShort("修改昵称成功")
                                } else {
                                    // On failure the dialog stays open and shows the message from
                                    // the view model's callback.
                                    toastShort(msg)
                                }
                            }
                        } else toastShort("请输入新昵称")
                    }) {
                CenterText(text = "确定", color = C3, size = 16)
            }
        }
    }
}
