package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and routing: the splash page leads to login, or straight to the main page when logged in. */
public class SplashActivityTest extends AppTestBase {
    private SplashActivity splash;

    @Before
    public void launch() {
        // Granted before every test, so each one starts the splash with storage write permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The version check fails (its host can't be reached), then the countdown opens the next page. */
    private String nextPage() {
        splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor("the next page", () -> {
            // Half-second steps of main-thread time let the failed version check and the countdown
            // ticks run until a page is started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notLoggedInGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), nextPage());
    }

    @Test
    public void loggedInGoesToMain() {
        // A stored login flag of "1" routes the countdown to the main page instead of login.
        PreferenceHelper.putString("is_login", "1");
        assertEquals(MainActivity.class.getName(), nextPage());
    }

    @Test
    public void aCountdownHeldUpPastItsLastTickStillOpensTheNextPage() {
        splash = Robolectric.setupActivity(SplashActivity.class);
        TextView countdown = splash.findViewById(R.id.mTimeAction);
        waitFor("the countdown", () -> "2s".equals(countdown.getText().toString()));
        // The main thread is busy for three seconds: the next tick comes after the end.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // One idle runs the pending tick at the advanced clock. That single late tick must still
        // open the login page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheNextPageAtOnce() {
        splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.mSkipAction).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The countdown that runs on must not open a second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first start was consumed above, so a second start from the countdown would show up
        // here after five seconds.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
