/*
 * Plays a list of videos in a vertical ViewPager2. It starts at the index passed in the Intent and
 * appends further pages as the user nears the end. Adapter clicks record the page index in
 * currentPosition, then send like, delete or report requests through an EntertainerPresenter, or
 * leave the screen. getParameters builds each request from currentPosition, videoId, offset and
 * userId. onSuccess applies the result to videoList. Closing the screen hands the edited list back
 * as the activity result.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.adapter.PlayEntertainerVideoAdapter;
import com.fentevik.databinding.ActivityPlayEntertainersVideoBinding;
import com.fentevik.dialog.DeleteVideoDialog;
import com.fentevik.dialog.ReportDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.tips.TipBottomSheetFragment;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayEntertainersVideoActivity extends BaseActivity implements EntertainerViewInterface {

    private ActivityPlayEntertainersVideoBinding binding;
    private EntertainerPresentInterface presenter;
    /**
     * Replaced in onCreate by the list from the Intent. Pages are appended to it, and deletions
     * and like changes are made on it directly, so the adapter and the returned result both see
     * them.
     */
    private List<VideoDataModel> videoList = new ArrayList<>();
    private int pos = 0;
    /**
     * Page index of the last adapter click. The LIKE request parameters and the LIKE/DELETE
     * success handlers all read this one index.
     */
    private int currentPosition = 0;
    /**
     * Page currently on screen, updated on every page selection; the tip launcher picks its
     * recipient from this index.
     */
    private int positionInPlay = -1;
    private String videoId = "";
    /**
     * Number of videos already held, sent as offset so the next page starts after them.
     */
    private int offset = 0;
    /**
     * Non-empty when a user id was passed in. It switches paging to the per-user request, sends
     * that id with it, and makes PROFILE simply close the screen.
     */
    private String userId = "";
    /**
     * Set while a page request is on its way, and once a page request fails (past the last page),
     * so no further page is asked for.
     */
    private boolean isServiceCalling = false;
    /**
     * Set when a page request fails. After that, onPageSelected never asks for another page while
     * this activity lives.
     */
    private boolean isLastVideo = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_entertainers_video);
        presenter = new EntertainerPresenter(this);
        videoList = (List<VideoDataModel>) getIntent().getSerializableExtra(IntentEnums.VIDEO_LIST.NAME);
        pos = getIntent().getIntExtra(IntentEnums.VIDEO_POS.NAME, 0);
        positionInPlay = pos;
        if (getIntent().hasExtra(IntentEnums.USER_ID.NAME)) {
            userId = getIntent().getStringExtra(IntentEnums.USER_ID.NAME);
        }

        // With 10 videos passed in, the first page request asks for offset 10.
        offset = videoList.size();
        binding.vpVideo.setAdapter(new PlayEntertainerVideoAdapter(PlayEntertainersVideoActivity.this, videoList, pos, new RecyclerViewClickListener() {
            @Override
            public void onClick(int action, int position, Object object) {
                // Stored before any action, so a LIKE response later updates the same index that
                // the request was built from.
                currentPosition = position;
                if (action == PlayEntertainerVideoAdapter.BACK_PRESS) {
                    onBackPressed();
                } else if (action == PlayEntertainerVideoAdapter.LIKE) {
                    presenter.sendRequest(context, ApiCallInterface.LIKE_VIDEO);
                } else if (action == PlayEntertainerVideoAdapter.PROFILE) {
                    // Playback is paused with pausePlayVideo(false) before leaving; onResume calls
                    // it with true on return.
                    if (binding.vpVideo.getAdapter() != null)
                        ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).pausePlayVideo(false);
                    // With a userId, PROFILE closes this screen instead of opening
                    // OtherProfileActivity with the clicked UserModel.
                    if (StringUtils.isNotEmpty(userId)) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(context, OtherProfileActivity.class);
                        intent.putExtra(IntentEnums.USER_DATA.NAME, (UserModel) object);
                        presenter.onNavigate(context, intent, -1);
                    }

                } else if (action == PlayEntertainerVideoAdapter.REPORT) {
                    // Kept in a field because the request is sent only after the dialogs are
                    // confirmed, and getParameters reads videoId then.
                    videoId = videoList.get(position).getId();
                    new ReportDialog(context, new ReportDialog.ButtonClickListener() {
                        @Override
                        public void onFollowClicked() {
                            // A second confirmation dialog runs before REPORT_VIDEO is actually
                            // sent.
                            presenter.showAlertDialogForServiceCall(context, "Are you sure you want to report this video?",
                                    getString(R.string.report), ApiCallInterface.REPORT_VIDEO);
                        }
                    }).show(getSupportFragmentManager(), "");
                } else if (action == PlayEntertainerVideoAdapter.DELETE) {
                    videoId = videoList.get(position).getId();
                    new DeleteVideoDialog(context, view1 -> {
                        // DELETE_VIDEO goes out as soon as DeleteVideoDialog's callback runs.
                        presenter.sendRequest(context, ApiCallInterface.DELETE_VIDEO);
                    }).show();
                }
            }
        }));
        binding.vpVideo.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.vpVideo.setCurrentItem(pos, false);
        binding.vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (binding.vpVideo.getAdapter() != null)
                    ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).setPos(position);
                // Load the next page when close to the end of the list
                if (position >= videoList.size() - 3 && !isServiceCalling && !isLastVideo) {
                    // Example: with 10 videos held, selecting page 7, 8 or 9 lands here. With
                    // fewer than 3 videos, every page qualifies, since size minus 3 is negative.
                    getVideos();
                }
                // Updated after the paging check, so the tip launcher always points at the
                // selected page.
                positionInPlay = position;

            }
        });

    }

    private void getVideos() {
        if (((AppClass) context.getApplicationContext()).networkConnectivity.isNetworkAvailable()) {
            // Raised before sending, so further page swipes do not queue duplicate page requests;
            // onSuccess or onError lowers it.
            isServiceCalling = true;
            // Picks one of two service codes, depending on whether a userId was passed in.
            presenter.sendRequest(context, StringUtils.isNotEmpty(userId) ? 34 : 32, false);
        } else {
            // Offline, no request is sent and the flag stays false. The indefinite snackbar's
            // retry calls getVideos again, and a later page selection can also try again.
            final Snackbar snackbar;
            snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.nonetwork), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.retry), view -> {
                getVideos();
                snackbar.dismiss();
            });
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            snackbar.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (binding.vpVideo.getAdapter() != null)
            ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).pausePlayVideo(true);

        binding.tipLauncher.setVisibility(View.VISIBLE);
        binding.tipLauncher.setOnClickListener(v -> {
            // The recipient is the owner of the video on screen. Their id is parsed as an int, so
            // a non-numeric id throws NumberFormatException.
            String recipientId = videoList.get(positionInPlay).getUserModel().getId();
            TipBottomSheetFragment tipBottomSheetFragment = new TipBottomSheetFragment(context, Integer.parseInt(recipientId));
            tipBottomSheetFragment.show(getSupportFragmentManager(), "");
            System.out.println("Video Position : " + positionInPlay);
        });
    }

    @Override
    public void onSuccess(Object response, int serviceCode, int flag) {
        // The presenter sees every success first; the switch below then updates local state.
        presenter.onSuccess(context, response, serviceCode);
        switch (serviceCode) {
            case ApiCallInterface.ENTERTAINERS_VIDEO:
            case ApiCallInterface.USER_VIDEO_LIST:
                VideoDataModel videoDataModel = (VideoDataModel) response;
                // Appends the new page, refreshes the pager, moves offset to the new size and
                // lowers the flag so the next page can be requested.
                videoList.addAll(videoDataModel.getVideoList());
                binding.vpVideo.getAdapter().notifyDataSetChanged();
                offset = videoList.size();
                isServiceCalling = false;
                break;
            case ApiCallInterface.LIKE_VIDEO:
                // Example: a video liked with 10 likes was sent as a delete. On success it becomes
                // unliked with 9; the reverse adds one.
                if (currentPosition >= 0) {
                    long count;
                    if (videoList.get(currentPosition).isLiked()) {
                        videoList.get(currentPosition).setLiked(false);
                        count = -1;
                    } else {
                        videoList.get(currentPosition).setLiked(true);
                        count = 1;
                    }
                    videoList.get(currentPosition).setLikesCount(videoList.get(currentPosition).getLikesCount() + count);
                    if (binding.vpVideo.getAdapter() != null) {
                        // Passing the model as payload refreshes just that page rather than the
                        // whole pager.
                        binding.vpVideo.getAdapter().notifyItemChanged(currentPosition, videoList.get(currentPosition));
                    }
                }
                break;
            case ApiCallInterface.DELETE_VIDEO:
                // After removal, the video that followed the deleted one sits at currentPosition.
                // The adapter is pointed at that index, unless the list is now empty and the
                // screen closes.
                videoList.remove(currentPosition);
                if (videoList.isEmpty()) {
                    onBackPressed();
                } else {
                    ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).setOldPos();
                    ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).setPos(currentPosition);
                }
                break;
        }

    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int serviceCode, int responseCode) {
        // Only page-request errors change state; failed likes, reports and deletes leave the list
        // untouched.
        if (serviceCode == ApiCallInterface.ENTERTAINERS_VIDEO || serviceCode == ApiCallInterface.USER_VIDEO_LIST) {
            isServiceCalling = false;
            isLastVideo = true;
        }
    }

    @Override
    public void retry(int serviceCode) {

    }

    @Override
    public View getProgressbar(int serviceCode) {
        return null;
    }

    @Override
    public void showProgress(View view, int serviceCode) {

    }

    @Override
    public void hideProgress(View view) {

    }

    @Override
    public HashMap<String, Object> getParameters(int serviceCode) {
        // Codes not listed below get an empty map.
        HashMap<String, Object> map = new HashMap<>();
        if (serviceCode == ApiCallInterface.ENTERTAINERS_VIDEO) {
            map.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (serviceCode == ApiCallInterface.USER_VIDEO_LIST) {
            map.put(RequestParam.ENTERTAINER.userId.name(), userId);
            map.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (serviceCode == ApiCallInterface.LIKE_VIDEO) {
            map.put(RequestParam.UPLOAD_VIDEO.video.name(), videoList.get(currentPosition).getId());
            // The like state is read before onSuccess toggles it, so a liked video is sent as
            // delete and an unliked one as add.
            map.put(RequestParam.UPLOAD_VIDEO.type.name(), videoList.get(currentPosition).isLiked() ? RequestParam.UPLOAD_VIDEO.delete.name() : RequestParam.UPLOAD_VIDEO.add.name());
        } else if (serviceCode == ApiCallInterface.REPORT_VIDEO) {
            map.put(RequestParam.UPLOAD_VIDEO.video.name(), videoId);
        } else if (serviceCode == ApiCallInterface.DELETE_VIDEO) {
            map.put(RequestParam.UPLOAD_VIDEO.id.name(), videoId);
        }
        return map;
    }

    @Override
    public boolean validate(int serviceCode) {
        return true;
    }

    @Override
    public void notifyAdapterChanges(Object videoDataModelList) {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list returned includes appended pages, like changes and deletions, so the caller can
        // replace its own copy.
        intent.putExtra(IntentEnums.VIDEO_LIST.NAME, (Serializable) videoList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's player when the screen goes away.
        if (binding.vpVideo.getAdapter() != null)
            ((PlayEntertainerVideoAdapter) binding.vpVideo.getAdapter()).releseExoPlayer();
    }
}
