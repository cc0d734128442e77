package com.generic.sa.page.game.v

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

@Composable
fun CustomProgressBar(
    modifier: Modifier,
    trackColor: Color,
    progressColor: Color,
    progress: Float
) {
    // Progress outside (0, 1] draws nothing at all, not even the track, so zero progress leaves
    // the space blank.
    if (progress > 0f && progress <= 1f) {
        // Widths come from weights, e.g. progress 0.3 gives weights 30 and 70.
        Row(
            modifier = modifier
                .background(
                    color = trackColor,
                    shape = RoundedCornerShape(50)
                ),
            verticalAlignment = Alignment.Top
        ) {
            // 已完成部分与剩余部分按进度比例分配宽度
            Box(
                modifier = modifier
                    .weight(progress * 100)
                    .fillMaxHeight()
                    .background(
                        color = progressColor,
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            // The remainder box is skipped at full progress because a zero weight would make
            // Compose throw.
            if (progress < 1) {
                Box(
                    modifier = modifier
                        .weight((1 - progress) * 100)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}

@Composable
fun Progressbar(modifier: Modifier = Modifier, progress: Float, padding: Float = 0f) {
    Canvas(
        modifier = modifier
    ) {
        val brush1 = Color.DarkGray
        val brush2 = Color(0xFFffaf27)
        val strokeWidth = 48f
        // 背景轨道（深灰色）
        drawLine(
            color = brush1,
            start = Offset(padding,0f),
            end = Offset(size.width - padding,0f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
        // 进度条（橙色）
        // 计算进度终点
        val progressEnd = padding + (size.width - 2 * padding) * progress
        // Progress is not clamped. With width 500, padding 10 and progress 0.5, the end is 10 +
        // 480 × 0.5 = 250. Round caps still show a 48px dot at zero progress.
        drawLine(
            color = brush2,
            start = Offset(padding,0f),
            end = Offset(progressEnd, 0f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}
