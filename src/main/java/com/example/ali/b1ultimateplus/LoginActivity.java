package com.example.ali.b1ultimateplus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

/**
 * Opened by the splash screen when "faalPass1" is true. The app password stored under
 * "PasswordApp1", or a recognised fingerprint, opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The login screen that is showing. FingerprintLoginCallback reaches it through the static
     * startMainActivity.
     */
    static LoginActivity showing;
    SharedPreferences prefs;
    /** Fingerprint listening, cancelled when the login screen is destroyed. */
    CancellationSignal fingerprintSignal = new CancellationSignal();

    /**
     * Opens the main screen by the splash screen's rule: EchoActivity when "mode1" is false or
     * absent, MainActivity when it is true.
     */
    public static void startMainActivity() {
        if (showing.prefs.getBoolean("mode1", false) == false) {
            showing.startActivity(new Intent(showing, EchoActivity.class));
        } else {
            showing.startActivity(new Intent(showing, MainActivity.class));
        }
        showing.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showing = this;

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        TextView banerLogin_TXT = (TextView) findViewById(R.id.banerLogin_TXT);
        final EditText ramzVorod_ETX = (EditText) findViewById(R.id.ramzVorod_ETX);
        Button vorod_BTN = (Button) findViewById(R.id.vorod_BTN);

        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        banerLogin_TXT.setTypeface(font);
        ramzVorod_ETX.setTypeface(font);
        vorod_BTN.setTypeface(font);

        vorod_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ramzVorod_ETX.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "لطفاً رمز ورود برنامه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (!ramzVorod_ETX.getText().toString().equals(prefs.getString("PasswordApp1", ""))) {
                    Toast.makeText(LoginActivity.this, "رمز ورود برنامه اشتباه است!", Toast.LENGTH_SHORT).show();
                } else {
                    startMainActivity();
                }
            }
        });

        // The fingerprint is asked for only where the device has the hardware, a finger is
        // enrolled and USE_FINGERPRINT is granted; the callback logs in or shows its toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintManager.authenticate(null, fingerprintSignal, 0, new FingerprintLoginCallback(this), null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        fingerprintSignal.cancel();
        super.onDestroy();
    }
}
