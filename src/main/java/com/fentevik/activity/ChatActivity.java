/*
 * Runs a one-to-one chat screen over a socket connection held by the application object. History
 * is fetched in pages by emitting a conversation request whose offset is the number of messages
 * already held. Sent and incoming messages are put at index 0 of messageList, and setMessageList
 * then rebuilds the adapter's list with date header rows inserted. Images and voice notes are
 * uploaded through the presenter first. setDataFromService then stores the returned file name and
 * sets isFileUpload, and sendMessage emits a message of the current type. The type field is set
 * before each send path: Text on the send button, Image on picking and Audio when recording
 * starts.
 */
package com.fentevik.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.adapter.ChatMainAdapter;
import com.fentevik.audiorecord.AudioRecordView;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivityChatBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.DeleteConversationDialog;
import com.fentevik.dialog.ReportDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.chatrequest.ChatRequestModel;
import com.fentevik.model.chatrequest.Data;
import com.fentevik.model.chatrequest.FileUploadResponse;
import com.fentevik.model.chatrequest.Headers;
import com.fentevik.model.chatresponse.ChatResponse;
import com.fentevik.model.chatresponse.Message;
import com.fentevik.mvp.chat.ChatPresentInterface;
import com.fentevik.mvp.chat.ChatPresenter;
import com.fentevik.mvp.chat.ChatViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.socket.SocketReceiverType;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.DownloadFile;
import com.fentevik.utils.Logger;
import com.fentevik.utils.MediaUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as socket listener, presenter view, recording listener for the input bar and click listener
 * for chat rows. It registers with the application for socket events on each resume and
 * unregisters only in onDestroy.
 */
public class ChatActivity extends BaseActivity implements SocketIOConnectionHelper.OnSocketResponseListerner, ChatViewInterface, AudioRecordView.RecordingListener, RecyclerViewClickListener {

    ActivityChatBinding binding;

    ChatPresentInterface presenter;

    private UserModel userModel;

    /**
     * Real messages only, newest at index 0. Its size is sent as the paging offset, so date header
     * rows must never be added here.
     */
    List<Message> messageList = new ArrayList<>();

    /**
     * The list the adapter displays: messageList plus header rows. The adapter holds this same
     * object, so it is cleared and refilled, never replaced.
     */
    private List<Message> messageItemListCopy = new ArrayList<>();

    /**
     * Reused for every emit. Each call sets url, headers and data again before the model is
     * serialised to JSON.
     */
    private ChatRequestModel requestModel = new ChatRequestModel();
    private Headers headers = new Headers();

    /**
     * Path of the file to upload, either the recording in the cache dir or a picked image.
     * validate refuses an upload while it is empty.
     */
    private String filePath = "";
    /**
     * True from a finished upload until the send ack arrives. While set, sendMessage sends the
     * file name in place of the typed text.
     */
    boolean isFileUpload = false;
    private String fileName = "";
    /**
     * Length of the last recording, read from the input bar when recording stops. sendMessage
     * sends it only for Audio and clears it after every send.
     */
    private String duration = "00:00";

    /**
     * Message type for the next send. It stays at its last value until a send button press, an
     * image pick or a new recording changes it.
     */
    private String type = RequestParam.CHAT.Text.name();

    /**
     * Target folders used when saving a chat image or voice note from the report dialog.
     */
    private static final String AUDIO_RECORDER_FOLDER = "/storage/emulated/0/DreamG/DreamGAudio";
    private static final String IMAGE_FOLDER = "/storage/emulated/0/DreamG/DreamGImage";
    private static final String AUDIO_RECORDER_FILE_EXT_MP3 = ".mp3";

    /**
     * Non-null only while a recording is in progress. Every stop, cancel and failure path releases
     * it and sets it back to null.
     */
    private MediaRecorder recorder;

    /**
     * Both recorder listeners only log; they neither stop the recording nor change any state.
     */
    private MediaRecorder.OnErrorListener errorListener = (mr, what, extra) -> Logger.d("Error: " + what + ", " + extra);

