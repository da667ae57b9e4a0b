/*
 * Static helpers for screens and adapters: dp to pixel conversion, opening links, share choosers,
 * a bitmap brightness test, the app version, email checks and a short "time ago" label. They keep
 * no state of their own and work only from their arguments, the context and the clock.
 */
package com.jalmevia.master.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;

import com.jalmevia.master.BuildConfig;
import com.jalmevia.master.receivers.ShareReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers shared by screens and adapters.
 */
public class SFUtils {

    public static int dp2px(Context context, float dp) {
        // Example: 16dp at density 3.0 gives 48px. Math.round rounds halves up, so 1.5dp at
        // density 1.0 gives 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Opens the url in a browser. Null or empty urls do nothing.
     */
    public static void openExternalUrl(Activity activity, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        // Uri.parse does not validate, so any non-empty text is passed on as a view intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A chooser for sharing the message as plain text; the caller starts it.
     */
    public static Intent getShareIntent(Context context, String title, String message) {
        return Intent.createChooser(getSendIntent(title, message), title);
    }

    /**
     * Like the 3-argument form, but the chooser reports the picked app to ShareReceiver together
     * with the event id.
     */
    public static Intent getShareIntent(Context context, String title, String message, String eventId) {
        // A chooser with an IntentSender needs API 22, so older devices get the plain chooser and
        // ShareReceiver is never told.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getShareIntent(context, title, message);
        }
        Intent receiverIntent = new Intent(context, ShareReceiver.class);
        receiverIntent.putExtra("EXTRA_EVENT_ID", eventId);
        // Mutable so the chooser can add EXTRA_CHOSEN_COMPONENT.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must declare whether it is mutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent and
        // overwrite its event id, so only the latest share's id is delivered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, flags);
        return Intent.createChooser(getSendIntent(title, message), title, pendingIntent.getIntentSender());
    }

    private static Intent getSendIntent(String title, String message) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        return sendIntent;
    }

    /**
     * True when the average luminance of the bitmap's pixels is below half.
     */
    public static boolean isDark(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every pixel into one int array, so memory grows with width × height; a 1000×1000
        // bitmap needs about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        double luminance = 0;
        for (int pixel : pixels) {
            // Rec. 601 luma weights; alpha is ignored. Example: a pure red pixel gives 0.299 × 255
            // ≈ 76.2, which is under 128, so an all-red bitmap counts as dark.
            luminance += 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
        }
        // The length check makes a bitmap with no pixels count as not dark.
        return pixels.length > 0 && luminance / pixels.length < 128;
    }

    public static String getCurrentVersionString(Context context) {
        // The context is unused; the version comes from the build configuration.
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isValidEmail(String email) {
        // The pattern must match the whole string, so surrounding spaces make it invalid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Short relative time such as "now", "5m", "2h", "3d" or "4w". Empty when the date is null or
     * does not match the pattern.
     */
    public static String getTimeAgoSimple(String date, String pattern) {
        if (date == null) {
            return "";
        }
        Date then;
        try {
            // Locale.US keeps month and day names parsing the same whatever the device locale.
            // parse needs only the start of the text to match the pattern.
            then = new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return "";
        }
        // Future dates clamp to 0 and read as "now". Each unit truncates: 119 s gives "1m", 90
        // minutes gives "1h", and 13 days gives "1w".
        long seconds = Math.max(0, (System.currentTimeMillis() - then.getTime()) / 1000);
        if (seconds < 60) {
            return "now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "m";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "h";
        }
        long days = hours / 24;
        if (days < 7) {
            return days + "d";
        }
        return (days / 7) + "w";
    }
}
