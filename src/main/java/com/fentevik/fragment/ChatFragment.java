/*
 * Lists the user's chat conversations, fetched in pages over the app's socket connection, and lets
 * the user search, open a chat or delete a conversation. onRefresh sets offset, which is 0 for a
 * top reload and the number of rows held otherwise. getConversations then emits get_conversation
 * with the token, offset and search text, and the reply, run on the main thread, replaces or
 * extends senderDetail, the list ChatAdapter draws. Scrolling near the end, typing in the search
 * box, resuming and any incoming_message socket event all lead to onRefresh. Deleting is a
 * UserPresenter request whose parameters come from userId, set on the tap, and whose result
 * arrives in getDataFromService.
 */
package com.fentevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.ChatActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.adapter.ChatAdapter;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.FragmentChatBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.chatrequest.ChatRequestModel;
import com.fentevik.model.chatrequest.Data;
import com.fentevik.model.chatrequest.Headers;
import com.fentevik.model.chatresponse.ChatResponse;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.socket.SocketReceiverType;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChatFragment extends BaseFragment implements SocketIOConnectionHelper.OnSocketResponseListerner, SwipyRefreshLayout.OnRefreshListener, RecyclerViewClickListener, ProfileViewInterface {
    private UserPresentInterface presenter;
    private FragmentChatBinding binding;
    /**
     * Rows drawn by ChatAdapter; socket replies clear or extend this list in place, and a delete
     * shrinks it.
     */
    private List<UserModel> senderDetail = new ArrayList<>();
    /**
     * Reused across requests; each getConversations call overwrites its url, headers and data
     * before emitting.
     */
    private ChatRequestModel requestModel = new ChatRequestModel();
    private Headers headers = new Headers();
    /**
     * Set when a page reply is not status 200; it blocks scroll paging until a top refresh or a
     * later successful reply clears it.
     */
    private boolean isLastConversation = false;
    /**
     * Offset sent with the next get_conversation request.
     */
    private int offset = 0;
    /**
     * Id of the last tapped row; getParameters sends it as user_id for CHAT_DELETE, and
     * getDataFromService uses it to find the row to remove.
     */
    private String userId = "";
    private int clickedPos = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        // Binds the @OnTextChanged search handler through ChatFragment_ViewBinding, so typing
        // calls onSearch.
        ButterKnife.bind(this, binding.getRoot());
        presenter = new UserPresenter(this);
        initView();
        binding.swipeRefresh.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // An append starts after the rows held, e.g. offset 20 with 20 rows; a top pull restarts
        // at 0 and lifts the end-of-list block.
        offset = senderDetail.size();
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            isLastConversation = false;
            offset = 0;
        }
        getConversations();
    }

    @Override
    public void onClick(int actionType, int position, Object object) {
        userId = ((UserModel) object).getId();
        clickedPos = position;
        // actionType 1 reloads the list and opens the chat with the row's user, which must be
        // Serializable; any other type deletes that conversation.
        if (actionType == 1) {
            binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.TOP));
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(IntentEnums.USER_DATA.NAME, (Serializable) object);
            startActivity(intent);
        } else
            presenter.sendRequest(context, ApiCallInterface.CHAT_DELETE);
    }

    /**
     * Each text change starts a fresh search from offset 0, posted so it runs after the text
     * callback returns.
     */
    @OnTextChanged(R.id.et_search)
    void onSearch() {
        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    @Override
    public boolean validate(int REQUEST) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket is set up and this fragment registered as a listener before the reload emits
        // on it.
        connectingSocket();
        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    public void connectingSocket() {
        ((AppClass) context.getApplication()).createSocketConnection();
        ((AppClass) context.getApplication()).setAppListerner();
        ((AppClass) context.getApplication()).addOnSocketResponseListerner(this);
    }

    private void initView() {
        binding.rvChatFragment.setLayoutManager(new LinearLayoutManager(context));
        binding.rvChatFragment.setAdapter(new ChatAdapter(context, senderDetail, this));
        binding.rvChatFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The threshold is 3 rows from the end, so 10 rows visible from position 7 of
                    // 20 gives 17 >= 17. isLastConversation or a request still refreshing blocks a
                    // new request here.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 3 && !isLastConversation && !binding.swipeRefresh.isRefreshing())
                        binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
                }
            }
        });
    }

    private void getConversations() {
        try {
            // Turns the spinner on at once; the scroll listener treats a showing spinner as a
            // request in flight.
            binding.swipeRefresh.setRefreshing(true);
            // The token travels inside the socket payload headers and is read from MyPref on every
            // request.
            headers.setAuthorization(getMyPref().getData(MyPref.Keys.TOKEN));
            requestModel.setUrl(SocketEmitType.get_conversation.name);
            requestModel.setHeaders(headers);
            Data data = new Data();
            int sentOffset = offset;
            data.setOffset(String.valueOf(offset));
            // The search box text goes with every page, so later pages stay within the same
            // search.
            data.setSearch(binding.etSearch.getText().toString());
            requestModel.setData(data);
            ((AppClass) context.getApplication()).setEmitData(SocketEmitType.get_conversation, new JSONObject(new Gson().toJson(requestModel)), (args1, response) -> {
                // The reply is handled on the main thread. It clears or appends by the offset this
                // request was sent with, not by a later refresh's.
                context.runOnUiThread(() -> {
                    try {
                        ChatResponse chatResponse = new Gson().fromJson(response.toString(), ChatResponse.class);
                        // Status is compared as text. On "200" the unread total goes to
                        // HomeActivity when that is the host, and the page replaces the list when
                        // sent at offset 0 or extends it otherwise.
                        if (chatResponse.getStatusCode().equalsIgnoreCase("200")) {
                            binding.noData.getRoot().setVisibility(View.GONE);
                            if (context instanceof HomeActivity)
                                ((HomeActivity) context).setUnreadConversationCout(chatResponse.getBody().getTotal_unread());
                            if (sentOffset == 0)
                                senderDetail.clear();
                            senderDetail.addAll(chatResponse.getBody().getSenderDetail());
                            binding.rvChatFragment.getAdapter().notifyDataSetChanged();
                            isLastConversation = false;
                        } else {
                            // Any other status ends paging; for a first page it also empties the
                            // list and shows either a no-result message naming the search text or
                            // a plain no-data message.
                            if (sentOffset == 0) {
                                senderDetail.clear();
                                binding.rvChatFragment.getAdapter().notifyDataSetChanged();
                                binding.noData.tvNoData.setText(StringUtils.isNotEmpty(binding.etSearch.getText().toString()) ? getString(R.string.no_result_found, binding.etSearch.getText().toString()) : getString(R.string.no_data_found));
                                binding.noData.getRoot().setVisibility(View.VISIBLE);
                            }
                            isLastConversation = true;
                        }
                        binding.swipeRefresh.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });
            });
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    @Override
    public void onSocketResponse(SocketReceiverType socketReceiverType, Object data) {
        // A new incoming message reloads the list from offset 0.
        if (socketReceiverType == SocketReceiverType.incoming_message) {
            context.runOnUiThread(() -> {
                try {
                    binding.swipeRefresh.post(() -> onRefresh(SwipyRefreshLayoutDirection.TOP));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from AppClass so socket events stop reaching this fragment once it is
        // destroyed.
        super.onDestroy();
        ((AppClass) context.getApplication()).removeSocketResponseListerner(this);
    }

    @Override
    public void getDataFromService(Object response) {
        // A reload while the request was pending may have moved or dropped the row, so it is found
        // again by the user id the request was sent for.
        clickedPos = -1;
        // If the id appears more than once, the last match is the one removed.
        for (int i = 0; i < senderDetail.size(); i++)
            if (userId.equals(senderDetail.get(i).getId()))
                clickedPos = i;
        if (clickedPos >= 0) {
            senderDetail.remove(clickedPos);
            if (binding.rvChatFragment.getAdapter() != null)
                binding.rvChatFragment.getAdapter().notifyItemRemoved(clickedPos);
        }
        // The server's message is shown whether or not a row was found.
        presenter.showValidationMessageDialog(context, ((BaseModel) response).getMessage());

        if (senderDetail.isEmpty())
            binding.noData.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object body, int REQUEST, int responseCode) {
        presenter.onSuccess(context, body, REQUEST);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int REQUEST, int responseCode) {
        // No view is given for the error text, so the presenter gets an empty string in its place.
        presenter.onErrorMessage(context, "", message, REQUEST);
    }

    @Override
    public HashMap<String, Object> getParameters(int REQUEST) {
        HashMap<String, Object> parameters = new HashMap<>();
        // Only the tapped user's id is sent, whatever the request.
        parameters.put(RequestParam.CHAT.user_id.name(), userId);
        return parameters;
    }

    @Override
    public void retry(int REQUEST) {
        presenter.sendRequest(context, REQUEST);
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int REQUEST) {
        return null;
    }

    @Override
    public View getProgressbar(int REQUEST) {
        return null;
    }

    @Override
    public void showProgress(View progressView, int REQUEST) {

    }

    @Override
    public void hideProgress(View progressView) {

    }

    @Override
    public void setCity(String cityName, String city) {

    }

    @Override
    public String getSelectedImage() {
        return null;
    }

    @Override
    public void getSocialDetails(String id, String name, String email, String imageUrl) {

    }

    @Override
    public void setDateOfBirth(String dob) {

    }

    @Override
    public void setOTPId(String verification_id) {

    }

    @Override
    public void selectedImage(String imagePath) {

    }
}
