/*
 * Connects the close view of an ImageViewActivity to its onClose handler and undoes that link on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor searches any root view given. unbind may run only once.
 */
package com.fentevik.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
    private ImageViewActivity target;

    private View ivClose;

    @UiThread
    public ImageViewActivity_ViewBinding(ImageViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails here if iv_close is not in the tree under source, and the error names
        // the onClose handler.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        ivClose = view;
        // A second quick tap is ignored while the first is handled, so onClose runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        ivClose.setOnClickListener(null);
        ivClose = null;


    }
}
