/*
 * Copies a raw resource into a file on the IO dispatcher and reports the outcome through LiveData.
 * downloadRingtone waits for the copy to finish, then sets the shared loading flag and a status
 * code on the main thread. status feeds sources. ExceptionHandler is attached to both coroutines
 * to log failures the copy does not catch itself.
 */
package com.brarerio.ringtones.ui.fragments.settings

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarerio.ringtones.MainApplication
import loading.LoadingStateHolder
import kotlinx.coroutines.*
import logging.logError
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(application: MainApplication) : AndroidViewModel(application) {
    val exceptionHandler = ExceptionHandler()
    val status = MutableLiveData<Int>()
    /**
     * Passes each status value on to sources, but only while sources has an active observer.
     */
    val sources = MediatorLiveData<Int>().apply {
        addSource(status) { value = it }
    }

    fun downloadRingtone(isDefault: Boolean, id: Int, file: File) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val job = async(Dispatchers.IO + exceptionHandler) {
                // The raw resource is opened by its id.
                try {
                    val context: Context = getApplication<Application>()

                    val inp = context.resources.openRawResource(id)
                    // The raw stream is closed when the output file cannot be opened.
                    val out = try { FileOutputStream(file) } catch (e: IOException) { inp.close(); throw e }
                    // This is a 2 MiB buffer. Only the count bytes actually read are written, so a
                    // final read of 500 bytes writes just 500.
                    val data = ByteArray(1024 * 1024 * 2)
                    var count: Int
                    try {
                        // The loop stops when read returns -1 at end of stream.
                        while (inp.read(data).also { count = it } > 0) {
                            out.write(data, 0, count)
                        }
                    } finally {
                        inp.close()
                        out.close()
                    }
                    true
                } catch (e: IOException) {
                    logError("settingTest", e)
                    false
                }
            }
            // If the copy throws anything other than IOException, await rethrows it. The coroutine
            // then ends before the loading flag or status is set.
            val copied = job.await()
            Log.d("settingRingtone", "downloading Done")
            LoadingStateHolder.loadingState.value = true
            // Status 1 means default ringtone, 2 any other; 0 when the copy failed.
            if (!copied) setStatus(0)
            else if (isDefault) setStatus(1)
            else setStatus(2)
        }
    }


    /**
     * This assigns value directly, so it must be called on the main thread, as downloadRingtone
     * does.
     */
    fun setStatus(mStatus: Int) {
        status.value = mStatus
    }

    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logError("settingTest", exception)
            Log.e("settingTest", exception.toString())
        }
    }
}
