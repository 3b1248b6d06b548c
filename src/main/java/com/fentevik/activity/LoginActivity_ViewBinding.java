package com.fentevik.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * Butter Knife binding for LoginActivity's five click handlers. Debounced listeners keep a rapid
 * double tap from running a handler twice.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131362562;

    private View view2131362175;

    private View view2131362176;

    private View view2131362597;

    private View view2131362587;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds under the decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the message names the
        // handler it was meant for.
        view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onCreateAccount'");
        view2131362562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onFb'");
        view2131362175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFb();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gp, "method 'onGp'");
        view2131362176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trouble, "method 'onTrouble'");
        view2131362597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrouble();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onSignin'");
        view2131362587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Every listener is cleared so the views stop holding the activity after unbind.
        view2131362562.setOnClickListener(null);
        view2131362562 = null;

        view2131362175.setOnClickListener(null);
        view2131362175 = null;

        view2131362176.setOnClickListener(null);
        view2131362176 = null;

        view2131362597.setOnClickListener(null);
        view2131362597 = null;

        view2131362587.setOnClickListener(null);
        view2131362587 = null;


    }
}
