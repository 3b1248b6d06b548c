package com.fentevik.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevik.R;

/**
 * ButterKnife binder that calls ChatFragment.onSearch on every text change in et_search. Only
 * onTextChanged is forwarded.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View view7f0a0115;

  private TextWatcher view7f0a0115TextWatcher;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearch'");
    view7f0a0115 = view;
    view7f0a0115TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0115TextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws. Removing the watcher stops later edits from reaching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view7f0a0115).removeTextChangedListener(view7f0a0115TextWatcher);
    view7f0a0115TextWatcher = null;
    view7f0a0115 = null;
  }
}
