/*
 * Application object that holds the process-wide services screens reach through getApplication().
 * It builds a preferences store and a network checker in onCreate, and builds a Retrofit client
 * and an API task on first request. Its single socket helper is created and dropped only when
 * callers ask. The socket methods forward to that helper and do nothing while it is absent, so
 * createSocketConnection must run before listeners or emits take effect. It also holds call and
 * chat state shared across screens.
 */
package com.fentevik;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.fentevik.database.MyPref;
import com.fentevik.fcm.CheckAppBackgroundForegroundAsync;
import com.fentevik.retrofit.ApiTask;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.utils.NetworkConnectivity;
import com.fentevik.utils.StringUtils;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.agora.rtc.RtcEngine;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppClass extends MultiDexApplication {
    private MyPref myPref;
    private Retrofit retrofit;
    private ApiTask apiTask;

    private SocketIOConnectionHelper socketIOConnectionHelper;

    private String chatUserId;
    /**
     * Shared call engine: BaseActivity treats a non-null value as a call in progress and, on
     * call_disconnected, leaves its channel, destroys it and sets this back to null.
     */
    public RtcEngine mRtcEngine;
    public static int RING_MAX_TIME = 45;
    public NetworkConnectivity networkConnectivity;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myPref = new MyPref(this);
        networkConnectivity = new NetworkConnectivity(this);
    }



    public MyPref getMyPref() {
        if (myPref == null) {
            myPref = new MyPref(this);
        }
        return myPref;
    }

    /**
     * Built once and cached, so the timeouts, interceptors and converters set here apply to every
     * caller, and each later call returns the same object.
     */
    public Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when BuildConfig.DEBUG is true;
            // otherwise logging is off.
            loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
            httpClient.writeTimeout(60, TimeUnit.SECONDS);
            httpClient.readTimeout(60, TimeUnit.SECONDS);
            httpClient.connectTimeout(60, TimeUnit.SECONDS);

            // Added after the logging interceptor, and OkHttp runs application interceptors in the
            // order added, so logged requests appear without the two headers set here.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is read from preferences on every request rather than once, so a
                    // token saved or cleared after the client is built applies to the next call
                    // without rebuilding Retrofit.
                    String token = StringUtils.isNotEmpty(new MyPref(AppClass.this).getData(MyPref.Keys.TOKEN)) ? new MyPref(AppClass.this).getData(MyPref.Keys.TOKEN) : "";
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder
                            .addHeader("Authorization", token)
                            .addHeader("X-localization", "en");
                    return chain.proceed(requestBuilder.build());
                }
            });

            // The base URL comes from the system property when it is set, else the fixed default;
            // bodies convert through Gson or as plain scalars, and calls may return RxJava 2
            // types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("fentevik.api", "https://api.backend.example/v2/"))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public ApiTask getApiTask() {
        if (apiTask == null) {
            apiTask = new ApiTask(this);
        }
        return apiTask;
    }

    /**
     * The first call creates the helper; later calls keep that helper and ask it to recheck its
     * connection instead of opening a second one.
     */
    public void createSocketConnection() {
        if (socketIOConnectionHelper == null) {
            socketIOConnectionHelper = new SocketIOConnectionHelper(this);
        } else {
            socketIOConnectionHelper.recheckConnection();
        }
    }

    public boolean isSocketConnected() {
        if (socketIOConnectionHelper != null) {
            return socketIOConnectionHelper.isSocketConnected();
        }
        return false;
    }

    /**
     * This and the forwarders below silently drop the call while the helper is null, so a listener
     * added before createSocketConnection is never registered.
     */
    public void setAppListerner() {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.setAppListerner();
        }
    }

    public void removeAppListerner() {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.removeAppListerner();
        }
    }

    public void setEmitData(SocketEmitType emitType, Object data, SocketIOConnectionHelper.OnSocketAckListerner listerner) {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.setEmitData(emitType, data, listerner);
        }
    }

    public void setOnSocketResponseListerner(SocketIOConnectionHelper.OnSocketResponseListerner responseListerner) {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.setOnSocketResponseListerner(responseListerner);
        }
    }

    public void addOnSocketResponseListerner(SocketIOConnectionHelper.OnSocketResponseListerner responseListerner) {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.addOnSocketResponseListerner(responseListerner);
        }
    }

    public void removeSocketResponseListerner(SocketIOConnectionHelper.OnSocketResponseListerner responseListerner) {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.removeSocketResponseListerner(responseListerner);
        }
    }

    /**
     * Disconnects and then drops the helper, so the next createSocketConnection builds a fresh one
     * and, until then, every forwarder here does nothing.
     */
    public void removeSocketConnection() {
        if (socketIOConnectionHelper != null) {
            socketIOConnectionHelper.disconnectAllConnection();
        }
        socketIOConnectionHelper = null;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatUserId() {
        return this.chatUserId;
    }

    /**
     * Waits on get(), so the calling thread blocks until the async check finishes; an interrupt or
     * a failure inside the task is printed and the method returns false.
     */
    public boolean isAppInForeground() {
        boolean isForeground = false;
        try {
            isForeground = new CheckAppBackgroundForegroundAsync().execute(getApplicationContext()).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return isForeground;
    }

    public NetworkConnectivity getNetworkConnectivity() {
        if (networkConnectivity == null) {
            networkConnectivity = new NetworkConnectivity(AppClass.this);
        }
        return networkConnectivity;
    }

    /**
     * Signs out of Google through a client built with default sign-in options plus email, then
     * logs out of Facebook; the Google sign-out task is started but not awaited.
     */
    public void socialSignout() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut();
        LoginManager.getInstance().logOut();
    }

}
