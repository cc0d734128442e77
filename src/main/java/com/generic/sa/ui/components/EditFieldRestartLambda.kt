/*
 * Bundles twenty edit-field arguments into one immutable object that can be called as a function
 * of a Composer and an Int. Each call forwards the stored values in constructor order, then that
 * call's composer and flags, to recomposeEditField and returns its result.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

// Restart scope for the edit field: re-runs it with the captured arguments on recomposition.
class EditFieldRestartLambda(
    val text: String,
    val onValueChange: Function1<String, Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val hint: String,
    val hintStyle: TextStyle,
    val maxLines: Int,
    val alignment: Alignment,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    val singleLine: Boolean,
    val minLines: Int,
    val cursorColor: Long,
    val isError: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Composer, Int, Any?> {
    /**
     * Only composer and flags vary between calls; every other argument is fixed at construction.
     */
    override fun invoke(composer: Composer, flags: Int): Any? {
        // Order must match recomposeEditField's parameters exactly: text and hint, textStyle and
        // hintStyle, and the Boolean and Int values share types, so a swap would still compile but
        // pass wrong values.
        return recomposeEditField(
            text,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            textStyle,
            hint,
            hintStyle,
            maxLines,
            alignment,
            keyboardOptions,
            keyboardActions,
            visualTransformation,
            singleLine,
            minLines,
            cursorColor,
            isError,
            changed,
            changed1,
            changed2,
            composer,
            flags
        )
    }
}
