/*
 * Bottom sheet that reuses the follow/unfollow layout, with its single button relabelled for
 * deleting a conversation. A tap calls the caller's listener with that button and then closes the
 * sheet.
 */
package com.fentevik.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.DialogFollowUnfollowBinding;

public class DeleteConversationDialog extends BottomSheetBaseDialog {
    private View.OnClickListener listener;
    private DialogFollowUnfollowBinding binding;

    public DeleteConversationDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public DeleteConversationDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Installs a VM policy built with no detections enabled, replacing any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_follow_unfollow, null, false);
        ButterKnife.bind(this, binding.getRoot());
        // Uses the stored context, which BottomSheetBaseDialog fills from the activity when the
        // sheet is re-created.
        binding.tvFollowUnFollow.setText(context.getString(R.string.delete_conversation));
        return binding.getRoot();
    }

    @OnClick(R.id.tv_followUnFollow)
    public void onDeleteClick() {
        // The listener runs first, then the sheet closes even if the host's state is already
        // saved.
        listener.onClick(binding.tvFollowUnFollow);
        dismissAllowingStateLoss();
    }
}
