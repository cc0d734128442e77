/*
 * Holds the main page's selected tab index as Compose state, starting at 0.
 */
package com.generic.sa.page.main.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class MainViewModel:ViewModel() {
    val mainPageTab = mutableIntStateOf(0)
}
