/*
 * Runs the profile features of the Me page end to end under Robolectric, using the helpers of
 * UserTest. Each test starts logged out on the Me tab, registers a new mobile number, then drives
 * the UI by its visible text, reading SMS codes from the test server. register ends on the
 * settings page, so tests that need the Me page call back() first.
 */
package com.generic.sa.user

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.generic.sa.App
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.customer.BrowserActivity
import com.generic.sa.page.user.m.checkRealSigner
import com.generic.sa.page.user.vm.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : UserTest() {

    @Test
    fun unbindAndBindPhone() {
        register("13800000011")
        back()
        tap("绑定手机")
        waitText("解绑手机")
        tapCodeButton()
        input("请输入手机接收到的验证码", code("13800000011"))
        tap("确认解绑")
        toast("解绑成功")
        waitText("绑定手机：未绑定")
        tap("绑定手机")
        input("请输入要绑定的手机号", "13900000011")
        // Binding sends a code to the new number, which code() then reads from the server.
        tapCodeButton()
        input("请输入手机接收到的验证码", code("13900000011"))
        tap("确认绑定")
        toast("绑定成功")
        // The new number is shown masked: 13900000011 keeps its first three and last four digits,
        // giving 139****0011.
        waitText("绑定手机：139****0011")
    }

    @Test
    fun setNickname() {
        register("13800000012")
        tap("昵称")
        tap("确定")
        // Confirming with the field still empty must give this prompt.
        toast("请输入新昵称")
        input("请输入新昵称", "小明")
        tap("确定")
        toast("修改昵称成功")
        back()
        waitText("小明")
    }

    @Test
    fun verifyRealName() {
        register("13800000013")
        back()
        tap("实名认证")
        waitText("请输入真实姓名")
        input("请输入真实姓名", "张三")
        input("请输入身份证号码", "110105194912310020")
        tap("确认提交")
        // The first ID number is refused; field(1) then replaces the text of the page's second
        // editable field with a number ending in X.
        toast("身份证号码不正确")
        field(1, "11010519491231002X")
        tap("确认提交")
        // Success is read from the shared user info, not from a toast; after that a second tap on
        // the row must report the account as verified.
        waitFor { checkRealSigner(App.vm.userInfo.value) }
        tap("实名认证")
        toast("已实名认证")
    }

    @Test
    fun mePageShowsUserAndOpensRows() {
        register("13800000014")
        back()
        waitText("用户名：gb100001")
        waitText("绑定手机：138****0014")
        waitText("100")
        // The coupon is claimed and the user info reloaded by calling the view models directly,
        // outside the UI.
        CouponViewModel().getCoupon("5002")
        toast("领取成功")
        UserViewModel().getUserInfo()
        waitText("50")
        waitText("1")
        listOf(
            "消息中心" to "我的消息", "我的礼包" to "我的礼包", "隐私政策" to "隐私保护协议",
            "用户协议" to "用户注册协议", "实名认证" to "实名认证", "绑定手机" to "解绑手机",
            "系统设置" to "系统设置", "备案信息" to "系统设置", "我的积分" to "我的积分",
            "我的优惠券" to "我的优惠券", "用户名：gb100001" to "系统设置"
        ).forEach { (row, title) ->
            tap(row)
            // Waiting for 常用功能 to vanish proves the Me page was left, so a title that the Me page
            // also shows, such as 实名认证, is not matched there.
            gone("常用功能")
            waitText(title)
            back()
            waitText("常用功能")
        }
        rule.onNodeWithContentDescription("CustomerService").performClick()
        assertEquals(BrowserActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
    }
}
