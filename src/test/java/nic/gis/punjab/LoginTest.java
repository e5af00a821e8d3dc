/*
 * Signs in through the Login screen with a mobile number and checks what follows: a known number
 * starts MainActivity carrying that user's designation, town and category as extras. An empty or
 * unknown number shows invalid_username and starts nothing.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    /**
     * Each call builds a fresh Login activity, so two sign-ins in one test share no screen state.
     */
    private Login signIn(String mobilenumber) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(mobilenumber);
        login.findViewById(R.id.LoginBtn).performClick();
        return login;
    }

    @Test
    public void knownNumberOpensTheMapWithTheUsersExtras() {
        Login login = signIn("9876543210");
        Intent[] started = new Intent[1];
        // The start is polled for, as it can come some time after the click.
        waitFor("MainActivity to start", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("9876543210", started[0].getStringExtra("mobilenumber"));
        assertEquals("Surveyor", started[0].getStringExtra("designation"));
        assertEquals("samplepur", started[0].getStringExtra("townname"));
        assertEquals("Editor", started[0].getStringExtra("category"));
    }

    @Test
    public void emptyAndUnknownNumbersShowTheReasonAndStartNothing() {
        // An empty number is rejected at once, so no wait is needed before checking the error.
        Login empty = signIn("");
        TextView emptyError = empty.findViewById(R.id.invalidLoginTxt);
        assertEquals(View.VISIBLE, emptyError.getVisibility());
        assertEquals(empty.getString(R.string.invalid_username), emptyError.getText().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());

        Login unknown = signIn("1111111111");
        TextView unknownError = unknown.findViewById(R.id.invalidLoginTxt);
        // An unknown number is rejected only after the lookup, so the error text is waited for.
        waitFor("the error text", () -> unknownError.getVisibility() == View.VISIBLE);
        assertEquals(unknown.getString(R.string.invalid_username), unknownError.getText().toString());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