    private MediaRecorder.OnInfoListener infoListener = (mr, what, extra) -> Logger.d("Warning: " + what + ", " + extra);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so that the clicked views exist.
        // initView needs both the binding and the presenter, so it runs last.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        binding.recordingView.setRecordingListener(this);
        presenter = new ChatPresenter(this);
        ButterKnife.bind(this);
        setIconToBlack();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the socket connection and this screen's listener are set up
        // again after returning from another activity.
        connectingSocket();
    }

    private void connectingSocket() {
        ((AppClass) getApplication()).createSocketConnection();
        ((AppClass) getApplication()).setAppListerner();
        ((AppClass) getApplication()).addOnSocketResponseListerner(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.imageSend)
    public void onSend() {
        type = RequestParam.CHAT.Text.name();
        sendMessage();
    }

    @OnClick(R.id.iv_more)
    public void deleteChat() {
        // 38: request code of the delete-conversation call
        DeleteConversationDialog dialog = new DeleteConversationDialog(context, v -> {
            presenter.showAlertDialogForServiceCall(context, context.getString(R.string.delete_conversation_msg), context.getString(R.string.delete), 38);
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @OnClick({R.id.iv_profile, R.id.tv_title})
    public void onProfile() {
        // Opens the other user's profile with the same user object this screen was started with.
        Intent intent = new Intent(ChatActivity.this, OtherProfileActivity.class);
        intent.putExtra(IntentEnums.USER_DATA.NAME, userModel);
        presenter.onNavigate(context, intent, -1);
    }

    @OnClick(R.id.iv_image)
    public void onImageSelect() {

        Utils.hideKeyboard(this);
        // Set before picking so that the upload started by selectedImage is sent as an Image
        // message.
        type = RequestParam.CHAT.Image.name();
        presenter.selectImageVideo(context);
    }

    @Override
    public void onClick(int resId, int position, Object item) {

        // Row click codes from the adapter: 1 opens the image full screen. 2 saves an image with a
        // time-stamped name. Any other code saves a voice note named from the sender's full name
        // and the message id.
        if (resId == 1) {
            Intent intent = new Intent(ChatActivity.this, ImageViewActivity.class);
            intent.putExtra(IntentEnums.IMAGE.NAME, ((Message) item).getFile());
            presenter.onNavigate(context, intent, -1);
        } else {
            ReportDialog dialog = new ReportDialog(context, () -> {
                Message message = (Message) item;
                DownloadFile.downloadFile(context, message.getFile(), resId == 2 ? IMAGE_FOLDER : AUDIO_RECORDER_FOLDER, resId == 2 ? "Image_" + System.currentTimeMillis() + ".jpg" : (message.getSender().getFullName() + "_" + message.getId() + ".mp3"));
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    private void initView() {
        // A reversed layout puts index 0 at the bottom, so the newest message, kept at index 0,
        // shows at the bottom of the screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        ChatMainAdapter adapter = new ChatMainAdapter(ChatActivity.this, messageItemListCopy, this);
        presenter.setupRecyclerView(binding.rvChatList, layoutManager, adapter);
        // The chat partner must arrive in the intent. Every request and filter below uses its id,
        // so a missing extra fails here.
        userModel = (UserModel) getIntent().getSerializableExtra(IntentEnums.USER_DATA.NAME);
        headers.setAuthorization(getMyPref().getData(MyPref.Keys.TOKEN));
        binding.setUser(userModel);
        ((AppClass) getApplication()).setChatUserId(userModel.getId());
        binding.rvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // The layout is reversed, so the end of the list is the oldest messages at the
                    // top. Paging starts within 6 rows of it: with 50 rows, first visible 40 and 6
                    // visible, 46 >= 44 triggers a load, unless a page is still being loaded.
                    if (pastVisiblesItems + visibleItemCount >= totalItemCount - 6 && !isLastMessage && !isLoading) {
                        getConversations(true);
                    }
                }
            }
        });
        // First page. messageList is empty here, so the offset sent is 0.
        getConversations(true);
    }

    /**
     * isLastMessage is set once the server answers a page request with a status other than 200,
     * which stops scroll paging. isLoading blocks a second page request while one is still in
     * flight.
     */
    private boolean isLastMessage = false;
    private boolean isLoading = false;

    /**
     * With loadData false the request is still emitted but its ack is ignored, so nothing is added
     * and the progress bar is left alone.
     */
    private void getConversations(boolean loadData) {
        try {
            if (loadData) {
                binding.progress.setVisibility(View.VISIBLE);
                isLoading = true;
            }
            // The token is read again on each call, so a refreshed token is used without reopening
            // the screen.
            headers.setAuthorization(getMyPref().getData(MyPref.Keys.TOKEN));
            requestModel.setUrl(SocketEmitType.conversation_messages.name);
            requestModel.setHeaders(headers);
            Data data = new Data();
            data.setUser_id(userModel.getId());
            // Offset equals the number of messages held: with 30 loaded, the next page starts at
            // 30.
            data.setOffset(String.valueOf(messageList.size()));
            requestModel.setData(data);
            ((AppClass) context.getApplication()).setEmitData(SocketEmitType.conversation_messages, new JSONObject(new Gson().toJson(requestModel)), new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType emitType, Object response) {
                    // Acks arrive off the main thread. The lists and views are only touched inside
                    // runOnUiThread.
                    runOnUiThread(() -> {
                        if (loadData) {
                            isLoading = false;
                            try {
                                ChatResponse chatResponse = new Gson().fromJson(response.toString(), ChatResponse.class);
                                if (chatResponse.getStatusCode().equalsIgnoreCase("200")) {
                                    // Older messages are added to the end, which the reversed
                                    // layout shows at the top.
                                    messageList.addAll(chatResponse.getBody().getConversationMessages());
                                    setMessageList();
                                    // setMessageList may move the oldest date header below the
                                    // new messages, so the whole list is reported changed.
                                    binding.rvChatList.getAdapter().notifyDataSetChanged();
                                    isLastMessage = false;
                                } else {
                                    isLastMessage = true;
                                }
                                binding.progress.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                binding.progress.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only when an upload has finished or the text box is non-empty. Otherwise the call does
     * nothing.
     */
    private void sendMessage() {

        try {
            if (isFileUpload || StringUtils.isNotEmpty(binding.recordingView.getMessageView().getText().toString())) {
                requestModel.setUrl(SocketEmitType.send_message.name);
                requestModel.setHeaders(headers);
                Data data = new Data();
                data.setFile(isFileUpload ? fileName : "");
                data.setMessage(isFileUpload ? "" : binding.recordingView.getMessageView().getText().toString());
                data.setType(type);
                // Duration goes only with Audio messages; for other types an empty string is sent.
                data.setDuration(type.equalsIgnoreCase(RequestParam.CHAT.Audio.name()) ? duration : "");
                data.setReceiver(userModel.getId());
                requestModel.setData(data);
                // Text typed while a file uploaded stays in the box, as the file message does not
                // carry it.
                if (!isFileUpload)
                    binding.recordingView.getMessageView().setText("");
                // Cleared before the ack, so a later send does not carry a stale recording length.
                duration = "";
                ((AppClass) getApplication()).setEmitData(SocketEmitType.send_message, new JSONObject(new Gson().toJson(requestModel)), new SocketIOConnectionHelper.OnSocketAckListerner() {
                    @Override
                    public void onSocketAck(SocketEmitType emitType, Object response) {

                        runOnUiThread(() -> {
                            try {
                                // Cleared whatever the result, so a failed file send does not make
                                // the next text send reuse the old file name.
                                isFileUpload = false;
                                ChatResponse chatResponse = new Gson().fromJson(response.toString(), ChatResponse.class);
                                if (chatResponse.getStatusCode().equalsIgnoreCase("200")) {
                                    Message message = chatResponse.getBody().getMsg();
                                    // The confirmed message goes in at index 0, which is the
                                    // bottom of the screen.
                                    messageList.add(0, message);
                                    setMessageList();
                                    binding.rvChatList.getAdapter().notifyDataSetChanged();
                                    return;
                                } else if (chatResponse.getStatusCode().equalsIgnoreCase("400") && chatResponse.getBody().getResponseMsg().equals("To send more message please subscribe premium plan")) {
                                    AlertDialog dialog = new AlertDialog(context, "", chatResponse.getBody().getResponseMsg(), getString(R.string.purchase), getString(R.string.cancel), new AlertDialog.AlertInterface() {

                                        @Override
                                        public void onPositiveBtnClicked(Dialog dialog) {
                                            dialog.cancel();
                                            presenter.onNavigate(context, new Intent(context, ChatSubscriptionPlansActivity.class), -1);
                                        }

                                        @Override
                                        public void onNegativeBtnClicked(Dialog dialog) {
                                            dialog.cancel();

                                        }
                                    });
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    /**
     * Left empty: this screen passes its data and ack callbacks straight to setEmitData.
     */
    @Override
    public void setEmitAck(SocketEmitType emitType, Object object) {

    }

    @Override
    public JSONObject getEmitData(SocketEmitType socketEmitType) {
        return null;
    }

    @Override
    public void onSocketResponse(SocketReceiverType receiverType, Object response) {
        super.onSocketResponse(receiverType, response);

        // Only incoming messages are handled. A message is kept if the open chat's user is its
        // sender or its receiver, so other chats' traffic is ignored.
        if (receiverType == SocketReceiverType.incoming_message) {
            runOnUiThread(() -> {
                try {
                    Message message = new Gson().fromJson(((JSONObject) response).getJSONObject("body").toString(), Message.class);
                    if (message.getReceiver().getId().equals(userModel.getId()) || message.getSender().getId().equals(userModel.getId())) {
                        messageList.add(0, message);
                        setMessageList();
                        binding.rvChatList.getAdapter().notifyDataSetChanged();
                        getConversations(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Walks messageList from the oldest entry (last index) to the newest and inserts a header into
     * the copy when the day changes. Example: [C day2, B day1, A day1] gives a header at 3, none
     * for B, and one at 1, making [C, H2, B, A, H1], shown top to bottom as H1, A, B, H2, C.
     * Inserting at i+1 shifts only older, already handled entries, so index i still matches. Rows
     * whose message is null or whose date fails to parse get no header. An empty messageList
     * leaves the copy unchanged.
     */
    final void setMessageList() {
        if (messageList != null && messageList.size() > 0) {
            messageItemListCopy.clear();
            messageItemListCopy.addAll(messageList);
            String lastDate = "";
            for (int i = messageList.size() - 1; i >= 0; i--) {

                // Timestamps are cut to the day, so all messages from one calendar day share a
                // header.
                String currentDate = DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", messageList.get(i).getCreatedAt(), false);
                if (messageList.get(i).getMessage() != null && StringUtils.isNotEmpty(currentDate) && !currentDate.equalsIgnoreCase(lastDate)) {
                    Message dummyModel = new Message();
                    dummyModel.setMessage(DateUtils.
                            getStringAsPerDayCount(this,
                                                   DateUtils.
                                                           changeDateFormat(
                                                                   "yyyy-MM-dd HH:mm:ss",
                                                                   "yyyy-MM-dd",
                                                                   messageList.get(i).getCreatedAt(), false),
                                                   "E, MMM dd,yyyy"));
                    dummyModel.setType("header");
                    messageItemListCopy.add(i + 1, dummyModel);
                    lastDate = DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", messageList.get(i).getCreatedAt(), false);
                }
            }
        }
    }


    /**
     * Music playback is muted while recording. If prepare or start throws, the recorder is
     * released and the mute is undone, but type stays Audio.
     */
    private void startRecording() {

        MediaUtils.muteAudioFocus(context, true, AudioManager.STREAM_MUSIC);
        type = RequestParam.CHAT.Audio.name();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // getFilename also stores the path in filePath, which the upload later reads.
        recorder.setOutputFile(getFilename());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Builds a new file name from the current time on each recording and stores it in filePath as
     * a side effect.
     */
    private String getFilename() {

        String filepath = getCacheDir().getPath();
        File file = new File(filepath);

        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = getCacheDir().getPath() + "/" + System.currentTimeMillis() + AUDIO_RECORDER_FILE_EXT_MP3;
        Logger.d("AUDIO PATH" + file.getAbsolutePath() + "/" + System.currentTimeMillis() + AUDIO_RECORDER_FILE_EXT_MP3);
        return (filePath);
    }

    private void stopRecording() {

        if (null != recorder) {
            try {
                // stop, reset, release must run in this order. If stop throws, nothing is sent and
                // the recorder is released and cleared below.
                recorder.stop();
                recorder.reset();
                recorder.release();
                // Duration is read before the upload starts, so it is ready when
                // setDataFromService calls sendMessage.
                duration = binding.recordingView.getTime();
                MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
                presenter.sendRequest(context, ApiCallInterface.UPLOAD_FILE);
                recorder = null;
            } catch (RuntimeException e) {
                e.getStackTrace();
                recorder.release();
                recorder = null;
                MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of picking an image is passed on to the presenter, with no handling here.
        presenter.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void setDataFromService(Object response) {
        // Every upload result comes here, whether from an image or a recording. The cast requires
        // the response to be a FileUploadResponse.
        fileName = ((FileUploadResponse) response).getFilename();
        isFileUpload = true;
        sendMessage();
    }

    @Override
    public void selectedImage(String filePath) {
        // type was already set to Image in onImageSelect, before the picker opened.
        this.filePath = filePath;
        presenter.sendRequest(context, ApiCallInterface.UPLOAD_FILE);
    }

    @Override
    public String getSelectedImage() {
        return filePath;
    }

    @Override
    public void onSuccess(Object response, int requestCode, int statusCode) {
        presenter.onSuccess(context, response, requestCode);
    }

    @Override
    public void onError(String message, List<BaseModel.Errors> listErrors, int requestCode, int statusCode) {
        presenter.onErrorMessage(context, "", message, requestCode);
    }

    @Override
    public boolean validate(int requestCode) {
        // Deleting a chat needs no file. Any other request, which here means an upload, needs a
        // non-empty filePath.
        if (requestCode == ApiCallInterface.CHAT_DELETE)
            return true;
        return StringUtils.isNotEmpty(filePath);
    }

    @Override
    public HashMap<String, Object> getParameters(int requestCode) {
        // Only the delete call gets a parameter, the partner's user id. Any other request gets an
        // empty map.
        HashMap<String, Object> params = new HashMap<>();
        if (requestCode == ApiCallInterface.CHAT_DELETE)
            params.put(RequestParam.CHAT.user_id.name(), userModel.getId());
        return params;
    }

    @Override
    public void retry(int requestCode) {
        presenter.sendRequest(context, requestCode);
    }

    @Override
    public View getProgressbar(int requestCode) {
        // Every request code uses the same progress view that paging uses.
        return binding.progress;
    }

    @Override
    public void showProgress(View v, int requestCode) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View v) {
        v.setVisibility(View.GONE);
    }

    @Override
    public void onRecordingStarted() {
        startRecording();
    }

    @Override
    public void onRecordingLocked() {

    }

    @Override
    public void onRecordingCompleted() {
        stopRecording();
    }

    /**
     * Releases without calling stop, so no upload starts. type stays Audio until the send button
     * or an image pick changes it.
     */
    @Override
    public void onRecordingCanceled() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the socket listener and clears the open chat id, then releases the adapter's
        // player if an adapter was set.
        super.onDestroy();
        presenter = null;
        ((AppClass) context.getApplication()).removeSocketResponseListerner(this);
        ((AppClass) getApplication()).setChatUserId("");
        if (binding.rvChatList.getAdapter() != null) {
            ((ChatMainAdapter)binding.rvChatList.getAdapter()).releaseExoPlayer();
        }
    }
}
