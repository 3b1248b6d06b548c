package com.fentevik.mvp.splash;

import android.content.Context;

/**
 * Starts the delayed move from the splash screen to the next page.
 */
public interface SplashViewInterface {
    /**
     * @param timOut for when want to redirect next page
     * */
    void onNavigate(Context context,long timOut);
}
