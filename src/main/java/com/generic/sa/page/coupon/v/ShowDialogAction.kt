package com.generic.sa.page.coupon.v

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(private val dlgState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writing the MutableState recomposes its readers; this action only opens the dialog,
        // never closes it.
        dlgState.value = true
    }
}
