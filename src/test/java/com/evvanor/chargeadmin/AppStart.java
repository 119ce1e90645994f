package com.evvanor.chargeadmin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host. Starts the backend's replacement, grants the permissions a
 * user would tap through, launches the manifest's launcher activity and follows each page it
 * opens, printing its name and saving its screenshot under target/screens/.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Only test in this class. It follows the app from its launcher page through every page each
     * one opens, until a page opens none.
     */
    @Test
    public void start() throws Exception {
        // Start the server before the first page is built, so that page's first requests have an
        // answer.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted up front, so no permission prompt
        // stops a page.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Null when the manifest has no launcher activity; the loop then runs zero times.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int page = 1; intent != null; page++) {
            // The followed intent must name its component explicitly, and that class must be an
            // Activity, or asSubclass throws.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Up to one second before the screenshot, so the page's first answers are drawn.
            run(activity, 10);
            // The page number comes first, so files sort in visiting order and a class visited
            // twice gets two files, e.g. 2-X.png and 5-X.png.
            File png = new File(dir, page + "-" + cls.getSimpleName() + ".png");
            View root = activity.getWindow().getDecorView();
            // The decor view must have been laid out; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("page " + page + ": " + cls.getSimpleName() + " -> " + png);
            // Then up to five more seconds for the page to open another; run stops as soon as one
            // is started.
            run(activity, 50);
            // This consumes the started intent. Null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the page run (its requests and timers) for up to the given tenths of a second, until it opens another. */
    private static void run(Activity activity, int tenths) throws InterruptedException {
        // peek leaves the started intent in place, so start() can still take it afterwards.
        for (int i = 0; i < tenths && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // Advances the main looper's clock by 100 ms, so posted timers fire as if the time had
            // passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time, so answers from io threads can reach the main looper before the next
            // step.
            Thread.sleep(20);
        }
    }
}
