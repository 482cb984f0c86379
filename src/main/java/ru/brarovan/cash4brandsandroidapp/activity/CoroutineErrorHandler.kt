/*
 * Coroutine exception handler tied to a ProfileActivity: it prints the stack trace of an uncaught
 * coroutine exception and shows a short toast over that activity. The key is passed in by the
 * caller.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.widget.Toast

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineContext.Key<*>, private val activity: ProfileActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // The toast shows the exception's localized message, or a fixed apology text when the
        // message is null.
        Toast.makeText(activity, exception.localizedMessage ?: "Some error occured, please try again later.", Toast.LENGTH_SHORT).show()
    }
}
