/*
 * Keeps one app-wide result string in a StateFlow that starts at null; clearing resets it, and
 * reposting an equal string emits nothing new.
 */
package com.example.aifaceswap.api.objects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ProcessResultManager {
    private val _processResult = MutableStateFlow<String?>(null)
    val processResult: StateFlow<String?> = _processResult

    fun postProcessResult(result: String) {
        _processResult.value = result
    }

    fun clearResult() {
        _processResult.value = null
    }
}
