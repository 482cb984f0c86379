/*
 * Holds one banner record from a server response, with fields marked for Gson through @Expose.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote

import com.google.gson.annotations.Expose

import java.io.Serializable

import ru.brarovan.cash4brandsandroidapp.impl.App

class BannerForPopularShopsResponse: Serializable {

    @Expose
    var type: String = ""

    @Expose
    var title: String = ""

    @Expose
    var text: String = ""

    @Expose
    var image: String ?= null

    @Expose
    var deeplink: String ?= null

    /**
     * Only the session type depends on app state: it shows when App.instance reports isActive
     * false. A null App.instance makes that check fail, which hides it. Every other type shows.
     */
    val visible: Boolean
        get() {

            if (this.type == "session" && App.instance?.isActive == false)
                return true

            return !(this.type == "session")
        }



}
