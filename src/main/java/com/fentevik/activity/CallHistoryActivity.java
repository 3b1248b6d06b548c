package com.fentevik.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivityCallHistoryBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.fragment.CallHistoryFragment;
import com.fentevik.model.BaseModel;
import com.fentevik.model.UserModel;
import com.fentevik.model.WalletModel;
import com.fentevik.mvp.callHistory.CallHistoryInterface;
import com.fentevik.mvp.callHistory.CallHistoryPresenter;
import com.fentevik.mvp.callHistory.CallViewInterface;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.retrofit.RequestParam;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is call history screen, and display call history of audio and video calls.
 */

public class CallHistoryActivity extends BaseActivity implements CallViewInterface {
    /**
     * Kept so onSuccess can clear the log of the tab on screen. Both are assigned only when
     * getFragmentList runs.
     */
    CallHistoryFragment audioFragment;
    CallHistoryFragment videoFragment;
    private ActivityCallHistoryBinding binding;
    private CallHistoryInterface presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setting Title/Binding/Icon/on click
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_history);
        ButterKnife.bind(this);
        setIconToBlack();
        setData();

        binding.toolbar.ivEnd.setVisibility(View.VISIBLE);
        binding.toolbar.ivEnd.setImageResource(R.drawable.delete);
        binding.toolbar.ivEnd.setColorFilter(ContextCompat.getColor(context, R.color.color_F42A2A));

        //presenter
        presenter = new CallHistoryPresenter(this);
        presenter.setUpViewPager();
        presenter.setUpTabLayout();
    }

    /**
     * Method to set data in title
     */
    private void setData() {
        // Entertainers see their coin balance as the title instead of the call-log label.
        if(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().isEntertainer()){
            binding.toolbar.tvTitle.setText(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getCoin_balance());
        }else{
            binding.toolbar.tvTitle.setText(R.string.call_logs);
        }
    }

    /**
     * on back click method
     */
    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * on clear button click method
     */
    @OnClick(R.id.iv_end)
    public void onClear() {
        askClearDialog();
    }

    /**
     * Method to get viewPager object
     *
     * @return returns object of vp
     */

    @Override
    public ViewPager getViewPager() {
        return binding.vpCallHistory;
    }

    /**
     * Method to get tabLayout object
     *
     * @return object of tl
     */
    @Override
    public TabLayout getTabLayout() {
        return binding.tlCallHistory;
    }

    /**
     * Method to get the fragment list object
     *
     * @return returns fragment list object
     */
    @Override
    public List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        // Position 0 is audio and 1 is video. getTabLabels, getParameters, onSuccess and
        // askClearDialog all assume this order.
        audioFragment = CallHistoryFragment.newInstance("Audio");
        videoFragment = CallHistoryFragment.newInstance("Video");
        fragments.add(audioFragment);
        fragments.add(videoFragment);
        return fragments;
    }

    /**
     * Method to get labels list
     *
     * @return string list objects
     */
    @Override
    public List<String> getTabLabels() {
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.voice_calls));
        labels.add(getString(R.string.video_calls));
        return labels;
    }

    /**
     * Once handler success of service, provide response and type of service here we are handling to process data
     *
     * @param model       provide response model of success
     * @param serviceType service type for success response.
     */
    @Override
    public void onSuccess(Object model, int serviceType, int resultCode) {
        // Code 20 returns a WalletModel. Its coins are saved into the stored user, and the title
        // is refreshed from that stored value.
        if(serviceType == 20){
            WalletModel walletModel = (WalletModel) model;

            UserModel userModel = new MyPref(context).getUserModel();
            userModel.setCoin_balance(walletModel.getCoins());
            new MyPref(context).setUserModel(userModel);

            if(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().isEntertainer()){
                binding.toolbar.tvTitle.setText(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getCoin_balance());
            }
        }else if(serviceType == 30){
            // Code 30 clears the list on the tab whose call type was sent, chosen by position.
            if(clearTab == 0)
                audioFragment.clearCallLog();
            else videoFragment.clearCallLog();
        }
    }

    private int clearTab;

    /**
     * Function to send the call type of the current tab as parameter
     *
     * @param serviceType service type to process
     * @return hashmap to send as parameters
     */
    @Override
    public HashMap<String, Object> getParameters(int serviceType) {
        HashMap<String, Object> params = new HashMap<>();
        // The call type follows the visible tab, so the same request differs depending on which
        // tab is shown when it is sent.
        clearTab = binding.vpCallHistory.getCurrentItem();
        RequestParam.CALL_HISTORY callType = (clearTab == 0) ? RequestParam.CALL_HISTORY.Audio : RequestParam.CALL_HISTORY.Video;
        params.put(RequestParam.CALL_HISTORY.call_type.name(), callType.name());
        return params;
    }

    /**
     * Once handler error of service, provide response and type of service here we are handling to process data
     *
     * @param message     provide error message
     * @param errors      provide specific error list object
     * @param serviceType service type for error response.
     */
    @Override
    public void onError(String message, List<BaseModel.Errors> errors, int serviceType, int resultCode) {

    }

    /**
     * This will validate all the inputs
     * once return true then it will check for internet and proceed.
     *
     * @param serviceType serviceType of api, based on this we validate against specific api inputs
     * @return true if validation passed.
     */
    @Override
    public boolean validate(int serviceType) {
        // Nothing to check, so requests from this screen always go ahead.
        return true;
    }

    /**
     * function to retry the failed service.
     *
     * @param serviceType provide type of service to retry
     */
    @Override
    public void retry(int serviceType) {
        presenter.sendRequest(context, serviceType);
    }

    /**
     * get Progressbar to show on main view
     *
     * @param serviceType provide type of service to get its specific progress.
     * @return return progress to show/hide
     */
    @Override
    public View getProgressbar(int serviceType) {
        // There is no progress view and show/hide do nothing, so requests here run without a
        // loader.
        return null;
    }

    /**
     * function to manage to show loader, pass your progressbar, it will handle internally
     *
     * @param progress    provide progress to show
     * @param serviceType provide type of service to get its specific progress.
     */
    @Override
    public void showProgress(View progress, int serviceType) {

    }

    /**
     * function to manage to hide loader, pass your progressbar, it will handle internally
     *
     * @param progress provide progress to hide
     */
    @Override
    public void hideProgress(View progress) {

    }

    /**
     * get Activity current context
     *
     * @return return current context instance
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Inner Methods
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Only entertainers refresh the balance, 1 second after each resume. The check inside
        // skips the request if the screen is closing or the presenter is not set.
        if(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().isEntertainer()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && presenter != null)
                        presenter.sendRequest(context, ApiCallInterface.MY_WALLET);
                }
            }, 1000);
        }
    }

    // method to show dielog, which will manage for clear call history.
    public void askClearDialog(){
        // The message names the tab on screen. Confirming sends code 30, and on success that tab's
        // log is cleared.
        AlertDialog alertDialog = new AlertDialog(context,"", getString(R.string.sure_to_clear_history, (binding.vpCallHistory.getCurrentItem() == 0) ? getString(R.string.audio): getString(R.string.video)), getString(R.string.clear),  getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                presenter.sendRequest(context,ApiCallInterface.CLEAR_CALL_LOG);
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
