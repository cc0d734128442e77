package com.generic.sa.page.user.v

import androidx.compose.material.ModalBottomSheetState

// 隐藏底部弹窗
suspend fun hideSheet(sheetState: ModalBottomSheetState) = sheetState.hide()
