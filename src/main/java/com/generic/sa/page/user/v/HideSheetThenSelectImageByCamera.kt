/*
 * Waits for the bottom sheet to finish hiding before launching camera image capture.
 */
package com.generic.sa.page.user.v

import androidx.compose.material.ModalBottomSheetState
import com.generic.sa.ui.selectImageByCamera

suspend fun hideSheetThenSelectImageByCamera(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    selectImageByCamera()
}
