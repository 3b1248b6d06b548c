/*
 * Drives a paged, tabbed screen and its network requests for a CallViewInterface view.
 * setUpViewPager fills a PagerAdapter from the view's fragments and labels, and setUpTabLayout
 * builds tabs from that pager. Requests go straight to the application's API task with a
 * DisposableCallback, and errors appear inline in a TextView or as an alert.
 */
package com.fentevik.mvp.callHistory;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.adapter.PagerAdapter;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.retrofit.DisposableCallback;
import com.fentevik.utils.Utils;

import java.util.List;

public class CallHistoryPresenter implements CallHistoryInterface{



    public CallViewInterface mvi;

    public CallHistoryPresenter(CallViewInterface mvi){
        this.mvi=mvi;
    }

    @Override
    public void sendRequest(final Context context, int requestCode, boolean isProgress) {

        // The context must be an AppCompatActivity; any other Context fails this cast with a
        // ClassCastException.
        AppCompatActivity activity=(AppCompatActivity)context;

        Utils.hideKeyboard(activity);

        if (((AppClass)context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {

                // Parameters are sent as the view returns them, without a validate check or
                // showing progress first.
                DisposableCallback serviceCallback = new DisposableCallback(context,requestCode, mvi);

                ((AppClass)activity.getApplication()).getApiTask().sendRequest(mvi.getParameters(requestCode), requestCode,
                        serviceCallback);

        } else {
            // Offline: any progress view is hidden first, then the connectivity helper reports the
            // error to the view under this request code.
            if (mvi.getProgressbar(requestCode) != null)
                mvi.hideProgress(mvi.getProgressbar(requestCode));

            ((AppClass)context.getApplicationContext()).getNetworkConnectivity().errorMessage(context, mvi, requestCode);

        }
    }

    @Override
    public void sendRequest(final Context context, int requestCode) {
        sendRequest(context, requestCode, true);
    }




    @Override
    public void onErrorMessage(Context context, Object tag, String errorMessage, int requestCode) {

        // A TextView tag shows the message inline in that view; any other tag, including null,
        // falls back to a modal alert.
        if (tag instanceof TextView) {

            ((TextView) tag).setText(errorMessage);

        } else {
            new AlertDialog(context, "", errorMessage, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                @Override
                public void onPositiveBtnClicked(Dialog alertDialog) {

                    alertDialog.dismiss();
                }

                @Override
                public void onNegativeBtnClicked(Dialog alertDialog) {

                    alertDialog.dismiss();
                }
            }).show();
        }


    }



    @Override
    public void onSuccess(Context context, Object object, int requestCode) {

    }



    @Override
    public void setUpViewPager() {
        // Fragments and labels are matched by index, so a non-null label list needs at least as
        // many entries as fragments, or get(i) throws IndexOutOfBoundsException.
        List<Fragment> fragmentList=mvi.getFragmentList();
        List<String> tabs=mvi.getTabLabels();
        PagerAdapter adapter = new PagerAdapter(
                mvi.getActivity().getSupportFragmentManager());
        // A null fragment list leaves the adapter empty, but the adapter is still attached below.
        if(fragmentList!=null){
            // An offscreen limit equal to the page count keeps every created page alive; with
            // three fragments the limit is three.
            mvi.getViewPager().setOffscreenPageLimit(fragmentList.size());
            for (int i = 0; i < fragmentList.size(); i++) {
                // A null label list gives every page an empty title.
                if(tabs==null){
                    adapter.addFragment(fragmentList.get(i),  "");
                }else{
                    adapter.addFragment(fragmentList.get(i), tabs.get(i));
                }
            }
        }
        mvi.getViewPager().setAdapter(adapter);
        mvi.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUpTabLayout() {
        // Builds the tabs from the pager's adapter, which setUpViewPager fills.
        mvi.getTabLayout().setupWithViewPager(mvi.getViewPager());
    }
}
