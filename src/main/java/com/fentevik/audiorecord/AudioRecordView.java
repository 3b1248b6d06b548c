package com.fentevik.audiorecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.R;

import java.util.Locale;

/**
 * The message bar of the chat screen: image button (iv_image), message box, send button
 * (imageSend) and a record button. Pressing and holding the record button starts a recording,
 * releasing it completes it, sliding left cancels it and sliding up locks it so it goes on without
 * holding; a locked recording is completed by tapping the record button again or dropped with
 * Cancel. The view only reports these gestures and the time; the recording itself is done by the
 * listener.
 */
public class AudioRecordView extends FrameLayout {

    public interface RecordingListener {
        void onRecordingStarted();

        void onRecordingLocked();

        void onRecordingCompleted();

        void onRecordingCanceled();
    }

    private enum State {IDLE, RECORDING, LOCKED}

    /**
     * How far the finger must slide, left to cancel or up to lock.
     */
    private static final float CANCEL_DISTANCE_DP = 100f;
    private static final float LOCK_DISTANCE_DP = 80f;

    private EditText messageView;
    private View imageView;
    private View sendView;
    private ImageView recordView;
    private View recordingPanel;
    private TextView recordingTimeView;
    private View slideHintView;
    private View cancelView;

    private RecordingListener recordingListener;
    private State state = State.IDLE;
    private long startTime;
    private long endTime;
    private float downX;
    private float downY;
    /**
     * True while the finger that locked the recording is still down, so its release does not
     * complete the recording.
     */
    private boolean lockedThisTouch;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            recordingTimeView.setText(getTime());
            handler.postDelayed(this, 500);
        }
    };

    public AudioRecordView(Context context) {
        super(context);
        init();
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_record_view, this, true);
        messageView = findViewById(R.id.et_message);
        imageView = findViewById(R.id.iv_image);
        sendView = findViewById(R.id.imageSend);
        recordView = findViewById(R.id.iv_record);
        recordingPanel = findViewById(R.id.ll_recording);
        recordingTimeView = findViewById(R.id.tv_recording_time);
        slideHintView = findViewById(R.id.tv_slide_to_cancel);
        cancelView = findViewById(R.id.tv_cancel_recording);

        messageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendRecordButtons();
            }
        });
        recordView.setOnTouchListener(this::onRecordTouch);
        cancelView.setOnClickListener(v -> {
            if (state == State.LOCKED) {
                cancel();
            }
        });
        updateSendRecordButtons();
    }

    public EditText getMessageView() {
        return messageView;
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * The recording's length as "mm:ss": up to now while recording, else from start to end of the
     * last recording ("00:00" before any).
     */
    public String getTime() {
        long end = state == State.IDLE ? endTime : SystemClock.elapsedRealtime();
        long seconds = Math.max(0, end - startTime) / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == State.LOCKED) {
                    // a tap on the locked button completes the recording when the finger lifts
                    lockedThisTouch = false;
                    return true;
                }
                downX = event.getRawX();
                downY = event.getRawY();
                lockedThisTouch = false;
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == State.RECORDING) {
                    float density = getResources().getDisplayMetrics().density;
                    float slidLeft = downX - event.getRawX();
                    float slidUp = downY - event.getRawY();
                    if (slidLeft > CANCEL_DISTANCE_DP * density) {
                        cancel();
                    } else if (slidUp > LOCK_DISTANCE_DP * density) {
                        lockedThisTouch = true;
                        lock();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == State.RECORDING || (state == State.LOCKED && !lockedThisTouch)) {
                    complete();
                }
                lockedThisTouch = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == State.RECORDING) {
                    cancel();
                }
                lockedThisTouch = false;
                return true;
            default:
                return true;
        }
    }

    private void start() {
        state = State.RECORDING;
        startTime = SystemClock.elapsedRealtime();
        endTime = startTime;
        messageView.setVisibility(INVISIBLE);
        imageView.setVisibility(INVISIBLE);
        recordingPanel.setVisibility(VISIBLE);
        slideHintView.setVisibility(VISIBLE);
        cancelView.setVisibility(GONE);
        recordingTimeView.setText(getTime());
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        if (recordingListener != null) {
            recordingListener.onRecordingStarted();
        }
    }

    private void lock() {
        state = State.LOCKED;
        slideHintView.setVisibility(GONE);
        cancelView.setVisibility(VISIBLE);
        recordView.setImageResource(android.R.drawable.ic_menu_send);
        if (recordingListener != null) {
            recordingListener.onRecordingLocked();
        }
    }

    private void complete() {
        // the end time is set before the listener runs, so getTime gives the final length
        finish();
        if (recordingListener != null) {
            recordingListener.onRecordingCompleted();
        }
    }

    private void cancel() {
        finish();
        if (recordingListener != null) {
            recordingListener.onRecordingCanceled();
        }
    }

    private void finish() {
        endTime = SystemClock.elapsedRealtime();
        state = State.IDLE;
        handler.removeCallbacks(ticker);
        recordingPanel.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        recordView.setImageResource(android.R.drawable.ic_btn_speak_now);
        updateSendRecordButtons();
    }

    /**
     * The send button shows while the box holds text, the record button otherwise.
     */
    private void updateSendRecordButtons() {
        if (state != State.IDLE) {
            return;
        }
        boolean hasText = messageView.getText() != null && messageView.getText().toString().trim().length() > 0;
        sendView.setVisibility(hasText ? VISIBLE : GONE);
        recordView.setVisibility(hasText ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
