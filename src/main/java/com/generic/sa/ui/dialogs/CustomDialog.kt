/*
 * Shows a dialog card while the given state is true, at a set width instead of the platform's
 * default dialog width.
 */
package com.generic.sa.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CustomDialog(
    showDialog: State<Boolean>,
    onDismissRequest: () -> Unit = {},
    width: Dp = LocalConfiguration.current.screenWidthDp.dp * 0.90f,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Nothing here sets showDialog to false, so the dialog stays open until onDismissRequest or
    // other caller code clears it.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnClickOutside = dismissOnClickOutside,
                dismissOnBackPress = dismissOnBackPress,
                usePlatformDefaultWidth = false
            )
        ) {
            Card(
                modifier = Modifier
                    .width(width)
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(8.dp)),
                elevation = 8.dp,
            ) {
                content()
            }
        }
    }
}
