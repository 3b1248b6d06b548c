/*
 * Shows a web page whose toolbar title and URL both come from the launching intent, read under
 * IntentEnums.OPEN_FROM and IntentEnums.URL. The URL reaches the layout through data binding, and
 * the back icon calls onBackPressed. A missing extra is passed on as null.
 */
package com.fentevik.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityWebViewBinding;
import com.fentevik.enums.IntentEnums;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding binding = DataBindingUtil.setContentView(WebViewActivity.this, R.layout.activity_web_view);
        ButterKnife.bind(this);
        binding.toolbar.tvTitle.setText(getIntent().getStringExtra(IntentEnums.OPEN_FROM.NAME));
        binding.setUrl(getIntent().getStringExtra(IntentEnums.URL.NAME));
        setIconToBlack();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }
}
