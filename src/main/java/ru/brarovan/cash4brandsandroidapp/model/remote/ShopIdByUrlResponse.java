/*
 * Extends errorResponse with a boxed shop_id, null when absent, and a deeplink string.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.errorResponse;

public class ShopIdByUrlResponse  extends errorResponse implements Serializable {

    @Expose
    public Long shop_id;

	@Expose
	public String deeplink;

}
