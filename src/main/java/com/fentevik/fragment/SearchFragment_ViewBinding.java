/*
 * Connects the et_search view to SearchFragment.onSearch. The constructor finds the view and adds
 * a TextWatcher that forwards each onTextChanged call. unbind removes that watcher and clears the
 * stored references. A second unbind on the same binding throws.
 */
package com.fentevik.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevik.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View etSearch;
    private TextWatcher etSearchTextWatcher;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when et_search is not in source; the description string names the
        // method that depends on it.
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearch'");
        etSearch = view;
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only onTextChanged forwards to the fragment; the before and after callbacks do
                // nothing.
                target.onSearch(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);

    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((TextView) etSearch).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearch = null;

    }
}
