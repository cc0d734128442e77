/*
 * Shows screen content under a Material modal bottom sheet and lets the back press close the sheet
 * while it is open.
 */
package com.generic.sa.ui.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ShowBottomDialog(
    state : ModalBottomSheetState,
    sheetContent: @Composable () -> Unit,
    content : @Composable () -> Unit
) {

    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = { sheetContent() },
        content = content,
        sheetState = state
    )

    // Only the two open states enable the handler, so a hidden sheet leaves back presses to outer
    // handlers.
    val backHandlerEnabled = state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded

    BackHandler(backHandlerEnabled) {
        // hide() suspends while the sheet animates away, so it runs in the remembered scope.
        scope.launch {
            state.hide()
        }
    }
}
