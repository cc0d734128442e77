package com.generic.sa.user

import android.app.AlertDialog
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import com.generic.sa.App
import com.generic.sa.PrivacyActivity
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.user.vm.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class AccountTest : UserTest() {

    @Test
    fun registerWithSmsCode() {
        tap("未登录")
        tap("登  录")
        tap("快速注册")
        input("请输入手机号", "23800000001")
        tap("获取验证码")
        toast("请输入正确的手机号")
        field(0, "13800000001")
        tap("获取验证码")
        toast("已发送验证码到13800000001")
        val code = code("13800000001")
        input("请输入验证码", if (code == "000000") "111111" else "000000")
        input("请输入密码", "abc123")
        tick()
        tap("立即注册")
        toast("验证码错误")
        assertNull(App.vm.account.value)
        field(1, code)
        tap("立即注册")
        waitText("退出登录")
        back()
        waitText("用户名：gb100001")
    }

    @Test
    fun logOutAndLogIn() {
        register("13800000002")
        val session = App.vm.account.value
        tap("退出登录")
        waitText("登  录")
        assertNull(App.vm.account.value)
        // The server has ended the session too.
        waitFor {
            App.vm.account.value = session
            runBlocking { ApiHelper.apiCall<Any>(mapOf("api" to "user_info")) }.also { App.vm.account.value = null }?.code == -1
        }
        tap("登  录")
        // The user name comes filled from the last login (here the registration); no password is stored.
        rule.onAllNodes(hasSetTextAction())[0].assert(hasText("13800000002"))
        assertEquals("", App.kv.getString("login_password", ""))
        field(1, "abc123")
        tick()
        tap("立即登录")
        waitFor { App.vm.userInfo.value != null }
        waitText("退出登录")
    }

    @Test
    fun loginRefusals() {
        register("13800000003")
        tap("退出登录")
        tap("登  录")
        tap("立即登录")
        toast("请先阅读并勾选隐私政策和用户服务协议.")
        tick()
        App.kv.putBoolean("init_alert_privacy", false)
        tap("立即登录")
        toast("由于您未同意 我们的隐私协议政策 ,您将无法使用我们的用户功能.")
        App.kv.putBoolean("init_alert_privacy", true)
        field(1, "")
        tap("立即登录")
        toast("用户名或密码不正确")
        field(1, "wrong1")
        tap("立即登录")
        toast("用户名或密码错误")
        assertNull(App.vm.account.value)
    }

    @Test
    fun changePasswordWithOldOne() {
        register("13800000004")
        tap("退出登录")
        tap("登  录")
        tap("忘记密码")
        waitText("修改登录密码")
        // Logged out: the account is the one the login page remembers.
        input("请输入旧密码", "abc124")
        input("请输入新密码", "new123")
        input("请再次输入新密码", "new12")
        tap("确认修改")
        toast("请输入正确的新密码")
        field(2, "new124")
        tap("确认修改")
        toast("两次输入的新密码不一致")
        field(2, "new123")
        tap("确认修改")
        toast("原密码错误")
        field(0, "abc123")
        tap("确认修改")
        waitText("立即登录")
        assertNull(App.vm.account.value)
        tick()
        field(1, "abc123")
        tap("立即登录")
        toast("用户名或密码错误")
        field(1, "new123")
        tap("立即登录")
        waitText("退出登录")
    }

    @Test
    fun changePasswordBySmsCode() {
        register("13800000005")
        tap("修改密码")
        waitText("修改登录密码")
        tapCodeButton()
        val code = code("13800000005")
        input("请输入新密码", "new12")
        tap("确认修改")
        toast("请输入正确的验证码")
        input("请输入手机接收到的验证码", code)
        tap("确认修改")
        toast("请输入正确的新密码")
        field(1, "new123")
        tap("确认修改")
        waitText("立即登录")
        assertNull(App.vm.account.value)
        tick()
        field(1, "new123")
        tap("立即登录")
        waitText("退出登录")
    }

    @Test
    fun deleteAccountAfterReadingPolicy() {
        register("13800000006")
        tap("注销账号 (危险,注销后账户将被删除,无法找回)")
        tick()
        toast("请先阅读《注销协议》")
        tap("《注销协议》")
        Robolectric.buildActivity(PrivacyActivity::class.java, shadowOf(rule.activity).nextStartedActivity).create()
        tick()
        input("请输入密码", "abc12")
        tap("注销")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        toast("请输入正确的密码")
        assertNotNull(App.vm.account.value)
        field(0, "abc123")
        tap("注销")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { App.vm.account.value == null }
        // The account is gone on the server too.
        UserViewModel().login("13800000006", "abc123")
        toast("用户名或密码错误")
        assertEquals("", App.kv.getString("login_password", null))
    }
}
