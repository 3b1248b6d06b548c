/*
 * Drives the chat screen for a ChatViewInterface view. A request checks connectivity and the
 * view's validate result, then goes to the application's API task: chat deletion sends a parameter
 * map, and every other code uploads the view's selected image. onSuccess hands upload results to
 * the view and closes the screen after a deletion. Image picking runs through PickImageDialog,
 * UCrop and onActivityResult and ends in the view's selectedImage; socket emits go through the
 * application, and acknowledgements are passed back to the view.
 */
package com.fentevik.mvp.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.PickImageDialog;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.DisposableCallback;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.utils.RealPathUtil;
import com.fentevik.utils.Utils;
import com.facebook.FacebookSdk;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;

import okhttp3.RequestBody;

public class ChatPresenter implements ChatPresentInterface {

    public ChatViewInterface mvi;

    public ChatPresenter(ChatViewInterface mvi) {
        this.mvi = mvi;
    }

    @Override
    public void sendRequest(Context context, int requestCode, boolean isProgress) {

        // Requires an AppCompatActivity context; other Context types fail the cast.
        AppCompatActivity activity = (AppCompatActivity) context;

        Utils.hideKeyboard(activity);

        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {

            // A false validate result stops here silently: no progress, no request and no
            // callback.
            if (mvi.validate(requestCode)) {

                // Progress is shown only when the view supplies a progress view for this code.
                if (mvi.getProgressbar(requestCode) != null)
                    mvi.showProgress(mvi.getProgressbar(requestCode), requestCode);

                // Only CHAT_DELETE sends the view's parameter map; every other code, such as
                // UPLOAD_FILE, takes the upload path below.
                if (requestCode == ApiCallInterface.CHAT_DELETE) {
                    DisposableCallback serviceCallback = new DisposableCallback(context, requestCode, mvi);

                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(mvi.getParameters(requestCode), requestCode,
                            serviceCallback);

                } else {
                    // Uploads pass an empty RequestBody map along with the path from
                    // getSelectedImage, so no extra form parts are supplied.
                    DisposableCallback serviceCallback = new DisposableCallback(context, requestCode, mvi);

                    ((AppClass) activity.getApplication()).getApiTask().sendRequest(new HashMap<String, RequestBody>(), mvi.getSelectedImage(), requestCode,
                            serviceCallback);
                }

            }

        } else {
            // Offline: hide any progress view, then let the connectivity helper report the error
            // to the view under this request code.
            if (mvi.getProgressbar(requestCode) != null)
                mvi.hideProgress(mvi.getProgressbar(requestCode));

            ((AppClass) context.getApplicationContext()).getNetworkConnectivity().errorMessage(context, mvi, requestCode);

        }
    }

    @Override
    public void sendRequest(Context context, int requestCode) {
        sendRequest(context, requestCode, true);
    }

    @Override
    public void onNavigate(Context context, Intent intent, int requestCode) {
        AppCompatActivity activity = (AppCompatActivity) context;
        Utils.hideKeyboard(activity);
        // A negative requestCode launches without a result; zero or above uses
        // startActivityForResult, so the outcome returns with that code.
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void selectImageVideo(Context context) {
        // PickImageDialog is shown as a fragment dialog on the activity's support FragmentManager
        // with an empty tag.
        new PickImageDialog(context).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    @Override
    public void onSuccess(Context context, Object object, int requestCode) {
        // Upload results go to the view, CHAT_DELETE closes the current activity, and other codes
        // do nothing.
        if (requestCode == ApiCallInterface.UPLOAD_FILE) {
            mvi.setDataFromService(object);
        } else if (requestCode == ApiCallInterface.CHAT_DELETE) {
            ((AppCompatActivity) context).finish();
        }

    }

    @Override
    public void onErrorMessage(Context context, Object tag, String errorMessage, int requestCode) {
        // Every error shows an OK-only alert with no title, whatever the tag.
        new AlertDialog(context, "", errorMessage, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog alertDialog) {

                alertDialog.dismiss();
            }

            @Override
            public void onNegativeBtnClicked(Dialog alertDialog) {

                alertDialog.dismiss();
            }
        }).show();

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for all three codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PickImageDialog.PICK_IMAGE_FROM_GALLERY_CROP && data != null) {
                // Crops the picked gallery URI into a new cache file; the millisecond suffix gives
                // each crop its own name, so an earlier output is not overwritten.
                UCrop.of(data.getData(), Uri.fromFile(new File(FacebookSdk.getCacheDir(), "SampleCropImage" + System.currentTimeMillis())))
                        .start(((AppCompatActivity) context));
            } else if (requestCode == PickImageDialog.PICK_IMAGE_FROM_CAMERA_CROP) {
                // The camera path relies on the static fileUri held by PickImageDialog; when it is
                // null, no crop starts.
                if (PickImageDialog.fileUri != null)
                    UCrop.of(PickImageDialog.fileUri, Uri.fromFile(new File
                            (FacebookSdk.getCacheDir(), "SampleCropImage" + System.currentTimeMillis())))
                            .start(((AppCompatActivity) context));
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // UCrop.start returns its result to the activity with REQUEST_CROP, so the
                // activity must forward that result here; the output URI is then resolved to a
                // filesystem path for the view.
                String path = RealPathUtil.getRealPath(context, UCrop.getOutput(data));
                mvi.selectedImage(path);
            }
        }

    }

    @Override
    public void setupRecyclerView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void sendEmitRequest(Context context, SocketEmitType socketEmitType) {
        boolean isConnected = false;

        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            isConnected = true;
        }

        // Without a network the emit is dropped, and the view gets no message.
        if (isConnected) {
            ((AppClass) context.getApplicationContext()).setEmitData(socketEmitType,
                    mvi.getEmitData(socketEmitType), (emitType, ack) -> {
                        // The ack is reported under the socketEmitType captured from this call,
                        // not under the callback's own emitType argument.
                        mvi.setEmitAck(socketEmitType, ack);
                    });
        }

    }

    @Override
    public void notifyAdapter(RecyclerView mRecyclerView) {
        // A list without an adapter is left alone; otherwise every item is rebound.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showAlertDialogForServiceCall(Context context, String msg, String positiveButtonTitle, int requestCode) {
        // Confirm dialog with the caller's button title and a Cancel button.
        new AlertDialog(context, "", msg, positiveButtonTitle, context.getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog alertDialog) {
                alertDialog.dismiss();
                // Confirming re-sends the same request code through the two-argument sendRequest,
                // so the loader flag is true.
                sendRequest(context, requestCode);
            }

            @Override
            public void onNegativeBtnClicked(Dialog alertDialog) {
                alertDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showValidationMessageDialog(Context context, String missingDataInfo) {
        // Same OK-only, dismiss-only alert as the interface default.
        new AlertDialog(context, "", missingDataInfo, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeBtnClicked(Dialog alertDialog) {
                alertDialog.dismiss();
            }
        }).show();
    }
}
