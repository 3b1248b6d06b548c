/*
 * Leaves the splash screen after a delay. Once timOut milliseconds pass, it finishes the splash
 * activity along with the activities below it in its task. It then starts the home screen if
 * stored preferences hold both a user model and a non-empty token, and the login screen otherwise.
 */
package com.fentevik.mvp.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.LoginActivity;
import com.fentevik.database.MyPref;
import com.fentevik.utils.StringUtils;

public class SplashPresenter implements SplashViewInterface {

    @Override
    public void onNavigate(Context context, long timOut) {
        new Handler().postDelayed(() -> {
            ((AppCompatActivity) context).finishAffinity();
            /*start home or login page*/
            if (new MyPref(context).getUserModel() != null && StringUtils.isNotEmpty(new MyPref(context).getData(MyPref.Keys.TOKEN))) {
                context.startActivity(new Intent(context, HomeActivity.class));
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }, timOut);
    }
}
