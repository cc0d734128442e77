/*
 * Holds sixteen arguments, starting with a MutableState, as an immutable object callable with a
 * Composer and an Int. Each call passes them in constructor order, followed by composer and flags,
 * to recomposeEditStateField and returns its result.
 */
package com.generic.sa.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// Restart scope for the state-backed edit field: re-runs it with the captured arguments on recomposition.
class EditStateRestartLambda(
    val state: MutableState<*>,
    val modifier: Modifier,
    val color: Long,
    val fontStyle: Int,
    val fontWeight: FontWeight,
    val text: String,
    val letterSpacing: Long,
    val textAlign: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val onTextLayout: Function1<*, *>,
    val maxLines: Int,
    val minLines: Int,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Composer, Int, Any?> {
    /**
     * Repeated calls reuse the same captured values and the same state reference.
     */
    override fun invoke(composer: Composer, flags: Int): Any? {
        // color and letterSpacing are both Long and several Int values sit side by side, so an
        // order mistake would compile silently.
        return recomposeEditStateField(
            state,
            modifier,
            color,
            fontStyle,
            fontWeight,
            text,
            letterSpacing,
            textAlign,
            softWrap,
            overflow,
            onTextLayout,
            maxLines,
            minLines,
            changed,
            changed1,
            changed2,
            composer,
            flags
        )
    }
}
