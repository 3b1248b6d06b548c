/*
 * Shows one image with a black status bar. The image string comes from the launching intent's
 * IMAGE extra and is handed to the layout binding, and the close icon acts like back.
 */
package com.fentevik.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityImageViewBinding;
import com.fentevik.enums.IntentEnums;

public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);
        // Binding after setContentView is what lets the iv_close click reach onClose.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.color_000000);
        binding.setImage(getIntent().getStringExtra(IntentEnums.IMAGE.NAME));
    }

    @OnClick(R.id.iv_close)
    void onClose() {
        onBackPressed();
    }
}
