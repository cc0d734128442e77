/*
 * Suspends until the bottom sheet is hidden, then opens image selection.
 */
package com.generic.sa.page.user.v

import androidx.compose.material.ModalBottomSheetState
import com.generic.sa.ui.selectImage

suspend fun hideSheetThenSelectImage(sheetState: ModalBottomSheetState) {
    sheetState.hide()
    selectImage(1, false)
}
