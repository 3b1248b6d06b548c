/*
 * Bottom sheet that lets the user take an image from the gallery or the camera. Each choice
 * dismisses the sheet and starts an external activity with startActivityForResult. cropSelection
 * picks the crop or the plain request code. For the camera, getOutputMediaFile builds a
 * timestamped path under the public Pictures/Images folder. That path is kept in the static
 * fileUri, which outlives the dismissed sheet. The static helpers getCacheImageFilePath and
 * createFolder build paths under the FenteVik/Cache folder on external storage.
 */
package com.fentevik.dialog;

import android.content.Context;
import android.content.Intent;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.utils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PickImageDialog extends BottomSheetBaseDialog {

    /**
     * Static, so it is shared by every instance; each camera capture overwrites it, and it is set
     * to null when no folder could be made.
     */
    public static Uri fileUri = null;
    public static final String IMAGE_DIRECTORY_NAME = "Images";
    /**
     * The request codes go to startActivityForResult; the *_CROP codes are used when cropSelection
     * is true.
     */
    public static final int PICK_IMAGE_FROM_CAMERA = 2010;
    public static final int PICK_IMAGE_FROM_GALLERY = 8090;
    public static final int PICK_IMAGE_FROM_CAMERA_CROP = 1010;
    public static final int PICK_IMAGE_FROM_GALLERY_CROP = 9090;
    public static final String PATH_MAIN_FOLDER = "FenteVik";
    public static final String PATH_CACHE_DIRECTORY = "FenteVik/Cache";

    /**
     * Defaults to true, so the one-argument and no-argument constructors both choose the crop
     * request codes.
     */
    private boolean cropSelection = true;

    public PickImageDialog(Context context) {
        super(context);
    }

    public PickImageDialog() {
    }

    public PickImageDialog(Context context, boolean cropSelection) {
        super(context);
        this.cropSelection = cropSelection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        View view = inflater.inflate(R.layout.dialog_select_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_gallery)
    public void openGallary() {
        dismiss();
        // The cast on the next line requires context to be an AppCompatActivity, otherwise it
        // throws ClassCastException.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((AppCompatActivity) context).startActivityForResult(intent, cropSelection ? PICK_IMAGE_FROM_GALLERY_CROP : PICK_IMAGE_FROM_GALLERY);
    }

    @OnClick(R.id.tv_camera)
    public void openCamera() {
        dismiss();
        captureImage();
    }

    /**
     * Only builds the path and does not create the file. The name is "IMG_" plus the time as
     * yyyyMMdd_HHmmss plus ".jpg", so two calls within the same second return the same path.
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
                // Returns null when the folder is missing and can't be made; getOutputMediaFileUri
                // passes that null on.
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
     * Names the file from the epoch milliseconds, for example 1500 gives "IMG-1500.jpeg", inside
     * the folder that createFolder makes for the cache path.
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
     * Returns the path whether or not mkdirs succeeds, so the result does not show that the folder
     * exists.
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

    private void captureImage() {
        fileUri = getOutputMediaFileUri();
        // No folder for the photo (such as without storage permission): the camera is not opened.
        if (fileUri == null) {
            showErrorMessage(context.getString(R.string.something_went_wrong));
            return;
        }
        // Logs the result of a fresh getOutputMediaFileUri call, not the stored fileUri.
        Logger.e("ImageDialogImageUri " + getOutputMediaFileUri());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full photo to fileUri rather than return
        // only a thumbnail.
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
        // Unlike openGallary, this starts the activity through getActivity() rather than by
        // casting context.
        getActivity().startActivityForResult(intent, cropSelection ? PICK_IMAGE_FROM_CAMERA_CROP : PICK_IMAGE_FROM_CAMERA);
    }

    /**
     * null when getOutputMediaFile has no folder for the photo.
     */
    public Uri getOutputMediaFileUri() {
        File file = getOutputMediaFile();
        return file == null ? null : Uri.fromFile(file);
    }

}
