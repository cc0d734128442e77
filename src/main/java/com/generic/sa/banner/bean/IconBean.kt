package com.generic.sa.banner.bean

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Icon source for ComposableIcon: set one of imageVector, painterResourceId or imageBitmapId (0 = unset).
class IconBean(
    var imageVector: ImageVector? = null,
    var painterResourceId: Int = 0,
    var imageBitmapId: Int = 0,
    var contentDescriptor: String? = null,
    var modifier: Modifier = Modifier,
    var tint: Color? = null,
    var onClick: (() -> Unit)? = null
)
