/*
 * Robolectric tests that drive the account screens end to end against the backend that Jobs.start
 * brings up before each test: splash, email and social login, sign-up with its OTP step, forgot
 * and change password, settings, edit profile and the entertainer request. Each test opens a
 * screen, types into fields and taps views, follows the screen it started with next, and checks
 * toasts, field errors and the app's alert dialogs. It then asks the backend directly (login,
 * profile, mails, contacts) that the change really landed. The helpers at the end wrap the
 * repeated steps, such as reading errors, confirming an alert, reaching the account tab, picking
 * gallery pictures and filling the sign-up form. forResult and next both take started screens off
 * the activity's lists, so each started screen must be taken exactly once, in the order the code
 * starts them.
 */
package com.fentevik;

import static com.fentevik.Jobs.alert;
import static com.fentevik.Jobs.click;
import static com.fentevik.Jobs.idle;
import static com.fentevik.Jobs.next;
import static com.fentevik.Jobs.open;
import static com.fentevik.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.activity.*;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.PickImageDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.ProfileFragment;
import com.fentevik.model.UserModel;
import com.fentevik.mvp.user.UserPresenter;
import com.fentevik.retrofit.ApiCallInterface;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import fi.iki.elonen.NanoHTTPD;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import okhttp3.OkHttpClient;

