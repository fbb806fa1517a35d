/*
 * Robolectric tests for signing up with a code sent by SMS. SignUpActivity takes the number and,
 * through the SMS service's verify/lookup call that SmsServer answers and records as {receptor,
 * token}, sends the code; it then opens VerifyPhoneNumber. A right code saves hasSignedUp and
 * userPhoneNumber in the default SharedPreferences and leads through the notification screen to
 * FirstPage. The tests read the code from the last entry of SmsServer.sent, as the user would read
 * it from the phone, and a saved sign-up makes the next start skip straight to FirstPage.
 */
package com.example.aylinaryan.IranKidsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.SmsServer;

/** Sign-up by an SMS code, from the launcher through the SMS service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {

    /** Types the number on the first screen, sends it and opens the code screen that the app starts. */
    static VerifyPhoneNumber signUp(String number) throws InterruptedException {
        SignUpActivity signUp = start(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.edit_text_user_phone_number)).setText(number);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] verify = new Intent[1];
        // The wait polls next until an intent appears, because the code screen does not have to
        // start at the moment of the click.
        waitFor(() -> (verify[0] = next(signUp)) != null);
        assertEquals(VerifyPhoneNumber.class.getName(), verify[0].getComponent().getClassName());
        return Robolectric.buildActivity(VerifyPhoneNumber.class, verify[0]).setup().get();
    }

    static void enterCode(VerifyPhoneNumber verify, String code) {
        ((EditText) verify.findViewById(R.id.edit_text_verify_phone_number)).setText(code);
        verify.findViewById(R.id.btn_verify).performClick();
    }

    static SharedPreferences preferences() {
        // Reads the same default preferences file that the tests expect the app to write
        // hasSignedUp and userPhoneNumber into.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartSendsTheCodeToTheTypedNumber() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        // SmsServer.sent lasts across tests, so only its size before and after is compared. An
        // empty number must give the prompt toast and add no entry.
        int sent = SmsServer.sent.size();
        signUp.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("لطفا شماره موبایل را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, SmsServer.sent.size());

        VerifyPhoneNumber verify = signUp(NUMBER);
        String[] sms = SmsServer.sent.get(SmsServer.sent.size() - 1);
        assertEquals(NUMBER, sms[0]);
        // The last entry is {receptor, token}, and the token is expected to be 4 characters long.
        assertEquals(4, sms[1].length());
        assertTrue(((TextView) verify.findViewById(R.id.text_view_verify_number)).getText().toString().contains(NUMBER));
    }

    @Test
    public void rightCodeSignsUpAndLaterScreensUseTheNumber() throws Exception {
        VerifyPhoneNumber verify = signUp(NUMBER);
        enterCode(verify, SmsServer.sent.get(SmsServer.sent.size() - 1)[1]);
        assertEquals("کد تایید شد", ShadowToast.getTextOfLatestToast());
        assertTrue(preferences().getBoolean("hasSignedUp", false));
        assertEquals(NUMBER, preferences().getString("userPhoneNumber", null));

        Intent posted = next(verify);
        assertEquals(notification.class.getName(), posted.getComponent().getClassName());
        notification done = Robolectric.buildActivity(notification.class, posted).setup().get();
        NotificationManager manager = (NotificationManager) done.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification screen must post exactly one notification and then go on to FirstPage.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(FirstPage.class.getName(), next(done).getComponent().getClassName());

        UserInfo info = start(UserInfo.class);
        // UserInfo must later show the number that the sign-up saved.
        waitFor(() -> ((TextView) info.findViewById(R.id.number)).getText().toString().equals(NUMBER));
    }

    @Test
    public void wrongOrEmptyCodeIsRefusedAndNothingSaved() throws Exception {
        VerifyPhoneNumber verify = signUp(NUMBER);
        String code = SmsServer.sent.get(SmsServer.sent.size() - 1)[1];
        // The wrong code is "1000", or "1001" when the real code happens to be "1000", so it never
        // equals the real code; the empty string is tried as well.
        for (String wrong : new String[]{code.equals("1000") ? "1001" : "1000", ""}) {
            // Clearing the toasts makes the check read this attempt's toast, not the one left from
            // the previous attempt.
            ShadowToast.reset();
            enterCode(verify, wrong);
            assertEquals("کد نادرست", ShadowToast.getTextOfLatestToast());
        }
        // contains must be false, so not even a false value may have been written.
        assertFalse(preferences().contains("hasSignedUp"));
        assertEquals(null, next(verify));
    }

    @Test
    public void wrongNumberLinkReturnsToSignUp() throws Exception {
        VerifyPhoneNumber verify = signUp(NUMBER);
        verify.findViewById(R.id.text_view_wrong_number).performClick();
        assertEquals(SignUpActivity.class.getName(), next(verify).getComponent().getClassName());
    }

    @Test
    public void resendShowsAfterTheCountdownAndSendsTheSameCode() throws Exception {
        VerifyPhoneNumber verify = signUp(NUMBER);
        String code = SmsServer.sent.get(SmsServer.sent.size() - 1)[1];
        View resend = verify.findViewById(R.id.btn_verify_resend);
        // The resend button is still INVISIBLE at 49 seconds and VISIBLE at 51, so the countdown
        // must end between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals(View.INVISIBLE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, resend.getVisibility());

        int sent = SmsServer.sent.size();
        resend.performClick();
        waitFor(() -> " کد مجددا ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, SmsServer.sent.size());
        // Resending adds one entry and must carry the same token as the first SMS.
        assertEquals(code, SmsServer.sent.get(sent)[1]);

        // Stopping SmsServer makes the next resend fail with its toast. The finally block restarts
        // it so later tests can still send codes.
        SmsServer.stop();
        try {
            resend.performClick();
            waitFor(() -> "نا موفق".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SmsServer.start();
        }
    }

    @Test
    public void nextStartHandsOnToFirstPageWithTheSavedNumber() {
        // With the sign-up already saved, the launcher must hand on to FirstPage and put the saved
        // number into its static field editTextUserPhoneNumber.
        SignUpActivity signUp = signedIn(NUMBER);
        assertEquals(FirstPage.class.getName(), next(signUp).getComponent().getClassName());
        assertEquals(NUMBER, SignUpActivity.editTextUserPhoneNumber.getText().toString());
    }
}
