/*
 * Signs in through the VK SDK with the email and friends scopes, and returns a handler that passes
 * each activity result to VKSdk with a VKAuthCallback wrapping the listener.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;

import com.vk.sdk.VKSdk;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class VKSocialProvider extends SocialProvider {

    @Override
    public ActivityResultHandler login(Activity activity, AuthListener listener) {
        // Авторизуемся
        VKSdk.login(activity, "email", "friends");

        // Регистрируем Callback для проверки удалась ли авторизация
        return  (resultActivity, requestCode, resultCode, data) -> {

            // A new callback is made for each result, and the outcome is reported through it.
            VKSdk.onActivityResult(requestCode, resultCode, data, new VKAuthCallback(this, listener));

        };
    }


    @Override
    public String getName() {
        return App.instance.getString(R.string.network_vkontakte);
    }

}
