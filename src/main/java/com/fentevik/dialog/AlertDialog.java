/*
 * Shows a non-cancelable alert with a message, an optional title and one or two buttons. onCreate
 * fills the inflated layout, and ButterKnife routes button clicks to onOk and onCancel, which only
 * forward to the AlertInterface. The dialog never dismisses itself, so each callback must call
 * dismiss on the dialog it receives.
 */
package com.fentevik.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.DialogAlertBinding;
import com.fentevik.utils.StringUtils;

public class AlertDialog extends Dialog {
    private AlertInterface alertInterface;
    private Context context;
    private String title, message, positiveBtnText, negativeBtnText;
    private DialogAlertBinding binding;

    public AlertDialog(@NonNull Context context, String title, String message, String positiveBtnText, String negativeBtnText, AlertInterface alertInterface) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
        this.alertInterface = alertInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches the root, and ButterKnife.bind must
        // come after it because the binding looks the buttons up in the window's decor view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alert, null, false);
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        ButterKnife.bind(this);
        // Back press and outside touches no longer close the dialog, which leaves the
        // AlertInterface callbacks as the only way out.
        setCancelable(false);
        binding.tvMessage.setText(message);
        binding.tvOhk.setText(positiveBtnText);
        // With an empty title, tvTitle keeps the text set in the layout.
        if (StringUtils.isNotEmpty(title))
            binding.tvTitle.setText(title);
        // Example: negativeBtnText "" hides both tvCancel and binding.view, so only the positive
        // button remains.
        if (StringUtils.isNotEmpty(negativeBtnText)) {
            binding.tvCancel.setText(negativeBtnText);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.view.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_ohk)
    void onOk() {
        alertInterface.onPositiveBtnClicked(this);
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        alertInterface.onNegativeBtnClicked(this);
    }

    /**
     * Callers must pass a non-null implementation, because the click handlers call it without a
     * check.
     */
    public interface AlertInterface {
        public void onPositiveBtnClicked(Dialog dialog);

        public void onNegativeBtnClicked(Dialog dialog);
    }
}
