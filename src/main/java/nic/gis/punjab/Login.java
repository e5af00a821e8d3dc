/*
 * Takes a mobile number and asks the SOAP web service for that user's details on a background
 * thread. Back on the main thread it turns the JSON reply into extras for MainActivity. login()
 * checks the input and starts the thread, and getUserDetails() makes the blocking call. openMap()
 * chooses one of three outcomes: a null reply means the call failed, a blank reply means the
 * number is unknown, and any other reply is parsed to open the map. Errors appear in
 * invalidLoginTxt, which each new attempt hides first.
 */
package nic.gis.punjab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Launcher: signs a surveyor in by mobile number through the app's web service and opens the map.
public class Login extends AppCompatActivity {

    /**
     * Shared with MainActivity, which shows and hides it around its map queries.
     */
    public static ProgressDialog dialog;

    EditText user;
    TextView invalidLoginTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        user = findViewById(R.id.user);
        invalidLoginTxt = findViewById(R.id.invalidLoginTxt);
        Button loginBtn = findViewById(R.id.LoginBtn);
        loginBtn.setOnClickListener(v -> login());
    }

    /**
     * Runs on the main thread and moves the network call to a new thread, because a blocking call
     * here would freeze the UI. Any exception is only logged and leaves userdetails null, which
     * openMap reports as login_failed.
     */
    private void login() {
        String mobilenumber = user.getText().toString().trim();
        if (mobilenumber.isEmpty()) {
            showError(getString(R.string.invalid_username));
            return;
        }
        invalidLoginTxt.setVisibility(View.GONE);
        new Thread(() -> {
            String userdetails = null;
            try {
                userdetails = getUserDetails(mobilenumber);
            } catch (Exception e) {
                Log.d("ErrorOnWM", "login: " + e);
            }
            // The value is copied into a final local so the runOnUiThread lambda can capture it.
            String result = userdetails;
            runOnUiThread(() -> openMap(mobilenumber, result));
        }).start();
    }

    /**
     * Asks the web service for the user with this mobile number; an unknown number gives "".
     */
    private String getUserDetails(String mobilenumber) throws Exception {
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "android_getuserdetails";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("mobileno", mobilenumber);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // This serializes the request in the form .NET SOAP services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getResources().getString(R.string.punjab_webserviceURL));
        androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
        // The response is passed back as text, and openMap parses it as a JSON object.
        return envelope.getResponse().toString();
    }

    private void openMap(String mobilenumber, String userdetails) {
        if (userdetails == null) {
            showError(getString(R.string.login_failed));
            return;
        }
        try {
            if (userdetails.trim().isEmpty()) {
                showError(getString(R.string.invalid_username));
                return;
            }
            // Text that is not a JSON object throws here and lands in the catch, so it shows
            // login_failed.
            JSONObject userJson = new JSONObject(userdetails);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("mobilenumber", mobilenumber);
            intent.putExtra("designation", userJson.optString("designation"));
            // Unlike the optString calls, getString throws when townname is absent. A reply
            // without a town therefore ends in login_failed instead of opening the map.
            intent.putExtra("townname", userJson.getString("townname"));
            intent.putExtra("category", userJson.optString("category"));
            startActivity(intent);
        } catch (Exception e) {
            showError(getString(R.string.login_failed));
        }
    }

    private void showError(String message) {
        invalidLoginTxt.setText(message);
        invalidLoginTxt.setVisibility(View.VISIBLE);
    }
}
