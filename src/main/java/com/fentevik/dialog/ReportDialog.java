/*
 * Bottom sheet with one action whose label depends on the host: the save_to_gallery text when
 * context is a ChatActivity, otherwise the report text. A tap forwards to the ButtonClickListener
 * and then dismisses the sheet. It reuses the follow/unfollow layout through data binding, and
 * ButterKnife wires the click.
 */
package com.fentevik.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.activity.ChatActivity;
import com.fentevik.databinding.DialogFollowUnfollowBinding;

public class ReportDialog extends BottomSheetBaseDialog {
  private DialogFollowUnfollowBinding binding;
  /**
   * Only the two-argument constructor sets this field. After the no-argument constructor it stays
   * null, and a tap throws NullPointerException.
   */
  private ButtonClickListener listener;
  private boolean is_following;

  public ReportDialog(Context context, ButtonClickListener listener) {
    super(context);
    this.listener = listener;
  }

  public ReportDialog() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());

    // Inflates with no parent. The label is then set on the binding's tvFollowUnFollow view.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_follow_unfollow, null, false);
    ButterKnife.bind(this, binding.getRoot());

    binding.tvFollowUnFollow.setText(context instanceof ChatActivity ? context.getString(R.string.save_to_gallery) : context.getString(R.string.report));

    return binding.getRoot();
  }

  @OnClick(R.id.tv_followUnFollow)
  public void onFollowClicked() {
    // The listener runs first, then dismissAllowingStateLoss closes the sheet even when the host's
    // state has already been saved.
    listener.onFollowClicked();
    dismissAllowingStateLoss();
  }

  public interface ButtonClickListener {
    void onFollowClicked();
  }
}
