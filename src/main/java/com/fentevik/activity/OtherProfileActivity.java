/*
 * Shows another user's profile, pages in their video grid, and starts follow, like, report, chat
 * and call actions. Requests go through the presenter, which calls back into getParameters,
 * showProgress/hideProgress and then onSuccess or onError with the same request code. Fields such
 * as offset, clickedPos and typeCall are set before a request is sent, and they are read again
 * when its parameters are built and its response is handled. The viewer's own role (from
 * getMyPref) and the shown user's role together decide which buttons and rates are visible. The
 * profile is fetched again on each resume, so follow state and counts stay current.
 */
package com.fentevik.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.adapter.HomeAdapter;
import com.fentevik.databinding.ActivityOtherProfileBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.ReportDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.OnLineStatusModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.BottomSheetPermissionFragment;
import com.fentevik.utils.DialogFragmentForResultReceiverUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.ViewUtils;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherProfileActivity extends BaseActivity implements EntertainerViewInterface, RecyclerViewClickListener, SwipyRefreshLayout.OnRefreshListener {

    private ActivityOtherProfileBinding binding;
    private EntertainerPresentInterface presenter;
    private UserModel userModel;
    /**
     * Holds "Audio" or "Video". It is set by the call buttons before the online-status request, so
     * startCall, which may run later from onSuccess, knows which kind of call to open.
     */
    private String typeCall = "";
    /**
     * Cleared in onPause. startCall returns early when it is false, so a late online-status reply
     * does not open the permission sheet over another screen.
     */
    private boolean isInFront = true;
    private List<VideoDataModel> videoList = new ArrayList<>();
    /**
     * Becomes true only when a list request fails. That stops scroll-triggered loading until a top
     * refresh sets it back to false.
     */
    private boolean isLastVideo = false;
    /**
     * Set while a video-list request is in flight, so the scroll listener does not queue a second
     * page request.
     */
    private boolean isServiceCalling = false;
    /**
     * Index sent to the server as the first video to fetch; 0 means the list is being reloaded
     * from the start.
     */
    private int offset = 0;
    /**
     * Position of the last tapped grid item. Both the like request's parameters and its success
     * handler index videoList with it.
     */
    private int clickedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_profile);
        ButterKnife.bind(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        presenter = new EntertainerPresenter(this);
        // The profile to show must arrive as a serialized UserModel extra; the code below
        // dereferences it without a null check.
        userModel = (UserModel) getIntent().getSerializableExtra(IntentEnums.USER_DATA.NAME);
        binding.setUser(userModel);
        binding.profile.setUser(userModel);
        binding.tvTitle.setVisibility(View.GONE);
        setIconToBlack();

        setupRecyclerView();

        // On your own profile the action buttons and the follow control are hidden.
        if (userModel.getId().equals(getMyPref().getUserModel().getId())) {
            binding.llButtons.setVisibility(View.GONE);
            binding.profile.tvFollow.setVisibility(View.GONE);
        } else {

            // When both the viewer and the shown user are entertainers, the call and chat buttons
            // are hidden, but follow stays available.
            if (userModel.isEntertainer() && getMyPref().getUserModel().isEntertainer()) {
                binding.llButtons.setVisibility(View.GONE);
            } else {

                if (userModel.isFollow_status())
                    binding.profile.tvFollow.setText(R.string.unfollow);
                else
                    binding.profile.tvFollow.setText(R.string.follow);

                // Only entertainers can be followed and show call rates, so for a regular user
                // these views are removed.
                if (!userModel.isEntertainer()) {
                    binding.profile.tvFollow.setVisibility(View.GONE);
                    binding.llCallRates.setVisibility(View.GONE);
                    binding.tvCallRates.setVisibility(View.GONE);
                } else {
                    binding.llCallRates.setVisibility(View.VISIBLE);
                    binding.tvCallRates.setVisibility(View.VISIBLE);
                }
            }
        }

        // The report icon shows only when exactly one of the two is an entertainer. If both are
        // entertainers, or neither is, it is kept INVISIBLE (not GONE), so it still takes up
        // layout space.
        if ((getMyPref().getUserModel().isEntertainer() && !userModel.isEntertainer()) || (!getMyPref().getUserModel().isEntertainer() && userModel.isEntertainer()))
            binding.ivEnd.setVisibility(View.VISIBLE);
        else
            binding.ivEnd.setVisibility(View.INVISIBLE);

       // Posted so it runs after layout; before that getLineCount would not reflect the wrapped
       // text. "Read more" appears only when the bio wraps past five lines.
       binding.tvAboutMe.post(() ->binding.tvReadMore.setVisibility(binding.tvAboutMe.getLineCount() > 5 ? View.VISIBLE : View.GONE));
    }

    private void setupRecyclerView() {

        HomeAdapter adapter = new HomeAdapter(context, videoList, this, false);
        // The adapter shares the videoList instance, so later changes to the list only need notify
        // calls.
        presenter.setupRecyclerView(binding.rvList, new GridLayoutManager(context, 2), adapter);

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checks only when scrolling stops. Example: with 8 child views, first visible
                // position 6 and 20 items, 8 + 6 = 14 >= 20 - 10, so the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPositions = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (visibleItemCount + firstVisibleItemPositions >= (totalItemCount - 10) && !isLastVideo && !isServiceCalling)
                        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                }
            }
        });

        // Runs the first load once the view is attached, with the spinner already shown.
        binding.swipeRefresh.post(() -> {
            binding.swipeRefresh.setRefreshing(true);
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom refresh continues from the current size (20 loaded means offset 20). A top
        // refresh resets to 0, which makes onSuccess clear the list before adding.
        offset = videoList.size();
        isServiceCalling = true;
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastVideo = false;
            offset = 0;
        }

        // Non-entertainers have no video list, so no request is sent.
        if (userModel.isEntertainer())
            presenter.sendRequest(context, ApiCallInterface.USER_VIDEO_LIST, false);
        else {
            // No videos to load: the spinner and the loading flag set above are cleared.
            isServiceCalling = false;
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onClick(int type, int pos, Object data) {
        clickedPos = pos;

        // Type 1 opens the player with the whole list and the tapped position. Type 3 likes or
        // unlikes the item at clickedPos.
        if (type == 1) {
            Intent intent = new Intent(context, PlayEntertainersVideoActivity.class);
            intent.putExtra(IntentEnums.VIDEO_LIST.NAME, (Serializable) videoList);
            intent.putExtra(IntentEnums.VIDEO_POS.NAME, pos);
            intent.putExtra(IntentEnums.USER_ID.NAME, videoList.get(pos).getUserModel().getId());
            // When the player returns RESULT_OK with an updated list, that list replaces videoList
            // and is passed to the adapter. Later page offsets are then taken from the returned
            // list's size.
            new DialogFragmentForResultReceiverUtils(intent, (result, resultCode) -> {
                if (result != null && resultCode == Activity.RESULT_OK) {
                    try {
                        videoList = (List<VideoDataModel>) result.getSerializableExtra(IntentEnums.VIDEO_LIST.NAME);
                        if (binding.rvList.getAdapter() != null)
                            ((HomeAdapter) binding.rvList.getAdapter()).notifyDataChanged(videoList);
                    } catch (Exception e) {
                        // A bad or missing extra is logged and the grid keeps its old data.
                        e.printStackTrace();
                    }
                }
            }).show(getSupportFragmentManager(), "");
        } else if (type == 3) {
            presenter.sendRequest(context, ApiCallInterface.LIKE_VIDEO);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
        // Refetches the profile each time the screen comes to the front, so changes made on other
        // screens show up.
        presenter.sendRequest(context, ApiCallInterface.GET_PROFILE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInFront = false;
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_read_more)
    void onReadMore() {
        // The label is chosen from the state before toggle(). An expanded bio gets "read more" and
        // then collapses.
        binding.tvReadMore.setText(binding.tvAboutMe.isExpanded() ? R.string.read_more : R.string.read_less);
        binding.tvAboutMe.toggle();
    }

    @OnClick(R.id.iv_end)
    void onEnd() {
        // The report dialog's callback opens a confirmation that sends REPORT_VIDEO; the message
        // names the target as an entertainer or a user.
        new ReportDialog(context, () -> presenter.showAlertDialogForServiceCall(context, getString(R.string.report_user_message, getString(userModel.isEntertainer() ? R.string.entertainer : R.string.user)), getString(R.string.report), ApiCallInterface.REPORT_VIDEO)).show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.ll_following)
    void onFollowing() {
        // The following list opens only when the shown profile is the viewer's own; ids are
        // compared ignoring case.
        if (getMyPref().getUserModel().getId().equalsIgnoreCase(userModel.getId())) {
            Intent intent = new Intent(context, FollowerActivity.class);
            intent.putExtra("isFollower", false);
            intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
            presenter.onNavigate(context, intent, -1);
        }
    }

    @OnClick(R.id.ll_follower)
    void onFollower() {
        // Same own-profile check as onFollowing, but opens the follower list.
        if (getMyPref().getUserModel().getId().equalsIgnoreCase(userModel.getId())) {
            Intent intent = new Intent(context, FollowerActivity.class);
            intent.putExtra("isFollower", true);
            intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
            presenter.onNavigate(context, intent, -1);
        }
    }

    @OnClick(R.id.rl_image)
    void onImage() {
        // With no profile picture URL, tapping the image does nothing.
        if (StringUtils.isNotEmpty(userModel.getProfile_pic())) {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra(IntentEnums.IMAGE.NAME, userModel.getProfile_pic());
            presenter.onNavigate(context, intent, -1);
        }
    }

    @OnClick(R.id.tv_follow)
    void onFollowClicked() {
        presenter.sendRequest(context, ApiCallInterface.FOLLOW_REQUEST);
    }

    @OnClick(R.id.iv_chat)
    void onChat() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
        intent.putExtra("isCaller", true);
        // Passes the follow state as the text "Unfollow" or "Follow" for the chat screen.
        intent.putExtra("status", userModel.isFollow_status() ? "Unfollow" : "Follow");
        presenter.onNavigate(context, intent, -1);
    }

    @OnClick(R.id.iv_voiceCall)
    void onVoiceCall(View view) {
        ViewUtils.disableMultiClick(view);
        typeCall = "Audio";
        // Entertainer viewers call straight away. Other viewers first ask whether the target is
        // online, and onSuccess continues to startCall.
        if (getMyPref().getUserModel().isEntertainer())
            startCall();
        else
            presenter.sendRequest(context, ApiCallInterface.GET_ONLINE_STATUS);
    }

    private void startCall() {
        if (!isInFront)
            return;

        // Minutes per coin come from a string field. Empty means 0, and a non-numeric value would
        // throw NumberFormatException.
        int minutesPerCoin = 0;
        if (typeCall.equalsIgnoreCase("Audio")) {
            if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes()))
                minutesPerCoin = Integer.parseInt(userModel.getAudio_coin_minutes());
        } else {
            if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes()))
                minutesPerCoin = Integer.parseInt(userModel.getVideo_coin_minutes());
        }

        // The presenter decides from the viewer's coins and this rate whether the call can start;
        // if not, the buy-coins prompt is shown instead.
        if (!presenter.canMakeCall(context, minutesPerCoin)) {
            showNoEnoughCoinDialog();
            return;
        }

        // The same three permissions are requested for audio and video calls. The screen opened
        // depends on typeCall, read again at the moment permission is granted.
        new BottomSheetPermissionFragment(this, new BottomSheetPermissionFragment.OnPermissionResult() {
            @Override
            public void onPermissionAllowed() {
                if (typeCall.equalsIgnoreCase("Audio")) {
                    Intent intent = new Intent(context, VoiceChatViewActivity.class);
                    intent.putExtra("isCaller", true);
                    intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
                    if (StringUtils.isNotEmpty(userModel.getAudio_coin_minutes()))
                        intent.putExtra("minutes_per_coin", Integer.parseInt(userModel.getAudio_coin_minutes()));
                    else
                        intent.putExtra("minutes_per_coin", 0);
                    presenter.onNavigate(context, intent, -1);
                } else {
                    Intent intent = new Intent(context, VideoChatViewActivity.class);
                    intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
                    intent.putExtra("isCaller", true);
                    if (StringUtils.isNotEmpty(userModel.getVideo_coin_minutes()))
                        intent.putExtra("minutes_per_coin", Integer.parseInt(userModel.getVideo_coin_minutes()));
                    else
                        intent.putExtra("minutes_per_coin", 0);
                    presenter.onNavigate(context, intent, -1);
                }
            }

            @Override
            public void onPermissionDenied() {
                // If permission is denied, the user is offered a way to the app settings.
                BottomSheetPermissionFragment.openSettingsDialog(OtherProfileActivity.this);
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).show(getSupportFragmentManager(), "");
    }

    private void showNoEnoughCoinDialog() {
        // Offers to open the coin purchase screen, or to cancel and close the dialog.
        new AlertDialog(context, "", getString(R.string.no_enough_coin_to_call), getString(R.string.buy_coin), getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(OtherProfileActivity.this, CoinPurchaseActivity.class);
                startActivity(intent);
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.iv_videoCall)
    void onVideoCall(View view) {
        ViewUtils.disableMultiClick(view);
        typeCall = "Video";
        if (getMyPref().getUserModel().isEntertainer())
            startCall();
        else
            presenter.sendRequest(context, ApiCallInterface.GET_ONLINE_STATUS);
    }

    @Override
    public void onSuccess(Object data, int requestCode, int extra) {
        if (requestCode == ApiCallInterface.USER_VIDEO_LIST) {

            // Every successful page clears the end-of-list flag, so scrolling keeps requesting
            // pages until a request fails.
            isServiceCalling = false;
            isLastVideo = false;

            // offset 0 means a top refresh, so old items are dropped and the whole grid is
            // redrawn. Otherwise only the new range is inserted, e.g. 20 existing plus 10 new
            // gives notifyItemRangeInserted(20, 10).
            if (offset == 0)
                videoList.clear();

            int lastIndex = videoList.size();
            videoList.addAll(((VideoDataModel) data).getVideoList());

            if (offset == 0)
                binding.rvList.getAdapter().notifyDataSetChanged();
            else
                binding.rvList.getAdapter().notifyItemRangeInserted(lastIndex, videoList.size() - lastIndex);
        } else if (requestCode == ApiCallInterface.REPORT_VIDEO) {
            presenter.showValidationMessageDialog(context, ((BaseModel) data).getMessage());
        } else if (requestCode == ApiCallInterface.FOLLOW_REQUEST) {
            // The follow request was built from the old follow_status, so on success the state
            // flips and the count moves by one. For example, following with count "10" becomes not
            // following with 9.
            int followersCount = 0;
            if (StringUtils.isNotEmpty(userModel.getFollowers_count()))
                followersCount = Integer.parseInt(userModel.getFollowers_count());

            if (userModel.isFollow_status()) {
                followersCount = followersCount - 1;
                userModel.setFollow_status(false);
                binding.profile.tvFollow.setText(R.string.follow);
            } else {
                followersCount = followersCount + 1;
                userModel.setFollow_status(true);
                binding.profile.tvFollow.setText(R.string.unfollow);
            }

            userModel.setFollowers_count(String.valueOf(followersCount));
            binding.profile.tvFollowerCount.setText(String.valueOf(followersCount));
        } else if (requestCode == ApiCallInterface.GET_PROFILE) {
            if (data instanceof UserModel) {
                // The response wraps the profile; getUserData() supplies the new model, which both
                // bindings are pointed at.
                userModel = ((UserModel) data).getUserData();
                binding.profile.setUser(userModel);
                binding.setUser(userModel);
            }

            if (userModel.isFollow_status())
                binding.profile.tvFollow.setText(R.string.unfollow);
            else
                binding.profile.tvFollow.setText(R.string.follow);

        } else if (requestCode == ApiCallInterface.GET_ONLINE_STATUS) {

            // Before acting on the online status, the profile views are set again by role, much as
            // in onCreate but with tvStatus included.
            if (!userModel.isEntertainer()) {
                binding.profile.tvFollow.setVisibility(View.GONE);
                binding.llCallRates.setVisibility(View.GONE);
                binding.tvCallRates.setVisibility(View.GONE);
                binding.profile.tvStatus.setVisibility(View.GONE);
            } else {
                if (userModel.isEntertainer() && getMyPref().getUserModel().isEntertainer()) {
                    binding.profile.tvFollow.setVisibility(View.VISIBLE);
                    binding.llCallRates.setVisibility(View.GONE);
                    binding.tvCallRates.setVisibility(View.GONE);
                    binding.profile.tvStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.profile.tvFollow.setVisibility(View.VISIBLE);
                    binding.llCallRates.setVisibility(View.VISIBLE);
                    binding.tvCallRates.setVisibility(View.VISIBLE);
                    binding.profile.tvStatus.setVisibility(View.VISIBLE);
                }
            }

            // Only an online user is called; otherwise an alert naming them explains they are
            // offline.
            if (((OnLineStatusModel) data).isIs_online()) {
                startCall();
            } else {
                new AlertDialog(context, getString(R.string.call), getString(R.string.user_is_offline, userModel.getFullName()), getString(R.string.ok), "", new AlertDialog.AlertInterface() {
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
        } else if (requestCode == ApiCallInterface.LIKE_VIDEO) {
            // The like was sent with "delete" if the item was liked and "add" otherwise. The
            // success handler mirrors that: it flips isLiked and changes the count by -1 or +1,
            // then redraws only that cell.
            if (clickedPos >= 0) {
                long count = 0;

                if (videoList.get(clickedPos).isLiked()) {
                    videoList.get(clickedPos).setLiked(false);
                    count = -1;
                } else {
                    videoList.get(clickedPos).setLiked(true);
                    count = 1;
                }

                videoList.get(clickedPos).setLikesCount(videoList.get(clickedPos).getLikesCount() + count);

                if (binding.rvList.getAdapter() != null)
                    binding.rvList.getAdapter().notifyItemChanged(clickedPos);
            }
        }
    }


    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int extra) {
        // A failed page marks the list as ended. The no-data view is shown only when nothing has
        // loaded yet; other errors go to a general message.
        if (requestCode == ApiCallInterface.USER_VIDEO_LIST) {
            isServiceCalling = false;
            isLastVideo = true;
            if (videoList.isEmpty())
                presenter.onErrorMessage(context, binding.tvNoData, message, requestCode);
        } else
            presenter.onErrorMessage(context, "", message, requestCode);
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        // The follow status sent is the opposite of the current one, so one button both follows
        // and unfollows.
        if (requestCode == ApiCallInterface.FOLLOW_REQUEST) {
            params.put("user_id", userModel.getId());
            if (userModel.isFollow_status())
                params.put("status", "Unfollow");
            else
                params.put("status", "Follow");
        } else if (requestCode == ApiCallInterface.GET_PROFILE) {
            params.put("profile_id", userModel.getId());
        } else if (requestCode == ApiCallInterface.GET_ONLINE_STATUS) {
            params.put("user_id", userModel.getId());
        } else if (requestCode == ApiCallInterface.USER_VIDEO_LIST) {
            params.put("userId", userModel.getId());
            // The video list is paged by sending offset as a string.
            params.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (requestCode == ApiCallInterface.LIKE_VIDEO) {
            params.put(RequestParam.UPLOAD_VIDEO.video.name(), videoList.get(clickedPos).getId());
            // Whether to add or delete the like is chosen from the tapped item's current liked
            // flag.
            params.put(RequestParam.UPLOAD_VIDEO.type.name(), (videoList.get(clickedPos).isLiked() ? RequestParam.UPLOAD_VIDEO.delete : RequestParam.UPLOAD_VIDEO.add).name());
        } else if (requestCode == ApiCallInterface.REPORT_VIDEO) {
            params.put(RequestParam.EDIT_PROFILE.user.name(), userModel.getId());
        }
        return params;
    }


    @Override
    public boolean validate(int requestCode) {
        // No request is checked before it is sent.
        return true;
    }

    @Override
    public void retry(int requestCode) {
        // Resends the same request; parameters are rebuilt from the current fields.
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        // Only the video list uses the pull-to-refresh spinner; other requests get no progress
        // view here.
        if (requestCode == ApiCallInterface.USER_VIDEO_LIST)
            return binding.swipeRefresh;
        return null;
    }

    @Override
    public void showProgress(View view, int requestCode) {
        // The isRefreshing checks mean an already-running spinner is not started again, and a
        // stopped one is not stopped twice.
        if (view instanceof SwipyRefreshLayout) {
            SwipyRefreshLayout swipyRefreshLayout = (SwipyRefreshLayout) view;
            if (!swipyRefreshLayout.isRefreshing())
                swipyRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress(View view) {
        if (view instanceof SwipyRefreshLayout) {
            SwipyRefreshLayout swipyRefreshLayout = (SwipyRefreshLayout) view;
            if (swipyRefreshLayout.isRefreshing())
                swipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void notifyAdapterChanges(Object data) {

    }
}
