/*
 * Dialog for placing an audio or video call to a user. It shows the per-minute coin cost, and on a
 * tap it either starts the call at once, when the signed-in user is an entertainer, or first asks
 * the server through DialogPresenter whether the callee is online. startCall checks the coin
 * balance through the presenter, then requests permissions in a bottom sheet and launches the
 * voice or video activity. The presenter calls back through the DialogViewInterface methods:
 * getParameters supplies the request body and onSuccess receives the online-status result.
 */
package com.fentevik.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.VideoChatViewActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.databinding.DialogCallBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.OnLineStatusModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.dialog.DialogPresenter;
import com.fentevik.mvp.dialog.DialogPresenterInterface;
import com.fentevik.mvp.dialog.DialogViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.utils.BindingHelper;
import com.fentevik.utils.BottomSheetPermissionFragment;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class CustomDialogCall extends BaseDialog implements DialogViewInterface {
    private static final String TAG = "CustomDialogCall";
    private DialogPresenterInterface presenter;
    private DialogCallBinding binding;
    private UserModel userModel;
    /**
     * Compared case-insensitively with "Audio"; any other value takes the video branch, and a null
     * value throws when compared.
     */
    private String type;

    public CustomDialogCall(Context context, UserModel userModel, String callType) {
        super(context, R.style.DialogTheme);
        this.userModel = userModel;
        this.type = callType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated from getContext(), the dialog's themed context, while setData and startCall use
        // the stored context.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_call, null, false);
        setContentView(binding.getRoot());
        ButterKnife.bind(this, binding.getRoot());
        binding.setUser(userModel);
        // The presenter keeps this dialog as its view, so it must exist before any tap on the call
        // row.
        presenter = new DialogPresenter(this);
        setData();
    }

    private void setData() {

        // Set coin price
        if (((AppClass) context.getApplicationContext()).getMyPref().getUserModel().isEntertainer()) {
            if (type.equalsIgnoreCase("Audio")) {
                BindingHelper.getCoinText(binding.tvCallCost, ((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getAudio_coin_minutes());
                binding.ivCall.setImageResource(R.drawable.call_ic_large);
                binding.tvCallCost.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call, 0, 0, 0);
            } else {
                BindingHelper.getCoinText(binding.tvCallCost, ((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getVideo_coin_minutes());
                binding.ivCall.setImageResource(R.drawable.video_camera_large);
                binding.tvCallCost.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_camera, 0, 0, 0);
            }
        } else {
            // Example: type "AUDIO" shows the callee's audio rate with the call icons.
            if (type.equalsIgnoreCase("Audio")) {
                BindingHelper.getCoinText(binding.tvCallCost, userModel.getAudio_coin_minutes());
                binding.ivCall.setImageResource(R.drawable.call_ic_large);
                binding.tvCallCost.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call, 0, 0, 0);
            } else {
                BindingHelper.getCoinText(binding.tvCallCost, userModel.getVideo_coin_minutes());
                binding.ivCall.setImageResource(R.drawable.video_camera_large);
                binding.tvCallCost.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_camera, 0, 0, 0);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.ll_callView)
    public void onCallClicked(View view) {
        ViewUtils.disableMultiClick(view);
        // Entertainers skip the online check; other users wait for onSuccess, which calls
        // startCall only when the callee is online.
        if (getMyPref().getUserModel().isEntertainer()) {
            startCall();
        } else {
            presenter.sendRequest(context, ApiCallInterface.GET_ONLINE_STATUS);
        }
    }

    private void startCall() {
        // Stays 0 when the rate string is empty; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException. Example: "25" gives 25.
        int coinPerMinute = 0;
        if (type.equalsIgnoreCase("Audio")) {
            if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes()))
                coinPerMinute = Integer.parseInt(userModel.getAudio_coin_minutes());
        } else {
            if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes()))
                coinPerMinute = Integer.parseInt(userModel.getVideo_coin_minutes());
        }
        // If the presenter returns false, only the no-coin alert is shown.
        boolean canMakeCall = presenter.canMakeCall(context,coinPerMinute);
        if (!canMakeCall) {
            showNoEnoughCoinDialog();
        } else {
            // The stored context must be an AppCompatActivity, both here and for the fragment
            // manager below, or the casts throw ClassCastException. RECORD_AUDIO, CAMERA and
            // WRITE_EXTERNAL_STORAGE are requested for both audio and video calls.
            BottomSheetPermissionFragment bottomSheetPermissionFragment = new BottomSheetPermissionFragment(((AppCompatActivity) context), new BottomSheetPermissionFragment.OnPermissionResult() {
                @Override
                public void onPermissionAllowed() {
                    Intent intent;
                    // Both branches pass the callee, isCaller true, and the rate parsed as above,
                    // with 0 for an empty rate.
                    if (type.equalsIgnoreCase("Audio")) {
                        intent = new Intent(context, VoiceChatViewActivity.class);
                        intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
                        if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes()))
                            intent.putExtra("minutes_per_coin", Integer.parseInt(userModel.getAudio_coin_minutes()));
                        else
                            intent.putExtra("minutes_per_coin", 0);
                        intent.putExtra("isCaller", true);
                    } else {
                        intent = new Intent(context, VideoChatViewActivity.class);
                        intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
                        intent.putExtra("isCaller", true);
                        if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes()))
                            intent.putExtra("minutes_per_coin", Integer.parseInt(userModel.getVideo_coin_minutes()));
                        else
                            intent.putExtra("minutes_per_coin", 0);
                    }
                    // The call dialog closes only after navigation; on denial it stays open behind
                    // the settings prompt.
                    presenter.onNavigate(context, intent, -1);
                    dismiss();
                }

                @Override
                public void onPermissionDenied() {
                    BottomSheetPermissionFragment.openSettingsDialog(context);
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            bottomSheetPermissionFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        }
    }

    private void showNoEnoughCoinDialog() {
        // An empty title leaves the alert's layout title. Both buttons dismiss the alert, but only
        // the buy button also opens the purchase screen and closes this call dialog.
        new AlertDialog(context, "", context.getString(R.string.no_enough_coin_to_call), context.getString(R.string.buy_coin), context.getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(context, CoinPurchaseActivity.class);
                context.startActivity(intent);
                dismiss();
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Always true, so no request fails validation.
     */
    @Override
    public boolean validate(int requestCode) {
        return true;
    }

    @Override
    public void showProgress(View progressbar, int requestCode) {

    }

    @Override
    public void hideProgress(View progressbar) {

    }

    /**
     * Only GET_ONLINE_STATUS results are handled; other request codes are ignored.
     */
    @Override
    public void onSuccess(Object o, int requestCode, int position) {
        if (requestCode == ApiCallInterface.GET_ONLINE_STATUS) {
            OnLineStatusModel model = (OnLineStatusModel) o;
            if (model.isIs_online()) {
                startCall();
            } else {
                // Empty negative text makes this a single-button alert; the call dialog stays
                // open.
                new AlertDialog(context, context.getString(R.string.call), context.getString(R.string.user_is_offline, userModel.getFullName()), context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                    @Override
                    public void onPositiveBtnClicked(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeBtnClicked(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * Failures are not shown, so a failed status check leaves the dialog open and starts no call.
     */
    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int position) {

    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        // user_id names the callee whose status is checked; other request codes get an empty map.
        if (requestCode == ApiCallInterface.GET_ONLINE_STATUS) {
            params.put("user_id", userModel.getId());
        }
        return params;
    }

    @Override
    public View getProgressbar(int requestCode) {
        // Returning null gives the presenter no progress view to show.
        return null;
    }

    @Override
    public void retry(int requestCode) {

    }
}
