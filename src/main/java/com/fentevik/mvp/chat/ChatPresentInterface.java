/*
 * Presenter contract for the chat screen. On top of the base request flow it handles navigation,
 * image picking and crop results, list setup and refresh, and socket emits.
 */
package com.fentevik.mvp.chat;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.mvp.BasePresenterInterface;
import com.fentevik.socket.SocketEmitType;

public interface ChatPresentInterface extends BasePresenterInterface {

    void onNavigate(Context context, Intent intent, int requestCode);

    void selectImageVideo(Context context);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void setupRecyclerView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter<?> adapter);

    void sendEmitRequest(Context context, SocketEmitType socketEmitType);

    void notifyAdapter(RecyclerView mRecyclerView);
}
