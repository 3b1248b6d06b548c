/*
 * Presenter contract for entertainer screens. On top of the base presenter it covers navigation,
 * results from started activities, list setup, the coin check before a call and starting video
 * selection.
 */
package com.fentevik.mvp.entertainer;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.mvp.BasePresenterInterface;

public interface EntertainerPresentInterface extends BasePresenterInterface {
    public void onNavigate(Context mContext, Intent i, int code);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void setupRecyclerView(RecyclerView rvListings, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?>  adapter);

    boolean canMakeCall(Context context, int minutesSpend);

    void selectVideo(Context context);
}