/**
 * Tests that sign up through the API themselves build their email from System.nanoTime(), so each
 * run gets an address the backend has not seen yet.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Jobs.start();
    }

    @Test
    public void splashWithoutTokenOpensLoginFromLetsStart() {
        // With no stored token the splash waits for a tap, and "let's start" leads to the login
        // screen.
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.tv_start);
        next(splash, LoginActivity.class);
    }

    @Test
    public void splashWithTokenOpensHomeAfterTwoSeconds() {
        Jobs.logIn(RuntimeEnvironment.getApplication(), Jobs.newUser("Splash"));
        SplashActivity splash = open(SplashActivity.class, null);
        // The main looper is moved on in two steps around the two-second delay: after 1900 ms
        // nothing has started yet, and after 200 ms more (2100 ms in all) Home must have been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(splash, HomeActivity.class);
    }

    @Test
    public void emailLoginStoresUserAndTokenAndOpensHome() {
        // Only the email is taken from the new user; the login below works with secret123, the
        // password the test users are given.
        String email = Jobs.newUser("Lena").get("email").getAsString();
        // A release build writes no request or answer to the log: the password and token stay out of it.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The handler listens on the java.util.logging logger named after OkHttpClient, where a
        // request or response log would be written.
        StreamHandler logged = new StreamHandler(log, new SimpleFormatter());
        java.util.logging.Logger.getLogger(OkHttpClient.class.getName()).addHandler(logged);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "secret123");
        click(login, R.id.tv_signin);
        next(login, HomeActivity.class);
        // The handler is removed before it is flushed, so nothing written later by other code
        // reaches the captured bytes; the flush is needed because StreamHandler buffers its
        // output.
        java.util.logging.Logger.getLogger(OkHttpClient.class.getName()).removeHandler(logged);
        logged.flush();
        assertFalse(log.toString().contains("secret123"));
        MyPref pref = new MyPref(login);
        assertEquals(email, pref.getUserModel().getEmail());
        // live asks the backend's profile endpoint with the stored token, so this proves the token
        // is accepted by the server and not just saved.
        assertTrue(live(pref.getData(MyPref.Keys.TOKEN)));
    }

    @Test
    public void loginShowsEmptyFieldToastsServerErrorsAndResendsVerification() {
        LoginActivity login = open(LoginActivity.class, null);
        // The empty fields are checked one at a time, email before password, and each gap is
        // reported as a toast, not as a field error.
        click(login, R.id.tv_signin);
        assertEquals(msg(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_email, "nobody@example.com");
        click(login, R.id.tv_signin);
        assertEquals(msg(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "secret123");
        click(login, R.id.tv_signin);
        // An unknown email with a password reaches the server, and its refusal message is shown in
        // the app's alert.
        alertSays("Invalid email or password");

        String email = "una" + System.nanoTime() + "@example.com";
        // The account is made through the API and never verified, so the login below meets the
        // not-verified branch; the mobile number is 8000000000 plus nanoTime modulo 10^9, e.g.
        // 8123456789 for a remainder of 123456789, which always gives ten digits.
        Jobs.post("user/signup", null, "first_name", "Una", "last_name", "Tester", "email", email, "country_code", "91", "mobile_no",
                String.valueOf(8000000000L + System.nanoTime() % 1000000000L), "gender", "Female", "dob", "1990-01-01", "city", "1", "password", "secret123");
        type(login, R.id.et_email, email);
        click(login, R.id.tv_signin);
        Dialog alert = alert();
        assertEquals(msg(R.string.email_not_verify), text(alert, R.id.tv_message));
        assertEquals(msg(R.string.resend), text(alert, R.id.tv_ohk));
        assertEquals(msg(R.string.cancel), text(alert, R.id.tv_cancel));
        // The mail count is read before Resend is tapped, so the new verification mail is the one
        // at that index.
        int mails = Jobs.backend().mails().size();
        click(alert, R.id.tv_ohk);
        alertSays("A verification link has been sent to " + email);
        assertEquals(email, Jobs.backend().mails().get(mails).get("to"));
    }

    @Test
    public void googleSignInWithoutAccountPrefillsSignupThenSignsUpAndLaterLogsIn() throws Exception {
        // A fresh Google id means no account has it yet, so the first sign-in must go to sign-up
        // rather than Home.
        String googleId = "g" + System.nanoTime(), email = googleId + "@gmail.example";
        LoginActivity login = open(LoginActivity.class, null);
        googleSignIn(login, googleId, "Gina", email);
        Intent signupIntent = next(login, SignupActivity.class);
        assertEquals("google", signupIntent.getStringExtra(IntentEnums.SOCIAL_TYPE.NAME));
        SignupActivity signup = open(SignupActivity.class, signupIntent);
        assertEquals("Gina", text(signup, R.id.et_first_name));
        assertEquals(email, text(signup, R.id.et_email));
        // A Google sign-up takes the email from the account, so the field is locked and the
        // password field is hidden.
        assertFalse(signup.findViewById(R.id.et_email).isEnabled());
        assertEquals(View.GONE, signup.findViewById(R.id.et_password).getVisibility());
        fillSignup(signup, "Gina", "Social", email, "Bengaluru");
        click(signup, R.id.iv_radio);
        click(signup, R.id.tv_signin);
        next(signup, HomeActivity.class);
        // The Google id sent with the sign-up is kept on the stored user.
        assertEquals(googleId, new MyPref(signup).getUserModel().getGoogle_id());

        // Clearing the preferences logs the user out; the second Google sign-in with the same id
        // now finds the account and goes straight to Home.
        new MyPref(signup).clearPrefs();
        login = open(LoginActivity.class, null);
        googleSignIn(login, googleId, "Gina", email);
        next(login, HomeActivity.class);
        assertTrue(live(new MyPref(login).getData(MyPref.Keys.TOKEN)));
    }

    @Test
    public void facebookButtonHandsTheLoginToTheFacebookSdk() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_fb);
        // The Facebook button starts the SDK's own activity for a result; only its class name is
        // checked, nothing is answered.
        assertEquals("com.facebook.FacebookActivity", forResult(login).intent.getComponent().getClassName());
    }

    @Test
    public void signupWithCityPickerShowsServerFieldErrorsThenTheServerMessageAndOkCloses() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_create_account);
        SignupActivity signup = open(SignupActivity.class, next(login, SignupActivity.class));
        // The email of an already registered user makes the server refuse the sign-up with a
        // per-field error.
        fillSignup(signup, "Sam", "Signer", Jobs.newUser("Taken").get("email").getAsString(), "Chennai");
        type(signup, R.id.et_password, "secret123");
        type(signup, R.id.et_confirm_password, "secret123");
        click(signup, R.id.iv_radio);
        click(signup, R.id.tv_signin);
        // The server's answer arrives asynchronously, so the test waits until the email field
        // carries an error before reading it.
        Jobs.waitFor(() -> error(signup, R.id.et_email) != null);
        assertEquals("email has already been taken", error(signup, R.id.et_email));

        String email = "sam" + System.nanoTime() + "@example.com";
        type(signup, R.id.et_email, email);
        click(signup, R.id.tv_signin);
        // The success alert's OK closes the sign-up screen, which is checked next.
        alertSays("Registered successfully. A verification link has been sent to " + email + ".");
        assertTrue(signup.isFinishing());
        // The backend marks the email verified so that a direct login can return the stored user
        // data.
        Jobs.backend().verifyEmail(email);
        JsonObject user = Jobs.post("user/login", null, "email", email, "password", "secret123").getAsJsonObject("userdata");
        assertEquals("Chennai", user.getAsJsonObject("city").get("city").getAsString());
        // Male comes from position 1 of the gender spinner chosen in fillSignup.
        assertEquals("Male", user.get("gender").getAsString());
    }

    @Test
    public void signupChecksFieldsInTheCodesOrderAndShowsAnAnswerWithoutJsonAsAnAlert() {
        SignupActivity signup = open(SignupActivity.class, null);
        // One tap with every field empty sets an error on each field at once, in the code's order,
        // leaves focus on the last one checked (confirm password) and shows no toast.
        click(signup, R.id.tv_signin);
        assertError(signup, R.id.et_first_name, R.string.please_enter_first_name);
        assertError(signup, R.id.et_last_name, R.string.please_enter_last_name);
        assertError(signup, R.id.et_email, R.string.please_enter_valid_email);
        assertError(signup, R.id.tv_gender, R.string.please_enter_gender);
        assertError(signup, R.id.tv_birth_date, R.string.please_select_dob);
        assertError(signup, R.id.et_password, R.string.message_password_validation);
        assertError(signup, R.id.et_confirm_password, R.string.please_enter_confirm_password);
        assertTrue(signup.findViewById(R.id.et_confirm_password).hasFocus());
        assertNull(ShadowToast.getLatestToast());

        // A first name containing the app's name is refused; passing null as the city skips the
        // city picker.
        fillSignup(signup, "Fentevik Fan", "Tester", "ann@example.com", null);
        // A 7-character password gets the validation message, while the 8-character one typed
        // later passes; the confirm field differs, giving the mismatch message.
        type(signup, R.id.et_password, "1234567");
        type(signup, R.id.et_confirm_password, "12345678");
        click(signup, R.id.tv_signin);
        assertError(signup, R.id.et_first_name, R.string.firstname_should_not_conatain_fentevik);
        assertError(signup, R.id.et_password, R.string.message_password_validation);
        assertError(signup, R.id.et_confirm_password, R.string.message_password_same);
        type(signup, R.id.et_first_name, "Ann");
        type(signup, R.id.et_password, "12345678");
        click(signup, R.id.tv_signin);
        // Once every field passes, the terms are still unticked, and that is reported as a toast.
        assertEquals(msg(R.string.message_accept_t_c_privacy), ShadowToast.getTextOfLatestToast());

        // 18+: the birth date picker ends on the day 18 years ago.
        click(signup, R.id.tv_birth_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's max date is in epoch milliseconds, so it is turned into a local date in the
        // system zone before being compared with today minus 18 years.
        assertEquals(LocalDate.now().minusYears(18), Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        picker.dismiss();

        // A refusal that is not the server's JSON (a proxy's error page, 500 or then 503) gives the code's alert, not a crash.
        int[] calls = {0};
        // Port 0 lets the system pick a free port; getListeningPort reads it back after start.
        NanoHTTPD proxy = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // The one-element array is a counter the anonymous server can change: the first
                // request gets 500 and every later one 503, all with an HTML body.
                Response refusal = newFixedLengthResponse(calls[0]++ == 0 ? Response.Status.INTERNAL_ERROR : Response.Status.SERVICE_UNAVAILABLE, "text/html", "<html>Error</html>");
                // Closing the connection after each answer makes the next tap open a new
                // connection.
                refusal.closeConnection(true);
                return refusal;
            }
        };
        try {
            proxy.start();
            // The app reads its API base URL from this system property, so the next requests go to
            // the proxy instead of the backend.
            System.setProperty("fentevik.api", "http://127.0.0.1:" + proxy.getListeningPort() + "/v2/");
            // Ticking the terms lets the form pass validation, so the tap reaches the network.
            click(signup, R.id.iv_radio);
            click(signup, R.id.tv_signin);
            alertSays(msg(R.string.something_went_wrong));
            // The second tap meets the 503 answer and must give the same alert.
            click(signup, R.id.tv_signin);
            alertSays(msg(R.string.something_went_wrong));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        } finally {
            // The base URL is restored and the proxy stopped in finally, so a failed assertion
            // does not leave later tests talking to a dead port.
            System.setProperty("fentevik.api", Jobs.backend().restUrl());
            proxy.stop();
        }
    }

    @Test
    public void otpScreenVerifiesThenSendsTheStoredSocialSignupAndResendReplacesTheId() {
        String id = "fb" + System.nanoTime(), email = id + "@example.com";
        // The extras make the sign-up screen behave as a Facebook sign-up, with the id, name and
        // email as a social login would pass them.
        SignupActivity signup = open(SignupActivity.class, new Intent().putExtra(IntentEnums.SOCIAL_ID.NAME, id)
                .putExtra(IntentEnums.SOCIAL_NAME.NAME, "Otto").putExtra(IntentEnums.SOCIAL_EMAIL.NAME, email).putExtra(IntentEnums.SOCIAL_TYPE.NAME, "facebook"));
        fillSignup(signup, "Otto", "Otp", email, "Ahmedabad");
        click(signup, R.id.iv_radio);
        // SEND_OTP_SOCIAL as the code would send it; its answer opens the OTP screen (UserPresenter.onSuccess).
        new UserPresenter(signup).sendRequest(signup, ApiCallInterface.SEND_OTP_SOCIAL);
        Intent otpIntent = next(signup, OtpActivity.class);
        // The OTP screen is told which request to send once the code is verified: the social
        // sign-up.
        assertEquals(ApiCallInterface.SIGN_UP_SOCIAL, otpIntent.getIntExtra(IntentEnums.SERVICE_REQUEST.NAME, 0));

        OtpActivity resent = open(OtpActivity.class, otpIntent);
        // The trampoline scheduler runs the resend's IO work on the calling thread, so it has
        // finished when click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            click(resent, R.id.tv_send_again);
        } finally {
            // Resetting in finally puts the default schedulers back even if the click throws, so
            // later requests are not forced to run inline.
            RxJavaPlugins.reset();
        }
        // On the screen that resent the code, submitting is refused with Invalid OTP.
        click(resent, R.id.tv_submit);
        alertSays("Invalid OTP");

        // A new screen opened from the first OTP intent submits successfully, sends the stored
        // social sign-up and reaches Home.
        OtpActivity otp = open(OtpActivity.class, otpIntent);
        click(otp, R.id.tv_submit);
        next(otp, HomeActivity.class);
        MyPref pref = new MyPref(otp);
        // The stored user carries the Facebook id and the city chosen in the form, and its token
        // is accepted by the backend.
        assertEquals(id, pref.getUserModel().getFacebook_id());
        assertEquals("Ahmedabad", pref.getUserModel().getCityModel().getCity());
        assertTrue(live(pref.getData(MyPref.Keys.TOKEN)));
    }

    @Test
    public void forgotPasswordChecksTheEmailThenMailsANewPasswordAndOkReturnsToLogin() {
        String email = Jobs.newUser("Fay").get("email").getAsString();
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_trouble);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, next(login, ForgotPasswordActivity.class));
        // The email is checked in three steps: empty, then not an email, then unknown to the
        // server, before a known address succeeds.
        click(forgot, R.id.tv_submit);
        assertError(forgot, R.id.et_email, R.string.please_enter_email);
        type(forgot, R.id.et_email, "fay");
        click(forgot, R.id.tv_submit);
        assertError(forgot, R.id.et_email, R.string.please_enter_valid_email);
        type(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.tv_submit);
        alertSays("No account found with this email");
        type(forgot, R.id.et_email, email);
        click(forgot, R.id.tv_submit);
        alertSays("A new password has been sent to " + email);
        next(forgot, LoginActivity.class);
        List<Map<String, String>> mails = Jobs.backend().mails();
        // The backend's last mail holds the new password in its body, and a direct login with it
        // must succeed.
        String password = mails.get(mails.size() - 1).get("body");
        assertTrue(Jobs.post("user/login", null, "email", email, "password", password).get("status").getAsBoolean());
    }

    @Test
    public void changePasswordChecksInTheCodesOrderThenChangesIt() {
        JsonObject user = Jobs.newUser("Carl");
        SettingActivity settings = settings(user);
        click(settings, R.id.tv_change_password);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, next(settings, ChangePasswordActivity.class));
        // Each row of typed values, with the field and message at the same index, is one refusal:
        // e.g. row 3 types "old", "1234567" and "" and expects the validation message on the new
        // password.
        String[][] typed = {{"", "", ""}, {"old", "", ""}, {"old", "1234567", ""}, {"old", "newsecret", ""}, {"old", "newsecret", "other"}};
        int[] fields = {R.id.et_old_password, R.id.et_password, R.id.et_password, R.id.et_confirm_password, R.id.et_confirm_password};
        int[] messages = {R.string.please_enter_old_password, R.string.please_enter_password, R.string.message_password_validation,
                R.string.please_enter_confirm_password, R.string.message_password_same};
        for (int i = 0; i < typed.length; i++) {
            type(change, R.id.et_old_password, typed[i][0]);
            type(change, R.id.et_password, typed[i][1]);
            type(change, R.id.et_confirm_password, typed[i][2]);
            click(change, R.id.tv_change);
            assertError(change, fields[i], messages[i]);
            // The field that failed must also get the focus.
            assertTrue(change.findViewById(fields[i]).hasFocus());
        }
        // After the loop the fields hold "old", "newsecret" and "other"; fixing the confirm field
        // leaves the old password as the only wrong value, so the server refuses it.
        type(change, R.id.et_confirm_password, "newsecret");
        click(change, R.id.tv_change);
        alertSays("Old password is incorrect");
        type(change, R.id.et_old_password, "secret123");
        click(change, R.id.tv_change);
        alertSays("Password changed successfully");
        assertTrue(change.isFinishing());
        // After the change, the user logs in with the new password.
        assertTrue(Jobs.post("user/login", null, "email", user.get("email").getAsString(), "password", "newsecret").get("status").getAsBoolean());
    }

    @Test
    public void settingsContactUsAboutUsAndLogout() {
        SettingActivity settings = settings(Jobs.newUser("Cora"));
        click(settings, R.id.tv_contact_us);
        ContactUsActivity contact = open(ContactUsActivity.class, next(settings, ContactUsActivity.class));
        click(contact, R.id.tv_submit);
        assertError(contact, R.id.et_name, R.string.account_please_enter_name);
        // Only the first failing field gets an error: with the name missing, the email is not
        // flagged yet.
        assertNull(error(contact, R.id.et_email));
        type(contact, R.id.et_name, "Cora");
        type(contact, R.id.et_email, "cora");
        click(contact, R.id.tv_submit);
        assertError(contact, R.id.et_email, R.string.please_enter_valid_email);
        assertNull(error(contact, R.id.et_message));
        type(contact, R.id.et_email, "cora@example.com");
        click(contact, R.id.tv_submit);
        assertError(contact, R.id.et_message, R.string.account_please_enter_message);
        type(contact, R.id.et_message, "Calls drop at night");
        click(contact, R.id.tv_submit);
        alertSays("Thank you for contacting us. We will get back to you soon.");
        assertTrue(contact.isFinishing());
        List<Map<String, String>> contacts = Jobs.backend().contacts();
        assertEquals("Calls drop at night", contacts.get(contacts.size() - 1).get("message"));

        click(settings, R.id.tv_about_us);
        // About us opens the web screen with a URL ending in the CMS about-us path.
        assertTrue(next(settings, WebViewActivity.class).getStringExtra(IntentEnums.URL.NAME).endsWith("/cms/about-us"));

        AppClass app = (AppClass) settings.getApplication();
        // The test waits for the app's socket to connect so that its disconnect after logout can
        // be seen.
        Jobs.waitFor(app::isSocketConnected);
        // The token is kept before logout so that the backend can afterwards be asked whether it
        // still accepts it.
        String token = new MyPref(settings).getData(MyPref.Keys.TOKEN);
        click(settings, R.id.tv_logout);
        assertEquals(msg(R.string.logout_message), text(alert(), R.id.tv_message));
        click(alert(), R.id.tv_ohk);
        next(settings, LoginActivity.class);
        // Logout empties the stored token and user data, drops the socket and ends the token on
        // the server.
        assertEquals("", new MyPref(settings).getData(MyPref.Keys.TOKEN));
        assertEquals("", new MyPref(settings).getData(MyPref.Keys.USER_DATA));
        assertFalse(app.isSocketConnected());
        assertFalse(live(token));
    }

    @Test
    public void editProfileIsPrefilledAndSavesNamePictureAndCity() throws Exception {
        Fragment profile = accountTab(Jobs.newUser("Eve"));
        EditProfileActivity edit = open(EditProfileActivity.class, tap(profile, R.id.rl_image, EditProfileActivity.class));
        assertEquals("Eve", text(edit, R.id.et_first_name));
        // The stored birth date is shown as day, full month name and year.
        assertEquals("17 May 1990", text(edit, R.id.tv_birth_date));
        assertEquals("Female", text(edit, R.id.tv_gender));
        type(edit, R.id.et_first_name, "Evelyn");

        ShadowActivity.IntentForResult gallery = pickFromGallery(edit, R.id.rl_image);
        // Picking from the gallery on this screen uses the request code that goes on to cropping.
        assertEquals(PickImageDialog.PICK_IMAGE_FROM_GALLERY_CROP, gallery.requestCode);
        // The gallery returns a bare JPEG file; size 0 means it is not padded.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(edit, 0))));
        ShadowActivity.IntentForResult crop = forResult(edit);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop screen writes the square picture to the output the app gave it.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen does not run here, so the test writes a picture to the output URI the
        // app asked for, as the crop screen would.
        Files.copy(image(edit, 0).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        click(edit, R.id.tv_city);
        // The city picker's answer is given by hand: name Chennai with id 3.
        shadowOf(edit).receiveResult(forResult(edit).intent, Activity.RESULT_OK,
                new Intent().putExtra(IntentEnums.CITY_NAME.NAME, "Chennai").putExtra(IntentEnums.CITY_ID.NAME, "3"));
        click(edit, R.id.tv_save);
        // Saving is asynchronous; the screen finishes once the server has answered.
        Jobs.waitFor(edit::isFinishing);
        UserModel stored = new MyPref(edit).getUserModel();
        assertEquals("Evelyn", stored.getFirst_name());
        assertEquals("Chennai", stored.getCityModel().getCity());
        // The stored picture URL must contain the cropped file's name; the message argument shows
        // the URL if it does not.
        assertTrue(stored.getProfile_pic(), stored.getProfile_pic().contains(cropped.getLastPathSegment()));
    }

    @Test
    public void becomeAnEntertainerSendsTheFormWithIdImagesThenShowsTheRequestReadOnly() throws Exception {
        Fragment profile = accountTab(Jobs.newUser("Ben"));
        // The intent is kept so that the form can be opened again after the request has been sent.
        Intent formIntent = tap(profile, R.id.ll_become_entertainer, BecomeAnEntertainerActivity.class);
        BecomeAnEntertainerActivity form = open(BecomeAnEntertainerActivity.class, formIntent);
        assertEquals("Ben", text(form, R.id.et_first_name));
        click(form, R.id.tv_send_request);
        // The mobile number is checked first, with a field error; the missing ID images come next,
        // as a toast.
        assertError(form, R.id.et_mobile, R.string.please_enter_mobile_number);
        type(form, R.id.et_mobile, "9876543210");
        // The field's shown text is kept rather than the typed string, so the read-only check
        // later compares like with like.
        String mobile = text(form, R.id.et_mobile);
        click(form, R.id.tv_send_request);
        assertEquals(msg(R.string.aadhar_image_select_validation_message), ShadowToast.getTextOfLatestToast());

        // ID images: 6 MB is refused, just over 5 MB is taken (the code rounds down to whole MB).
        ShadowActivity.IntentForResult front = pickFromGallery(form, R.id.rl_front);
        assertEquals(PickImageDialog.PICK_IMAGE_FROM_GALLERY, front.requestCode);
        // 6 << 20 is 6291456 bytes, exactly 6 MB, which is over the limit and refused with an
        // alert.
        shadowOf(form).receiveResult(front.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(form, 6 << 20))));
        alertSays(msg(R.string.image_size_validation));
        click(form, R.id.tv_send_request);
        // The refused picture is not kept, so sending again still reports missing ID images.
        assertEquals(msg(R.string.aadhar_image_select_validation_message), ShadowToast.getTextOfLatestToast());
        // (5 << 20) + 1000 is 5243880 bytes; rounded down to whole MB that is 5, which is
        // accepted.
        shadowOf(form).receiveResult(pickFromGallery(form, R.id.rl_front).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(form, (5 << 20) + 1000))));
        shadowOf(form).receiveResult(pickFromGallery(form, R.id.rl_back).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(form, 0))));
        click(form, R.id.tv_send_request);
        alertSays("Your request has been sent. We will get back to you soon.");
        assertTrue(form.isFinishing());

        // Back on the account tab the user is reloaded (26); the form then shows the stored request.
        ((BottomNavigationView) profile.getActivity().findViewById(R.id.bottom_view)).setSelectedItemId(R.id.page_account);
        // The wait ends once the reloaded user stored in preferences says a request was sent.
        Jobs.waitFor(() -> new MyPref(profile.getActivity()).getUserModel().isRequestSent());
        form = open(BecomeAnEntertainerActivity.class, formIntent);
        assertEquals(msg(R.string.request_already_sent), text(form, R.id.tv_send_request));
        assertEquals(mobile, text(form, R.id.et_mobile));
        // With a request stored, the form shows it read-only: the button text changes and the
        // fields are disabled.
        assertFalse(form.findViewById(R.id.et_first_name).isEnabled());
        click(form, R.id.rl_back);
        // Tapping a stored ID image opens the image viewer with its server URL, built under the
        // backend's uploads path.
        assertTrue(next(form, ImageViewActivity.class).getStringExtra(IntentEnums.IMAGE.NAME).startsWith(Jobs.backend().restUrl().replace("/v2/", "/uploads/")));
    }

    // ---- helpers

    private static String msg(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * null when the field has no error, else the error's text, so tests can compare it with a
     * string or with null.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void assertError(Activity screen, int field, int message) {
        assertEquals(msg(message), error(screen, field));
    }

    /** Whether the backend still takes the token. */
    private static boolean live(String token) {
        return Jobs.post("user/profile", token).get("status").getAsBoolean();
    }

    /** The screen started for a result, taken off both lists of started screens. */
    private static ShadowActivity.IntentForResult forResult(Activity screen) {
        // A screen started for a result is also on the plain list of started screens; that entry
        // is dropped here so a later next does not meet it.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Waits for the app's alert, checks its message and taps OK. */
    private static void alertSays(String message) {
        Dialog alert = alert();
        assertEquals(message, text(alert, R.id.tv_message));
        click(alert, R.id.tv_ohk);
    }

    /** The account tab of Home for a logged-in user: the ProfileFragment. */
    private static Fragment accountTab(JsonObject userdata) {
        // The user is logged in before Home opens, so Home starts with that user's data.
        Jobs.logIn(RuntimeEnvironment.getApplication(), userdata);
        HomeActivity home = open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.page_account);
        // Idling after the tab change lets the fragment be added; findFirst().get() throws if no
        // ProfileFragment is there.
        idle();
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProfileFragment).findFirst().get();
    }

    /** Taps a view of the fragment and returns the screen it opens. */
    private static Intent tap(Fragment fragment, int id, Class<?> expected) {
        // Idling after the tap lets posted work run before the started screen is taken with next.
        fragment.getView().findViewById(id).performClick();
        idle();
        return next(fragment.getActivity(), expected);
    }

    private static SettingActivity settings(JsonObject userdata) {
        // Settings is reached as a user would reach it: account tab, then the settings icon.
        return open(SettingActivity.class, tap(accountTab(userdata), R.id.iv_setting, SettingActivity.class));
    }

    /** Opens the picture sheet with the given view and picks the gallery: the gallery screen started for a result. */
    private static ShadowActivity.IntentForResult pickFromGallery(AppCompatActivity screen, int opener) {
        click(screen, opener);
        // The picture sheet is found among the activity's fragments by its type, after the
        // opener's tap has shown it.
        Fragment sheet = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PickImageDialog).findFirst().get();
        sheet.getView().findViewById(R.id.tv_gallery).performClick();
        idle();
        return forResult(screen);
    }

    /** A small JPEG picture, padded to the given size when one is given. */
    private static File image(Context context, long size) throws Exception {
        // The nanoTime in the name keeps each call's file separate in the cache directory.
        File file = new File(context.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 16 bitmap compressed as JPEG at quality 90 gives a small, valid picture
            // file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (size > 0) {
            // setLength grows the file to exactly size bytes, so a test can hit the size checks;
            // the JPEG header stays at the start.
            try (RandomAccessFile padded = new RandomAccessFile(file, "rw")) {
                padded.setLength(size);
            }
        }
        return file;
    }

    /** Taps the Google button and hands back the account as the SDK's sign-in screen does. */
    private static void googleSignIn(LoginActivity login, String id, String name, String email) throws Exception {
        // The Google button starts the SDK's sign-in screen for a result, which is taken off both
        // lists here.
        click(login, R.id.iv_gp);
        ShadowActivity.IntentForResult started = forResult(login);
        // The account's expiry is set one hour ahead in epoch seconds, e.g. 1700000000 + 3600.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"email\":\"" + email + "\",\"displayName\":\"" + name
                + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"" + id
                + "\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // The account goes back under the "googleSignInAccount" extra, with RESULT_OK, to the
        // intent the login screen started.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Everything a sign-up needs but the password and terms: names, email, mobile, gender, birth date, city. */
    private static void fillSignup(SignupActivity signup, String first, String last, String email, String city) {
        type(signup, R.id.et_first_name, first);
        type(signup, R.id.et_last_name, last);
        type(signup, R.id.et_email, email);
        // The mobile number is 7000000000 plus nanoTime modulo 10^9, ten digits and different on
        // each call.
        type(signup, R.id.et_mobile, String.valueOf(7000000000L + System.nanoTime() % 1000000000L));
        click(signup, R.id.tv_gender);
        ((Spinner) signup.findViewById(R.id.spinner_unit)).setSelection(1);
        idle();
        click(signup, R.id.tv_birth_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March, shown as 05 March 1995.
        picker.updateDate(1995, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05 March 1995", text(signup, R.id.tv_birth_date));
        // A null city leaves the city field empty, so tests can check what happens without one.
        if (city == null) return;
        click(signup, R.id.tv_city);
        ShadowActivity.IntentForResult pick = forResult(signup);
        assertEquals(SignupActivity.SELECT_CITY_REQUEST, pick.requestCode);
        CityListActivity cities = open(CityListActivity.class, pick.intent);
        RecyclerView list = cities.findViewById(R.id.rv_city_list);
        // The city list loads from the server, so the test waits until more than three rows are
        // laid out before looking for the name.
        Jobs.waitFor(() -> list.getChildCount() > 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row's first child holds the city name; the matching row is tapped, which sets
            // the result and finishes the list.
            if (((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().equals(city)) row.performClick();
        }
        idle();
        assertTrue(cities.isFinishing());
        // The list's result code and intent are handed back to the sign-up screen as the system
        // would, then the chosen name must appear.
        shadowOf(signup).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle();
        assertEquals(city, text(signup, R.id.tv_city));
    }
}
