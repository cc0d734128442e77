package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.theme.c2

// Game detail content: a header with a close image and the game description.
@Composable
fun GameDetailContent(
    vm: GameViewModel,
    click: () -> Unit
) {
    val gameData by remember { vm.gameData }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The title fills the whole header, so it stays centered whether or not the close
            // image overlaps its right end.
            CenterText(
                modifier = Modifier.fillMaxSize(),
                "游戏介绍",
                c2,
                17,
                FontWeight.Bold
            )
            // Padding comes after size, so the 48dp box keeps its outer size and the image draws
            // in the inner 28dp. Because clickable follows padding, taps register only in that
            // inner 28dp area.
            Image(
                painter = painterResource(R.mipmap.close),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .padding(10.dp)
                    .clickable {
                        click()
                    }
            )
        }
        Box(
            modifier = Modifier
                .padding(15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A missing game or description shows empty text rather than failing.
            var data = gameData?.gameDescription ?: ""
            // The 26.sp first-line indent is twice the 13.sp font size, so the first line starts
            // about two characters in. Line height equals font size, so lines get no extra
            // spacing.
            Text(
                text = data,
                color = c2,
                fontSize = 13.sp,
                lineHeight = 13.sp,
                style = TextStyle(
                    textIndent = TextIndent(
                        firstLine = 26.sp
                    )
                )
            )
        }
    }
}
