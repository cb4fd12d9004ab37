/*
 * Sends one face-swap request per call through the repository on viewModelScope and publishes its
 * Result and a busy flag as LiveData.
 */
package com.obvovex.face.swap.apifaceswap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvovex.face.swap.apibgremoval.SingleLiveEvent
import kotlinx.coroutines.launch

class GalbeRioViewModel(private val repository: GalbeRioRepository) : ViewModel() {
    private val _uploadResult = SingleLiveEvent<Result<GalbeRioResponse>>()
    val uploadResult: LiveData<Result<GalbeRioResponse>> get() = _uploadResult

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading


    fun proceedGalbeRioAndEnhance(targetTemplateUrl: String, isFaceEnhancerOn: Boolean, authorizationKey: String, userBase64Image: String) {
        viewModelScope.launch {
            // Set on the main dispatcher that viewModelScope uses; the finally block clears it on
            // success, on a returned failure or on a thrown error alike.
            _loading.value = true
            try {
                val result = repository.swapFace(targetTemplateUrl, isFaceEnhancerOn, authorizationKey, userBase64Image)
                _uploadResult.value = result
            } catch (e: Exception) {
                // Thrown errors reach observers as Result.failure, the same shape as a failure
                // returned by the repository.
                _uploadResult.value = Result.failure(e)
            } finally {
                _loading.value = false
            }
        }
    }

}
