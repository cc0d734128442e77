/*
 * Draws one tab for entry i, marked current when i equals the shared selected index.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame

@Composable
fun Main3TabItem(
    index: MutableIntState,
    list: SnapshotStateList<HomeGame>,
    i: Int
) {
        val current = (i == index.intValue)
        val name = list[i]
        // Writing i into index recomposes each tab that reads it, so the mark moves to the tapped
        // tab.
        val onClick = remember(i) {
            { index.intValue = i }
        }
        Main3SelectedItem(current, name, onClick)
}
