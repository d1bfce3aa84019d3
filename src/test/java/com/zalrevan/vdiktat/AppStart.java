package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import related.RelatedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric; not a test (it asserts nothing and the normal run leaves it out).
 * Starts the launcher activity that the manifest names, with the related-apps stand-in server running,
 * then each activity that it and the next ones ask for, and prints each screen's class and visible texts.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        RelatedServer server = new RelatedServer(new File("stubs/related/apps.json"));
        Context context = RuntimeEnvironment.getApplication();
        // Routes Ion's requests through the local server, so the launcher gets the stub list
        // instead of the network.
        Ion.getDefault(context).configure().proxy("127.0.0.1", server.getPort());
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Follows the chain of started screens and stops at the first one that starts none.
        while (next != null) {
            // Expects every started intent to name an explicit component. An implicit one, such as
            // a store link, has no component and would throw here.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // The launcher fills its list asynchronously. Without this wait its texts would print
            // empty.
            if (activity instanceof RelatedActivity) {
                RelatedTest.waitForList(activity);
            }
            System.out.println("== " + screen.getName());
            print(activity.getWindow().getDecorView());
            // Only the first activity each screen starts is followed. Any further starts from that
            // screen are not printed.
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Turns the proxy off again so it does not outlive the run in this process.
        Ion.getDefault(context).configure().disableProxy();
        server.stop();
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children, so only what a user could see
        // is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
