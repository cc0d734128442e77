/*
 * Builds the app's undecorated text input, the icon row that frames one for the login and register
 * forms, and two entry points that run an input or a text again from captured arguments. Input
 * wraps BasicTextField, folding isError into the cursor colour and singleLine into maxLines.
 * InputRow binds an Input to a MutableState, so each keystroke writes the state and the next
 * composition reads it back. recomposeEditField and recomposeEditStateField rebuild typed values
 * from packed primitives: a Color from a Long, FontStyle, TextAlign and TextOverflow from Ints,
 * and a TextUnit through unpackTextUnit. They then invoke the body with the caller's composer and
 * flags.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.TextRed

/**
 * Undecorated text field. The hint shows while value is empty; hint and text are both placed by
 * alignment inside the field's bounds. With autoHideKeyboard the keyboard closes when the field
 * leaves the screen, for example when the dialog holding it is dismissed.
 */
@Composable
fun Input(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    isError: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    hint: String = "",
    hintStyle: TextStyle = LocalTextStyle.current.copy(color = C9, fontSize = 14.sp),
    textAlign: TextAlign = TextAlign.Start,
    alignment: Alignment = Alignment.CenterStart,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    cursorColor: Color = C2,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    contentDescription: String? = null,
    autoHideKeyboard: Boolean = false
) {
    if (autoHideKeyboard) {
        // The controller may be null, and the safe call on it then skips hiding.
        val keyboard = LocalSoftwareKeyboardController.current
        // The Unit key means the effect never restarts while the field stays composed, so hide()
        // runs once, with the controller captured when the field entered.
        DisposableEffect(Unit) { onDispose { keyboard?.hide() } }
    }
    // With singleLine the maxLines argument is ignored and forced to 1. textAlign replaces any
    // alignment already in textStyle, and isError overrides cursorColor with TextRed.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (contentDescription == null) modifier
        else modifier.semantics { this.contentDescription = contentDescription },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(textAlign = textAlign),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(if (isError) TextRed else cursorColor),
        decorationBox = { innerTextField ->
            Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
                // The hint is as wide as its text, so it sits where alignment puts the input.
                if (value.isEmpty()) Box(Modifier.width(IntrinsicSize.Max)) {
                    // Only the hint style's colour and font size reach EditOutlineFieldHint, and
                    // the size is cut to whole sp, so 14.5.sp arrives as 14. Other hintStyle
                    // fields are dropped.
                    EditOutlineFieldHint(hint, hintStyle.color, hintStyle.fontSize.value.toInt())
                }
                // Drawn after the hint in the same Box, so the input and cursor paint over the
                // hint while the value is empty.
                innerTextField()
            }
        }
    )
}

/**
 * Login and register row: icon, a field bound to valueState, then endView if given, else the
 * imageIcon that calls onEndClick.
 */
@Composable
fun InputRow(
    valueState: MutableState<String>,
    iconId: Int,
    hint: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    imageIcon: Int = 0,
    endView: (@Composable () -> Unit)? = null,
    onEndClick: () -> Unit = {}
) {
    // A fixed 50dp height with 19dp padding on each side; children are centred vertically within
    // it.
    Row(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 19.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon has a fixed 20dp size and is not clickable.
        Image(painterResource(iconId), "", Modifier.size(20.dp))
        Space(10)
        // weight(1f) gives the field all width the icon and the trailing item leave, so the
        // trailing item keeps its own size. Hint and text both use 15sp here, replacing Input's
        // 14sp hint default.
        Input(
            valueState.value,
            { valueState.value = it },
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            textStyle = TextStyle(color = C2, fontSize = 15.sp),
            hint = hint,
            hintStyle = TextStyle(color = C9, fontSize = 15.sp),
            visualTransformation = visualTransformation
        )
        // endView wins over imageIcon. When endView is null and imageIcon is 0, nothing trails the
        // field and onEndClick is never called.
        if (endView != null) {
            endView()
        } else if (imageIcon != 0) {
            // The only tappable part of the row besides the field itself.
            Image(
                painterResource(imageIcon),
                "",
                Modifier
                    .size(20.dp)
                    .clickable(onClick = onEndClick)
            )
        }
    }
}

/**
 * Runs Input again from the arguments EditFieldRestartLambda captured, under the given composer.
 * cursorColor arrives as the packed Color value; the changed masks are not needed to run it.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun recomposeEditField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    hint: String,
    hintStyle: TextStyle,
    maxLines: Int,
    alignment: Alignment,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    minLines: Int,
    cursorColor: Long,
    isError: Boolean,
    changed: Int,
    changed1: Int,
    changed2: Int,
    composer: Composer,
    flags: Int
): Any? = (@Composable {
    // The first eight arguments match Input's parameters by position up to hintStyle. textAlign,
    // contentDescription, interactionSource and autoHideKeyboard take their defaults. toULong
    // keeps the Long's bits, so Color receives the same packed value.
    Input(
        text, onValueChange, modifier, readOnly, isError, textStyle, hint, hintStyle,
        alignment = alignment,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        cursorColor = Color(cursorColor.toULong()),
        enabled = enabled
    )
} as (Composer, Int) -> Unit)(composer, flags)

/**
 * Runs the state-backed text again from the arguments EditStateRestartLambda captured: it shows
 * the state's value, or text while that is null or empty. Style values arrive packed.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun recomposeEditStateField(
    state: MutableState<*>,
    modifier: Modifier,
    color: Long,
    fontStyle: Int,
    fontWeight: FontWeight,
    text: String,
    letterSpacing: Long,
    textAlign: Int,
    softWrap: Boolean,
    overflow: Int,
    onTextLayout: Function1<*, *>,
    maxLines: Int,
    minLines: Int,
    changed: Int,
    changed1: Int,
    changed2: Int,
    composer: Composer,
    flags: Int
): Any? = (@Composable {
    // A null or empty state value falls back to text, while a non-string value shows its toString,
    // so 0 shows "0". A textAlign that matches no entry becomes null, and an unmatched overflow
    // becomes Clip.
    Text(
        state.value?.toString()?.ifEmpty { null } ?: text,
        modifier,
        Color(color.toULong()),
        fontStyle = FontStyle(fontStyle),
        fontWeight = fontWeight,
        letterSpacing = unpackTextUnit(letterSpacing),
        // TextAlign and TextOverflow keep their constructors internal; each hashes to its value.
        textAlign = TextAlign.values().firstOrNull { it.hashCode() == textAlign },
        softWrap = softWrap,
        overflow = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)
            .firstOrNull { it.hashCode() == overflow } ?: TextOverflow.Clip,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout as (TextLayoutResult) -> Unit
    )
} as (Composer, Int) -> Unit)(composer, flags)

// A packed TextUnit holds its type above bit 32 (1 = sp, 2 = em) and the float's bits below.
private fun unpackTextUnit(packed: Long): TextUnit {
    // toInt keeps the low 32 bits. For example, packed 0x1_4160_0000 gives the float bits
    // 0x41600000, which is 14.0f.
    val value = Float.fromBits(packed.toInt())
    // ushr shifts in zeros, so the result is exactly the high 32 bits even when the sign bit is
    // set; any type other than 1 or 2 gives Unspecified.
    return when (packed ushr 32) {
        // Continuing the example, type 1 yields 14.sp.
        1L -> value.sp
        // Type 2 yields the same float as em, so 0x2_4160_0000 gives 14.em.
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}
