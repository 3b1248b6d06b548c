/*
 * Builds timestamped file paths for images, thumbnails, PDFs and videos in folders under external
 * storage, creating each folder on demand. It also holds static values shared across callers:
 * camera URIs, request codes and an upload flag. Each return method names its file after the
 * current time in milliseconds, so two calls within the same millisecond get the same name.
 * getFileFromDrawable writes a drawable resource to a new image path, and deleteFolder empties a
 * folder of its files.
 */
package com.fentevik.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class SdcardUtils {

    public static String TRICE_IMAGE_IMAGES = "FenteVik/Images";
    public static String TRICE_IMAGE_PDF = "FenteVik/Pdf";
    public static String TRICE_IMAGE_THUMB = "FenteVik/Thumb";
    public static final String TRICE_VIDEO = "FenteVik/Video";
    public static File MEDIA_FILE_ORIGINAL, CROPED_IMAGE_PATH, CROPED_IMAGE_THUMB;

    public static String BROADCAST_IMAGE_ACTION = "";
    public static String ORIGINAL_IMAGE_PATH = "";

    /**
     * A mutable static that is shared process-wide; whatever sets it must also reset it.
     */
    public static boolean isImageUploading = false;

    /**
     * These three request codes (1001, 1002, 1003) are distinct, so activity results can be told
     * apart by them.
     */
    public static final int ACTION_TAKE_PHOTO = 1001;
    public static final int ACTION_PICK_FROM_GALLERY = 1002;

    public static final int RETURN_INTENT = 1003;

    public static Uri CAMERA_IMAGE_URI, CAMERA_VIDEO_URI;


    /**
     * The path is the storage root plus "/" plus the folder name. mkdirs also creates missing
     * parents, and the path is returned whether or not creation succeeded.
     */
    public static String createFolder(String FOLDER_NAME) {
        String tricePath = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME;
        File triceFile = new File(tricePath);
        if (!triceFile.exists()) {
            triceFile.mkdirs();
        }
        return tricePath;
    }

    public static File returnImageFileName() {
        String fileName = "Image_" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
        String path = createFolder(TRICE_IMAGE_IMAGES);
        File imageFile = null;
        if (!path.equals("")) {
            imageFile = new File(path, fileName);
        }
        return imageFile;
    }


    public static File returnPDFFileName() {
        String fileName = "Invoice_" + Calendar.getInstance().getTimeInMillis() + ".pdf";
        String path = SdcardUtils.createFolder(SdcardUtils.TRICE_IMAGE_PDF);
        File imageFile = null;
        if (!path.equals("")) {
            imageFile = new File(path, fileName);
        }
        return imageFile;
    }


    /**
     * Unlike the image and PDF helpers, this one deletes any file of the same name and creates an
     * empty file. The path then exists on return, unless createNewFile throws, which is only
     * logged.
     */
    public static File returnVideoFileName() {
        String fileName = "Video_" + Calendar.getInstance().getTimeInMillis() + ".mp4";
        String path = SdcardUtils.createFolder(SdcardUtils.TRICE_VIDEO);
        File videoFile = null;
        if (!path.equals("")) {
            videoFile = new File(path, fileName);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return videoFile;
    }

    public static File returnThumbImageFileName() {
        String fileName = "Image_thumb_" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
        String path = createFolder(TRICE_IMAGE_THUMB);
        File imageFile = null;
        if (!path.equals("")) {
            imageFile = new File(path, fileName);
        }
        return imageFile;
    }

    /*
     * Get the image file from drawable
     */
    public static File getFileFromDrawable(Resources resources, int defaultId) {
        File file = returnImageFileName();
        // If decoding fails, the returned File was never written and may not exist. If writing
        // fails, null is returned.
        Bitmap bm = BitmapFactory.decodeResource(resources, defaultId);
        if (bm != null) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // The bitmap is written as PNG, which is lossless, so the quality value 90 has no
                // effect.
                bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /*
     * delete the local images
     */
    public static void deleteFolder(String FOLDER_NAME) {
        String mPath = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME;
        File dir = new File(mPath);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                new File(dir, child).delete();
            }
        }
    }


}
