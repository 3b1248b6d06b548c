/*
 * Drives the user and account screens: sendRequest checks the network and the view's validation
 * before sending, and onSuccess turns each request's result into stored preferences, dialogs or
 * navigation. Social sign-in runs in stages: socialLoginInit creates the Facebook and Google
 * clients, onClickSocial starts a login, and the host activity must forward its results to
 * onActivityResult. That method hands them to the Facebook callback manager or the Google result
 * parser, so account details reach the view through getSocialDetails. The same method routes
 * picked, captured and cropped images and the chosen city back to the view. Many methods cast the
 * Context to AppCompatActivity, so callers must pass an activity.
 */
package com.fentevik.mvp.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.ChatActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.LoginActivity;
import com.fentevik.activity.OtpActivity;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.PickImageDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.enums.NotificationIntent;
import com.fentevik.enums.NotificationType;
import com.fentevik.model.AppConfigDataModel;
import com.fentevik.model.BaseModel;
import com.fentevik.model.OTPModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.WalletModel;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.DisposableCallback;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.RealPathUtil;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class UserPresenter implements UserPresentInterface {
    /**
     * The view every callback reports to; set by the constructor.
     */
    public ProfileViewInterface mvi;
    /**
     * Created by socialLoginInit and null until then; onActivityResult skips forwarding while it
     * is null.
     */
    private CallbackManager callbackManager;
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to send the result
     * to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Created by socialLoginInit; onClickSocial with the Google flag needs it set first.
     */
    private GoogleSignInClient mGoogleSignInClient;

    public UserPresenter(ProfileViewInterface mvi) {
        this.mvi = mvi;
    }

    /**
     * Sends only when the network is available and the view's validate(serviceRequest) passes; a
     * failed validation sends nothing and shows no progress. Without network it hides any progress
     * bar for this request and lets the connectivity helper report the error.
     */
    @Override
    public void sendRequest(Context context, int serviceRequest, boolean isHeader) {
        AppCompatActivity activity = (AppCompatActivity) context;
        Utils.hideKeyboard(activity);
        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            if (mvi.validate(serviceRequest)) {
                if (mvi.getProgressbar(serviceRequest) != null) {
                    mvi.showProgress(mvi.getProgressbar(serviceRequest), serviceRequest);
                }
                // EDIT_PROFILE uploads the view's single selected image path with the fields,
                // BECOME_ENTERTAINER uploads the list from getAadharImages instead, and every
                // other request sends only getParameters.
                if (serviceRequest == ApiCallInterface.EDIT_PROFILE) {
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(mvi.getPamatersMap(serviceRequest), mvi.getSelectedImage(), serviceRequest, new DisposableCallback(context, serviceRequest, mvi));
                } /*multi image parameters one bye one match send to backend*/ else if (serviceRequest == ApiCallInterface.BECOME_ENTERTAINER) {
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(mvi.getPamatersMap(serviceRequest), mvi.getAadharImages(), serviceRequest, new DisposableCallback(context, serviceRequest, mvi));
                } else {
                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(mvi.getParameters(serviceRequest), serviceRequest, new DisposableCallback(context, serviceRequest, mvi));
                }
            }
        } else {
            if (mvi.getProgressbar(serviceRequest) != null) {
                mvi.hideProgress(mvi.getProgressbar(serviceRequest));
            }
            ((AppClass) context.getApplicationContext()).getNetworkConnectivity().errorMessage(context, mvi, serviceRequest);
        }
    }

    /**
     * Shorter form that passes true for isHeader.
     */
    @Override
    public void sendRequest(Context context, int serviceRequest) {
        sendRequest(context, serviceRequest, true);
    }

    /**
     * The -1 calls in this class take the plain startActivity path; a code of zero or more uses
     * startActivityForResult, so the result returns to the calling activity.
     */
    @Override
    public void onNavigate(Context context, Intent intent, int requestCode) {
        AppCompatActivity activity = (AppCompatActivity) context;
        Utils.hideKeyboard(activity);
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reacts to a successful response for serviceRequest. Each block below tests the code on its
     * own rather than as an else-if chain, and data must be the model type that block casts to.
     */
    @Override
    public void onSuccess(Context context, Object data, int serviceRequest) {
        if (serviceRequest == ApiCallInterface.SEND_OTP) {
            OTPModel otpModel = ((OTPModel) data);
            // A resend from the OTP screen only swaps the OTP id on the view. From any other
            // screen, the sign-up fields, OTP id, OTP and the SIGN_UP request code are packed into
            // a new OtpActivity intent.
            if (context instanceof OtpActivity) /*by resend*/ {
                mvi.setOTPId(otpModel.getOtp_id());
            } else {
                Intent intent = new Intent(context, OtpActivity.class);
                intent.putExtra(IntentEnums.SIGNUP_DATA.NAME, mvi.getParameters(ApiCallInterface.PRE_SIGN_UP));
                intent.putExtra(IntentEnums.OTP_ID.NAME, otpModel.getOtp_id());
                intent.putExtra(IntentEnums.OTP.NAME, otpModel.getOtp());
                intent.putExtra(IntentEnums.SERVICE_REQUEST.NAME, ApiCallInterface.SIGN_UP);
                context.startActivity(intent);
            }
        }
        // Social sign-up takes the same OTP route but packs the SIGN_UP_SOCIAL parameters and
        // request code, and has no resend case.
        if (serviceRequest == ApiCallInterface.SEND_OTP_SOCIAL) {
            OTPModel otpModel = ((OTPModel) data);
            Intent intent = new Intent(context, OtpActivity.class);
            intent.putExtra(IntentEnums.SIGNUP_DATA.NAME, mvi.getParameters(ApiCallInterface.SIGN_UP_SOCIAL));
            intent.putExtra(IntentEnums.OTP_ID.NAME, otpModel.getOtp_id());
            intent.putExtra(IntentEnums.OTP.NAME, otpModel.getOtp());
            intent.putExtra(IntentEnums.SERVICE_REQUEST.NAME, ApiCallInterface.SIGN_UP_SOCIAL);
            context.startActivity(intent);
        }
        if (serviceRequest == ApiCallInterface.EDIT_PROFILE) {
            // The server's user data replaces the stored model, but the coin balance is carried
            // over from the stored one, so a profile edit keeps the last known balance. This reads
            // the stored model before it is overwritten and needs one to exist.
            String coin = new MyPref(context).getUserModel().getCoin_balance();
            UserModel userModel = ((UserModel) data).getUserData();
            userModel.setCoin_balance(coin);
            new MyPref(context).setUserModel(userModel);
            ((AppCompatActivity) context).finish();
        }
        // Same coin-preserving update as EDIT_PROFILE, but the screen stays open and also receives
        // the raw response.
        if (serviceRequest == ApiCallInterface.GET_PROFILE) {
            String coin = new MyPref(context).getUserModel().getCoin_balance();
            UserModel userModel = ((UserModel) data).getUserData();
            userModel.setCoin_balance(coin);
            new MyPref(context).setUserModel(userModel);
            mvi.getDataFromService(data);
        }
        // Both login paths store the user model with the carried-over coin balance, then the
        // token. They then clear the task with finishAffinity before HomeActivity starts, so back
        // does not return to the login screens.
        if (serviceRequest == ApiCallInterface.LOG_IN || serviceRequest == ApiCallInterface.CHECK_SOCIAL) {
            String coin = new MyPref(context).getUserModel().getCoin_balance();
            UserModel userModel = ((UserModel) data).getUserData();
            userModel.setCoin_balance(coin);
            new MyPref(context).setUserModel(userModel);
            new MyPref(context).setData(MyPref.Keys.TOKEN, ((UserModel) data).getUserData().getToken());
            ((AppCompatActivity) context).finishAffinity();
            onNavigate(context, new Intent(context, HomeActivity.class), -1);
        }
        /*add multiple document image*/
        if (serviceRequest == ApiCallInterface.SIGN_UP || serviceRequest == ApiCallInterface.BECOME_ENTERTAINER) {
            // Shows the server message with only an OK button, since the negative label is empty;
            // OK also closes the current screen.
            new AlertDialog(context, "", ((BaseModel) data).getMessage(), context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    ((AppCompatActivity) context).finish();
                }

                @Override
                public void onNegativeBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            }).show();
        }
        // Unlike LOG_IN, social sign-up stores the returned model as is, with no coin balance
        // carried over.
        if (serviceRequest == ApiCallInterface.SIGN_UP_SOCIAL) {
            MyPref pref = new MyPref(context);
            pref.setUserModel(((UserModel) data).getUserData());
            new MyPref(context).setData(MyPref.Keys.TOKEN, ((UserModel) data).getUserData().getToken());
            ((AppCompatActivity) context).finishAffinity();
            onNavigate(context, new Intent(context, HomeActivity.class), -1);
        }
        if (serviceRequest == ApiCallInterface.FORGOT_PASSWORD) {
            // After the message is acknowledged, the task is cleared and the login screen starts
            // fresh.
            new AlertDialog(context, "", ((BaseModel) data).getMessage(), context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    ((AppCompatActivity) context).finishAffinity();
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                @Override
                public void onNegativeBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            }).show();
        }
        // These requests need no local handling; the view gets the raw data.
        if (serviceRequest == ApiCallInterface.CITY_LIST || serviceRequest == ApiCallInterface.UPDATE_ONLINE_STATUS || serviceRequest == ApiCallInterface.LIKED_VIDEO || serviceRequest == ApiCallInterface.CHAT_DELETE || serviceRequest == ApiCallInterface.USER_VIDEO_LIST) {
            mvi.getDataFromService(data);
        }
        // The wallet's coin count becomes the stored balance that the profile and login branches
        // later carry over.
        if (serviceRequest == ApiCallInterface.MY_WALLET) {
            WalletModel walletModel = (WalletModel) data;
            UserModel userModel = new MyPref(context).getUserModel();
            userModel.setCoin_balance(walletModel.getCoins());
            new MyPref(context).setUserModel(userModel);
            mvi.getDataFromService(data);
        }
        // Ends the session locally: removes the socket connection, clears all preferences,
        // finishes the task, signs out of social providers and then opens the login screen.
        if (serviceRequest == ApiCallInterface.LOG_OUT) {
            ((AppClass) context.getApplicationContext()).removeSocketConnection();
            new MyPref(context).clearPrefs();
            ((AppCompatActivity) context).finishAffinity();
            ((AppClass) context.getApplicationContext()).socialSignout();
            onNavigate(context, new Intent(context, LoginActivity.class), -1);
        }
        if (serviceRequest == ApiCallInterface.RESEND_VERIFICATION_MAIL || serviceRequest == ApiCallInterface.CHANGE_PASSWORD || serviceRequest == ApiCallInterface.CONTACT_US) {
            // All three show the server message. OK passes the data to the view and then closes
            // the screen, except for RESEND_VERIFICATION_MAIL, which leaves the current screen
            // open.
            new AlertDialog(context, "", ((BaseModel) data).getMessage(), context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    mvi.getDataFromService(data);
                    if (serviceRequest != ApiCallInterface.RESEND_VERIFICATION_MAIL) {
                        ((AppCompatActivity) context).finish();
                    }
                }

                @Override
                public void onNegativeBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            }).show();
        }
        // The config is only stored; nothing is shown.
        if (serviceRequest == ApiCallInterface.APP_CONFIG) {
            new MyPref(context).setAppConfig((AppConfigDataModel) data);
        }
    }

    /**
     * object picks the display: a TextView shows the message inline and is made visible, and
     * anything else gets a dialog. When the message equals the email_not_verify string, the dialog
     * offers resend and cancel, and resend fires RESEND_VERIFICATION_MAIL through sendRequest; any
     * other message gets a single OK button.
     */
    @Override
    public void onErrorMessage(Context context, Object object, String message, int serviceRequest) {
        if (object instanceof TextView) {
            TextView tvError = (TextView) object;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(message);
        } else { /*show message by dialog*/
            AlertDialog alertDialog = new AlertDialog(context, "", message, context.getString(message.equals(context.getString(R.string.email_not_verify)) ? R.string.resend : R.string.ok), message.equals(context.getString(R.string.email_not_verify)) ? context.getString(R.string.cancel) : "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    if (message.equals(context.getString(R.string.email_not_verify))) {
                        sendRequest(context, ApiCallInterface.RESEND_VERIFICATION_MAIL);
                    }
                }

                @Override
                public void onNegativeBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * The host activity must forward every result here for social sign-in, city selection and
     * image picking to complete.
     */
    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Lets the callback registered in onClickSocial receive the Facebook login result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            // The Google account is read from the returned intent; a failure shows up as
            // ApiException inside handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Request 123 returns the chosen city name and id.
        if (resultCode == AppCompatActivity.RESULT_OK && data != null && requestCode == 123) {
            mvi.setCity(data.getStringExtra(IntentEnums.CITY_NAME.NAME),data.getStringExtra(IntentEnums.CITY_ID.NAME));
        }
        // The fileUri check lets camera results through even when data is null, since captures are
        // read from PickImageDialog.fileUri rather than from the returned intent.
        if (resultCode == AppCompatActivity.RESULT_OK && (data != null || PickImageDialog.fileUri != null)) {
            // The crop variants report no path yet. They open UCrop with a 1:1 aspect ratio,
            // writing to a new timestamped file in the cache directory, and the cropped image
            // comes back later under UCrop.REQUEST_CROP.
            if (requestCode == PickImageDialog.PICK_IMAGE_FROM_GALLERY_CROP) {/*gallery*/
                String path = RealPathUtil.getRealPath(context, data.getData());
                UCrop.of(data.getData(), Uri.fromFile(new File(FacebookSdk.getCacheDir(), "SampleCropImage" + System.currentTimeMillis()))).withAspectRatio(1f, 1f).start((AppCompatActivity) context);
            } else if (requestCode == PickImageDialog.PICK_IMAGE_FROM_CAMERA_CROP) { /*camera*/
                if (PickImageDialog.fileUri != null) {
                    UCrop.of(PickImageDialog.fileUri, Uri.fromFile(new File(FacebookSdk.getCacheDir(), "SampleCropImage" + System.currentTimeMillis()))).withAspectRatio(1f, 1f).start((AppCompatActivity) context);
                }
            } else if (requestCode == PickImageDialog.PICK_IMAGE_FROM_GALLERY) { /*image from gallery*/
                // Uncropped picks go straight to the view as a file path resolved by RealPathUtil.
                String path = RealPathUtil.getRealPath(context, data.getData());
                mvi.selectedImage(path);
            } else if (requestCode == PickImageDialog.PICK_IMAGE_FROM_CAMERA) {
                if (PickImageDialog.fileUri != null) {
                    String path = RealPathUtil.getRealPath(context, PickImageDialog.fileUri);
                    mvi.selectedImage(path);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Second pass of the crop flow: the cropped file's Uri from UCrop is resolved to a
                // path and handed to the view.
                String path = RealPathUtil.getRealPath(context, UCrop.getOutput(data));
                mvi.selectedImage(path);
            }
        }
    }

    /**
     * Must be called before onClickSocial and before social results reach onActivityResult. Sets
     * the Facebook application id from resources and builds a Google client that requests the
     * email along with the default sign-in.
     */
    @Override
    public void socialLoginInit(Context context) {
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    /**
     * With isFirstItemInactive set, position 0 acts as a placeholder: it cannot be selected and
     * its dropdown text uses color_28000000, while every other row uses color_000000. The list is
     * cast unchecked to List<Object>.
     */
    @Override
    public void setupSpinner(Spinner spinner, List<?> listLocal, boolean isFirstItemInactive) {
        ArrayAdapter<?> stateAdapter = new ArrayAdapter<Object>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, (List<Object>) listLocal) {
            @Override
            public boolean isEnabled(int position) {
                if (isFirstItemInactive && position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast relies on simple_spinner_dropdown_item having a text view as its root.
                TextView tv = (TextView) view;
                if (isFirstItemInactive && position == 0) { // Set the disable item text color
                    tv.setTextColor(ContextCompat.getColor(spinner.getContext(), R.color.color_28000000));
                } else {
                    tv.setTextColor(ContextCompat.getColor(spinner.getContext(), R.color.color_000000));
                }
                return view;
            }
        };
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(stateAdapter);
    }

    /**
     * true starts the Google sign-in intent with RC_SIGN_IN; false registers a Facebook callback
     * and then logs in asking for email and public_profile. Both results come back through
     * onActivityResult, so socialLoginInit must have run first.
     */
    @Override
    public void onClickSocial(Context context, boolean tabGoogleBtn) {
        if (tabGoogleBtn) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            ((AppCompatActivity) context).startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            // Only a success leads on to the profile lookup; cancel and error are just logged.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Logger.e("success facebook " + loginResult.getAccessToken());
                    handleFacebookAccessToken(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    Logger.e("cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Logger.e("error " + error.getMessage());
                }
            });
            LoginManager.getInstance().logInWithReadPermissions((AppCompatActivity) context, Arrays.asList("email", "public_profile"));
        }
    }

    /*google success*/
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when sign-in failed, so the view is told only on success.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String id = account.getId();
            String email = account.getEmail();
            String firstName = account.getDisplayName();
            // A missing photo becomes an empty string rather than null.
            String image = account.getPhotoUrl() != null ? String.valueOf(account.getPhotoUrl()) : "";
            mvi.getSocialDetails(id, firstName, email, image);
            // Signed in successfully, show authenticated UI.
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Logger.e("signInResult:failed code= " + e.getStatusCode());
        }
    }

    /*facebook success*/
    private void handleFacebookAccessToken(AccessToken token) {
        // Asks the Graph API for the signed-in user; the callback runs when executeAsync
        // completes.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            try {
                // getString throws when a field such as email is absent, so the catch below skips
                // getSocialDetails in that case.
                String id = object.getString("id");
                String name = object.getString("name");
                String email = object.getString("email");
                // The picture address is built from the user id, not taken from the response.
                URL profilePicture = new URL("https://graph.facebook.com/" + id + "/picture?type=normal");
                mvi.getSocialDetails(id, name, email, profilePicture.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // Limits the response to these fields; the callback reads only id, name and email.
        parameters.putString("fields", "id,name,email,link");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The picker opens on the stored birth date or, if there is none, on today minus 18 years.
     * That same shifted date is the latest selectable one, so the picked date is always at least
     * 18 years back.
     */
    @Override
    public void selectDate(Context context, String birthDate) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -18);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        int mMonth = cal.get(Calendar.MONTH);
        int mYear = cal.get(Calendar.YEAR);
        // birthDate is parsed in dd MMMM yyyy form. For example, 05 March 1990 gives day 5, month
        // 2 (the picker counts months from 0) and year 1990.
        if (StringUtils.isNotEmpty(birthDate)) {
            /*when user already or if date set*/
            mDay = Integer.parseInt(DateUtils.changeDateFormat("dd MMMM yyyy", "dd", birthDate, false));
            mMonth = Integer.parseInt(DateUtils.changeDateFormat("dd MMMM yyyy", "MM", birthDate, false)) - 1;
            mYear = Integer.parseInt(DateUtils.changeDateFormat("dd MMMM yyyy", "yyyy", birthDate, false));
        }
        // The picked date is rebuilt as year-month-day with the month shifted back to 1-based, for
        // example 1990-3-5. It is then converted to the dd MMMM yyyy form before it reaches the
        // view.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> mvi.setDateOfBirth(DateUtils.changeDateFormat("yyyy-MM-dd", "dd MMMM yyyy", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, false)), mYear, mMonth, mDay);
        // Uses cal, which is still today minus 18 years even when a stored date set the opening
        // position.
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    public void setupRecyclerView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Pairs with onNavigate called with a non-negative requestCode: returns data with RESULT_OK to
     * the caller and closes this screen.
     */
    @Override
    public void sendActivityResult(Context context, Intent data) {
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.setResult(AppCompatActivity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Handles only incoming_message notifications. The sender extra holds the user as JSON, which
     * Gson turns into the UserModel passed to the chat screen, and OPEN_FROM marks it as opened
     * from a notification. Other types, or intents without the type extra, do nothing.
     */
    @Override
    public void notificationRedirection(Context context, Intent intent) {
        if (intent.hasExtra(NotificationIntent.notification_type.name()) && intent.getStringExtra(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_message.name())) {
            UserModel userModel = new Gson().fromJson(intent.getStringExtra(NotificationIntent.sender.name()), UserModel.class);
            Intent chatIntent = new Intent(context, ChatActivity.class);
            chatIntent.putExtra(IntentEnums.OPEN_FROM.NAME, NotificationIntent.notification.name());
            chatIntent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
            onNavigate(context, chatIntent, -1);
        }
    }

    /**
     * The dialog's pick or capture result returns through onActivityResult under one of the
     * PickImageDialog request codes.
     */
    @Override
    public void selectImageVideo(Context context, boolean isFromImage) {
        new PickImageDialog(context, isFromImage).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Reads the referral code from the application's stored user model, so a user must already be
     * stored.
     */
    @Override
    public void copyString(Context context) {
        StringUtils.copyString(context, ((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getMy_referral_code());
    }

}
