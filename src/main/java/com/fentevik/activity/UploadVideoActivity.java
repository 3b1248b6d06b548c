/*
 * Lets the user pick a video, compress it, upload it, and then upload a thumbnail tied to the id
 * the server returns. Picking goes through the presenter, and the chosen path comes back in
 * setSelectedVideoPath. onUploadVideo shows progress and starts LightVideoCompression, and both of
 * its callbacks send the VIDEO_UPLOAD request. When a VideoUploadResponse reaches
 * notifyAdapterChanges, its id is stored and VIDEO_THUMB_UPLOAD is sent, so the thumbnail step
 * always follows a video upload. isCompressionSuccess decides whether both requests read the
 * original file or the compressed one.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.databinding.ActivityUploadVideoBinding;
import com.fentevik.model.BaseModel;
import com.fentevik.model.VideoUploadResponse;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.ApiTask;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.Logger;
import com.fentevik.utils.StringUtils;
import com.fentevik.videoTrimmer.LightVideoCompression;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class UploadVideoActivity extends BaseActivity implements EntertainerViewInterface {

    private static final String VIDEO_THUMB_FOLDER = "FenteVik/FenteVikVideoThumb";
    private EntertainerPresentInterface presenter;
    /**
     * selectedVideo is the picked path, and empty means nothing is chosen. uploadVideoFile is set
     * only when compression succeeds.
     */
    private String selectedVideo = "", uploadVideoFile = "";
    /**
     * Set by each compression callback. getSelectedFilePath reads it for both the video and the
     * thumbnail request.
     */
    private boolean isCompressionSuccess = false;
    private final int MIN_BITRATE = 2000000;
    /**
     * Server id taken from the video upload response and sent with the thumbnail request. It stays
     * empty until that response arrives.
     */
    private String id = "";
    private ActivityUploadVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(UploadVideoActivity.this, R.layout.activity_upload_video);
        binding.toolbar.tvTitle.setText(R.string.upload_video);
        ButterKnife.bind(this);
        setIconToBlack();
        presenter = new EntertainerPresenter(this);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_upload_video)
    void onUploadVideo() {
        // With no video picked, a validation dialog shows and nothing else starts: no progress, no
        // compression.
        if (!StringUtils.isNotEmpty(selectedVideo)) {
            presenter.showValidationMessageDialog(context, getString(R.string.upload_video_validation_message));
            return;
        }
        showProgress(getProgressbar(ApiCallInterface.VIDEO_UPLOAD), ApiCallInterface.VIDEO_UPLOAD);
        // A failed compression still uploads, because isCompressionSuccess stays false and
        // getSelectedFilePath then hands out the original selectedVideo.
        new LightVideoCompression(context, selectedVideo, new LightVideoCompression.CompressListener() {
            @Override
            public void onCompressFail() {
                isCompressionSuccess = false;
                presenter.sendRequest(context, ApiCallInterface.VIDEO_UPLOAD);
            }

            @Override
            public void onCompressedVideo(String destPath) {
                isCompressionSuccess = true;
                uploadVideoFile = destPath;
                Logger.e("destPath :" + destPath);
                presenter.sendRequest(context, ApiCallInterface.VIDEO_UPLOAD);
            }
        });
    }

    @OnClick(R.id.iv_close)
    void onClose() {
        // Clearing the path makes the next upload tap fail validation, and the layout switches
        // back to the picker.
        selectedVideo = "";
        binding.llUploadVideo.setVisibility(View.VISIBLE);
        binding.ivVideoThumb.setVisibility(View.GONE);
        binding.ivClose.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are passed to the presenter together with the request and result codes.
        presenter.onActivityResult(context, requestCode, resultCode, data);
    }

    @OnClick(R.id.ll_select_video)
    void onSelectVideo() {
        presenter.selectVideo(context);
    }

    @Override
    public void notifyAdapterChanges(Object object) {
        // Only a video upload response starts the thumbnail step. The stored id is what getVideoId
        // returns and what getPamatersMap sends.
        if (object instanceof VideoUploadResponse) {
            id = ((VideoUploadResponse) object).getVideoData().getId();
            presenter.sendRequest(context, ApiCallInterface.VIDEO_THUMB_UPLOAD);
        }
    }

    @Override
    public String getVideoId() {
        return id;
    }

    @Override
    public void onSuccess(Object object, int flag, int extra) {
        presenter.onSuccess(context, object, flag);
    }

    @Override
    public void onError(String msg, List<BaseModel.Errors> errors, int flag, int extra) {
        presenter.onErrorMessage(context, "", msg, flag);
    }

    @Override
    public void retry(int flag) {
        // Resends the failed request by its flag. It reuses the current isCompressionSuccess and
        // id, so a retried thumbnail upload keeps the earlier video id.
        presenter.sendRequest(context, flag);
    }

    @Override
    public HashMap<String, Object> getParameters(int flag) {
        return null;
    }

    @Override
    public boolean validate(int flag) {
        return true;
    }

    @Override
    public View getProgressbar(int flag) {
        // The same progress view serves every flag.
        return binding.progress;
    }

    @Override
    public void showProgress(View progressbar, int flag) {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progressbar) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedVideoPath(String path) {
        this.selectedVideo = path;
        binding.llUploadVideo.setVisibility(View.GONE);
        binding.ivVideoThumb.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.VISIBLE);
        // The layout receives the path through data binding, while the picker block is hidden and
        // the close icon is shown.
        binding.setPath(this.selectedVideo);
    }

    @Override
    public String getSelectedFilePath(int flag) {
        // Example: after a successful compression, VIDEO_UPLOAD gets uploadVideoFile and
        // VIDEO_THUMB_UPLOAD gets a thumbnail made from that same file. Any other flag gets an
        // empty string.
        if (flag == ApiCallInterface.VIDEO_UPLOAD) {
            if (!isCompressionSuccess) {
                return selectedVideo;
            } else
                return uploadVideoFile;
        } else if (flag == ApiCallInterface.VIDEO_THUMB_UPLOAD) {
            if (!isCompressionSuccess) {
                // Each call writes a new thumbnail file.
                return createThumbnailOfVideo(selectedVideo);
            } else
                return createThumbnailOfVideo(uploadVideoFile);
        }
        return "";
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int flag) {
        HashMap<String, RequestBody> param = new HashMap<>();
        if (flag == ApiCallInterface.VIDEO_THUMB_UPLOAD) {
            // Only the thumbnail request carries the video id. The video upload gets an empty map.
            param.put(RequestParam.UPLOAD_VIDEO.id.name(), ApiTask.toRequestBody(id));
        }
        return param;
    }

    /**
     * Creates a JPEG thumbnail of the video in the cache directory.
     *
     * @param videoPath path of the video
     * @return path of the thumbnail, or an empty string if none could be created
     */
    private String createThumbnailOfVideo(String videoPath) {

        Bitmap bmThumbnail;

        // A null bitmap, for example from a video that cannot be decoded, leaves mPath empty, and
        // that empty string is returned.
        bmThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        File path = new File(getCacheDir().getPath());
        if (!path.exists() && !path.isDirectory())
            path.mkdir();

        String mPath = "";
        if (bmThumbnail != null) {
            // The file name is the current time in milliseconds, for example 12345.jpg, inside the
            // cache directory.
            mPath = path + "/" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            File file = new File(mPath);
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // At quality 100, a write error is only printed, and the path is still returned.
                bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mPath;

    }
}
