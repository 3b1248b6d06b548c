package com.fentevik.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.adapter.FollowerAdapter;
import com.fentevik.databinding.ActivityFollowerBinding;
import com.fentevik.dialog.FollowUnFollowDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Followers ("isFollower" true, request 22) or followings (request 23) of the USER_DATA user, with
 * a search field that filters the loaded names. On the user's own following list a row tap offers
 * unfollow (or follow again) through request 21.
 */
public class FollowerActivity extends BaseActivity implements EntertainerViewInterface, RecyclerViewClickListener {

    private ActivityFollowerBinding binding;
    private EntertainerPresentInterface presenter;
    /**
     * Owner of the list. Its id is sent with requests 22/23 and given to the adapter, which lets
     * row taps through only when it is the signed-in user.
     */
    private UserModel userModel;
    private boolean isFollower;
    /**
     * The adapter holds this same list and its filter refills it in place.
     */
    private List<UserModel> userList = new ArrayList<>();
    /**
     * Row whose follow state request 21 changes. getParameters and onSuccess both read it.
     */
    private UserModel clickedUser;
    /**
     * Empty-list text when no search is typed: the server's message after a failed load.
     */
    private String noDataMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower);
        ButterKnife.bind(this);
        setIconToBlack();
        presenter = new EntertainerPresenter(this);
        isFollower = getIntent().getBooleanExtra("isFollower", false);
        userModel = (UserModel) getIntent().getSerializableExtra(IntentEnums.USER_DATA.NAME);
        noDataMessage = getString(R.string.no_data_found);
        binding.toolbar.tvTitle.setText(isFollower ? R.string.profile_followers : R.string.profile_following);
        presenter.setupRecyclerView(binding.rvFollower, new LinearLayoutManager(context),
                new FollowerAdapter(context, userList, isFollower, this, userModel.getId()));

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterList();
            }
        });

        presenter.sendRequest(context, isFollower ? ApiCallInterface.FOLLOWER_LIST : ApiCallInterface.FOLLOWING_LIST);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    private String getSearchText() {
        return binding.etSearch.getText() == null ? "" : binding.etSearch.getText().toString();
    }

    /**
     * Filters the rows by the typed text. The adapter's filter refills userList, then the empty
     * view is updated.
     */
    private void filterList() {
        if (binding.rvFollower.getAdapter() instanceof FollowerAdapter)
            ((FollowerAdapter) binding.rvFollower.getAdapter()).getFilter().filter(getSearchText(), count -> updateNoData());
    }

    private void updateNoData() {
        if (userList.isEmpty()) {
            String search = getSearchText();
            binding.noData.tvNoData.setText(StringUtils.isNotEmpty(search) ? getString(R.string.no_result_found, search) : noDataMessage);
            binding.noData.tvNoData.setVisibility(View.VISIBLE);
            binding.noData.getRoot().setVisibility(View.VISIBLE);
        } else
            binding.noData.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onClick(int type, int pos, Object data) {
        // The adapter passes taps only on the signed-in user's own list; the follow label is shown
        // only on the following list, so only there does a tap offer to change the follow state.
        if (type == 1 && !isFollower && data instanceof UserModel) {
            clickedUser = (UserModel) data;
            new FollowUnFollowDialog(context, clickedUser.isFollow_status(), () -> presenter.sendRequest(context, ApiCallInterface.FOLLOW_REQUEST))
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void notifyAdapterChanges(Object response) {
        userList.clear();
        userList.addAll(((UserModel) response).getUserList());
        noDataMessage = getString(R.string.no_data_found);
        // The adapter copies the list for its filter when it is built, so each result gets a new
        // adapter; a search already typed is applied to it again.
        binding.rvFollower.setAdapter(new FollowerAdapter(context, userList, isFollower, this, userModel.getId()));
        if (StringUtils.isNotEmpty(getSearchText()))
            filterList();
        else
            updateNoData();
    }

    @Override
    public void onSuccess(Object data, int requestCode, int extra) {
        if (requestCode == ApiCallInterface.FOLLOW_REQUEST) {
            // As on the other profile screen, the follow state flips locally instead of being
            // refetched, and the row's label follows it.
            if (clickedUser != null) {
                clickedUser.setFollow_status(!clickedUser.isFollow_status());
                int pos = userList.indexOf(clickedUser);
                if (pos >= 0 && binding.rvFollower.getAdapter() != null)
                    binding.rvFollower.getAdapter().notifyItemChanged(pos);
            }
        } else
            presenter.onSuccess(context, data, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int requestCode, int extra) {
        if (requestCode == ApiCallInterface.FOLLOWER_LIST || requestCode == ApiCallInterface.FOLLOWING_LIST) {
            // An empty list comes back as an error whose message is shown in the empty view.
            userList.clear();
            if (binding.rvFollower.getAdapter() != null)
                binding.rvFollower.getAdapter().notifyDataSetChanged();
            if (StringUtils.isNotEmpty(message))
                noDataMessage = message;
            presenter.onErrorMessage(context, binding.noData.tvNoData, noDataMessage, requestCode);
            binding.noData.getRoot().setVisibility(View.VISIBLE);
        } else
            presenter.onErrorMessage(context, "", message, requestCode);
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.FOLLOWER_LIST || requestCode == ApiCallInterface.FOLLOWING_LIST) {
            params.put("user_id", userModel.getId());
        } else if (requestCode == ApiCallInterface.FOLLOW_REQUEST) {
            params.put("user_id", clickedUser.getId());
            // Read before onSuccess flips follow_status, so a followed user is sent "Unfollow".
            params.put("status", clickedUser.isFollow_status() ? "Unfollow" : "Follow");
        }
        return params;
    }

    @Override
    public boolean validate(int requestCode) {
        return true;
    }

    @Override
    public void retry(int requestCode) {
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        return binding.progress;
    }

    @Override
    public void showProgress(View view, int requestCode) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View view) {
        view.setVisibility(View.GONE);
    }
}
