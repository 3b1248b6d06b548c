package com.fentevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.R;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.adapter.EntertainerAdapter;
import com.fentevik.databinding.FragmentEntertainerBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.RecyclerViewClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists entertainers (request 13 with type Entertainer) paged by offset, with pull-to-refresh at
 * the top and loading of the next page at the bottom. A row opens the profile; the adapter itself
 * handles the chat and call icons.
 */
public class EntertainerFragment extends BaseFragment implements EntertainerViewInterface, RecyclerViewClickListener, SwipyRefreshLayout.OnRefreshListener {

    private FragmentEntertainerBinding binding;
    private EntertainerPresentInterface presenter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    private List<UserModel> userList = new ArrayList<>();
    /**
     * Offset of the page asked for; 0 means the result replaces the list.
     */
    private int offset = 0;
    /**
     * Set when a page request fails or comes back empty, which stops bottom loading until the
     * next top refresh.
     */
    private boolean isLastUser = false;
    /**
     * True while a page request is in flight, so scrolling does not ask for the same page twice.
     */
    private boolean isServiceCalling = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entertainer, container, false);
        presenter = new EntertainerPresenter(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        presenter.setupRecyclerView(binding.rvEntertainer, new LinearLayoutManager(context),
                new EntertainerAdapter(context, userList, this));
        binding.rvEntertainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int total = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // load the next page when the end of the list comes near
                    if ((visibleItemCount + firstVisibleItemPosition) >= total - 3 && !isLastUser && !isServiceCalling)
                        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                }
            }
        });
        // The first page is asked for here, as HomeActivity only calls callService on the tab.
        callService();
    }

    /**
     * Reloads the list from the top. Does nothing before the pager has created this page.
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
        // Bottom loads continue after the rows already held; a top refresh starts again at 0.
        offset = userList.size();
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastUser = false;
            offset = 0;
        }
        isServiceCalling = true;
        presenter.sendRequest(context, ApiCallInterface.USER_LIST);
    }

    @Override
    public void onClick(int action, int position, Object object) {
        Intent intent = new Intent(context, OtherProfileActivity.class);
        intent.putExtra(IntentEnums.USER_DATA.NAME, (UserModel) object);
        presenter.onNavigate(context, intent, -1);
    }

    @Override
    public void notifyAdapterChanges(Object response) {
        isServiceCalling = false;
        if (offset == 0)
            userList.clear();
        int size = userList.size();
        userList.addAll(((UserModel) response).getUserList());
        if (binding.rvEntertainer.getAdapter() != null) {
            if (offset == 0)
                binding.rvEntertainer.getAdapter().notifyDataSetChanged();
            else
                binding.rvEntertainer.getAdapter().notifyItemRangeInserted(size, userList.size() - size);
        }
        // An empty page means there is nothing more to load.
        if (userList.size() == size)
            isLastUser = true;
        if (userList.isEmpty())
            binding.noData.tvNoData.setText(R.string.no_data_found);
        binding.noData.getRoot().setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object response, int requestCode, int type) {
        presenter.onSuccess(context, response, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int type) {
        // A failed page stops bottom paging; a failed first page empties the list and shows the
        // message in the empty view.
        isServiceCalling = false;
        isLastUser = true;
        if (offset == 0) {
            userList.clear();
            if (binding.rvEntertainer.getAdapter() != null)
                binding.rvEntertainer.getAdapter().notifyDataSetChanged();
        }
        if (userList.isEmpty()) {
            binding.noData.getRoot().setVisibility(View.VISIBLE);
            presenter.onErrorMessage(context, binding.noData.tvNoData, message, requestCode);
        }
    }

    @Override
    public boolean validate(int requestCode) {
        return true;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.USER_LIST) {
            params.put(RequestParam.ENTERTAINER.type.name(), RequestParam.ENTERTAINER.Entertainer.name());
            params.put(RequestParam.ENTERTAINER.offset.name(), String.valueOf(offset));
        }
        return params;
    }

    @Override
    public void retry(int requestCode) {
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        return binding.swipeRefresh;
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
