/*
 * Bottom sheet that lets the user pick a video from storage or record a new one. Both paths
 * dismiss the sheet and start an activity with the same code, REQUEST_VIDEO_TRIMMER, so the result
 * of either arrives under code 1. The gallery path first checks READ_EXTERNAL_STORAGE. If that
 * permission is missing, the sheet requests it, sometimes after a rationale dialog, instead of
 * opening the picker. The static path helpers build file paths the same way as in PickImageDialog.
 */
package com.fentevik.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PickVideoDialog extends BottomSheetBaseDialog {

    public static Uri fileUri = null;
    public static final String IMAGE_DIRECTORY_NAME = "Images";
    public static final String VIDEO_TOTAL_DURATION = "VIDEO_TOTAL_DURATION";
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    /**
     * Both openGallary and openCamera use this one code, so it does not tell which source the
     * result came from.
     */
    public static final int REQUEST_VIDEO_TRIMMER = 1;
    /**
     * The permission result comes back with this code in the activity's
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public static final String PATH_MAIN_FOLDER = "FenteVik";
    public static final String PATH_CACHE_DIRECTORY = "FenteVik/Cache";


    public PickVideoDialog(Context context) {
        super(context);
    }

    public PickVideoDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Inflates the same layout as PickImageDialog, so its tv_gallery and tv_camera views
        // trigger the video handlers here.
        View view = inflater.inflate(R.layout.dialog_select_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_gallery)
    public void openGallary() {
        // The sheet is dismissed before the permission check, so whether the picker opens or a
        // permission prompt appears, the sheet is already closing.
        dismiss();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(context);
        } else {
            Intent intent = new Intent();
            // setTypeAndNormalize lowercases the MIME type. CATEGORY_OPENABLE limits the results
            // to items that can be opened as streams, and the chooser shows the label_select_video
            // title.
            intent.setTypeAndNormalize("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            ((AppCompatActivity) context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.label_select_video)), REQUEST_VIDEO_TRIMMER);
        }
    }

    @OnClick(R.id.tv_camera)
    public void openCamera() {
        // No EXTRA_OUTPUT is given, so the recording app chooses where to save the video and
        // reports it in its result.
        dismiss();
        //Create a new Intent for video recording
        Intent videoInten = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        ((AppCompatActivity) context).startActivityForResult(videoInten, REQUEST_VIDEO_TRIMMER);
    }

    /**
     * Builds, without creating it, a path under Pictures/Images named "IMG_" plus yyyyMMdd_HHmmss
     * plus ".jpg". It returns null when that folder can't be made.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create"
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        String mImageName = "IMG_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + mImageName);
        return mediaFile;
    }


    /**
     * The file name comes from the epoch milliseconds, for example 2000 gives "IMG-2000.jpeg",
     * placed in the cache folder under external storage.
     */
    public static File getCacheImageFilePath() {
        String mImageName = "IMG-" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
        File mediaFile = null;
        String filePath = createFolder(PATH_CACHE_DIRECTORY);
        if (!filePath.equals("")) {
            mediaFile = new File(filePath, mImageName);
        }
        return mediaFile;
    }

    /**
     * Returns the built path string whether or not mkdirs succeeds.
     */
    public static String createFolder(String folderName) {
        String folderNameWithpath = Environment.getExternalStorageDirectory() + "/" + folderName;
        Log.d("", "folderName : " + folderNameWithpath);

        File folder = new File(folderNameWithpath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folderNameWithpath;
    }

    /**
     * Returns null when getOutputMediaFile has no folder for the file.
     */
    public Uri getOutputMediaFileUri() {
        File file = getOutputMediaFile();
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Both branches cast context to AppCompatActivity, so this needs an activity context.
     */
    private void requestPermission(final Context context) {
        // When a rationale is due, the explanation dialog is shown first. Its OK button then
        // requests the permission; the other button just dismisses it.
        if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog(context, context.getString(R.string.permission_title_rationale),
                    context.getString(R.string.permission_read_storage_rationale), context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog dialog) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                }

                @Override
                public void onNegativeBtnClicked(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            // Read external storage permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }
    }

}
