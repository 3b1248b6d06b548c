/*
 * Shows the signed-in user's own profile screen: header details, wallet and chat-plan info, an
 * online/offline toggle, and a two-column paged grid of videos (own uploads for entertainers,
 * liked videos otherwise). Each request goes through the presenter, which calls back getParameters
 * for its body and later onSuccess or onError. The fields offset, isLastUser and isServiceCalling
 * are shared by the scroll listener, onRefresh and the reply handlers to page the list. onResume
 * calls callService every time, so profile, first page and wallet reload whenever the screen
 * returns to the front.
 */
package com.fentevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.activity.BecomeAnEntertainerActivity;
import com.fentevik.activity.CallHistoryActivity;
import com.fentevik.activity.ChatSubscriptionPlansActivity;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.EditProfileActivity;
import com.fentevik.activity.FollowerActivity;
import com.fentevik.activity.PlayEntertainersVideoActivity;
import com.fentevik.activity.SettingActivity;
import com.fentevik.activity.UploadVideoActivity;
import com.fentevik.adapter.HomeAdapter;
import com.fentevik.databinding.FragmentProfileBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.ChatBuyPlanModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.model.WalletModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.DialogFragmentForResultReceiverUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ProfileFragment extends BaseFragment implements ProfileViewInterface, RecyclerViewClickListener, SwipyRefreshLayout.OnRefreshListener {

    private FragmentProfileBinding binding;
    private UserPresentInterface presenter;
    /**
     * Rows for the grid; getDataFromService clears or appends to it, and the player result in
     * onClick can replace it with a returned list.
     */
    private List<VideoDataModel> videoList = new ArrayList<>();
    /**
     * Count of videos already loaded, sent as the paging offset; 0 means a fresh first page that
     * replaces the list.
     */
    private int offset = 0;
    /**
     * Set when a list request fails; it blocks scroll-triggered paging until a top refresh clears
     * it.
     */
    private boolean isLastUser = false;
    /**
     * True from onRefresh until the list reply or error arrives, so the scroll listener does not
     * start a second page request meanwhile.
     */
    private boolean isServiceCalling = false;
    /**
     * Position of the last tapped grid item; the LIKE_VIDEO parameters and the like toggle in
     * onSuccess both read it.
     */
    private int clickedPos = 0;


    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, binding.getRoot());
        presenter = new UserPresenter(this);
        // Header controls set up for the owner's own profile; the entertainer badge follows the
        // stored entertainer flag.
        binding.profile.ivEntertain.setVisibility(getMyPref().getUserModel().isEntertainer() ? View.VISIBLE : View.GONE);
        binding.profile.tvFollow.setText(R.string.edit_profile);
        binding.profile.tvStatus.setVisibility(View.GONE);
        binding.profile.ivSetting.setVisibility(View.VISIBLE);
        binding.profile.flTotalCoin.setVisibility(View.VISIBLE);

        binding.swipeRefresh.setOnRefreshListener(this);
        setupRecyclerView();
        setOnlineStatus(); // sets online / offline tab colors
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // The adapter gets this fragment as its click listener, so grid taps come back through
        // onClick(where, pos, data).
        HomeAdapter adapter = new HomeAdapter(context, videoList, this, false);
        presenter.setupRecyclerView(binding.rvList, new GridLayoutManager(context, 2), adapter);
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int total = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // load the next page when the end of the list comes near
                    if ((visibleItemCount + firstVisibleItemPosition) >= total - 10) {
                        // Example with 30 items loaded: first visible 16 and 4 visible gives 20 >=
                        // 20, so a bottom refresh starts unless paging has ended or a request is
                        // already in flight.
                        if (!isLastUser && !isServiceCalling)
                            binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                    }
                }
            }
        });
        // Posted so the spinner is set once the layout is attached; the first page then loads with
        // offset 0 as soon as the view exists.
        binding.swipeRefresh.post(() -> {
            binding.swipeRefresh.setRefreshing(true);
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull pages from the current count, e.g. 20 loaded items give offset 20; a top
        // pull resets offset to 0 and clears the end-of-list flag so paging can resume.
        offset = videoList.size();
        isServiceCalling = true;
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastUser = false;
            offset = 0;
        }
        // Entertainers page their own uploads and others their liked videos; the offset set above
        // is read back in getParameters.
        if (getMyPref().getUserModel().isEntertainer())
            presenter.sendRequest(context, ApiCallInterface.USER_VIDEO_LIST);
        else
            presenter.sendRequest(context, ApiCallInterface.LIKED_VIDEO);
    }

    @Override
    public void onClick(int where, int pos, Object data) {
        // Stored before branching because both the like request and its reply look up the video by
        // this position.
        clickedPos = pos;
        // where 1 opens the player and where 3 toggles a like; any other value only updates
        // clickedPos.
        if (where == 1) {
            Intent intent = new Intent(context, PlayEntertainersVideoActivity.class);
            intent.putExtra(IntentEnums.VIDEO_LIST.NAME, (Serializable) videoList);
            intent.putExtra(IntentEnums.VIDEO_POS.NAME, pos);
            intent.putExtra(IntentEnums.USER_ID.NAME, getMyPref().getUserModel().getId());
            // The player runs inside a result-receiving dialog; on RESULT_OK its returned list
            // replaces videoList and is pushed to the adapter, and an exception while reading or
            // applying it is only printed.
            new DialogFragmentForResultReceiverUtils(intent, (result, resultCode) -> {
                if (result != null && resultCode == Activity.RESULT_OK) {
                    try {
                        videoList = (List<VideoDataModel>) result.getSerializableExtra(IntentEnums.VIDEO_LIST.NAME);
                        if (binding.rvList.getAdapter() != null)
                            ((HomeAdapter) binding.rvList.getAdapter()).notifyDataChanged(videoList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).show(getChildFragmentManager(), "");
        } else if (where == 3) {
            // Nothing changes locally yet; the liked flag and count are flipped in onSuccess after
            // the server accepts.
            presenter.sendRequest(context, ApiCallInterface.LIKE_VIDEO);
        }
    }

    // sets online / offline tab colors
    private void setOnlineStatus() {
        // The highlighted tab reflects the stored flag, which getDataFromService flips after each
        // successful status update.
        if (getMyPref().getUserModel().isIs_online()) {
            binding.profile.tvOnline.setBackgroundResource(R.drawable.green_radius);
            binding.profile.tvOnline.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            binding.profile.tvOnline.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            binding.profile.tvOffline.setBackgroundResource(0);
            binding.profile.tvOffline.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            binding.profile.tvOffline.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
        } else {
            binding.profile.tvOnline.setBackgroundResource(0);
            binding.profile.tvOnline.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            binding.profile.tvOnline.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            binding.profile.tvOffline.setBackgroundResource(R.drawable.gray_radius);
            binding.profile.tvOffline.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
            binding.profile.tvOffline.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        }
    }

    /**
     * Reloads everything shown: the profile first, then a first-page list refresh, then the wallet
     * one second later. The null checks skip the profile request and list refresh when the view
     * has not been created yet.
     */
    public void callService() {
        if (presenter != null)
            presenter.sendRequest(context, ApiCallInterface.GET_PROFILE);
        if (binding != null)
            binding.swipeRefresh.post(() -> {
                binding.swipeRefresh.setRefreshing(true);
                onRefresh(SwipyRefreshLayoutDirection.TOP);
            });
        // The delayed wallet request is skipped if the host activity is gone or finishing by then.
        new Handler().postDelayed(() -> {
            if (getActivity() != null && !getActivity().isFinishing() && presenter != null) {
                presenter.sendRequest(context, ApiCallInterface.MY_WALLET);
            }
        }, 1000);
    }

    @OnClick(R.id.iv_copy)
    void onCopy() {
        Utils.hideKeyboard(context);
        presenter.copyString(context);
    }  //iv_copy

    @OnClick(R.id.ll_become_entertainer)
    void onBecomEntertainer() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, BecomeAnEntertainerActivity.class), -1);
    }

    @OnClick({R.id.rl_image, R.id.tv_follow})
    void onEditProfile() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, EditProfileActivity.class), -1);

    }

    @OnClick(R.id.tv_upload_video)
    void onUploadVideo() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, UploadVideoActivity.class), -1);
    }//tv_upload_video


    /**
     * Both tabs send the same request; getParameters asks for the opposite of the stored state, so
     * tapping the already highlighted tab still toggles it.
     */
    @OnClick({R.id.tv_online, R.id.tv_offline})
    void onOnlineClicked() {
        Utils.hideKeyboard(context);
        presenter.sendRequest(context, ApiCallInterface.UPDATE_ONLINE_STATUS);

    }  //tv_online / tv_offline

    @OnClick(R.id.ll_chat_sub)
    void onChatSub() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, ChatSubscriptionPlansActivity.class), -1);
    }

    @OnClick(R.id.rl_viewCallLogs)
    void onViewCallLogs() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, CallHistoryActivity.class), -1);
    }

    @OnClick(R.id.iv_setting)
    void onSetting() {
        Utils.hideKeyboard(context);
        presenter.onNavigate(context, new Intent(context, SettingActivity.class), -1);

    } //iv_setting

    @Override
    public void getDataFromService(Object data) {
        if (data instanceof VideoDataModel) {
            // offset 0 means a top refresh, so old rows are dropped and the whole grid redrawn;
            // otherwise only the new range is inserted, e.g. 20 existing plus 10 new notifies
            // positions 20 to 29.
            if (offset == 0)
                videoList.clear();
            int size = videoList.size();
            videoList.addAll(((VideoDataModel) data).getVideoList());
            if (offset == 0)
                binding.rvList.getAdapter().notifyDataSetChanged();
            else
                binding.rvList.getAdapter().notifyItemRangeInserted(size, videoList.size() - size);
            // The empty-state text shows only while the list holds no rows.
            binding.tvNoData.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (data instanceof WalletModel) {
            // Wallet view updates are forced onto the main thread before touching any view.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WalletModel model = ((WalletModel) data);

                    // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd MMM yyyy"; an
                    // empty activation date hides the line.
                    if (StringUtils.isNotEmpty(model.getChat_next_plan_activation_date())) {
                        binding.tvNextDate.setText(getString(R.string.next_plan_activate_by,
                                DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", model.getChat_next_plan_activation_date(), false)));
                        binding.tvNextDate.setVisibility(View.VISIBLE);
                    } else
                        binding.tvNextDate.setVisibility(View.GONE);
                    // Only the first plan is displayed; a null or empty list, or a null first
                    // entry, shows the purchase prompt and hides the price.
                    if (model.getChatBuyPlanList() != null && model.getChatBuyPlanList().size() > 0 && model.getChatBuyPlanList().get(0) != null) {
                        ChatBuyPlanModel chatBuyPlanModel = model.getChatBuyPlanList().get(0);

                        binding.tvPlanPrice.setText(chatBuyPlanModel.getPrice());
                        binding.tvPlanPrice.setVisibility(View.VISIBLE);
                        binding.tvExpDate.setText(getString(R.string.expires_by_15th_aug_2020,
                                DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", chatBuyPlanModel.getExpiry_date(), false)));
                    } else {
                        binding.tvExpDate.setText(R.string.click_to_purchase);
                        binding.tvPlanPrice.setVisibility(View.GONE);
                    }

                    // The coin count is written back to the stored user so later reads of it see
                    // the new balance.
                    UserModel userModel = getMyPref().getUserModel();
                    userModel.setCoin_balance(model.getCoins());
                    binding.profile.tvCoin.setText(model.getCoins());
                    getMyPref().setUserModel(userModel);
                }
            });
        } else if (data instanceof UserModel) {
            // The header binds the stored user rather than the reply object.
            binding.profile.setUser(getMyPref().getUserModel());
            binding.setUser(getMyPref().getUserModel());
            // Non-entertainers see the chat subscription row; entertainers see followers, online
            // status, call rates and upload instead.
            if (!getMyPref().getUserModel().isEntertainer()) {
                binding.profile.llFollower.setVisibility(View.GONE);
                binding.llChatSub.setVisibility(View.VISIBLE);
                binding.profile.llOnlineOffline.setVisibility(View.GONE);
                binding.llCallRates.setVisibility(View.GONE);
                binding.tvCallRates.setVisibility(View.GONE);
                binding.tvUploadVideo.setVisibility(View.GONE);

            } else {
                binding.profile.llFollower.setVisibility(View.VISIBLE);
                binding.llChatSub.setVisibility(View.GONE);
                binding.profile.llOnlineOffline.setVisibility(View.VISIBLE);
                binding.llCallRates.setVisibility(View.VISIBLE);
                binding.tvCallRates.setVisibility(View.VISIBLE);
                binding.tvUploadVideo.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof BaseModel) {    //online offline
            UserModel userModel = getMyPref().getUserModel();
            userModel.setIs_online(!userModel.isIs_online());
            getMyPref().setUserModel(userModel);
            setOnlineStatus(); // sets online / offline tab colors
        }
    }

    @Override
    public boolean validate(int requestCode) {
        // Always true, so no request is held back by local checks.
        return true;
    }

    @OnClick(R.id.fl_total_coin)
    void onTotalCoin() {
        Utils.hideKeyboard(context);
        // Only non-entertainers open coin purchase; for entertainers the tap just hides the
        // keyboard.
        if (!getMyPref().getUserModel().isEntertainer())
            presenter.onNavigate(context, new Intent(context, CoinPurchaseActivity.class), -1);
    }

    @Override
    public void onSuccess(Object object, int from, int extra) {
        // Like replies are applied locally: the flag flips and the count moves by one, e.g. a
        // liked video with 5 likes becomes unliked with 4.
        if (from == ApiCallInterface.LIKE_VIDEO) {
            if (clickedPos >= 0) {
                int count = 1;
                if (videoList.get(clickedPos).isLiked()) {
                    videoList.get(clickedPos).setLiked(false);
                    count = -1;
                } else videoList.get(clickedPos).setLiked(true);
                videoList.get(clickedPos).setLikesCount(videoList.get(clickedPos).getLikesCount() + count);
                if (binding.rvList.getAdapter() != null)
                    binding.rvList.getAdapter().notifyItemChanged(clickedPos);
            }
        } else {
            // A successful list reply clears the in-flight flag and re-enables paging before the
            // presenter handles the reply.
            if (from == ApiCallInterface.USER_VIDEO_LIST || from == ApiCallInterface.LIKED_VIDEO) {
                isServiceCalling = false;
                isLastUser = false;
            }
            presenter.onSuccess(context, object, from);
        }
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int from, int extra) {
        // A failed page stops paging until the next top refresh; the error goes into the
        // empty-state view only when nothing is loaded, so a failed later page keeps the existing
        // grid, while other requests use the presenter's general error display.
        if (from == ApiCallInterface.USER_VIDEO_LIST || from == ApiCallInterface.LIKED_VIDEO) {
            isServiceCalling = false;
            isLastUser = true;
            if (videoList.isEmpty())
                presenter.onErrorMessage(context, binding.tvNoData, message, from);
        } else presenter.onErrorMessage(context, "", message, from);
    }

    @Override
    public HashMap<String, Object> getParameters(int from) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the opposite of the stored flag: "0" when currently online, "1" when offline.
        if (from == ApiCallInterface.UPDATE_ONLINE_STATUS) {
            if (getMyPref().getUserModel().isIs_online()) map.put("status", "0");
            else map.put("status", "1");
        } else if (from == ApiCallInterface.USER_VIDEO_LIST) {
            // Own uploads need the user id; liked videos are requested by offset alone.
            map.put("userId", getMyPref().getUserModel().getId());
            map.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (from == ApiCallInterface.LIKED_VIDEO) {
            map.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (from == ApiCallInterface.LIKE_VIDEO) {
            // The type names delete when the video is already liked and add otherwise, matching
            // the flip done in onSuccess.
            map.put(RequestParam.UPLOAD_VIDEO.video.name(), videoList.get(clickedPos).getId());
            map.put(RequestParam.UPLOAD_VIDEO.type.name(),
                    videoList.get(clickedPos).isLiked() ?
                            RequestParam.UPLOAD_VIDEO.delete.name() : RequestParam.UPLOAD_VIDEO.add.name());
        }

        return map;
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int from) {
        // No multipart bodies are built on this screen.
        return null;
    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void setCity(String city, String cityId) {

    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void getSocialDetails(String id, String name, String email, String profile_pic) {

    }

    @Override
    public void selectedImage(String path) {

    }

    @Override
    public void setOTPId(String id) {

    }

    @Override
    public void retry(int from) {
        // Resends the failed request by its code, so getParameters rebuilds the body from current
        // state.
        presenter.sendRequest(context, from);
    }

    @Override
    public View getProgressbar(int from) {
        // Only list requests drive the pull-to-refresh spinner; other requests get no progress
        // view.
        if (from == ApiCallInterface.USER_VIDEO_LIST || from == ApiCallInterface.LIKED_VIDEO)
            return binding.swipeRefresh;
        return null;

    }

    @Override
    public void showProgress(View view, int from) {
        // Ignores null and any other view type, and does not re-set a spinner that is already
        // showing.
        if (view instanceof SwipyRefreshLayout) {
            if (!((SwipyRefreshLayout) view).isRefreshing())
                ((SwipyRefreshLayout) view).setRefreshing(true);
        }
    }

    @Override
    public void hideProgress(View view) {
        if (view instanceof SwipyRefreshLayout) {
            if (((SwipyRefreshLayout) view).isRefreshing())
                ((SwipyRefreshLayout) view).setRefreshing(false);
        }
    }

    @OnClick(R.id.ll_following)
    void onFollowing() {
        // Following and followers open the same screen; the isFollower extra picks followers
        // (true) or following (false), with the stored user passed along.
        Intent intent = new Intent(context, FollowerActivity.class);
        intent.putExtra("isFollower", false);
        intent.putExtra(IntentEnums.USER_DATA.NAME, getMyPref().getUserModel());
        presenter.onNavigate(context, intent, -1);
    }

    @OnClick(R.id.ll_follower)
    void onFollower() {
        Intent intent = new Intent(context, FollowerActivity.class);
        intent.putExtra("isFollower", true);
        intent.putExtra(IntentEnums.USER_DATA.NAME, getMyPref().getUserModel());
        presenter.onNavigate(context, intent, -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume lets data changed on other screens show when the user comes
        // back.
        callService();

    }
}
