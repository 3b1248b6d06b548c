/*
 * Wires five clickable views of a LoginActivity to their matching handler methods and clears them
 * again on unbind: create account, Facebook, Google, trouble signing in and sign in. Each view is
 * looked up under the given root, which is the window decor view for the one-argument constructor.
 * A missing id fails at construction with a message naming the handler. Every listener ignores a
 * quick second tap while the first is handled.
 */
package com.fentevik.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvCreateAccount;

    private View ivFb;

    private View ivGp;

    private View tvTrouble;

    private View tvSignin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The local view is reused for each lookup, and each result is also kept in its field so
        // unbind can reach it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onCreateAccount'");
        tvCreateAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onFb'");
        ivFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFb();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gp, "method 'onGp'");
        ivGp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trouble, "method 'onTrouble'");
        tvTrouble = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrouble();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onSignin'");
        tvSignin = view;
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
        // target is cleared first, so a second unbind call throws before touching the already
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener stops later taps from calling into the released activity.
        tvCreateAccount.setOnClickListener(null);
        tvCreateAccount = null;

        ivFb.setOnClickListener(null);
        ivFb = null;

        ivGp.setOnClickListener(null);
        ivGp = null;

        tvTrouble.setOnClickListener(null);
        tvTrouble = null;

        tvSignin.setOnClickListener(null);
        tvSignin = null;


    }
}
