package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopIdByUrlResponse;

public class DeeplinkShopDetailsActivity extends ShopDetailsActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Log.d("DebugTest","DeeplinkShopDetailsActivity");

        if (this.deeplinkUrl != null)
        {
            if(this.deeplinkUrl.startsWith("shopapp://shop/"))
            {
                long shopId;
                try {
                    shopId = Long.parseLong(this.deeplinkUrl.substring("shopapp://shop/".length()));
                } catch (NumberFormatException e) {
                    App.instance.showError(this, getString(R.string.api_no_shop_id_received), new DeeplinkShopDismissListener(this));
                    return;
                }
                loadShop(shopId);
            } else {
                DataProvider.instance.getShopIdByUrl(this, this.deeplinkUrl).subscribe((ShopIdByUrlResponse response) -> {
                    // The server found no shop for the URL, so the same error is shown as for a
                    // bad local id.
                    if (response.shop_id == null) {
                        App.instance.showError(this, getString(R.string.api_no_shop_id_received), new DeeplinkShopDismissListener(this));
                    } else {
                        Log.i("DeeplinkShopDetails", "r.shop_id" + response.shop_id.toString());
                        // A shop_id of 0 loads nothing and shows no error.
                        if (response.shop_id != 0L) {
                            loadShop(response.shop_id);
                        }
                    }
                }, Actions.logExceptionHandler());
            }
        } else
        {
            // Without a deeplink there is nothing to show, so the activity closes.
            finish();
        }
    }
}
