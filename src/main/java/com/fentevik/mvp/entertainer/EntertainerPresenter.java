/*
 * Drives entertainer screens. sendRequest checks connectivity and view validation, shows progress,
 * then sends through the app-wide API task, choosing by request code between a file upload, a
 * multipart video upload and a plain parameter call; the DisposableCallback routes the result back
 * to the view. onSuccess reacts per request code by refreshing the view, updating the coin balance
 * stored in MyPref, or showing alerts that may close the screen. Picking a video runs through
 * PickVideoDialog, a portrait check and VideoTrimActivity, and the trimmed path is handed to the
 * view.
 */
package com.fentevik.mvp.entertainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.VideoTrimActivity;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.PickVideoDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.SearchFragment;
import com.fentevik.model.BaseModel;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.WalletModel;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.DisposableCallback;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.fentevik.videoTrimmer.utils.FileUtils;

import java.io.IOException;

public class EntertainerPresenter implements EntertainerPresentInterface {
    /**
     * View that supplies validation, parameters, progress bars and file paths and receives
     * responses. Request, success and activity-result handling all share it.
     */
    public EntertainerViewInterface mvi;
    /**
     * Request code for starting VideoTrimActivity, matched in onActivityResult to take the trimmed
     * path back.
     */
    public static final int TRIM_VIDEO_REQUEST = 789;


    public EntertainerPresenter(EntertainerViewInterface mvi) {
        this.mvi = mvi;
    }

    @Override
    public void sendRequest(final Context context, final int req) {
        sendRequest(context, req, true);
    }

