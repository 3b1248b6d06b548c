/*
 * Keeps app state in the package-named private SharedPreferences. User, call, end-call and
 * app-config objects are turned into JSON strings with Gson and stored under fixed enum keys,
 * while simple flags and strings are stored as they are. The constructor creates one editor that
 * every setter shares, and each setter commits synchronously before returning. When nothing is
 * stored, the user and call getters return a fresh object, while the end-call and config getters
 * can return null.
 */
package com.fentevik.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentevik.model.AppConfigDataModel;
import com.fentevik.model.CallModel;
import com.fentevik.model.EndCallData;
import com.fentevik.model.UserModel;
import com.fentevik.utils.StringUtils;
import com.google.gson.Gson;

public class MyPref {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * The editor is kept for the object's lifetime so setters can put and commit without calling
     * edit() each time; the lint suppression covers creating it without an immediate commit.
     */
    @SuppressLint("CommitPrefEdits")
    public MyPref(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public UserModel getUserModel() {
        String str = preferences.getString(Keys.USER_DATA.name(), "");
        // An absent key yields "", so a never-saved user comes back as an empty UserModel; the
        // null check below also covers JSON that Gson parses to null, such as the text "null".
        if (!StringUtils.isNotEmpty(str)) {
            return new UserModel();
        } else {
            Gson gson = new Gson();
            UserModel userModel = gson.fromJson(str, UserModel.class);
            return userModel == null ? new UserModel() : userModel;
        }
    }


    public CallModel getCallData() {
        String str = preferences.getString(Keys.CALL_DATA.name(), "");
        if (!StringUtils.isNotEmpty(str)) {
            return new CallModel();
        } else {
            Gson gson = new Gson();
            CallModel callModel = gson.fromJson(str, CallModel.class);
            return callModel == null ? new CallModel() : callModel;
        }
    }

    public void setCallData(CallModel data) {
        Gson gson = new Gson();
        String str = gson.toJson(data);
        editor.putString(Keys.CALL_DATA.name(), str);
        editor.commit();
    }

    public EndCallData getEndCallData() {
        String str = preferences.getString(Keys.END_CALL_DATA.name(), "");
        if (!StringUtils.isNotEmpty(str)) {
            // Unlike the user and call getters, no default object is built here, so callers must
            // handle null when no end-call data was saved.
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(str, EndCallData.class);
        }
    }

    public void setEndCallData(EndCallData data) {
        Gson gson = new Gson();
        String str = gson.toJson(data);
        editor.putString(Keys.END_CALL_DATA.name(), str);
        editor.commit();
    }

    public void setUserModel(UserModel userModel) {
        Gson gson = new Gson();
        String str = gson.toJson(userModel);
        editor.putString(Keys.USER_DATA.name(), str);
        editor.commit();
    }


    public void setData(Keys key, boolean value) {
        editor.putBoolean(key.name(), value);
        editor.commit();
    }


    public void setData(Keys key, String value) {
        editor.putString(key.name(), value);
        editor.commit();
    }

    public void clearPrefs(){
        // A fresh editor is taken before clearing, and it then replaces the shared editor for
        // every later setter.
        editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public String getData(Keys key) {
        return preferences.getString(key.name(), "");
    }


    public boolean getData(Keys key, boolean defValue) {
        return preferences.getBoolean(key.name(), defValue);
    }

    public void setAppConfig(AppConfigDataModel appConfig) {
        if (appConfig != null) {
            try {
                Gson gson = new Gson();
                String jsonConfig = gson.toJson(appConfig);
                editor.putString(Keys.APP_CONFIG.name(), jsonConfig);
                editor.commit();
            } catch (Exception ignored) {
            }
        }
    }

    public AppConfigDataModel getAppConfig() {
        // A missing key gives null here, and Gson returns null for a null string, so the result is
        // null both when nothing was stored and when parsing throws.
        String str = preferences.getString(Keys.APP_CONFIG.name(), null);
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, AppConfigDataModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each constant's name() is the storage key, so renaming a constant orphans values already
     * saved under the old name.
     */
    public enum Keys {
        USER_DATA, CALL_DATA, END_CALL_DATA,TOKEN, IS_CALL_RUNNING, APP_CONFIG
    }

}
