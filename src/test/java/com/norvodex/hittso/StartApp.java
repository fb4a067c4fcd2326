/*
 * Runs the Launch test through JUnitCore from a plain main method, prints any failure traces and
 * exits with 0 only on success. Launch builds the launcher activity with a MAIN intent and prints
 * the visible text of its view tree. It then builds and prints the first activity the launcher
 * starts within the wait, if there is one, using the intent it was started with.
 */
package com.norvodex.hittso;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvodex.hittso.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the stand-in server on 127.0.0.1, then the launcher, SplashActivity, under
 * Robolectric against it; prints each screen it reaches with the text it shows.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch extends ServerTest {
        @Test
        public void launch() throws Exception {
            // Prints the address that ServerTest set for this run.
            System.out.println("Server: " + System.getProperty("hittso.server"));
            Activity screen = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            print(screen);
            Intent next = nextStarted(screen);
            if (next != null) {
                // The started class is loaded by name, so whichever screen the splash picks is
                // built with the intent it received.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                print(Robolectric.buildActivity(type, next).setup().get());
            }
        }

        private static void print(Activity screen) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }

        /**
         * Walks the tree depth first, and a view that is not VISIBLE is skipped together with all
         * of its children.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // An empty EditText prints its hint in brackets, so a blank field hinted Mobile
                // shows as [Mobile].
                if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                    text = "[" + ((EditText) view).getHint() + "]";
                }
                if (text.length() > 0) {
                    // Newlines become spaces so each view takes a single output line.
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + text.toString().replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
