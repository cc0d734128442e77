/*
 * Maps each PageRoute to the composable that draws it and hands every page the back stack bs, so a
 * page can push or pop routes itself. The route objects carry their own arguments, which are set
 * before the push, so almost nothing passes through here. The exceptions are Web's url and the
 * fixed values given to the list routes. The Main route is the one place where a value chosen at
 * run time picks between several layouts.
 */
package com.generic.sa.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.integerResource
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.page.WebPage
import com.generic.sa.page.card.v.MyGameCardPage
import com.generic.sa.page.coupon.v.CouponCenterPage
import com.generic.sa.page.coupon.v.GameCouponPage
import com.generic.sa.page.coupon.v.MyCouponPage
import com.generic.sa.page.game.v.CardDetailPage
import com.generic.sa.page.game.v.GameAccountOkPage
import com.generic.sa.page.game.v.GameDetailPage
import com.generic.sa.page.game.v.PreviewImagePage
import com.generic.sa.page.integral.v.MyIntegralDetailPage
import com.generic.sa.page.main.home.v.HomeListPage
import com.generic.sa.page.main.home.v.SearchPage
import com.generic.sa.page.main.v.MainPage
import com.generic.sa.page.policy.v.FCMPage
import com.generic.sa.page.policy.v.PrivacyPage
import com.generic.sa.page.policy.v.UserProtocolPage
import com.generic.sa.page.splash.v.SplashPage
import com.generic.sa.page.topic.v.GYGPage
import com.generic.sa.page.topic.v.GameTopicPage
import com.generic.sa.page.topic.v.PublishPage
import com.generic.sa.page.topic.v.TopicGameListPage
import com.generic.sa.page.user.v.BindPage
import com.generic.sa.page.user.v.CommunityMessagePage
import com.generic.sa.page.user.v.CustomerServiceMessagePage
import com.generic.sa.page.user.v.DeleteUserAccount
import com.generic.sa.page.user.v.LoginPage
import com.generic.sa.page.user.v.MessagePage
import com.generic.sa.page.user.v.ModifyPasswordPage
import com.generic.sa.page.user.v.ModifyPasswordPageByMobile
import com.generic.sa.page.user.v.RegisterPage
import com.generic.sa.page.user.v.SettingPage
import com.generic.sa.page.user.v.SignerPage
import com.generic.sa.page.user.v.SystemMessagePage
import com.generic.sa.page.user.v.UnBindPage
import com.generic.sa.ui.home.MainPage1
import com.generic.sa.ui.home.MainPage2
import com.generic.sa.ui.home.MainPage3
import com.github.zsoltk.compose.router.BackStack

/**
 * The page of each route: one branch per route.
 */
@Composable
fun PageContent(bs: BackStack<PageRoute>, route: PageRoute) {
    // Every PageRoute subclass has a branch. A new subclass needs one too, or the final else draws
    // nothing and leaves the screen blank.
    when (route) {
        PageRoute.Splash -> SplashPage.Content(bs)
        // A non-null MainActivity.mainStyle overrides the main_style integer resource. For
        // example, if mainStyle is null and the resource is 2, MainPage2 is shown. Any value other
        // than 1 to 3, such as 0 or 4, falls through to MainPage.
        PageRoute.Main -> when (MainActivity.mainStyle ?: integerResource(R.integer.main_style)) {
            1 -> MainPage1(bs)
            2 -> MainPage2(bs)
            3 -> MainPage3(bs)
            else -> MainPage(bs)
        }
        // jumpAction fills this route with a HomeGame that holds only the game id before pushing
        // it.
        PageRoute.GameDetail -> GameDetailPage(bs)
        PageRoute.CardDetail -> CardDetailPage(bs)
        // The GameTeam route draws TopicGameListPage.
        PageRoute.GameTeam -> TopicGameListPage(bs)
        PageRoute.GameTopic -> GameTopicPage(bs)
        PageRoute.GameTopicPublish -> PublishPage(bs)
        PageRoute.GYG -> GYGPage(bs)
        PageRoute.MyCoupon -> MyCouponPage(bs)
        PageRoute.MyIntegral -> MyIntegralDetailPage(bs)
        // jump() pushes this route in place of any route that needs login while nobody is logged
        // in.
        PageRoute.Login -> LoginPage(bs)
        PageRoute.Register -> RegisterPage(bs)
        PageRoute.ModifyPassword -> ModifyPasswordPage(bs)
        PageRoute.ModifyPasswordByMobile -> ModifyPasswordPageByMobile(bs)
        PageRoute.BindPhone -> BindPage(bs)
        PageRoute.UnBindPhone -> UnBindPage(bs)
        PageRoute.RealSigner -> SignerPage(bs)
        PageRoute.DeleteUser -> DeleteUserAccount(bs)
        PageRoute.MeSetting -> SettingPage(bs)
        PageRoute.MeMessage -> MessagePage(bs)
        PageRoute.SystemMessage -> SystemMessagePage(bs)
        PageRoute.CustomerServiceMessage -> CustomerServiceMessagePage(bs)
        PageRoute.CommunityMessage -> CommunityMessagePage(bs)
        PageRoute.PrivacyProtocol -> PrivacyPage(bs)
        PageRoute.UserProtocol -> UserProtocolPage(bs)
        PageRoute.FCMPolicy -> FCMPage(bs)
        PageRoute.GameAccountOk -> GameAccountOkPage(bs)
        // The image shown is the one stored on PageRoute.PreviewImage before the push.
        PageRoute.PreviewImage -> PreviewImagePage(bs)
        PageRoute.GameCouponList -> GameCouponPage(bs)
        PageRoute.CouponCenter -> CouponCenterPage(bs)
        PageRoute.MyGameCard -> MyGameCardPage(bs)
        PageRoute.Search -> SearchPage(bs)
        // These three routes reuse HomeListPage with a title resource and one or two strings.
        // ChangXiao and RenQi share "game_list" and differ only in their title and last value
        // ("sales" or "hot"). ExchangeRecord passes a single string.
        PageRoute.ChangXiao -> HomeListPage(bs, R.string.changxiaohao, "game_list", "sales")
        PageRoute.RenQi -> HomeListPage(bs, R.string.renqihao, "game_list", "hot")
        PageRoute.ExchangeRecord -> HomeListPage(bs, R.string.exchange_record, "exchange_record")
        is PageRoute.Web -> WebPage(bs, route.url)
        else -> {}
    }
}
