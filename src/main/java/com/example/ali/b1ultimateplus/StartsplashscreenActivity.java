/*
 * Shows a splash layout for 4 seconds and then opens one of four screens, based on values stored
 * in "MyPrefs". A true "faalPass1" leads to the login screen. A stored phone and device password
 * lead to EchoActivity or MainActivity, depending on "mode1". Anything else leads to
 * ImportActivity. Every branch finishes the splash screen.
 */
package com.example.ali.b1ultimateplus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.sefi.ali.b1ultimateplus.R;

public class StartsplashscreenActivity extends AppCompatActivity {

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startsplashscreen);

        prefs = this.getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A Handler created on the main thread posts the Runnable back to it after 4000 ms.
        // Preferences are read when it runs, not in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The login check comes first, so it applies even when phone and password are
                // stored.
                if (prefs.getBoolean("faalPass1", false) == true) {
                    //Go to login page
                    Intent intent = new Intent(StartsplashscreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (!prefs.getString("phone1", "").equals("")
                        && !prefs.getString("Password1", "").equals("")) {
                    // A missing "mode1" counts as false and leads to EchoActivity.
                    if (prefs.getBoolean("mode1",false)==false){
                        Intent intent = new Intent(StartsplashscreenActivity.this, EchoActivity.class);
                        startActivity(intent);
                        finish();
                    }else {

                        Intent intent = new Intent(StartsplashscreenActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    //Go to import page
                    Intent intent = new Intent(StartsplashscreenActivity.this, ImportActivity.class);
                    // Reached when either "phone1" or "Password1" is empty or missing.
                    startActivity(intent);
                    finish();

                }
            }
        }, 4000);
    }
}
