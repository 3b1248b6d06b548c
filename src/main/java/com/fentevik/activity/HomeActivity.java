/*
 * Hosts the main tabbed screen: a five-page ViewPager kept in step with a bottom navigation bar,
 * plus a banner for an ongoing call. On creation it builds the pages and asks for call
 * permissions. It also lets the presenter route any notification intent, uploads the Firebase
 * token, fetches app config and registers for call-time and connectivity broadcasts. Each resume
 * rereads the stored call to show or hide the banner and bind CallManageService, and resends any
 * saved end-call message over the socket; a connectivity change resends it too. The saved end-call
 * data is cleared only when the socket acknowledges it.
 */
package com.fentevik.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.adapter.PagerAdapter;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivityHomeBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.ChatFragment;
import com.fentevik.fragment.EntertainerFragment;
import com.fentevik.fragment.HomeFragment;
import com.fentevik.fragment.ProfileFragment;
import com.fentevik.fragment.SearchFragment;
import com.fentevik.model.BaseModel;
import com.fentevik.model.CallModel;
import com.fentevik.model.EndCallData;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.service.CallManageService;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.utils.BottomSheetPermissionFragment;
import com.fentevik.utils.DeviceUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.NetworkChangeReceiver;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements ProfileViewInterface {
    private ActivityHomeBinding binding;
    private UserPresentInterface presenter;
    /**
     * Filled by the uploadToken success listener and read by getParameters for request 25; it
     * stays empty until the token arrives.
     */
    private String newToken = "";
    /**
     * Set by the first back press on the home tab and cleared two seconds later, so only a second
     * press within that window exits.
     */
    private boolean backPressedOnce = false;
    /**
     * The bottom menu item last checked by onPageSelected. While it is null, item 0 is unchecked
     * instead.
     */
    private MenuItem prevMenuItem;
    /**
     * The minutes_per_coin of the stored call as last read by refreshCallView, with 0 when the
     * stored value is empty.
     */
    private int callCoinCost = 0;
    private int coinCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Binding after setContentView lets the ll_CallRunningView click reach onCallClick.
        ButterKnife.bind(this);
        setIconToBlack();
        setupViewpage();
        requestPermissionsForCall();
        presenter = new UserPresenter(this);
        // Notification routing runs here for the launching intent and in onNewIntent for later
        // ones.
        presenter.notificationRedirection(context, getIntent());
        addBadge();
        uploadToken();
        getConfig();
        // Both receivers are registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCallReceiver, new IntentFilter("UPDATE_CALL_TIME"));
        registerReceiver(changeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @OnClick(R.id.ll_CallRunningView)
    public void onCallClick() {
        // Acts only when the running flag is set, call data is stored and its id is non-empty.
        // Only a call type equal to "Audio", ignoring case, opens VoiceChatViewActivity, so other
        // types do nothing.
        if (getMyPref().getData(MyPref.Keys.IS_CALL_RUNNING, false) && getMyPref().getCallData() != null && StringUtils.isNotEmpty(getMyPref().getCallData().getId())) {
            CallModel callModel = getMyPref().getCallData();
            if (callModel.getCall_type().equalsIgnoreCase("Audio")) {
                Intent intent = new Intent(this, VoiceChatViewActivity.class);
                intent.putExtra(IntentEnums.USER_DATA.NAME, callModel.getReceiver());
                intent.putExtra("isCaller", callModel.isCaller());
                intent.putExtra("call_id", callModel.getId());
                intent.putExtra("channel_id", callModel.getChannel_id());
                // An empty rate is sent as 0, and otherwise the text is parsed, so "3" becomes 3.
                // A non-numeric value throws NumberFormatException.
                if (StringUtils.isNotEmpty(callModel.getMinutes_per_coin())) {
                    intent.putExtra("minutes_per_coin", Integer.parseInt(callModel.getMinutes_per_coin()));
                } else {
                    intent.putExtra("minutes_per_coin", 0);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Page 2 is the home tab. From any other tab, back jumps to home without animation instead
        // of leaving.
        if (binding.viewpager.getCurrentItem() == 2) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                showToastMessge(getString(R.string.back_message));
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread, after 2000 ms.
                new Handler().postDelayed(() -> backPressedOnce = false, 2000);
            }
        } else {
            binding.viewpager.setCurrentItem(2, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.notificationRedirection(context, intent);
    }

    /**
     * Upload fcm token in background
     */
    private void uploadToken() {
        // The token request is asynchronous, so UPDATE_DEVICE_TOKEN is sent only once the token
        // exists. The activity-scoped listener is removed when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> {
                    newToken = instanceIdResult.getToken();
                    Logger.e("New Token " + newToken);
                    presenter.sendRequest(context, ApiCallInterface.UPDATE_DEVICE_TOKEN);
                });
    }

    /**
     * Config data
     */
    private void getConfig() {
        presenter.sendRequest(context, ApiCallInterface.APP_CONFIG);
    }

    private void requestPermissionsForCall() {
        // Both result callbacks are empty, so the outcome of the permission sheet does not change
        // this screen.
        new BottomSheetPermissionFragment(this, new BottomSheetPermissionFragment.OnPermissionResult() {
            @Override
            public void onPermissionAllowed() {
            }

            @Override
            public void onPermissionDenied() {
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).show(getSupportFragmentManager(), "");
    }

    /**
     * Setup viewpager on bottom view tabs
     */
    private void setupViewpage() {
        // A limit of 5 keeps all four other pages alive, since the pager holds only five.
        binding.viewpager.setOffscreenPageLimit(5);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // The add order fixes the page indices 0 to 4. onPageSelected, the bottom-bar listener,
        // onBackPressed, showSearchWithKeyboard and refreshCallView all depend on these indices in
        // their casts.
        adapter.addFragment(new EntertainerFragment(), "");
        adapter.addFragment(new SearchFragment(), "");
        adapter.addFragment(new HomeFragment(), "");
        adapter.addFragment(new ChatFragment(), "");
        adapter.addFragment(new ProfileFragment(), "");
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes. Menu item positions must
                // match page positions, because the page index is used as the menu index.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    binding.bottomView.getMenu().getItem(0).setChecked(false);
                }
                binding.bottomView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = binding.bottomView.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false leaves the tapped item unmarked by the bar itself. The checked state
        // comes from onPageSelected after setCurrentItem.
        binding.bottomView.setOnNavigationItemSelectedListener(item -> {
            Utils.hideKeyboard(this);
            switch (item.getItemId()) {
                case R.id.page_call:
                    binding.viewpager.setCurrentItem(0, false);
                    if (binding.viewpager.getAdapter() != null) {
                        ((EntertainerFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(0)).callService();
                    }
                    break;
                case R.id.page_search:
                    binding.viewpager.setCurrentItem(1, false);
                    if (binding.viewpager.getAdapter() != null) {
                        ((SearchFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(1)).openSearchAndKeyboard();
                    }
                    break;
                case R.id.page_home:
                    binding.viewpager.setCurrentItem(2, false);
                    if (binding.viewpager.getAdapter() != null) {
                        ((HomeFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(2)).callService();
                    }
                    break;
                case R.id.page_chat:
                    // The chat tab only switches pages and triggers no refresh.
                    binding.viewpager.setCurrentItem(3, false);
                    break;
                case R.id.page_account:
                    binding.viewpager.setCurrentItem(4, false);
                    if (binding.viewpager.getAdapter() != null) {
                        ((ProfileFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(4)).callService();
                    }
                    break;
            }
            return false;
        });
        // Selecting home here runs the listener above, so startup opens page 2 and calls
        // HomeFragment.callService.
        binding.bottomView.setSelectedItemId(R.id.page_home);
    }

    @Override
    public void onSuccess(Object data, int requestId, int statusCode) {
        // Token and config responses both go to the presenter; failures reach the empty onError
        // and show nothing.
        this.presenter.onSuccess(context, data, requestId);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int apiType, int statusCode) {

    }

    @Override
    public void getDataFromService(Object data) {

    }

    @Override
    public boolean validate(int requestId) {
        // No input is needed for these background requests, so every request passes.
        return true;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestId) {
        HashMap<String, Object> params = new HashMap<>();
        // Only request id 25 gets the device fields; any other id is sent with an empty map.
        if (requestId == 25) {
            params.put(RequestParam.LOGIN.device_type.name(), "Android");
            params.put(RequestParam.LOGIN.device_id.name(), DeviceUtils.getDeviceIdWithoutPermission(this));
            // The env value is always the Dev name.
            params.put(RequestParam.LOGIN.env.name(), RequestParam.LOGIN.Dev.name());
            params.put(RequestParam.LOGIN.device_token.name(), newToken);
        }
        return params;
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int requestId) {
        return null;
    }

    @Override
    public void retry(int requestId) {
        presenter.sendRequest(context, requestId);
    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void selectedImage(String imagePath) {

    }

    @Override
    public View getProgressbar(int requestId) {
        // No progress view exists for these background requests, and the show and hide callbacks
        // are empty.
        return null;
    }

    @Override
    public void showProgress(View progressbar, int requestId) {

    }

    @Override
    public void hideProgress(View progressbar) {

    }

    @Override
    public void setDateOfBirth(String date) {

    }

    @Override
    public void setCity(String cityName, String cityId) {

    }

    public void showSearchWithKeyboard() {
        binding.viewpager.setCurrentItem(1, false);
        if (binding.viewpager.getAdapter() != null) {
            ((SearchFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(1)).openSearchAndKeyboard();
        }
    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {
    }

    @Override
    public void setOTPId(String otpId) {

    }

    /**
     * Count must be a decimal string: "0" hides the chat badge and "12" shows 12. With the
     * three-character cap from addBadge, "150" is shown as "99+". Non-numeric text throws
     * NumberFormatException.
     */
    public void setUnreadConversationCout(String count) {
        if (Integer.parseInt(count) == 0) {
            binding.bottomView.getOrCreateBadge(R.id.page_chat).setVisible(false);
        } else {
            binding.bottomView.getOrCreateBadge(R.id.page_chat).setNumber(Integer.parseInt(count));
            binding.bottomView.getOrCreateBadge(R.id.page_chat).setVisible(true);
        }
    }

    void addBadge() {
        BadgeDrawable badgeDrawable = binding.bottomView.getOrCreateBadge(R.id.page_chat);
        badgeDrawable.setVisible(false);
        // The badge starts hidden, and the cap of 3 counts the "+" that marks an overflow.
        badgeDrawable.setMaxCharacterCount(3);
    }

    private BroadcastReceiver mCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "time" extra from the UPDATE_CALL_TIME broadcast is shown in the banner as sent.
            binding.tvCallTime.setText(intent.getStringExtra("time"));
        }
    };

    public void refreshCallView() {
        // A finishing activity is skipped. The rest is posted to the UI thread because callers may
        // be on another thread.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getMyPref().getData(MyPref.Keys.IS_CALL_RUNNING, false) && getMyPref().getCallData() != null && StringUtils.isNotEmpty(getMyPref().getCallData().getId())) {
                    binding.llCallRunningView.setVisibility(View.VISIBLE);
                    Intent serviceIntent = new Intent(context, CallManageService.class);
                    // The stored call holds the rate, an empty one counting as 0.
                    callCoinCost = StringUtils.isNotEmpty(getMyPref().getCallData().getMinutes_per_coin()) ? Integer.parseInt(getMyPref().getCallData().getMinutes_per_coin()) : 0;
                    serviceIntent.putExtra("minutes_per_coin", callCoinCost);
                    serviceIntent.putExtra("isCaller", getMyPref().getCallData().isCaller());
                    serviceIntent.putExtra(IntentEnums.USER_DATA.NAME, getMyPref().getCallData().getReceiver());
                    // BIND_AUTO_CREATE starts the service if needed, and each refresh that finds a
                    // running call binds again through the same connection.
                    bindService(serviceIntent, mConnection, BIND_AUTO_CREATE);
                } else {
                    binding.llCallRunningView.setVisibility(View.GONE);
                }
                // Home and profile pages are refreshed on every call, whether or not a call is
                // running.
                if (binding.viewpager.getAdapter() != null) {
                    ((HomeFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(2)).callService();
                    ((ProfileFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(4)).callService();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCallView();
        // The banner is refreshed before any saved end-call message is resent.
        sendEndCallIfExists();
    }

    private void sendEndCallIfExists() {
        // Saved end-call data stays non-null until a socket ack clears it, so each resume or
        // connectivity change retries it.
        if (getMyPref().getEndCallData() != null) {
            Logger.e("callEndCallSocketService sendEndCallIfExists");
            callEndCallSocketService(getMyPref().getEndCallData());
        }
    }

    private void callEndCallSocketService(EndCallData endCallData) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Payload shape: url holds the end_call name, data holds caller, receiver, channel_id
            // and time, and headers holds the stored auth token.
            jsonObject.put("url", SocketEmitType.end_call.name);
            JSONObject jsonData = new JSONObject();
            jsonData.put("caller", endCallData.getCaller());
            jsonData.put("receiver", endCallData.getReceiver());
            jsonData.put("channel_id", endCallData.getChannelID());
            jsonData.put("time", endCallData.getEnd_call_time());
            jsonObject.put("data", jsonData);

            JSONObject headers = new JSONObject();
            headers.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            jsonObject.put("headers", headers);
            // Log only the payload, the headers carry the auth token
            Log.e("==TAG==", "==comment=" + jsonData);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.end_call, jsonObject, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType emitType, Object response) {
                    try {
                        JSONObject jsonObject = (JSONObject) response;
                        // The data is cleared on any ack before statusCode is read, so a reply
                        // without statusCode only logs and is not retried.
                        getMyPref().setEndCallData(null);
                        Logger.e("Status Code " + jsonObject.getString("statusCode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // On a JSON or emit failure the saved data is kept, so the next resume or connectivity
            // change tries again.
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCallReceiver);
        try {
            if (mConnection != null) {
                // unbindService throws when this connection was never bound, for example when no
                // call was running, and the try catches that.
                unbindService(mConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (changeReceiver != null) {
                // Unregistering the connectivity receiver is likewise guarded, so a failure here
                // does not stop destruction.
                this.unregisterReceiver(changeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each connectivity broadcast resends pending end-call data unless the activity is finishing.
     */
    private NetworkChangeReceiver changeReceiver = new NetworkChangeReceiver(intent -> {
        if (!isFinishing()) {
            sendEndCallIfExists();
        }
    });

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CallManageService.LocalBinder binder = (CallManageService.LocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
