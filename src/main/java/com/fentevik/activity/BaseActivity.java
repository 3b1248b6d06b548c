/*
 * Base screen that gives every subclass window setup, small UI helpers and socket event handling.
 * On each resume with a stored user id, it makes sure the application's socket helper exists and
 * registers itself as a listener; onDestroy unregisters it. onSocketResponse turns three server
 * events into actions. An incoming call asks for permissions and then opens a voice or video
 * screen through startCall. A disconnect tears down the shared call engine, and an authentication
 * failure signs out and returns to login.
 */
package com.fentevik.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.enums.IntentEnums;
import com.fentevik.service.CallManageService;
import com.fentevik.socket.CallReceiverModel;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.socket.SocketReceiverType;
import com.fentevik.utils.BottomSheetPermissionFragment;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.google.gson.Gson;

import io.agora.rtc.RtcEngine;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements SocketIOConnectionHelper.OnSocketResponseListerner {
    /**
     * Points at this activity itself, set in onCreate; the lambdas and the socket callback use it
     * as their Context.
     */
    public BaseActivity context;
    /**
     * Not assigned in this class, so a subclass must create it before calling sDialog.
     */
    public ProgressDialog progressDialog;
    public InputMethodManager inputMethodManager;

    private MyPref myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }


    public MyPref getMyPref() {
        if (myPref == null) {
            myPref = new MyPref(this);
        }
        return myPref;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The socket is connected only when a stored user model has a non-empty id, so screens
        // shown before login never open it.
        if (getMyPref().getUserModel() != null && StringUtils.isNotEmpty(getMyPref().getUserModel().getId())) {
            connectingSocket();
        }
    }

    /**
     * The helper must be created first, because the application's listener calls are no-ops while
     * it is null. Listener adding runs on every resume, but removal happens only in onDestroy, so
     * paused screens hear events too.
     */
    private void connectingSocket() {
        ((AppClass) getApplication()).createSocketConnection();
        ((AppClass) getApplication()).setAppListerner();
        ((AppClass) getApplication()).addOnSocketResponseListerner(this);
    }

    public boolean checkIsEqualTo(int value, int otherValue) {
        return value == otherValue;
    }

    /**
     * str must be non-null; a null otherStr simply gives false.
     */
    public boolean checkIsEqualTo(String str, String otherStr) {
        return str.equals(otherStr);
    }

    public void hideKeyBoard() {
        // Requires a focused view, since getCurrentFocus returns null when nothing has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), 0);
    }

    public void showKeyBoard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // 0 hides the progress dialog, 1 shows it
    public void sDialog(int task) {
        switch (task) {
            case 0:
                if (progressDialog.isShowing()) progressDialog.dismiss();
                break;
            case 1:
                progressDialog.show();
                break;
        }
    }


    public int dpToPx(int dp) {
        // Scales by the horizontal physical density: with xdpi 320, dpToPx(10) gives round(10 ×
        // 2.0) = 20.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    public boolean isNetworkAvail(boolean isToast) {
        if (Utils.isNetworkAvailable(context))
            return true;
        else {
            if (isToast)
                showErrorMessage(getString(R.string.nonetwork));
            return false;
        }
    }

    public boolean isEmailValid(EditText edit) {
        // Text is trimmed first, so surrounding spaces do not fail the match; empty text never
        // matches.
        return Patterns.EMAIL_ADDRESS.matcher(edit.getText().toString().trim()).matches();
    }

    void showSuccessMessage(String msg) {
        Utils.showSuccessMessage(context, msg);
    }

    void showErrorMessage(String msg) {
        Utils.showErrorMessage(context, msg);
    }

    void showToastMessge(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Any colour other than color_000000 gets dark status-bar icons, while black leaves
            // the flags as they were; setSystemUiVisibility replaces the whole flag set rather
            // than adding to it.
            if (!(statusBarColor == R.color.color_000000))
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            w.setStatusBarColor(ContextCompat.getColor(context, statusBarColor));
        }
    }


    public void setFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Lets the window draw past the screen's limits, beneath the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    public void setIconToBlack() {
        setStatusBarColor(R.color.color_FFFFFF);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onSocketResponse(SocketReceiverType socketReceiverType, Object object) {
        // Screens stay registered while paused, for their own events; only the screen in front
        // opens the call sheet or logs out, so these open once.
        if (socketReceiverType != SocketReceiverType.call_disconnected && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        // The payload must be a JSONObject holding a body object; a parse failure is caught and
        // printed, so a malformed event shows nothing.
        if (socketReceiverType == SocketReceiverType.incoming_call) {
            if (object != null) {
                runOnUiThread(() -> {
                    try {
                        Gson gson = new Gson();
                        CallReceiverModel model = gson.fromJson(((JSONObject) object).getJSONObject("body").toString(), CallReceiverModel.class);
                        // The permission sheet is offered only when the foreground check passes;
                        // otherwise the event is dropped here.
                        if (((AppClass) context.getApplication()).isAppInForeground()) {
                            // Asks for microphone, camera and storage; granting starts the call,
                            // refusing opens the settings dialog instead.
                            BottomSheetPermissionFragment bottomSheetPermissionFragment = new BottomSheetPermissionFragment(context, new BottomSheetPermissionFragment.OnPermissionResult() {
                                @Override
                                public void onPermissionAllowed() {
                                    startCall(model);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    BottomSheetPermissionFragment.openSettingsDialog(context);
                                }
                            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            bottomSheetPermissionFragment.show(context.getSupportFragmentManager(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } else if (socketReceiverType == SocketReceiverType.call_disconnected) {
            // Acts only when an engine exists, so a repeated disconnect after teardown does
            // nothing. The channel is left before the engine is destroyed, and clearing the call
            // data and running flag lets startCall's guard accept the next incoming call.
            if (((AppClass) getApplication()).mRtcEngine != null) {
                ((AppClass) getApplication()).mRtcEngine.leaveChannel();
                RtcEngine.destroy();
                getMyPref().setCallData(null);
                getMyPref().setData(MyPref.Keys.IS_CALL_RUNNING, false);
                ((AppClass) getApplication()).mRtcEngine = null;
                // Stops the call service and, on the home screen only, refreshes its call view.
                stopService(new Intent(context, CallManageService.class));
                if (this instanceof HomeActivity) {
                    ((HomeActivity) this).refreshCallView();
                }
            }
        } else if (socketReceiverType == SocketReceiverType.authentication_failed) {
            // The socket is removed first so no further events arrive during sign-out; then prefs
            // are wiped, social sessions ended, every activity in the task finished and login
            // started.
            try {
                ((AppClass) context.getApplicationContext()).removeSocketConnection();
                new MyPref(context).clearPrefs();
                ((AppClass) context.getApplicationContext()).socialSignout();
                finishAffinity();
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void startCall(CallReceiverModel model) {
        context.runOnUiThread(() -> {
            // A new incoming call while one is flagged as running is dropped without opening any
            // screen.
            if (getMyPref().getData(MyPref.Keys.IS_CALL_RUNNING, false)) {
                return;
            }
            Intent intent;
            // Only the exact type Audio opens the voice screen; every other type opens the video
            // screen.
            if (model != null && model.getCall_type().equals("Audio")) {
                intent = new Intent(context, VoiceChatViewActivity.class);
            } else {
                intent = new Intent(context, VideoChatViewActivity.class);
            }
            intent.putExtra(IntentEnums.USER_DATA.NAME, model.getCaller());
            intent.putExtra("isCaller", false);
            intent.putExtra("call_id", model.getId());
            intent.putExtra("channel_id", model.getChannel_id());
            // The rate arrives as a string: "3" is passed on as 3, and an empty value as 0.
            if (StringUtils.isNotEmpty(model.getMinutes_per_coin())) {
                intent.putExtra("minutes_per_coin", Integer.parseInt(model.getMinutes_per_coin()));
            } else {
                intent.putExtra("minutes_per_coin", 0);
            }
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the application's helper stops calling back into a destroyed screen.
        super.onDestroy();
        ((AppClass) context.getApplication()).removeSocketResponseListerner(this);
    }
}
