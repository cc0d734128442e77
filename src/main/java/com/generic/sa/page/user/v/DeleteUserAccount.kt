/*
 * Shows the account-deletion screen and, once its checks pass, sends a deletion request through
 * UserViewModel. A single LazyColumn item holds the conditions text, a masked password field, an
 * agreement checkbox and the submit button. Whether the checkbox can be ticked depends on the
 * "read_delete" flag in App.kv, and the composable sets that flag to false every time it composes.
 * The button needs the box ticked, then a confirmation dialog, then a password of at least six
 * characters before it calls destroyUser. Local account data is removed and the back stack popped
 * only when the callback reports success.
 */
package com.generic.sa.page.user.v

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.PrivacyActivity
import com.generic.sa.ext.showToast
import com.generic.sa.page.user.m.deleteAccount
import com.generic.sa.page.user.vm.UserViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.Input
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.VCenterStartText
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C3
import com.generic.sa.ui.theme.C9
import com.github.zsoltk.compose.router.BackStack

/** 注销 */
@Composable fun Delete(){
    // No back stack is passed here, so the title bar's back action and the pop after deletion do
    // nothing through the safe calls.
    DeleteUserAccount()

}
/**
 * stack can be null so the screen works without a router, and every pop goes through a safe call;
 * model defaults to the ViewModel from viewModel() for the current owner.
 */
@Composable fun DeleteUserAccount(stack: BackStack<PageRoute>?=null,model: UserViewModel = viewModel()){
    // The checkbox state is remembered across recompositions but starts as false again when the
    // composable re-enters composition.
    var cb by remember { mutableStateOf(false) }
    // The agreement has to be opened again before the checkbox can be ticked
    App.kv.putBoolean("read_delete",false)
    // Holds the raw password text; the masking below only changes how it is displayed.
    var pwd by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize()){
        StatusBar()
        CommonTitleBar("注销账户", onBack = { stack?.pop() })
        // All content sits in one item, so it scrolls as a single block rather than as separate
        // rows.
        LazyColumn(modifier = Modifier.padding(horizontal = 10.dp)){
            item {

        Space(20)

        Text("为保证您的账号安全，在您提交的注销申请生效前。须同时满足以下条件：",
            color = C3, fontSize = 13.sp, lineHeight = 13.sp)
        Space(10)
        Text("1. 账号为正常账号,非封禁账号(违规账号).",
            color = C3, fontSize = 13.sp, lineHeight = 13.sp)
        Text("2. 7天内无修改密码,找回密码等操作的账号.",
            color = C3, fontSize = 13.sp, lineHeight = 13.sp)
        Space(10)
        Text("防止误操作，请再次确认是否要注销账号并确认注销后的影响。再此善意提醒:",
            color = C3, fontSize = 13.sp, lineHeight = 13.sp)
        Space(10)
        Text("注销账号为不可恢复操作,注销后您将无法使用该账号登录App.无法查看应用内的发帖,评论,点赞,订阅记录.",
            color = C3, fontSize = 13.sp, lineHeight = 13.sp)
                Space(10)
                Text("*申请注销后，15天内未登录即可完成277游戏账号注销，15天内登该账号可解除注销申请,这个操作可能很快生效,不要抱着侥幸心理尝试.造成不可逆后果自负.",
                    color = C3, fontSize = 13.sp, lineHeight = 13.sp)
                Space(10)
                // The styles are copied from LocalTextStyle, so any attribute not set here follows
                // the surrounding text style.
                val inputTextStyle=LocalTextStyle.current.copy(color = C2, fontSize = 13.sp, fontWeight = FontWeight.Bold, lineHeight = 13.sp)
                val inputPlaceHStyle=LocalTextStyle.current.copy(color = C9, fontSize = 12.sp, lineHeight = 12.sp)
                // No keyboard actions are attached, so the Next key has no handler on this screen.
                val keyboardOP= KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next)
                // Every character is shown as '*', while pwd keeps the real text.
                val word= PasswordVisualTransformation('*')
                Input(
                    value = pwd, onValueChange = {pwd=it},
                    textStyle = inputTextStyle, hint = "请输入密码",
                    hintStyle = inputPlaceHStyle, alignment = Alignment.CenterStart,
                    keyboardOptions = keyboardOP,
                    visualTransformation = word
                )
                Space(10)
                Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                    // Only a true value is handled. Ticking works when the stored flag reads true;
                    // otherwise a toast asks the user to read the agreement. A false value is
                    // ignored, so cb keeps its current state.
                    Checkbox(checked = cb, onCheckedChange = { value ->
                        if (value) {
                            if (App.kv.getBoolean("read_delete", false))
                                cb = value
                            else {
                                showToast("请先阅读《注销协议》")
                            }
                        }
                    })
                    VCenterStartText(text = "我已阅读并同意", color = C3, fontSize = 14)
                    VCenterStartText(
                        modifier = Modifier.clickable {
                            // Opens the agreement through PrivacyActivity using the shared
                            // MainActivity.activity reference.
                            PrivacyActivity.jumpPolicy(MainActivity.activity, true)
                        }, text = "《注销协议》",color = C3, fontSize = 14,
                        fontWeight = FontWeight.SemiBold)
                }
                // The request has two gates: the checkbox is checked here, and the password length
                // is checked inside the dialog.
                Button(onClick = {
                    if (cb){
                        // This is a platform AlertDialog built on MainActivity.activity, not a
                        // Compose dialog. Because setCancelable(false) is set, only its two
                        // buttons can close it.
                        AlertDialog.Builder(MainActivity.activity)
                            .setTitle("确认删除")
                            .setMessage("请确定您已经过深思熟虑,此操作一旦生效,将无法恢复.")
                            .setNeutralButton("我确认"){ dialog: DialogInterface, _: Int ->
                                if (pwd.length > 5){
                                    // The callback reports success first. In that case the
                                    // local account is removed first, and then the page is popped.
                                    model.destroyUser(pwd){ success,msg ->
                                        showToast(msg)
                                        if (success){
                                            deleteAccount()
                                            stack?.pop()
                                        }
                                    }
                                    // The dialog is dismissed right after destroyUser is called,
                                    // not inside its callback.
                                    dialog.dismiss()
                                }else{
                                    // Reached when the password has five or fewer characters: for
                                    // example "12345" ends up here, while "123456" is the shortest
                                    // input that passes. No request is sent in this case.
                                    ToastUtils.showShort("请输入正确的密码")
                                }
                            }
                            .setNegativeButton("再想想"){ dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                            }
                            .setCancelable(false)
                            .create().show()
                    }else{
                        // With the box unticked, no dialog is built and only this toast appears.
                        showToast("请先勾选 我已阅读并同意《注销协议》")
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)) { Text(text = "注销")}
                Space(10)
            }
        }
    }
}
