/*
 * A manual harness rather than a check: one test starts the activity, lets background work finish,
 * and prints the visible title, texts, buttons, progress bars and any showing dialog. The tap and
 * broadcast system properties each add one action, and the tap runs first. After each action,
 * settle runs again before printing, and the tap step also prints the next started activity with
 * its extras. settle is public and static because Screen and the other tests use it to wait for
 * the activity's AsyncTask work and for the messages that work posts to the main looper.
 */
package com.amazon.settings.systemupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The host's part: starts the system updates screen as the system would, on the OTA stand-in's
 * state file (-Dota.state=FILE), and prints what a person sees. -Dtap=TEXT then taps the button or
 * link showing TEXT; -Dbroadcast=ACTION sends the app that broadcast. Run it with
 * {@code mvn -q test -Dtest=SystemUpdatesStart}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemUpdatesStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SystemUpdatesActivity.class).setup().get();
        settle();
        print(activity);

        // An empty property means no tap.
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            System.out.println("== Tap: " + tap);
            // The latest dialog is searched first, and the screen only when the dialog had no
            // match. A button in a showing dialog therefore wins over one with the same text
            // behind it.
            if (!tap(ShadowDialog.getLatestDialog(), tap) && !tap(activity.getWindow().getDecorView(), tap)) {
                System.out.println("Nothing shows " + tap);
            }
            settle();
            print(activity);
            // getNextStartedActivity gives null when the tap started nothing.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("Started: " + started.getAction() + " " + describe(started.getExtras()));
            }
        }

        String broadcast = System.getProperty("broadcast", "");
        if (!broadcast.isEmpty()) {
            System.out.println("== Broadcast: " + broadcast);
            Application application = RuntimeEnvironment.getApplication();
            application.sendBroadcast(new Intent(broadcast));
            settle();
            NotificationManager manager = application.getSystemService(NotificationManager.class);
            // This prints every notification posted so far, not only the ones from this broadcast.
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /** Waits for the background work (AsyncTask's serial executor), then runs what it posted. */
    public static void settle() throws Exception {
        // Three rounds cover chains where posted main-thread work queues more background work, up
        // to that depth. Longer chains are not waited for.
        for (int i = 0; i < 3; i++) {
            // The marker runs after every task queued before it on the serial executor, so waiting
            // on it waits for them. The 10 second limit turns a stuck task into a
            // TimeoutException.
            FutureTask<Void> marker = new FutureTask<Void>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            marker.get(10, TimeUnit.SECONDS);
            // The main looper then runs what those tasks posted, such as onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen");
        System.out.println("Title: " + ((SystemUpdatesActivity) activity).getSupportActionBar().getTitle());
        printViews(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog");
            printViews(dialog.getWindow().getDecorView());
        }
    }

    private static void printViews(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // Button extends TextView, so it must be tested first. An empty TextView or an
        // indeterminate ProgressBar prints nothing and is not descended into.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText() + (view.isEnabled() ? " (enabled)" : " (disabled)"));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            System.out.println("Progress: " + ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps the shown, enabled button whose text is the given one, or the link that covers it. */
    private static boolean tap(Object root, String text) {
        // A null dialog is not a Dialog, so it reaches the View cast and returns false at the null
        // check.
        if (root instanceof Dialog) {
            return ((Dialog) root).isShowing() && tap(((Dialog) root).getWindow().getDecorView(), text);
        }
        View view = (View) root;
        if (view == null || !view.isShown()) {
            return false;
        }
        // contentEquals compares characters only, so spans in the button text do not matter.
        // Disabled buttons are never tapped.
        if (view instanceof Button && view.isEnabled() && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            // The span must touch the first place the text occurs; for example, tapping "Learn
            // more" finds the span over those characters. Only the first span found is clicked.
            int start = spanned.toString().indexOf(text);
            ClickableSpan[] links = start < 0 ? new ClickableSpan[0]
                    : spanned.getSpans(start, start + text.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String describe(Bundle extras) {
        StringBuilder text = new StringBuilder();
        // Null extras print as an empty string, and trim drops the trailing space.
        for (String key : extras == null ? java.util.Collections.<String>emptySet() : extras.keySet()) {
            text.append(key).append('=').append(extras.get(key)).append(' ');
        }
        return text.toString().trim();
    }
}
