/*
 * Static data-binding adapters that layouts reach through custom XML attributes. Generated binding
 * code calls the matching method whenever the bound value changes. Text adapters turn raw strings
 * into display text: durations, call timestamps with ordinal days, coin rates and online state.
 * Image adapters pass URLs to ImageLoadingUtils with a placeholder preset chosen by attribute or
 * view id. The remaining adapters set drawables, fonts, selection, inflated rows or WebView
 * content, and since the class holds no state they can run in any order.
 */
package com.fentevik.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.fentevik.R;
import com.fentevik.databinding.RowSubscriptonDescriptionBinding;
import com.fentevik.enums.DrawableDirection;
import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BindingHelper {

    /**
     * Shows a count of seconds as "mm : ss" plus the mins string, or as "hh : mm : ss" plus the
     * hours string once a full hour is reached. For example, "125" gives "02 : 05" and "3725"
     * gives "01 : 02 : 05". A non-numeric string makes parseInt throw NumberFormatException, and
     * null or empty clears the text.
     */
    @BindingAdapter({"tDuration"})
    public static void getDisplayTime(TextView textView, String time) {
        if (StringUtils.isNotEmpty(time)) {
            int timeInterval = Integer.parseInt(time);
            // Values below zero or above 2000000 are shown as zero, which also keeps the hour part
            // at 555 or less.
            if (timeInterval < 0 || timeInterval > 2000000) {
                timeInterval = 0;
            }
            int hour = timeInterval / 3600;
            int min = (timeInterval % 3600) / 60;
            int sec = timeInterval % 60;
            if (hour == 0) {
                textView.setText(twoDigitString(min) + " : " + twoDigitString(sec) + " " + textView.getContext().getString(R.string.mins));
            } else {
                textView.setText(twoDigitString(hour) + " : " + twoDigitString(min) + " : " + twoDigitString(sec) + " " + textView.getContext().getString(R.string.hours));
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Pads values below ten with a leading zero, so 0 gives "00", 7 gives "07" and 42 gives "42".
     * Values of 100 or more keep all their digits.
     */
    public static String twoDigitString(int number) {
        if (number == 0) {
            return "00";
        }
        if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and shows the day with an English ordinal suffix, then
     * the short month, year and 12-hour time. The day is formatted alone first so that its last
     * digits pick the suffix. Days 1, 21 and 31 get "st", 2 and 22 get "nd", and 3 and 23 get
     * "rd", while 11, 12, 13 and every other day get "th".
     */
    @BindingAdapter({"call_time"})
    public static void getCallFormat(TextView textView, String date) {
        if (StringUtils.isNotEmpty(date)) {
            Date currentDate = DateUtils.getDateFromString(date, "yyyy-MM-dd HH:mm:ss");
            // SimpleDateFormat built this way uses the device's default locale for month names and
            // the AM/PM marker.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d");
            String day = simpleDateFormat.format(currentDate);
            if (day.endsWith("1") && !day.endsWith("11")) {
                simpleDateFormat = new SimpleDateFormat("d'st' MMM yyyy, hh:mm a");
            } else if (day.endsWith("2") && !day.endsWith("12")) {
                simpleDateFormat = new SimpleDateFormat("d'nd' MMM yyyy, hh:mm a");
            } else if (day.endsWith("3") && !day.endsWith("13")) {
                simpleDateFormat = new SimpleDateFormat("d'rd' MMM yyyy, hh:mm a");
            } else {
                simpleDateFormat = new SimpleDateFormat("d'th' MMM yyyy, hh:mm a");
            }
            textView.setText(simpleDateFormat.format(currentDate));
        } else {
            textView.setText("");
        }
    }

    /**
     * The formatting is left entirely to DateUtils.getTimeForChat, with the "EEE dd" pattern.
     */
    @BindingAdapter({"formattedData"})
    public static void getTime(TextView textView, String date) {
        textView.setText(DateUtils.getTimeForChat(textView.getContext(), date, "EEE dd"));
    }

    @BindingAdapter("profileImage")
    public static void loadChatImage(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl, ImageLoadingUtils.optionHome);
    }

    @BindingAdapter("audioImage")
    public static void loadAudioImage(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl, ImageLoadingUtils.optionProfile);
    }

    /**
     * The code is parsed as an integer dialing prefix. Null or empty leaves the picker unchanged,
     * and non-numeric text throws NumberFormatException.
     */
    @BindingAdapter("code")
    public static void getCode(CountryCodePicker picker, String code) {
        if (!TextUtils.isEmpty(code)) {
            picker.setCountryForPhoneCode(Integer.parseInt(code));
        }
    }

    /**
     * The iv_thumb view gets the home placeholder preset; every other view gets the profile
     * preset.
     */
    @BindingAdapter("profileImage")
    public static void loadImage(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl, view.getId() == R.id.iv_thumb ?
                ImageLoadingUtils.optionHome : ImageLoadingUtils.optionProfile);
    }

    @BindingAdapter(value = "imageSvg")
    public static void loadImageSvg(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadSvg(view.getContext(), imageUrl, view);
    }

    @BindingAdapter("uploadVideo")
    public static void loadImageUploadVideo(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl);
    }

    /**
     * Both attributes must be set, and the gravity value is passed on as the placeholder and error
     * drawable resource.
     */
    @BindingAdapter(value = {"image", "gravity"})
    public static void loadImage(ImageView view, String imageUrl, int placeHolder) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl, placeHolder);
    }

    /**
     * Puts src on one side of a TextView and passes 0 for the other three sides, which clears any
     * drawable they held. A direction matching none of the four DrawableDirection values leaves
     * the view unchanged, and a view that is not a TextView throws ClassCastException.
     */
    @BindingAdapter({"drawableImage", "direction"})
    public static void load_drawable(View view, int src, int direction) {
        if (direction == DrawableDirection.START.DIRECTION) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(src, 0, 0, 0);
        } else if (direction == DrawableDirection.TOP.DIRECTION) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, src, 0, 0);
        } else if (direction == DrawableDirection.END.DIRECTION) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, src, 0);
        } else if (direction == DrawableDirection.BOTTOM.DIRECTION) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, src);
        }
    }

    /**
     * A null or empty coin value still shows the per-minute rate string, filled with "0".
     */
    @BindingAdapter({"coin"})
    public static void getCoinText(TextView textView, String coin) {
        if (StringUtils.isNotEmpty(coin)) {
            textView.setText(textView.getContext().getString(R.string.coin_per_min, coin));
        } else {
            textView.setText(textView.getContext().getString(R.string.coin_per_min, "0"));
        }
    }

    @BindingAdapter({"onlineOffline"})
    public static void setOnlineOffline(TextView textView, boolean isOnline) {
        textView.setText(isOnline ? textView.getContext().getString(R.string.online) : textView.getContext().getString(R.string.offline));
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, so neighbouring views do not shift when it
     * is hidden.
     */
    @BindingAdapter({"entertainerTagUser"})
    public static void setEntertainerBadge(AppCompatImageView imageView, boolean isEntertainer) {
        imageView.setVisibility(isEntertainer ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = {"imageEdit"})
    public static void loadImageEdit(ImageView view, String imageUrl) {
        ImageLoadingUtils.loadImage(view.getContext(), view, imageUrl, ImageLoadingUtils.optionProfileEdit);
    }

    @BindingAdapter("font")
    public static void setFont(TextView view, int font) {
        view.setTypeface(ResourcesCompat.getFont(view.getContext(), font));
    }

    /**
     * Inflates one row per string, binds the string as the row's description and appends the row
     * after any children the layout already holds. The list must be non-null.
     */
    @BindingAdapter("layoutViews")
    public static void addViewsInLinear(LinearLayout layoutPackageDescription, List<String> subscriptions) {
        for (int i = 0; i < subscriptions.size(); i++) {
            // Inflating with a null parent ignores the row root's layout_ attributes, so addView
            // gives the row the LinearLayout's default layout params.
            View rowPackageDescription = LayoutInflater.from(layoutPackageDescription.getContext()).
                    inflate(R.layout.row_subscripton_description, null);
            RowSubscriptonDescriptionBinding rowSubscriptonDescriptionBinding = DataBindingUtil.bind(rowPackageDescription);
            rowSubscriptonDescriptionBinding.setDescription(subscriptions.get(i));
            layoutPackageDescription.addView(rowPackageDescription);
        }
    }

    @BindingAdapter("setSelector")
    public static void selectorView(View view, boolean isSelector) {
        view.setSelected(isSelector);
    }

    /**
     * The bound string is passed straight to loadUrl, so it must be a URL.
     */
    @BindingAdapter("loadHtml")
    public static void loadWebview(WebView webView, String string) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Each clicked link loads in this same WebView, and returning true keeps the
            // navigation inside the view instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        // The client is installed before loading, so links on the first page already go through
        // it.
        webView.loadUrl(string);
    }


}
