/*
 * Shows a paged list of past calls of one type and lets the user call a listed person back. The
 * type is the string passed to newInstance: "Audio" (case ignored) means voice, and anything else
 * means video. Requests go through an EntertainerPresenter, which calls back into getParameters,
 * showProgress, onSuccess and onError; history pages arrive in notifyAdapterChanges and fill
 * userList, the list the CallAdapter draws. clearHistory decides whether a page replaces or
 * extends userList and picks the offset sent, while isRefreshing and isLastHistory gate
 * scroll-driven paging. Tapping a row leads, through an online check for non-entertainers, a coin
 * check and a permission sheet, to a voice or video call screen.
 */
package com.fentevik.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.R;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.activity.VideoChatViewActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.adapter.CallAdapter;
import com.fentevik.databinding.FragmentCallHistoryBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.CallHistoryModel;
import com.fentevik.model.OnLineStatusModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.socket.CallReceiverModel;
import com.fentevik.utils.BottomSheetPermissionFragment;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallHistoryFragment extends BaseFragment implements EntertainerViewInterface, RecyclerViewClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which newInstance stores the call type and onCreate reads it back.
     */
    private static final String TYPE = "type";
    private FragmentCallHistoryBinding binding;
    private EntertainerPresentInterface presenter;
    /**
     * Rows handed to the CallAdapter; this list is only cleared and refilled, never replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<CallReceiverModel> userList = new ArrayList<>();
    /**
     * User of the row last tapped; read later by getParameters for the online-status request and
     * by startCall and its permission callback.
     */
    private UserModel userModel;
    private String type;
    /**
     * When true, scrolling near the end sends no further page request.
     */
    private boolean isLastHistory = false;
    /**
     * True while a history request started here awaits its reply; it also blocks scroll paging so
     * no duplicate page is asked for.
     */
    private boolean isRefreshing = false;
    /**
     * True means the next history reply replaces userList and the request asks from offset 0;
     * false means append, asking from the current row count.
     */
    private boolean clearHistory = true;


    /**
     * Puts the call type in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static CallHistoryFragment newInstance(String type) {
        CallHistoryFragment fragment = new CallHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must exist before setupRecyclerView, and the adapter gets userList while
        // it is still empty; rows arrive later through notifyAdapterChanges.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_history, container, false);
        presenter = new EntertainerPresenter(this);
        // The minutes and coins summary stays hidden until the first history page arrives.
        binding.llCoinData.setVisibility(View.GONE);
        CallAdapter adapter = new CallAdapter(context, userList, this);
        presenter.setupRecyclerView(binding.rvCallHistory, new LinearLayoutManager(context), adapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        if (type.equalsIgnoreCase("Audio"))
            binding.ivCallVideoIcon.setImageResource(R.drawable.call_gray_ic);
        else
            binding.ivCallVideoIcon.setImageResource(R.drawable.video_icon);

        setRecyclerView();
        return binding.getRoot();
    }

    private void setRecyclerView() {
        binding.rvCallHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops. With 10 rows shown from position 12 of 30, 22
                // >= 20, so the next page is requested once about 10 unseen rows remain; posting
                // runs onRefresh after this callback returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 10 && !isLastHistory && !isRefreshing)
                        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                }
            }
        });
    }

    @Override
    public void notifyAdapterChanges(Object data) {
        // data must be a CallHistoryModel, or the cast throws.
        CallHistoryModel callHistoryModel = (CallHistoryModel) data;
        // clearHistory, set by onResume or a top refresh, makes the page replace the list; after a
        // bottom refresh the page is appended after the rows already shown.
        if (clearHistory)
            userList.clear();
        userList.addAll(callHistoryModel.getHistory());
        binding.llCoinData.setVisibility(View.VISIBLE);
        if (binding.rvCallHistory.getAdapter() != null)
            binding.rvCallHistory.getAdapter().notifyDataSetChanged();

        // Total minutes arrive as text and are rounded to a whole number, so "12.6" shows as "13"
        // followed by the mins label; empty text leaves the previous value in place.
        if (StringUtils.isNotEmpty(callHistoryModel.getTotal_minutes()))
            binding.tvCallMin.setText(String.format("%.0f", Float.parseFloat(callHistoryModel.getTotal_minutes())) + " " + getString(R.string.mins));
        binding.tvCallCoin.setText(callHistoryModel.getTotal_coins());
    }

    @Override
    public boolean validate(int REQUEST) {
        return true;
    }

    @Override
    public void onSuccess(Object body, int REQUEST, int responseCode) {
        // There are three kinds of reply: online status decides whether the tapped user is called,
        // a cleared log empties the list, and anything else is treated as a history page.
        if (REQUEST == ApiCallInterface.GET_ONLINE_STATUS) {
            OnLineStatusModel onLineStatusModel = (OnLineStatusModel) body;
            // An offline user gets a one-button notice naming them instead of a call.
            if (onLineStatusModel.isIs_online()) {
                startCall();
            } else
                new AlertDialog(context, getString(R.string.call), getString(R.string.user_is_offline, userModel.getFullName()), getString(R.string.ok), "",
                        new AlertDialog.AlertInterface() {
                            @Override
                            public void onPositiveBtnClicked(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeBtnClicked(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
        } else if (REQUEST == ApiCallInterface.CLEAR_CALL_LOG) {
            userList.clear();
            if (binding.rvCallHistory.getAdapter() != null)
                binding.rvCallHistory.getAdapter().notifyDataSetChanged();
        } else {
            // A history reply stops the pull spinner, clears the in-flight flag and lifts the
            // end-of-list block before the presenter handles the body.
            if (binding.swipeRefresh.isRefreshing())
                binding.swipeRefresh.setRefreshing(false);
            isLastHistory = false;
            isRefreshing = false;
            presenter.onSuccess(context, body, REQUEST);
        }
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int REQUEST, int responseCode) {
        // The no-data view shows only when no rows are loaded, so a failed later page leaves the
        // rows already shown visible.
        presenter.onErrorMessage(context, binding.noData.tvNoData, message, REQUEST);
        if (userList != null && userList.size() > 0)
            binding.noData.getRoot().setVisibility(View.GONE);
        else
            binding.noData.getRoot().setVisibility(View.VISIBLE);

        // A failed request 17 stops paging until a later history request succeeds.
        if (REQUEST == ApiCallInterface.CALL_HISTORY) {
            isLastHistory = true;
            isRefreshing = false;
            if (binding.swipeRefresh.isRefreshing())
                binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public HashMap<String, Object> getParameters(int REQUEST) {
        HashMap<String, Object> parameters = new HashMap<>();
        // An online-status check sends the tapped user's id; clearing the log sends only the call
        // type.
        if (REQUEST == ApiCallInterface.GET_ONLINE_STATUS)
            parameters.put("user_id", userModel.getId());
        else if (REQUEST == ApiCallInterface.CLEAR_CALL_LOG)
            parameters.put(RequestParam.CALL_HISTORY.call_type.name(), type);
        else {
            parameters.put(RequestParam.CALL_HISTORY.call_type.name(), type);
            // Offset 0 starts over; otherwise the offset is the number of rows already held, so
            // with 20 rows loaded the next page is asked from "20".
            if (clearHistory)
                parameters.put(RequestParam.CALL_HISTORY.offset.name(), "0");
            else
                parameters.put(RequestParam.CALL_HISTORY.offset.name(), String.valueOf(userList.size()));

        }
        return parameters;
    }

    @Override
    public void retry(int REQUEST) {
        presenter.sendRequest(context, REQUEST);
    }

    @Override
    public View getProgressbar(int REQUEST) {
        return binding.progress;
    }

    @Override
    public void showProgress(View progressView, int REQUEST) {
        // The progress view shows only on an empty list, so a reload over visible rows does not
        // cover them and relies on the pull spinner instead.
        if (userList != null && userList.size() > 0)
            progressView.setVisibility(View.GONE);
        else
            progressView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress(View progressView) {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, and isRefreshing keeps scroll paging from
        // sending a second request meanwhile.
        clearHistory = true;
        isRefreshing = true;
        presenter.sendRequest(context, ApiCallInterface.CALL_HISTORY);
    }

    @Override
    public void onClick(int buttonType, int position, Object object) {
        // buttonType 2 opens the profile of the row's object, which must be Serializable; any
        // other type with a UserModel starts a call attempt.
        if (buttonType == 2) {
            Intent intent = new Intent(context, OtherProfileActivity.class);
            intent.putExtra(IntentEnums.USER_DATA.NAME, (Serializable) object);
            presenter.onNavigate(context, intent, -1);
        } else if (object instanceof UserModel) {
            userModel = (UserModel) object;
            // Entertainers skip the online check; other users place the call only after
            // GET_ONLINE_STATUS reports the target online, through onSuccess.
            if (getMyPref().getUserModel().isEntertainer())
                startCall();
            else
                presenter.sendRequest(context, ApiCallInterface.GET_ONLINE_STATUS);
        }
    }

    private void startCall() {
        // A call starts only while getUserVisibleHint reports this fragment visible to the user.
        if (!getUserVisibleHint())
            return;
        // The tapped user's rate for this call type is parsed from text and is 0 when empty;
        // canMakeCall decides from it whether the call may go ahead, and a refusal shows the coin
        // purchase dialog instead.
        int minutes_per_coin = 0;
        if (type.equalsIgnoreCase("Audio")) {
            if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes()))
                minutes_per_coin = Integer.parseInt(userModel.getAudio_coin_minutes());
        } else {
            if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes()))
                minutes_per_coin = Integer.parseInt(userModel.getVideo_coin_minutes());
        }
        if (!presenter.canMakeCall(context, minutes_per_coin)) {
            showNoEnoughCoinDialog();
            return;
        }

        // The host must be an AppCompatActivity for these casts. The sheet asks for microphone,
        // camera and storage permission, even for a voice call, and opens the call screen only
        // when all are granted.
        new BottomSheetPermissionFragment(((AppCompatActivity) context),
                new BottomSheetPermissionFragment.OnPermissionResult() {
                    @Override
                    public void onPermissionAllowed() {
                        if (type.equalsIgnoreCase("Audio")) {
                            Intent intent = new Intent(context, VoiceChatViewActivity.class);
                            // The voice screen gets isCaller true, the tapped user and
                            // minutes_per_coin, which is 0 when no audio rate is set.
                            intent.putExtra("isCaller", true);
                            intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);

                            int minutes_per_coin = 0;
                            if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes())) {
                                minutes_per_coin = Integer.parseInt(userModel.getAudio_coin_minutes());
                                intent.putExtra("minutes_per_coin", minutes_per_coin);
                            } else
                                intent.putExtra("minutes_per_coin", minutes_per_coin);
                            context.startActivity(intent);
                        } else {

                            // This path sends the same extras as the voice path, but the rate
                            // comes from the video field.
                            Intent intent = new Intent(context, VideoChatViewActivity.class);
                            intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
                            intent.putExtra("isCaller", true);
                            int minutes_per_coin = 0;
                            if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes())) {
                                minutes_per_coin = Integer.parseInt(userModel.getVideo_coin_minutes());
                                intent.putExtra("minutes_per_coin", minutes_per_coin);
                            } else
                                intent.putExtra("minutes_per_coin", minutes_per_coin);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // A refusal leads to the settings dialog; the call is not retried from
                        // here.
                        BottomSheetPermissionFragment.openSettingsDialog(context);
                    }
                }, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    private void showNoEnoughCoinDialog() {
        new AlertDialog(context, "", getString(R.string.no_enough_coin_to_call), getString(R.string.buy_coin), getString(R.string.cancel),
                new AlertDialog.AlertInterface() {
                    @Override
                    public void onPositiveBtnClicked(Dialog dialog) {
                        // Buy closes the dialog and then starts CoinPurchaseActivity; Cancel only
                        // closes it.
                        dialog.dismiss();
                        Intent intent = new Intent(context, CoinPurchaseActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeBtnClicked(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull restarts from offset 0 and blocks scroll paging until a history reply
        // succeeds; any other direction appends the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastHistory = true;
            clearHistory = true;
        } else
            clearHistory = false;
        // Set before sending so the scroll listener cannot queue a duplicate page request.
        isRefreshing = true;
        presenter.sendRequest(context, ApiCallInterface.CALL_HISTORY);
    }

    /**
     * Empties only the local list and shows the not-found message; no request is sent from here,
     * whereas the CLEAR_CALL_LOG reply in onSuccess clears the list after the server answers.
     */
    public void clearCallLog() {
        userList.clear();
        if (binding.rvCallHistory.getAdapter() != null)
            binding.rvCallHistory.getAdapter().notifyDataSetChanged();

        binding.noData.getRoot().setVisibility(View.VISIBLE);
        binding.noData.tvNoData.setText(R.string.call_history_not_found_message);
    }

}
