package com.example.aylinaryan.IranKidsApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.ContentServer;
import stubs.SmsServer;

/** What the app's tests share: the stand-ins started, the app's statics cleared, and waiting for answers. */
public abstract class AppTest {
    static final String NUMBER = "09120000001";

    @Before
    public void startStandIns() throws Exception {
        ContentServer.start();
        SmsServer.start();
        MainActivity.numb = MainActivity.numb7 = null;
        sabteKharid.numb = sabteKharid.numb7 = null;
    }

    /** Runs the main looper until the condition holds, as Volley delivers its answers there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Signs the number up as VerifyPhoneNumber saves it and starts the app, which hands on to FirstPage. */
    static SignUpActivity signedIn(String number) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hasSignedUp", true).putString("userPhoneNumber", number).commit();
        return start(SignUpActivity.class);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
