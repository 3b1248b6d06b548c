/*
 * Shows a user search screen: each text change in the search box either hides the result list when
 * the box is empty, or sends a user-list request through a newly built presenter. That presenter
 * calls back into this fragment for validation, request parameters, progress handling and results.
 * Responses reach onSuccess and are handed to the presenter. notifyAdapterChanges replaces the
 * contents of the shared userList that the adapter was built with in onCreateView, and onError
 * empties it. Tapping a row opens another profile screen with the tapped user passed as an intent
 * extra.
 */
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

import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.fentevik.R;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.adapter.SearchAdapter;
import com.fentevik.databinding.FragmentSearchBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.entertainer.EntertainerPresentInterface;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.mvp.entertainer.EntertainerViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment implements EntertainerViewInterface, RecyclerViewClickListener {

    private FragmentSearchBinding binding;
    private EntertainerPresentInterface presenter;
    /**
     * Shared with the SearchAdapter created in onCreateView. It is changed in place with clear and
     * addAll, never reassigned, so the adapter keeps reading the same list.
     */
    private List<UserModel> userList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        // Attaches the text watcher that calls onSearch, so it has to run after the layout is
        // inflated.
        ButterKnife.bind(this, binding.getRoot());
        presenter = new EntertainerPresenter(this);
        presenter.setupRecyclerView(binding.rvSearch, new LinearLayoutManager(context),
                new SearchAdapter(context, userList,this));
        return binding.getRoot();
    }

    @OnTextChanged(R.id.et_search)
    void onSearch(CharSequence text) {
        // Non-empty text shows the list and starts a request. Empty text only hides the list and
        // leaves userList as it was; openSearchAndKeyboard clearing the box leads here.
        if (text.length() > 0) {
            binding.rvSearch.setVisibility(View.VISIBLE);
            // A new presenter is built on every non-empty change, so typing "abc" one letter at a
            // time creates three presenters and sends three requests.
            presenter = null;
            presenter = new EntertainerPresenter(this);
            presenter.sendRequest(context, ApiCallInterface.USER_LIST);
        } else {
            binding.rvSearch.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(int action, int position, Object object) {
        // The action and position arguments are not used. The object from the adapter is cast to
        // UserModel, so the adapter has to pass one.
        Intent intent = new Intent(context, OtherProfileActivity.class);
        intent.putExtra(IntentEnums.USER_DATA.NAME, (UserModel) object);
        presenter.onNavigate(context, intent, -1);
    }

    @Override
    public void notifyAdapterChanges(Object response) {
        // The response has to be a UserModel. Its user list, read from "users", "followings" or
        // "followers", replaces the current results.
        UserModel userModel = (UserModel) response;
        userList.clear();
        userList.addAll(userModel.getUserList());
        binding.rvSearch.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object response, int requestCode, int type) {
        // Passes the response and request code to the presenter; the type argument is not passed
        // on.
        presenter.onSuccess(context, response, requestCode);
    }

    @Override
    public void onError(String error, List<BaseModel.Errors> errorList, int requestCode, int type) {
        // Any failed request empties the shown results rather than keeping the previous ones.
        userList.clear();
        binding.rvSearch.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean validate(int requestcode) {
        // An empty search box fails validation.
        if (!StringUtils.isNotEmpty(binding.etSearch.getText().toString()))
            return false;
        return true;
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.USER_LIST) {
            // When the signed-in user is an entertainer, the type filter is sent as an empty
            // string; otherwise it is sent as "Entertainer". The search value is the current box
            // text. Any other request code gets an empty map.
            params.put(RequestParam.ENTERTAINER.type.name(), getMyPref().getUserModel().isEntertainer() ? "" : "Entertainer");
            params.put(RequestParam.ENTERTAINER.search.name(), binding.etSearch.getText().toString());
        }
        return params;
    }

    @Override
    public void retry(int requestCode) {
        // Uses whichever presenter the latest non-empty text change created.
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        // The same progress view serves every request code.
        return binding.progress;
    }

    @Override
    public void showProgress(View progressBar, int requestCode) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    /**
     * open search and keyboard
     */

    public void openSearchAndKeyboard() {
        try {
            // Runs the work on the UI thread. Setting the text to "" fires onSearch with empty
            // text, which hides the list before focus and the keyboard are applied.
            context.runOnUiThread(() -> {
                binding.etSearch.setText("");
                binding.etSearch.requestFocus();
                showKeyBoard();
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
