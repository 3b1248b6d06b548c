/*
 * Connects the et_search field's text changes to ChatFragment.onSearch and disconnects them on
 * unbind. Only onTextChanged forwards; the other two watcher callbacks do nothing, so every edit
 * of the text reaches onSearch once.
 */
package com.fentevik.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevik.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View etSearch;

  private TextWatcher etSearchTextWatcher;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no et_search view; the string names the bound method for that
    // error.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearch'");
    etSearch = view;
    etSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of removing the watcher twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) etSearch).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearch = null;
  }
}
