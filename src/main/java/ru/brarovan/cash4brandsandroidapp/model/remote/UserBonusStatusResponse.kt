/*
 * Holds the reply about the user's bonus status: the current and next tiers, the list of all
 * tiers, balance figures and a message block, all marked for Gson through @Expose. It also extends
 * errorResponse. Every property has a default, so the class can be built without arguments.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.Date

import ru.brarovan.cash4brandsandroidapp.model.errorResponse

/**
 * status defaults to an empty BonusStatus and is never null, while status_next can be null.
 */
data class UserBonusStatusResponse(
        @Expose
        var title_pay: String = "",

        @Expose
        var title_bonus_next_pay: String = "",

        @Expose
        var pay_next: String = "",

        @Expose
        var date_end: Date ?= null,

        @Expose
        var bonus_status_message: Boolean = false,

        @Expose
        var steps_balance: List<Float> = ArrayList<Float>(),

        @Expose
        var balance: Float = 0.toFloat(),

        @Expose
        var all_status: List<BonusStatus> = ArrayList<BonusStatus>(),

        @Expose
        var status: BonusStatus = BonusStatus(),

        @Expose
        var status_next: BonusStatus ?= null,

        @Expose
        var message: Message = Message()): errorResponse(), Serializable {

    /**
     * The nested message has an optional image and two text lines, which are empty by default.
     */
    class Message: Serializable{
        @Expose
        var image: String ?= null

        @Expose
        var text_1: String = ""

        @Expose
        var text_2: String = ""
    }

}
