package com.fentevik.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.DialogNoInternetBinding;

/**
 * Tells the user there is no connection. Retry only hands the tap to the listener, which decides
 * whether to replay the queued requests and dismiss this dialog.
 */
public class NoInternetDialog extends BaseDialog {
    private View.OnClickListener retryListener;
    private DialogNoInternetBinding binding;

    public NoInternetDialog(@NonNull Context context, View.OnClickListener retryListener) {
        super(context);
        this.retryListener = retryListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_no_internet, null, false);
        setContentView(binding.getRoot());
        // Set after BaseDialog's transparent background so that dialog_background replaces it.
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    /**
     * The context the dialog was built with, so the caller can tell whether it belongs to the
     * current screen.
     */
    public Context getDialogContext() {
        return context;
    }

    @OnClick(R.id.tv_retry)
    void onClick(View view) {
        retryListener.onClick(view);
    }
}
