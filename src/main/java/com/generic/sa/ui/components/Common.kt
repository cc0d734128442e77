package com.generic.sa.ui.components

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CE
import com.generic.sa.ui.theme.WHITE

/**
 * Fills the height of the system status bar with color, so the page below starts under it.
 */
@Composable
fun StatusBar(color: Color = WHITE) {
    Spacer(
        Modifier
            .fillMaxWidth()
            .background(color)
            .windowInsetsTopHeight(WindowInsets.statusBars)
    )
}

/**
 * 44dp bar with the title centred. The back arrow shows only when onBack is given, and
 * rightContent sits at the end.
 */
@Composable
fun CommonTitleBar(
    title: String,
    backgroundColor: Color = WHITE,
    fontWeight: FontWeight = FontWeight.Bold,
    rightContent: (@Composable () -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(backgroundColor)
    ) {
        if (onBack != null) {
            // The 44dp square is the tap target; 12dp padding leaves a 20dp arrow.
            Image(
                painterResource(R.mipmap.back_black),
                contentDescription = "back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(44.dp)
                    .clickable(onClick = onBack)
                    .padding(12.dp)
            )
        }
        Text(
            title,
            Modifier.align(Alignment.Center),
            color = C2,
            fontSize = 17.sp,
            lineHeight = 17.sp,
            fontWeight = fontWeight
        )
        if (rightContent != null) {
            Box(Modifier.align(Alignment.CenterEnd)) { rightContent() }
        }
    }
}

/**
 * A square gap of space dp, so it separates items in a Row as well as in a Column.
 */
@Composable
fun Space(space: Int) {
    Spacer(Modifier.size(space.dp))
}

// Full-width divider, inset by horizontal dp on each side.
@Composable
fun HLine(horizontal: Int = 0, height: Int = 1) {
    Spacer(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontal.dp)
            .height(height.dp)
            .background(CE)
    )
}

// Vertical divider; modifier comes after the size, so padding shortens the drawn line.
@Composable
fun VLine(width: Int, height: Int, modifier: Modifier = Modifier) {
    Spacer(
        Modifier
            .width(width.dp)
            .height(height.dp)
            .then(modifier)
            .background(CE)
    )
}

@Composable
fun CenterBox(
    modifier: Modifier = Modifier,
    background: Color = Color.Transparent,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier.background(background), contentAlignment = Alignment.Center, content = content)
}

// Full-height row, padded by horizontal dp, with its children centred vertically.
@Composable
fun CenterRow(horizontal: Int, content: @Composable RowScope.() -> Unit) {
    Row(
        Modifier
            .fillMaxHeight()
            .padding(horizontal = horizontal.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

// radius is in dp.
@Composable
fun RoundedBox(
    modifier: Modifier = Modifier,
    color: Color = WHITE,
    radius: Int = 10,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier.background(color, RoundedCornerShape(radius.dp)), content = content)
}

@Composable
fun CircleImage(painter: Painter, size: Int) {
    Image(
        painter,
        contentDescription = "",
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}

/**
 * Search box at the top of the home page. It takes no input itself: a tap calls onClick.
 */
@Composable
fun TopSearchBar(onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .background(WHITE, RoundedCornerShape(17.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.mipmap.top_search), "", Modifier.size(16.dp))
        Space(6)
        Text(stringResource(R.string.search_txt), color = C9, fontSize = 13.sp, lineHeight = 13.sp)
    }
}

/**
 * System back closes the activity showing the page.
 */
@Composable
fun BackHandlerGq() {
    val activity = LocalContext.current as? Activity
    BackHandler { activity?.finish() }
}
