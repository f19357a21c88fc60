// Starter, not a test (the test run doesn't pick it up): starts the app under Robolectric as Android
// would, with the Application and the launcher activity from the manifest, taps the views that the
// arguments name (by id), follows each screen that opens, then prints what the last screen shows and
// draws it to target/screen.png. See README.md for the command.
package com.wireguard.vpn.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    public static void main(String[] args) {
        // The app runs in Robolectric's own class loader: the taps travel as a property.
        System.setProperty("starter.taps", String.join(",", args));
        Result result = JUnitCore.runClasses(AppStarter.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        try {
            BackendStandIn.start();
        } catch (BindException e) {
            System.out.println("(a backend stand-in already runs on port 443)");
        }
        Context app = ApplicationProvider.getApplicationContext();
        Activity activity = settle(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        for (String tap : System.getProperty("starter.taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
            if (view == null) {
                throw new IllegalArgumentException("No view " + tap + " on " + activity.getClass().getSimpleName());
            }
            System.out.println("tap " + tap);
            view.performClick();
            activity = settle(activity);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets replies arrive for a few seconds, following each activity that the screen starts. */
    private static Activity settle(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
                end = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(50);
        }
        return activity;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
