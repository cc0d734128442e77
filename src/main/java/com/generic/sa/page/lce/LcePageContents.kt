/*
 * Holds one reusable RowScope composable that shows the localized bad-network tip text, for use in
 * any Row content slot.
 */
package com.generic.sa.page.lce

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.generic.sa.R

internal object LcePageContents {
  internal val badNetworkTip: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.bad_network_view_tip))
  }
}
