package com.pelteno.qr.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): starts the launcher activity of the
 * manifest as a phone would, lets time pass, prints each screen reached and saves its screenshot
 * as target/start-N-Screen.png. A first run goes through the language screen, a later run through
 * the scanner to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("== first run");
        if (System.getProperty("codescanner.picture") != null) {
            // With a picture the camera is allowed on the first run, so its code is scanned and shown.
            shadowOf(app).grantPermissions("android.permission.CAMERA");
        }
        launch();
        // The native ad's "Remove ads" opens the paywall; its close button leads back to the language screen.
        Activity language = current;
        tapText("Remove ads");
        tapId("buttonCloseTemplate");
        current = language;
        tapText("Spanish");
        tapId("imvFullScreen");
        System.out.println("== later run");
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        launch();
        tapId("button_home");
        tapId("news");
        tapId("home");
    }

    private void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(main.setClassName(app, launcher.activityInfo.name));
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(screen, intent).setup().get();
        show();
        follow(false);
    }

    /** Lets up to 15 s pass on the main looper; opens the next screen the app starts. */
    private void follow(boolean showAfter) throws Exception {
        for (int ms = 0; ms < 15000; ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            } else if (next != null) {
                System.out.println("   (started outside the app: " + next + ")");
            }
        }
        if (showAfter) {
            show();
        }
    }

    private void tapId(String name) throws Exception {
        System.out.println("   tap " + name);
        current.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).performClick();
        follow(true);
    }

    private void tapText(String text) throws Exception {
        System.out.println("   tap \"" + text + "\"");
        View view = find(current.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow(true);
    }

    private View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show() throws Exception {
        View root = current.getWindow().getDecorView();
        List<String> seen = new ArrayList<>();
        texts(root, seen);
        File png = new File("target", "start-" + (++shots) + "-" + current.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + current.getClass().getName() + (current.isFinishing() ? " (finished)" : "")
                + "  texts: " + seen + "  screenshot: " + png);
    }
}
