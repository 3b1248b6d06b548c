/*
 * Decides the first screen from the stored login token. With no token, it shows a details panel
 * whose start button navigates at once. With a token, it hides that panel and asks the presenter
 * to navigate after 2000 ms. SplashActivity_ViewBinding attaches the start button.
 */
package com.fentevik.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivitySplashBinding;
import com.fentevik.mvp.splash.SplashPresenter;
import com.fentevik.mvp.splash.SplashViewInterface;
import com.fentevik.utils.StringUtils;

public class SplashActivity extends BaseActivity {

    private SplashViewInterface presenter;
    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        ButterKnife.bind(this);
        setFullScreen();
        presenter = new SplashPresenter();
        // An empty or missing TOKEN value shows the details panel and waits for the user; any
        // stored token skips the panel.
        if (!StringUtils.isNotEmpty(getMyPref().getData(MyPref.Keys.TOKEN))) {
            binding.llDetails.setVisibility(View.VISIBLE);
        } else {
            binding.llDetails.setVisibility(View.GONE);
            // The 2000 ms delay keeps the splash on screen briefly before the presenter moves on.
            presenter.onNavigate(context, 2000L);
        }
    }

    @OnClick(R.id.tv_start)
    void onLetsStart() {
        // A delay of 0 moves on as soon as the user taps start.
        presenter.onNavigate(context, 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter when the activity is destroyed; no other member here reads it after
        // onCreate and onLetsStart.
        presenter = null;
    }

}