    @Override
    public void sendRequest(final Context context, final int req, boolean showErrMsg) {

        // Keyboard hiding is skipped for a SearchFragment view. The send branches below still cast
        // the context to AppCompatActivity, so it must be one whenever the network is up and
        // validation passes.
        if (!(mvi instanceof SearchFragment)) {
            AppCompatActivity activity = (AppCompatActivity) context;
            Utils.hideKeyboard(activity);
        }
        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            // When validate returns false nothing happens: no progress and no request.
            if (mvi.validate(req)) {
                if (mvi.getProgressbar(req) != null) {
                    mvi.showProgress(mvi.getProgressbar(req), req);
                }
                // A thumbnail upload sends the video id and a local file path instead of a
                // parameter map.
                if (req == ApiCallInterface.VIDEO_THUMB_UPLOAD) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(
                            mvi.getVideoId(),
                            mvi.getSelectedFilePath(req),
                            req,
                            new DisposableCallback(context, req, mvi));
                } else if (req == ApiCallInterface.VIDEO_UPLOAD) {
                    // A video upload sends the view's multipart map of RequestBody parts plus the
                    // selected file path.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(
                            mvi.getPamatersMap(req),
                            mvi.getSelectedFilePath(req),
                            req,
                            new DisposableCallback(context, req, mvi));
                } else if (req == ApiCallInterface.CHAT_SUBSCRIPTION_PLAN_BUY || req == ApiCallInterface.CALL_SUBSCRIPTION_PLAN_BUY) {
                    // Subscription purchases are sent the same way as the default branch, with the
                    // view's plain parameters.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(
                            mvi.getParameters(req),
                            req,
                            new DisposableCallback(context, req, mvi));
                } else {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(
                            mvi.getParameters(req),
                            req,
                            new DisposableCallback(context, req, mvi));
                }


            }
        } else {
            // Offline: any progress bar for this request is hidden so the screen does not stay
            // busy.
            if (mvi.getProgressbar(req) != null) {
                mvi.hideProgress(mvi.getProgressbar(req));
            }
            // With showErrMsg false the offline case is silent. The two-argument overload always
            // passes true.
            if (showErrMsg) {
                ((AppClass) context.getApplicationContext()).getNetworkConnectivity()
                        .errorMessage(context, mvi, req);
            }
        }
    }

    @Override
    public void onSuccess(Context context, Object response, int req) {
        // List and profile responses go straight to the view to refresh its adapter.
        if (req == ApiCallInterface.USER_LIST
                || req == ApiCallInterface.ENTERTAINERS_VIDEO
                || req == ApiCallInterface.CHAT_SUBSCRIPTION_PLANS
                || req == ApiCallInterface.CALL_HISTORY
                || req == ApiCallInterface.FOLLOWER_LIST
                || req == ApiCallInterface.FOLLOWING_LIST
                || req == ApiCallInterface.GET_PROFILE) {
            mvi.notifyAdapterChanges(response);
        }
        // The wallet's coins replace the cached balance in the stored user before the view is
        // refreshed, so later canMakeCall checks see the new value.
        if (req == ApiCallInterface.MY_WALLET) {
            WalletModel walletModel = (WalletModel) response;
            UserModel user = new MyPref(context).getUserModel();
            user.setCoin_balance(walletModel.getCoins());
            new MyPref(context).setUserModel(user);
            mvi.notifyAdapterChanges(response);
        }
        // After a chat plan purchase, OK on the confirmation alert also closes the current screen
        // through onBackPressed.
        if (req == ApiCallInterface.CHAT_SUBSCRIPTION_PLAN_BUY) {
            new AlertDialog(context, "",
                    context.getString(R.string.chat_subscription_buyed),
                    context.getString(R.string.ok), "",
                    new AlertDialog.AlertInterface() {
                        @Override
                        public void onPositiveBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                            AppCompatActivity activity = (AppCompatActivity) context;
                            activity.onBackPressed();
                        }

                        @Override
                        public void onNegativeBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        // These checks are independent ifs, so a VIDEO_UPLOAD response both refreshes the view
        // here and shows its server message below.
        if (req == ApiCallInterface.VIDEO_UPLOAD || req == ApiCallInterface.LIKE_VIDEO) {
            mvi.notifyAdapterChanges(response);
        }
        if (req == ApiCallInterface.VIDEO_UPLOAD || req == ApiCallInterface.REPORT_VIDEO) {
            BaseModel baseModel = (BaseModel) response;
            new AlertDialog(
                    context,
                    "",
                    baseModel.getMessage(),
                    context.getString(R.string.ok),
                    "",

                    new AlertDialog.AlertInterface() {
                        @Override
                        public void onPositiveBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                            // Only a video upload leaves the screen after OK; a report alert just
                            // closes.
                            if (req == ApiCallInterface.VIDEO_UPLOAD) {
                                AppCompatActivity activity = (AppCompatActivity) context;
                                activity.onBackPressed();
                            }
                        }

                        @Override
                        public void onNegativeBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        // The purchase is applied only when the response is a SubscriptionModel; otherwise nothing
        // happens for this code.
        if (req == ApiCallInterface.CALL_SUBSCRIPTION_PLAN_BUY && response instanceof SubscriptionModel) {

            MyPref myPref = new MyPref(context);
            SubscriptionModel model = ((SubscriptionModel) response);
            int coins = 0;
            // An empty coin string counts as zero, and a non-numeric one makes parseInt throw
            // NumberFormatException.
            if (StringUtils.isNotEmpty(model.getSubscription().getCoins()))
                coins = Integer.parseInt(model.getSubscription().getCoins());

            int totalCoins = 0;
            String balance = myPref.getUserModel().getCoin_balance();
            if (StringUtils.isNotEmpty(balance)) {
                totalCoins = Integer.parseInt(balance);
            }
            // Purchased coins are added to the local balance: a stored "20" plus a plan of "50"
            // saves "70".
            totalCoins = coins + totalCoins;

            UserModel userModel = myPref.getUserModel();
            userModel.setCoin_balance(String.valueOf(totalCoins));
            myPref.setUserModel(userModel);
            new AlertDialog(context, "",
                    context.getString(R.string.coin_successfully_buyed),
                    context.getString(R.string.ok), "",
                    new AlertDialog.AlertInterface() {
                        @Override
                        public void onPositiveBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                            AppCompatActivity activity = (AppCompatActivity) context;
                            Intent intent = new Intent();
                            // The plan's coin string goes back to the caller as the "coins" extra
                            // with RESULT_OK before the screen closes.
                            intent.putExtra("coins", ((SubscriptionModel) response).getSubscription().getCoins());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.onBackPressed();
                        }

                        @Override
                        public void onNegativeBtnClicked(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onErrorMessage(Context context, Object o, String msg, int req) {
        // A TextView target shows the message inline and is made visible. Any other object gets an
        // OK alert.
        if (o instanceof TextView) {
            TextView tv = (TextView) o;
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        } else {
            new AlertDialog(context, "", msg, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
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

    @Override
    public void onNavigate(Context context, Intent i, int req) {
        AppCompatActivity activity = (AppCompatActivity) context;
        // The context is cast before navigating, so it must be an AppCompatActivity even for a
        // plain start.
        Utils.hideKeyboard(activity);
        // A negative code starts the activity without a result. Zero or above uses
        // startActivityForResult with that code, for example TRIM_VIDEO_REQUEST.
        if (req < 0) {
            context.startActivity(i);
        } else {
            activity.startActivityForResult(i, req);
        }
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PickVideoDialog.REQUEST_VIDEO_TRIMMER) {
                Uri selectedVideoUri = data.getData();
                // A null Uri fails inside isPotarait, which then returns true, so the null branch
                // below still shows the toast.
                boolean selectVidePotrait = isPotarait(context, selectedVideoUri);
                if (selectVidePotrait) {
                    if (selectedVideoUri != null) {
                        // The trimmer gets a file path resolved from the Uri plus the media
                        // duration, and its result comes back under TRIM_VIDEO_REQUEST.
                        Intent intent = new Intent(context, VideoTrimActivity.class);
                        intent.putExtra("EXTRA_VIDEO_PATH", FileUtils.getPath(context, selectedVideoUri));
                        intent.putExtra("VIDEO_TOTAL_DURATION", FileUtils.getMediaDuration(context, selectedVideoUri));
                        onNavigate(context, intent, TRIM_VIDEO_REQUEST);
                    } else {
                        Toast.makeText(
                                context,
                                R.string.toast_cannot_retrieve_selected_video,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // Landscape videos are rejected with a message and never reach the trimmer.
                    showValidationMessageDialog(context, context.getString(R.string.potrait_message));
                }
            } else if (requestCode == TRIM_VIDEO_REQUEST && data != null) {
                // The trimmed file's path, read from the VIDEO_PATH extra, is handed to the view;
                // the default view method ignores it.
                mvi.setSelectedVideoPath(data.getStringExtra(IntentEnums.VIDEO_PATH.NAME));
            }
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView rvListings, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        rvListings.setLayoutManager(layoutManager);
        rvListings.setAdapter(adapter);
    }

    @Override
    public boolean canMakeCall(Context context, int minutesSpend) {
        MyPref myPref = new MyPref(context);
        // Entertainers may always call. Others need a non-empty balance of at least minutesSpend:
        // "5" with 10 minutes gives false and "10" gives true. A non-numeric balance makes
        // parseInt throw.
        if (!myPref.getUserModel().isEntertainer()) {
            if (StringUtils.isNotEmpty(myPref.getUserModel().getCoin_balance())) {
                if (Integer.parseInt(myPref.getUserModel().getCoin_balance()) < minutesSpend) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void selectVideo(Context context) {
        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        // The dialog is shown on the activity's support fragment manager with an empty tag.
        new PickVideoDialog(context).show(manager, "");
    }

    @Override
    public void showValidationMessageDialog(Context context, String message) {
        // Single-button alert, since the negative label is empty; both buttons only dismiss.
        new AlertDialog(context, "",
                message, context.getString(R.string.ok), "",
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
    }

    /**
     * Reads the first available frame and reports portrait when width does not exceed height, so a
     * square 720x720 frame counts as portrait. Any RuntimeException, including a null frame,
     * yields true.
     */
    private boolean isPotarait(Context context, Uri selectedVideoUri) {
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, selectedVideoUri);
            Bitmap frame = retriever.getFrameAtTime();
            width = frame.getWidth();
            height = frame.getHeight();
        } catch (RuntimeException ex) {
            Log.e(MediaMetadataRetriever.class.getSimpleName(), "- Failed to rotate the video");
            return true;
        } finally {
            try {
                // release is attempted on every path, and its IOException is ignored because the
                // result is already decided.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return width <= height;
    }

    @Override
    public void showAlertDialogForServiceCall(Context context, String message, String postBtnText, int action_req_code) {
        // Two-button confirmation. OK sends the given request through the two-argument
        // sendRequest, so offline errors are shown; Cancel only closes the alert.
        new AlertDialog(context, "", message, postBtnText,
                context.getString(R.string.cancel),
                new AlertDialog.AlertInterface() {
                    @Override
                    public void onPositiveBtnClicked(Dialog dialog) {
                        dialog.dismiss();
                        sendRequest(context, action_req_code);
                    }

                    @Override
                    public void onNegativeBtnClicked(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
