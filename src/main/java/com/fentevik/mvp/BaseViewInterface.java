/*
 * Hooks a view exposes so a presenter can run one request per requestCode: validation, parameters,
 * progress, and reporting of success, error or retry.
 */
package com.fentevik.mvp;

import android.view.View;

import com.fentevik.model.BaseModel;

import java.util.HashMap;
import java.util.List;

public interface BaseViewInterface {

    boolean validate(int requestCode);

    HashMap<String, Object> getParameters(int requestCode);

    void onSuccess(Object responseData, int requestCode,int statusCode);

    void onError(String errorMsg, List<BaseModel.Errors> errors, int requestCode, int statusCode);

    void retry(int requestCode);

    /**
     * May return null, and the presenters check for that before showing or hiding progress.
     */
    View getProgressbar(int requestCode);

    void showProgress(View progressbarView, int requestCode);

    void hideProgress(View progressbarView);
}
