/*
 * Non-cancelable confirmation for deleting a video. The close icon only dismisses it, while the
 * delete button dismisses it and then calls the caller's listener with the delete view.
 */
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
import com.fentevik.databinding.DialogDeleteVideoBinding;

public class DeleteVideoDialog extends BaseDialog {
    private View.OnClickListener listener;
    private DialogDeleteVideoBinding binding;

    public DeleteVideoDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_video,null,false);
        setContentView(binding.getRoot());
        // Runs after BaseDialog sets its transparent background and replaces it with this dialog's
        // drawable.
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        // Must follow setContentView, because the binding searches the window's decor view.
        ButterKnife.bind(this);
        setCancelable(false);
    }

    @OnClick(R.id.iv_close)
    void onClose() {
        dismiss();
    }

    @OnClick(R.id.tv_delete)
    void onDelete() {
        dismiss();
        // The dialog is already dismissed when the listener runs; binding still holds the view
        // passed to it.
        listener.onClick(binding.tvDelete);
    }
}
