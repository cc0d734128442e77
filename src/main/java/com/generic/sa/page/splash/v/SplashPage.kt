/*
 * Shows one of two splash styles, picked by a resource integer. The game-style splash puts
 * GameSplashContent under a bottom sheet that holds the age notice. The countdown splash shows the
 * banner with a skip label. Its LaunchedEffect is keyed on the remaining count, so every change to
 * the count restarts normalSplashCountdown with the new value. Leaving the splash is left to that
 * function, and isPop is kept on the object so it outlives the composable.
 */
package com.generic.sa.page.splash.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.App
import com.generic.sa.R
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.github.zsoltk.compose.router.BackStack

/**
 * isPop is declared on an object, so every call of Content sees the same flag.
 */
object SplashPage {
    /**
     * Set once the countdown has left the splash, so it leaves only once.
     */
    var isPop = false

    /**
     * R.integer.splash_style picks the splash: 1 the game-style one, else the countdown.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(stack: BackStack<PageRoute>, vm: SplashVM = viewModel()) {
        if (integerResource(R.integer.splash_style) == 1) {
            // The sheet starts hidden. Its state and a composition-bound scope are passed to
            // GameSplashContent, so the page under the sheet shares them.
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            // ShowBottomDialog takes the sheet state, AgeTips as the sheet's content and the
            // splash as the page under it.
            ShowBottomDialog(state, { AgeTips() }) { GameSplashContent(stack, scope, state) }
        } else {
            val context = LocalContext.current
            // The count starts at 3 and is remembered, so a recomposition does not reset it.
            val countDownTime = remember { mutableIntStateOf(3) }
            // An empty address keeps the local splash image. Otherwise the remote banner loads,
            // with the same image as its placeholder.
            val banner = App.bannerUrl.value
            Box(Modifier.fillMaxSize()) {
                // The channel's banner once SplashVM has its address, the placeholder until then.
                Image(
                    if (banner.isEmpty()) painterResource(R.mipmap.splash)
                    else rememberAsyncImagePainter(banner, placeholder = painterResource(R.mipmap.splash)),
                    "splash", Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Skipping sets the countdown to zero, which leaves the splash at once.
                Text(
                    "${countDownTime.intValue}${stringResource(R.string.second)} ${stringResource(R.string.pass)}",
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 40.dp, end = 16.dp)
                        .background(Color(0x66000000), RoundedCornerShape(12.dp))
                        .clickable { countDownTime.intValue = 0 }
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            // LaunchedEffect cancels its coroutine and starts a new one whenever its key changes.
            // It runs once with 3 on entry, then again for each new count, including the 0 written
            // by a skip.
            LaunchedEffect(countDownTime.intValue) {
                normalSplashCountdown(countDownTime, context, stack)
            }
        }
    }

    /**
     * The age sheet the game-style splash opens.
     */
    @Composable
    private fun AgeTips() {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text("适龄提示", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // The 22sp line height spaces the wrapped notice under the 17sp title.
            Text(
                "本应用适合18周岁及以上用户使用。未成年人应在监护人的陪同下使用，并遵守防沉迷的相关规定。",
                Modifier.padding(top = 12.dp),
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
        }
    }
}
