package com.generic.sa.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.generic.sa.ext.logE
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs block on viewModelScope; a failure goes to error, and complete runs after either.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit = {},
        complete: suspend CoroutineScope.() -> Unit = {}
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logE("request failed : $e")
            error(e)
        } finally {
            complete()
        }
    }

    // Lets a lone trailing lambda be the block rather than complete.
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, {}, {})

    /**
     * A new request parameter map.
     */
    fun newMap() = HashMap<String, Any>()
}
