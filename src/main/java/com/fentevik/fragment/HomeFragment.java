package com.fentevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.R;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.activity.PlayEntertainersVideoActivity;
import com.fentevik.adapter.HomeAdapter;
import com.fentevik.databinding.FragmentHomeBinding;
import com.fentevik.dialog.CustomDialogCall;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.DialogFragmentForResultReceiverUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home feed: a two-column grid of entertainers' videos (request 32) paged by offset, with
 * pull-to-refresh at the top and loading of the next page at the bottom. A tile plays the list
 * from that video, opens the uploader's profile, likes (request 33) or starts a call.
 */
public class HomeFragment extends BaseFragment implements EntertainerViewInterface, RecyclerViewClickListener, SwipyRefreshLayout.OnRefreshListener {

    private FragmentHomeBinding binding;
    private EntertainerPresentInterface presenter;
    private List<VideoDataModel> videoList = new ArrayList<>();
    /**
     * Offset of the page asked for; 0 means the result replaces the list.
     */
    private int offset = 0;
    /**
     * Set when a page request fails, which stops bottom loading until the next top refresh.
     */
    private boolean isLastVideo = false;
    /**
     * True while a page request is in flight, so scrolling does not ask for the same page twice.
     */
    private boolean isServiceCalling = false;
    /**
     * Tile whose like was tapped; the like request and its result both read it.
     */
    private int clickedPos = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        presenter = new EntertainerPresenter(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        presenter.setupRecyclerView(binding.rvHome, new GridLayoutManager(context, 2),
                new HomeAdapter(context, videoList, this, true));
        binding.rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int total = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // load the next page when the end of the list comes near
                    if ((visibleItemCount + firstVisibleItemPosition) >= total - 4 && !isLastVideo && !isServiceCalling)
                        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                }
            }
        });
        // The pager creates this page after HomeActivity's first callService, so the first page
        // is asked for here.
        callService();
    }

    /**
     * Reloads the feed from the top. HomeActivity calls it on the home tab and on every resume,
     * also before the pager has created this page; then there is no view yet and it does nothing.
     */
    public void callService() {
        if (binding == null || presenter == null)
            return;
        binding.swipeRefresh.post(() -> {
            binding.swipeRefresh.setRefreshing(true);
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Bottom loads continue after the videos already held; a top refresh starts again at 0.
        offset = videoList.size();
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastVideo = false;
            offset = 0;
        }
        isServiceCalling = true;
        presenter.sendRequest(context, ApiCallInterface.ENTERTAINERS_VIDEO);
    }

    @Override
    public void onClick(int action, int position, Object object) {
        if (position < 0 || position >= videoList.size())
            return;
        if (action == 1) {
            // No USER_ID extra, so the player pages through the same feed (request 32). It hands
            // back the list with its likes and loaded pages applied.
            Intent intent = new Intent(context, PlayEntertainersVideoActivity.class);
            intent.putExtra(IntentEnums.VIDEO_LIST.NAME, (Serializable) videoList);
            intent.putExtra(IntentEnums.VIDEO_POS.NAME, position);
            new DialogFragmentForResultReceiverUtils(intent, (result, resultCode) -> {
                if (result != null && resultCode == Activity.RESULT_OK) {
                    try {
                        List<VideoDataModel> list = (List<VideoDataModel>) result.getSerializableExtra(IntentEnums.VIDEO_LIST.NAME);
                        if (list != null) {
                            videoList = list;
                            if (binding.rvHome.getAdapter() != null)
                                ((HomeAdapter) binding.rvHome.getAdapter()).notifyDataChanged(videoList);
                            binding.noData.getRoot().setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).show(getChildFragmentManager(), "");
        } else if (action == 2) {
            if (object == null)
                return;
            Intent intent = new Intent(context, OtherProfileActivity.class);
            intent.putExtra(IntentEnums.USER_DATA.NAME, (UserModel) object);
            presenter.onNavigate(context, intent, -1);
        } else if (action == 3) {
            clickedPos = position;
            presenter.sendRequest(context, ApiCallInterface.LIKE_VIDEO);
        } else if (action == 4 || action == 5) {
            UserModel userModel = videoList.get(position).getUserModel();
            if (userModel != null)
                new CustomDialogCall(context, userModel, action == 4 ? "Audio" : "Video").show();
        }
    }

    /**
     * The presenter hands over the page of request 32 (a VideoDataModel) and the result of the
     * like request 33 (a plain BaseModel).
     */
    @Override
    public void notifyAdapterChanges(Object response) {
        if (response instanceof VideoDataModel) {
            isServiceCalling = false;
            if (offset == 0)
                videoList.clear();
            int size = videoList.size();
            videoList.addAll(((VideoDataModel) response).getVideoList());
            if (binding.rvHome.getAdapter() != null) {
                if (offset == 0)
                    binding.rvHome.getAdapter().notifyDataSetChanged();
                else
                    binding.rvHome.getAdapter().notifyItemRangeInserted(size, videoList.size() - size);
            }
            // An empty page means there is nothing more to load.
            if (videoList.size() == size)
                isLastVideo = true;
            if (videoList.isEmpty())
                binding.noData.tvNoData.setText(R.string.no_data_found);
            binding.noData.getRoot().setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (clickedPos >= 0 && clickedPos < videoList.size()) {
            // The like result flips the flag and moves the count by one.
            VideoDataModel video = videoList.get(clickedPos);
            video.setLiked(!video.isLiked());
            video.setLikesCount(video.getLikesCount() + (video.isLiked() ? 1 : -1));
            if (binding.rvHome.getAdapter() != null)
                binding.rvHome.getAdapter().notifyItemChanged(clickedPos);
        }
    }

    @Override
    public void onSuccess(Object response, int requestCode, int type) {
        presenter.onSuccess(context, response, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int type) {
        if (requestCode == ApiCallInterface.ENTERTAINERS_VIDEO) {
            // A failed page stops bottom paging; a failed first page empties the feed and shows the
            // message in the empty view.
            isServiceCalling = false;
            isLastVideo = true;
            if (offset == 0) {
                videoList.clear();
                if (binding.rvHome.getAdapter() != null)
                    binding.rvHome.getAdapter().notifyDataSetChanged();
            }
            if (videoList.isEmpty()) {
                binding.noData.getRoot().setVisibility(View.VISIBLE);
                presenter.onErrorMessage(context, binding.noData.tvNoData, message, requestCode);
            }
        } else
            presenter.onErrorMessage(context, "", message, requestCode);
    }

    @Override
    public boolean validate(int requestCode) {
        return true;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.ENTERTAINERS_VIDEO) {
            params.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        } else if (requestCode == ApiCallInterface.LIKE_VIDEO) {
            // Built before the flag flips: a liked video sends delete, an unliked one add.
            params.put(RequestParam.UPLOAD_VIDEO.video.name(), videoList.get(clickedPos).getId());
            params.put(RequestParam.UPLOAD_VIDEO.type.name(), videoList.get(clickedPos).isLiked() ?
                    RequestParam.UPLOAD_VIDEO.delete.name() : RequestParam.UPLOAD_VIDEO.add.name());
        }
        return params;
    }

    @Override
    public void retry(int requestCode) {
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        // Only the feed request drives the refresh spinner.
        if (requestCode == ApiCallInterface.ENTERTAINERS_VIDEO)
            return binding.swipeRefresh;
        return null;
    }

    @Override
    public void showProgress(View view, int requestCode) {
        if (view instanceof SwipyRefreshLayout && !((SwipyRefreshLayout) view).isRefreshing())
            ((SwipyRefreshLayout) view).setRefreshing(true);
    }

    @Override
    public void hideProgress(View view) {
        if (view instanceof SwipyRefreshLayout && ((SwipyRefreshLayout) view).isRefreshing())
            ((SwipyRefreshLayout) view).setRefreshing(false);
    }
}
