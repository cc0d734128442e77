/*
 * Lays out one full-width row, centred vertically: leading icon, title, optional end-aligned
 * subtitle, trailing icon. Absent icons take no space because ComposableIcon draws nothing for a
 * null bean.
 */
package com.generic.sa.banner.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.generic.sa.banner.bean.IconBean
import com.generic.sa.banner.bean.TextBean
import com.generic.sa.banner.custom.icon.ComposableIcon
import com.generic.sa.banner.custom.text.ComposableText

@Composable
fun ItemCell(modifier: Modifier = Modifier, title: TextBean, leadingIcon: IconBean? = null, subtitle: TextBean? = null, trailingIcon: IconBean? = null) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

        ComposableIcon(bean = leadingIcon)

        title.apply {
            // Weight 1 lets the title fill the width the icons leave. With a subtitle also
            // weighted 1, the two split it evenly: 300 dp free gives 150 dp each.
            this.modifier = this.modifier.weight(1f)
        }
        ComposableText(text = title)

        subtitle?.let {
            it.modifier = it.modifier.weight(1f)
            it.textAlign = TextAlign.End
            ComposableText(text = it)
        }

        ComposableIcon(bean = trailingIcon)

    }
}
