/*
 * Lists cities for the user to pick one. On create it sends the city list request,
 * getDataFromService refills the list the adapter holds, and tapping a row hands the chosen city's
 * name and id to the presenter inside an Intent through sendActivityResult. Most other profile
 * view callbacks are implemented empty or return null, because this screen only needs the list,
 * progress and error handling.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.adapter.CityAdapter;
import com.fentevik.databinding.ActivityCityListBinding;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.BaseModel;
import com.fentevik.model.CityModel;
import com.fentevik.mvp.user.ProfileViewInterface;
import com.fentevik.mvp.user.UserPresentInterface;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class CityListActivity extends BaseActivity implements ProfileViewInterface {

    /**
     * The adapter gets this same instance, so it is only cleared and refilled, never reassigned.
     */
    private List<CityModel> cityList = new ArrayList<>();
    private ActivityCityListBinding binding;
    private UserPresentInterface presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_list);
        ButterKnife.bind(this);

        binding.toolbar.tvTitle.setText(getString(R.string.select_city));
        presenter = new UserPresenter(this);
        setIconToBlack();

        presenter.setupRecyclerView(binding.rvCityList, new LinearLayoutManager(context),
                new CityAdapter(context, cityList, new RecyclerViewClickListener() {
                    @Override
                    public void onClick(int action, int position, Object dto) {
                        Intent intent = new Intent();
                        // The name and id go under the CITY_NAME and CITY_ID keys, which the
                        // screen that receives the result reads back.
                        intent.putExtra(IntentEnums.CITY_NAME.NAME, cityList.get(position).getCity());
                        intent.putExtra(IntentEnums.CITY_ID.NAME, cityList.get(position).getId());
                        presenter.sendActivityResult(context, intent);
                    }
                }));
        // getParameters returns null, so this request carries no parameters from this activity.
        presenter.sendRequest(context, ApiCallInterface.CITY_LIST);
    }

    @OnClick({R.id.iv_back})
    void onBack() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        Utils.hideKeyboard(this);
        onBackPressed();
    }

    @Override
    public boolean validate(int action) {
        return true;
    }

    @Override
    public void onSuccess(Object object, int action, int statusCode) {
        presenter.onSuccess(context, object, action);
    }

    @Override
    public void onError(String error, List<BaseModel.Errors> errorList, int action, int statusCode) {
        presenter.onErrorMessage(context, null, error, action);
    }

    @Override
    public HashMap<String, Object> getParameters(int action) {
        // No request sent from here builds parameters, so null is returned for every action.
        return null;
    }

    @Override
    public void setOTPId(String otpId) {

    }

    @Override
    public void getDataFromService(Object object) {
        // Clears and refills the list, then redraws the adapter; the object must be a CityModel.
        cityList.clear();
        cityList.addAll(((CityModel) object).getCityList());
        binding.rvCityList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getSocialDetails(String socialId, String socialName, String socialEmail, String socialImage) {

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
    public void showProgress(View progress, int requestCode) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(View progress) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public HashMap<String, RequestBody> getPamatersMap(int action) {
        return null;
    }

    @Override
    public void selectedImage(String image) {

    }

    @Override
    public String getSelectedImage() {
        // No image is selected on this screen.
        return null;
    }

    @Override
    public void setDateOfBirth(String dob) {
    }

    @Override
    public void setCity(String city,String cityId) {
    }
}
