/*
 * Runs one background-removal upload per call in viewModelScope and reports it on two LiveData
 * streams: loading goes true, then the repository's Result, or any thrown Exception wrapped as a
 * failure, is posted, then loading goes false.
 */
package com.obvovex.face.swap.apibgremoval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Sends the image for background removal and publishes the outcome and a loading flag.
 */
class BackgroundRemovalViewModel(private val repository: BackgroundRemovalRepository) : ViewModel() {
    private val _uploadResult = SingleLiveEvent<Result<BackgroundRemovalResponse>>()
    val uploadResult: LiveData<Result<BackgroundRemovalResponse>> get() = _uploadResult

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    fun uploadImage(file: MultipartBody.Part) {
        viewModelScope.launch {
            _loading.value = true
            try {
                _uploadResult.value = repository.uploadImage(file)
            } catch (e: Exception) {
                _uploadResult.value = Result.failure(e)
            } finally {
                // In finally, so the flag clears on success, failure and exception alike.
                _loading.value = false
            }
        }
    }
}
