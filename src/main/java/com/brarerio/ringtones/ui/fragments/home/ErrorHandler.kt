/*
 * Records each uncaught coroutine exception it receives twice under one fixed tag: once through
 * logError and once as an Android error log line holding the exception's toString.
 */
package com.brarerio.ringtones.ui.fragments.home

import android.util.Log

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import logging.logError

class ErrorHandler: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logError("HomeViewModelTAG", exception)
        Log.e("HomeViewModelTAG", exception.toString())
    }
}
