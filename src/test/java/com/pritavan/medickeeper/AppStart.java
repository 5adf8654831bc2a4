/*
 * Drives a single run. It resolves the launcher activity class from the package manager's launch
 * intent, starts it through TestSupport, and moves the main looper clock on a second at a time
 * until that screen starts another. It then opens that screen. If the screen has an account field,
 * it types the shared account and password, submits, follows to the next screen and waits for
 * three of its texts to fill before printing it. Each screen reached is printed as its visible
 * texts, or its hints in brackets.
 */
package com.pritavan.medickeeper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.pritavan.medickeeper.TestSupport.*;

/**
 * The start (not a test; the README's start command runs it): launches the app from its launcher
 * intent under Robolectric against the shop server stand-in, lets the splash run, and prints each
 * screen it reaches; on the login screen it logs in with an account of the stand-in's data.
 */
@RunWith(ServerTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(activityClass(launcher), launcher);
        print(screen);
        // Each pass moves the looper clock on by 1000 ms so delayed splash posts can run; waitFor
        // fails after ten seconds of real time.
        waitFor(() -> {
            idleFor(1000);
            return started(screen) != null;
        });
        Activity next = follow(screen);
        print(next);
        // The account field marks the login screen; any other screen ends the run after it is
        // printed.
        if (next.findViewById(R.id.accountInput) != null) {
            System.out.println("Logging in as " + ACCOUNT);
            ((EditText) next.findViewById(R.id.accountInput)).setText(ACCOUNT);
            ((EditText) next.findViewById(R.id.passwordInput)).setText(PASSWORD);
            click(next, R.id.submitButton);
            // started keeps the newest recorded intent until follow clears it, so this waits for
            // the login's own navigation.
            waitFor(() -> started(next) != null);
            Activity main = follow(next);
            waitFor(() -> text(main, R.id.tv_dev_id).length() > 0 && text(main, R.id.tv_today_sales_count).length() > 0
                    && text(main, R.id.tv_news_info_count).length() > 0);
            print(main);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so fields and buttons print their text or hint.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println(indent + text);
            } else if (hint != null) {
                // Empty text falls back to the hint in brackets; a view with neither prints
                // nothing.
                System.out.println(indent + "[" + hint + "]");
            }
        } else if (view instanceof ViewGroup) {
            // Children keep the parent's indent, so the printout is a flat list in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
