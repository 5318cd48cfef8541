/*
 * Drives the app from its launcher intent under Robolectric with native graphics: it launches the
 * activity the package manager names as launcher, clicks OK on each dialog fragment shown there,
 * waits for that screen to finish, then passes through GuideActivity to MainActivity. After
 * letting requests run for 1.5 seconds it prints the visible view tree and draws the decor view
 * into target/screen.png. main runs the same class through JUnitCore and maps its result to the
 * exit status, 0 on success and 1 otherwise.
 */
package cn.jalmerel.policyexpress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.jalmerel.policyexpress.ui.home.GuideActivity;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in server, then the launcher under Robolectric, through the
 * agreement and the guide to the main screen; prints what it shows and saves target/screen.png.
 * Run with `mvn -q test -Dtest=LaunchApp` (its name keeps it out of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        System.out.println("=== stand-in server at " + server.baseUrl());
        // Granted before launch, so the screens started below already see READ_PHONE_STATE as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher intent's component, so the cast throws
        // ClassCastException if the manifest names a launcher other than SplashActivity.
        SplashActivity splash = (SplashActivity) launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // Each DialogFragment attached at this point has its text printed while it is still shown,
        // then its OK button clicked.
        for (Fragment fragment : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                System.out.println("=== agreement dialog:\n" + textOf(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
                ((DialogFragment) fragment).getDialog().findViewById(R.id.btn_dialog_ok).performClick();
            }
        }
        // waitUntil runs the main looper for up to ten seconds and fails the test if the splash
        // screen has not begun finishing by then.
        waitUntil(splash::isFinishing);
        // next asserts that the started intent targets GuideActivity and launches it with that
        // same intent, extras included.
        GuideActivity guide = next(GuideActivity.class);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        MainActivity main = next(MainActivity.class);
        // A fixed wait rather than quiet, so the printed tree shows whatever replies were handled
        // within 1.5 seconds.
        settle(1500);
        View root = main.getWindow().getDecorView();
        System.out.println("=== " + main.getClass().getSimpleName() + " shows:");
        print(root, "");
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        // mkdirs returns false when target already exists, so its result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with class name, id entry
     * name, quoted text and list count where present; an invisible or gone view hides its whole
     * subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up, which skips View.NO_ID (-1); an id without a resource
        // entry throws and is left out.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // getCount reports the adapter's item count, including items not laid out on screen.
        if (view instanceof AbsListView) {
            line.append(" items=").append(((AbsListView) view).getCount());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Lets the same launch run as a plain Java program outside Maven.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }
}
