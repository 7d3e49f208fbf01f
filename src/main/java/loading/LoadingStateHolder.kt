/*
 * One app-wide LiveData flag. It starts with no value, so observers get nothing until something is
 * set.
 */
package loading

import androidx.lifecycle.MutableLiveData

/**
 * True once a copy has finished; the loading dialog closes on it and sets it back to false.
 */
object LoadingStateHolder {
    val loadingState = MutableLiveData<Boolean>()
}
