/*
 * Draws an IconBean as a clickable IconButton that forwards presses to the bean's optional
 * onClick, or draws nothing when the bean is null. Every branch passes the same content
 * description, modifier and tint.
 */
package com.generic.sa.banner.custom.icon

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource

import com.generic.sa.banner.bean.IconBean

// Shows the first available source: image vector, then painter resource, then bitmap resource.
@Composable
fun ComposableIcon(bean: IconBean?) = bean?.let {
    // With a null onClick the button still shows, but a press does nothing.
    IconButton(onClick = { bean.onClick?.invoke() }) {
        when {
            bean.imageVector != null -> {
                // A missing tint falls back to the current content colour at alpha 1, so the
                // ambient content alpha does not dim the icon.
                Icon(
                    imageVector = bean.imageVector!!,
                    contentDescription = bean.contentDescriptor,
                    modifier = bean.modifier,
                    tint = bean.tint ?: LocalContentColor.current.copy(alpha = 1f)
                )
            }
            // A resource id of 0 counts as unset.
            bean.painterResourceId != 0 -> {
                Icon(
                    painter = painterResource(id = bean.painterResourceId),
                    contentDescription = bean.contentDescriptor,
                    modifier = bean.modifier,
                    tint = bean.tint ?: LocalContentColor.current.copy(alpha = 1f)
                )
            }
            // When this id is also 0, no branch matches and the button stays empty but clickable.
            bean.imageBitmapId != 0 -> {
                ImageBitmap.imageResource(res = LocalContext.current.resources, id = bean.imageBitmapId)?.run {
                    Icon(
                        bitmap = this,
                        contentDescription = bean.contentDescriptor,
                        modifier = bean.modifier,
                        tint = bean.tint ?: LocalContentColor.current.copy(alpha = 1f)
                    )
                }
            }
        }
    }
}
