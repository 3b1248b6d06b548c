package com.fentevik;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.fentevik.backend.Backend;
import com.fentevik.database.MyPref;
import com.fentevik.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the job tests share: the backend replacement on this machine (started once, the app
 * pointed at it), waiting for the app while its main looper runs, and accounts made through the
 * backend as a second client would make them.
 */
public final class Jobs {
    private static Backend backend;
    private static final OkHttpClient http = new OkHttpClient();
    private static int accounts;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("fentevik.api", backend.restUrl());
            System.setProperty("fentevik.socket", backend.socketUrl());
        }
        return backend;
    }

    /**
     * Before each job: the backend running and the app pointed at it, and the content providers
     * of the manifest created, as Android creates them when the app's process starts.
     */
    public static Backend start() {
        Backend started = backend();
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
            // ButterKnife's click debounce is static: a test that ended right after a click
            // must not leave the next test's clicks ignored.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return started;
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A REST call as another client makes it; fields come in name, value pairs. */
    public static JsonObject post(String path, String token, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(backend().restUrl() + path).header("Authorization", token == null ? "" : token).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a new user up, verifies the email and logs in: the answer's userdata, token included. */
    public static JsonObject newUser(String firstName) {
        String email = firstName.toLowerCase() + (++accounts) + System.nanoTime() % 100000 + "@example.com";
        post("user/signup", null, "first_name", firstName, "last_name", "Tester", "email", email, "country_code", "+91",
                "mobile_no", String.valueOf(9000000000L + System.nanoTime() % 1000000000L), "gender", "Female", "dob", "1990-05-17",
                "city", "1", "password", "secret123");
        backend().verifyEmail(email);
        return post("user/login", null, "email", email, "password", "secret123").getAsJsonObject("userdata");
    }

    /** Stores a user and token in the app as a login does. */
    public static UserModel logIn(Context context, JsonObject userdata) {
        UserModel user = new Gson().fromJson(userdata, UserModel.class);
        MyPref pref = new MyPref(context);
        pref.setUserModel(user);
        pref.setData(MyPref.Keys.TOKEN, user.getToken());
        return user;
    }
}
