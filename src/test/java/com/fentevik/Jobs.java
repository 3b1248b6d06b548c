package com.fentevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fentevik.backend.Backend;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.model.UserModel;
import com.google.android.gms.PlayServices;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.Ack;
import io.socket.client.Socket;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the job tests share: the backend replacement on this machine (started once, the app
 * pointed at it), waiting for the app while its main looper runs, accounts made through the
 * backend as a second client would make them, and the small screen helpers the job tests all use.
 */
public final class Jobs {
    private static Backend backend;
    private static final OkHttpClient http = new OkHttpClient();
    private static int accounts;

    public static synchronized Backend backend() {
        if (backend == null) {
            // Every screen's app object of a run keeps its socket, each holding a long poll: the
            // Socket.IO client's shared HTTP client must not queue the next one behind them.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(1000);
            io.socket.engineio.client.Socket.setDefaultOkHttpCallFactory(new OkHttpClient.Builder().dispatcher(dispatcher).build());
            try {
                backend = Backend.start(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * Before each job: the backend running and the app pointed at it, and the content providers
     * of the manifest created, as Android creates them when the app's process starts.
     */
    public static Backend start() {
        Backend started = backend();
        // Set at every start: a test with its own shadows runs in another sandbox, which has a
        // backend of its own.
        System.setProperty("fentevik.api", started.restUrl());
        System.setProperty("fentevik.socket", started.socketUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Google Play services' token service, as a device with Play services has it installed.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = PlayServices.PACKAGE;
        playServices.setLongVersionCode(PlayServices.VERSION);
        playServices.requestedPermissions = new String[]{PlayServices.SEND};
        playServices.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(playServices);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(PlayServices.REGISTER).setPackage(PlayServices.PACKAGE),
                new ComponentName(PlayServices.PACKAGE, PlayServices.class.getName()), new Messenger(new PlayServices()).getBinder());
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

    /**
     * Runs the main looper until the app has no REST call under way and the condition holds, for
     * thirty seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        OkHttpClient app = (OkHttpClient) ((AppClass) RuntimeEnvironment.getApplication()).getRetrofitInstance().callFactory();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && app.dispatcher().runningCallsCount() == 0) {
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

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Emits a "post" route as the app does and waits for its ack. */
    public static JSONObject post(Socket socket, JsonObject user, String url, String... data) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < data.length; i += 2) {
            body.put(data[i], data[i + 1]);
        }
        JSONObject request = new JSONObject().put("url", url).put("data", body).put("headers", new JSONObject().put("Authorization", token(user)));
        CompletableFuture<JSONObject> ack = new CompletableFuture<>();
        socket.emit("post", request, (Ack) args -> ack.complete((JSONObject) args[0]));
        return ack.get(10, TimeUnit.SECONDS);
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

    /** The user's id in the backend's userdata. */
    public static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The user's token in the backend's userdata. */
    public static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    /** The screen started with the intent (or none) and brought up to resumed and visible. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to open the next one (skipping permission requests), checks which, and returns the intent. */
    public static Intent next(Activity screen, Class<?> expected) {
        Intent[] next = {null};
        waitFor(() -> {
            while (next[0] == null && shadowOf(screen).peekNextStartedActivity() != null) {
                Intent intent = shadowOf(screen).getNextStartedActivity();
                if (intent.getComponent() != null) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the screen's view of that id, then the main looper runs. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the dialog's view of that id, then the main looper runs. */
    public static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** The text of the screen's text view of that id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the text view of that id inside the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the dialog's text view of that id. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, in order. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Waits for the app's alert to show. */
    public static Dialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
