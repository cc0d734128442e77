package com.generic.sa.route

import com.generic.sa.App
import com.generic.sa.ext.logE
import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.topic.m.GYGGameBean
import com.generic.sa.page.user.m.isLogin
import com.github.zsoltk.compose.router.BackStack

/**
 * The pages of the back stack. A page's arguments are set on its route object before the push.
 */
sealed class PageRoute {
    object Splash : PageRoute()
    object Main : PageRoute()

    object GameDetail : PageRoute() {
        private var game: HomeGame? = null
        val info get() = game
        fun setInfo(info: HomeGame?) {
            game = info
        }
    }

    object CardDetail : PageRoute() {
        var gameId = 0
    }

    object GameAccountOk : PageRoute() {
        var game: GameData? = null
    }

    object GameCouponList : PageRoute() {
        var gameId = 0
    }

    object PreviewImage : PageRoute() {
        var image: String? = null
    }

    object GameTeam : PageRoute() {
        var index = 0
        var name = ""
    }

    object GameTopic : PageRoute() {
        lateinit var game: GYGGameBean
    }

    object GYG : PageRoute()

    object GameTopicPublish : PageRoute() {
        var gameId = 0
    }

    /** The in-app web page of url. */
    data class Web(val url: String) : PageRoute()

    object CouponCenter : PageRoute()
    object MyCoupon : PageRoute()
    object MyGameCard : PageRoute()
    object MyIntegral : PageRoute()
    object Search : PageRoute()
    object ChangXiao : PageRoute()
    object RenQi : PageRoute()
    object ExchangeRecord : PageRoute()

    object Login : PageRoute()
    object Register : PageRoute()
    object ModifyPassword : PageRoute()
    object ModifyPasswordByMobile : PageRoute()
    object BindPhone : PageRoute()
    object UnBindPhone : PageRoute()
    object RealSigner : PageRoute()
    object DeleteUser : PageRoute()
    object MeSetting : PageRoute()

    object MeMessage : PageRoute()
    object SystemMessage : PageRoute()
    object CustomerServiceMessage : PageRoute()
    object CommunityMessage : PageRoute()

    object PrivacyProtocol : PageRoute()
    object UserProtocol : PageRoute()
    object FCMPolicy : PageRoute()
}

/**
 * Pushes route; a route that needs login pushes the login page instead while nobody is logged in.
 */
fun jump(bs: BackStack<PageRoute>, route: PageRoute, needLogin: Boolean = false) {
    if (needLogin && !App.vm.account.value.isLogin()) bs.push(PageRoute.Login) else bs.push(route)
}

@JvmName("jumpFrom")
fun BackStack<PageRoute>.jump(route: PageRoute, needLogin: Boolean = false) = jump(this, route, needLogin)

/**
 * Opens a banner or ad target: an http(s) address on the in-app web page, a game id on its detail page.
 */
fun jumpAction(stack: BackStack<PageRoute>, jumpTarget: String) {
    val gameId = jumpTarget.toIntOrNull()
    when {
        jumpTarget.startsWith("http") -> stack.push(PageRoute.Web(jumpTarget))
        gameId != null -> {
            PageRoute.GameDetail.setInfo(HomeGame(gameid = gameId))
            stack.push(PageRoute.GameDetail)
        }
        else -> logE("unknown jump target : $jumpTarget")
    }
}
