/*
 * Bottom sheet with one button whose label depends on whether the user is already followed; a tap
 * calls the listener and closes the sheet. The listener receives no argument, so the caller must
 * act on its own follow state.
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

public class FollowUnFollowDialog extends BottomSheetBaseDialog {
    /**
     * true shows R.string.unfollow and false shows R.string.follow; the no-argument constructor
     * leaves it false.
     */
    private boolean is_following;
    private ButtonClickListener listener;
    private DialogFollowUnfollowBinding binding;

    public FollowUnFollowDialog(Context context, boolean is_following, ButtonClickListener listener) {
        super(context);
        this.is_following = is_following;
        this.listener = listener;
    }

    public FollowUnFollowDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same empty VM policy as in DeleteConversationDialog, replacing any policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_follow_unfollow, null, false);
        ButterKnife.bind(this, binding.getRoot());
        if (is_following) {
            binding.tvFollowUnFollow.setText(R.string.unfollow);
        } else
            binding.tvFollowUnFollow.setText(R.string.follow);
        return binding.getRoot();
    }

    @OnClick(R.id.tv_followUnFollow)
    public void onFollowClicked() {
        // The listener is called before the sheet closes; dismissAllowingStateLoss still works
        // after the host's state is saved.
        listener.onFollowClicked();
        dismissAllowingStateLoss();
    }

    public interface ButtonClickListener {
        public void onFollowClicked();
    }
}
