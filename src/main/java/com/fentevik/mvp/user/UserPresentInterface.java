/*
 * Presenter contract for the user screens. On top of the base presenter it adds social sign-in,
 * navigation and result handling, setup for spinners, dates, lists and media picking, and
 * notification redirection.
 */
package com.fentevik.mvp.user;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.mvp.BasePresenterInterface;

import java.util.List;

public interface UserPresentInterface extends BasePresenterInterface {
    void copyString(Context context);

    void onClickSocial(Context context, boolean isGoogle);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    /**
     * A negative requestCode starts the activity without waiting for a result.
     */
    void onNavigate(Context context, Intent intent, int requestCode);

    /**
     * Must run before onClickSocial, which uses the clients it creates.
     */
    void socialLoginInit(Context context);

    void setupSpinner(Spinner spinner, List<?> listLocal, boolean isDisable);

    void selectDate(Context context, String birthDate);

    void setupRecyclerView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter<?> adapter);

    void sendActivityResult(Context context, Intent data);

    void notificationRedirection(Context context, Intent intent);

    void selectImageVideo(Context context,boolean isVideo);
}
