// Stand-in for com.github.zsoltk.compose.router's BackStack and Router (not served by any registry here).
/**
 * BackStack<T>: `elements` (Compose state: changes recompose), `last()`, `push(e)`, `pop(): Boolean` (false when one element is left), `replace(e)`, `pushAndDropNested(e)`.
 * `Router(defaultRouting) { backStack -> Page(backStack.last()) }` remembers a BackStack started at defaultRouting and hands it to its children.
 * While more than one element is stacked, Router's BackHandler pops on system back; with one left, back goes to the activity.
 */
package com.github.zsoltk.compose.router

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

class BackStack<T>(initial: T) {
    val elements = mutableStateListOf(initial)

    fun last(): T = elements.last()

    fun push(element: T) {
        elements.add(element)
    }

    fun pop(): Boolean {
        if (elements.size <= 1) return false
        elements.removeAt(elements.lastIndex)
        return true
    }

    fun replace(element: T) {
        elements[elements.lastIndex] = element
    }

    // This stand-in keeps no nested back stacks, so there is nothing to drop: the element is pushed.
    fun pushAndDropNested(element: T) = push(element)
}

@Composable
fun <T> Router(defaultRouting: T, children: @Composable (BackStack<T>) -> Unit) {
    val backStack = remember { BackStack(defaultRouting) }
    BackHandler(enabled = backStack.elements.size > 1) { backStack.pop() }
    children(backStack)
}
