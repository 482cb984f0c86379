/*
 * Consumer singleton that accepts a success response and ignores it, for subscriptions whose
 * result goes unused.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import io.reactivex.functions.Consumer

import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse

internal object SuccessCallback : Consumer<SuccessResponse> {
    override fun accept(t: SuccessResponse) {

    }
}
