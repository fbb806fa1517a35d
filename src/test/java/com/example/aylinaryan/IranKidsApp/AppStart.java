/*
 * Checks that the launcher activity, resolved from the package manager the way Android resolves
 * it, is the sign-up screen with its phone field and button visible. The started screen is first
 * printed as an indented view tree, so a failing run shows what appeared instead.
 */
package com.example.aylinaryan.IranKidsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the stand-ins first, then the launcher activity as Android resolves and starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // Class.forName on the launcher component's name, narrowed with asSubclass, lets
        // Robolectric build whichever activity the manifest names; setup runs create, start and
        // resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
        show(activity.findViewById(android.R.id.content), "  ");

        assertEquals(SignUpActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.edit_text_user_phone_number).isShown());
        assertTrue(activity.findViewById(R.id.btn_sign_up).isShown());
    }

    /**
     * Prints the visible views depth first, indenting two more spaces per level. A hidden view
     * returns before the recursion, so its whole subtree is left out. Text is quoted only when it
     * is not empty, and the hint is added in parentheses whenever it is not null.
     */
    static void show(View view, String indent) {
        if (!view.isShown()) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        System.out.println(indent + view.getClass().getSimpleName() + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                + (hint != null ? " (" + hint + ")" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
