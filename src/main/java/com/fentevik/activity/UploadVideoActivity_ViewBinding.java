/*
 * Connects four views of the upload screen to UploadVideoActivity's click handlers and detaches
 * them again. The one-argument constructor looks up views in the window's decor view. The
 * two-argument one finds each id and installs a DebouncingOnClickListener that forwards to onBack,
 * onUploadVideo, onClose or onSelectVideo. unbind clears the target and every listener; a second
 * call throws IllegalStateException.
 */
package com.fentevik.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevik.R;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  private View ivBack;

  private View tvUploadVideo;

  private View ivClose;

  private View llSelectVideo;

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    // The text names the handler in the error that findRequiredView raises when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBack = view;
    // The debouncing listener drops a second click that arrives in quick succession after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onUploadVideo'");
    tvUploadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_video, "method 'onSelectVideo'");
    llSelectVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so repeating it fails loudly instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvUploadVideo.setOnClickListener(null);
    tvUploadVideo = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    llSelectVideo.setOnClickListener(null);
    llSelectVideo = null;
  }
}
