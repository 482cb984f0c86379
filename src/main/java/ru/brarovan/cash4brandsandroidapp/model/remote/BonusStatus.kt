/*
 * Holds one bonus status tier from a server response, plus values derived from it for display.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote

import com.google.gson.annotations.Expose

import java.io.Serializable

class BonusStatus: Serializable {

    @Expose
    var title: String ?= null

    @Expose
    var image: String ?= null

    @Expose
    var cost: Float ?= null
    get() {
        return field
    }

    @Expose
    var id: Long = 0

    @Expose
    var ufp: String ?= null

    @Expose
    var step_balance: String = ""
    get() {
        return field
    }

    val ispremium: Boolean
    get() {
        // This is a case-insensitive substring match, so a title such as "Premium Gold" counts,
        // and a null title gives false.
        return (this.title ?: "").contains("premium", true)
    }

    val coststr: String
    get() {
        // Formats cost as a whole number, so 149.6 becomes "150"; a null cost gives an empty
        // string.
        return this.cost?.let { String.format("%.0f", it) } ?: ""
    }

}
