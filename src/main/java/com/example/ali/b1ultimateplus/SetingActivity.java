/*
 * Shows the settings screen, where the SIM phone number, device password and app password are
 * edited and saved to the "MyPrefs" SharedPreferences file, and links to the other setting pages.
 * onCreate first fills the three fields from stored values and then attaches text watchers, so
 * every later edit is written back at once, recolours the field and shows or hides its icon. Two
 * eye icons unmask a password only while pressed. Some navigation buttons finish this screen and
 * some leave it on the back stack, so the Back key behaves differently depending on which page was
 * opened.
 */
package com.example.ali.b1ultimateplus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

public class SetingActivity extends AppCompatActivity {

    public static String defaultValue = "";
    /**
     * Opened in onCreate on "MyPrefs". SharzhActivity and the splash screen read the same "phone1"
     * and "Password1" keys from this file.
     */
    SharedPreferences prefs;
    EditText phoneField;
    EditText passwordField;
    EditText appPasswordField;
    TextView bannerText;


    /**
     * Opens MainActivity and finishes this screen, so the settings page is not left on the back
     * stack.
     */
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces the default Back behaviour, which would only finish this screen, with an explicit
     * jump to MainActivity.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Private mode, so only this app's own processes read these values.
        prefs = this.getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);

        // ------- EDIT TEXT INITILIZE ---------
        phoneField = (EditText) findViewById(R.id.shomaresimkart_ETX);
        appPasswordField = (EditText) findViewById(R.id.mahalNasb_EXT);
        passwordField = (EditText) findViewById(R.id.etxtPass_ETX);

        bannerText = (TextView) findViewById(R.id.banerSetting_TXT);
        final TextView phoneTitle = (TextView) findViewById(R.id.shomaresimkart_TXT);
        final TextView appPasswordTitle = (TextView) findViewById(R.id.ramzVorodBarname_TXT);
        final TextView passwordTitle = (TextView) findViewById(R.id.ramzObourDastgah_TXT);

        final Button tahrikhaButton = (Button) findViewById(R.id.tahrik_BTN);
        final Button remoteButton = (Button) findViewById(R.id.remote_BTN);
        final Button aboutButton = (Button) findViewById(R.id.abouit_BTN);
        final Button helpButton = (Button) findViewById(R.id.help_BTN);
        final Button sharzhButton = (Button) findViewById(R.id.sharzh_BTN);
        final Button permitionButton = (Button) findViewById(R.id.permision_BTN);
        final Button releOutButton = (Button) findViewById(R.id.releOut_BTN);
        final Button zoneButton = (Button) findViewById(R.id.Zone_BTN);
        final Button wirelessZoneButton = (Button) findViewById(R.id.WirelessZone_BTN);
        final Button passwordChangeButton = (Button) findViewById(R.id.taghirramz_BTN);
        final Button moreSettingButton = (Button) findViewById(R.id.banerMoreSetting_BTN);
        final Button backButton = (Button) findViewById(R.id.backSetting_BTN);

        final ImageView eyePassButton = (ImageView) findViewById(R.id.eye_BTN);
        final ImageView clearPhoneButton = (ImageView) findViewById(R.id.clear_BTN);
        final ImageView eyeAppButton = (ImageView) findViewById(R.id.eyeapp_BTN);
        //---------- FONT STYLE ---------
        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "BYekan+.ttf");
        // The same typeface object is later captured by the touch and text listeners, which apply
        // it again after input-type changes.
        bannerText.setTypeface(typeface);
        phoneTitle.setTypeface(typeface);
        passwordTitle.setTypeface(typeface);
        appPasswordTitle.setTypeface(typeface);
        phoneField.setTypeface(typeface);
        passwordField.setTypeface(typeface);
        appPasswordField.setTypeface(typeface);
        aboutButton.setTypeface(typeface);
        helpButton.setTypeface(typeface);
        passwordChangeButton.setTypeface(typeface);
        remoteButton.setTypeface(typeface);
        releOutButton.setTypeface(typeface);
        tahrikhaButton.setTypeface(typeface);
        zoneButton.setTypeface(typeface);
        wirelessZoneButton.setTypeface(typeface);
        moreSettingButton.setTypeface(typeface);
        sharzhButton.setTypeface(typeface);
        moreSettingButton.setTypeface(typeface);
        permitionButton.setTypeface(typeface);

        phoneField.setText(prefs.getString("phone1", ""));
        passwordField.setText(prefs.getString("Password1", ""));
        appPasswordField.setText(prefs.getString("PasswordApp1", ""));

        // checkSelfPermission exists only from API 23. Below that, permissions are granted at
        // install time and no check runs. Both checks use request code 100. Only one request can be
        // pending, so SEND_SMS is asked with CALL_PHONE, or alone once CALL_PHONE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 100);
            }
        }

        // Emptying the field triggers the phone watcher, which then saves the empty string under
        // "phone1" and hides this icon.
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneField.setText("");
            }
        });

        // Unmasks the app password only while a finger is on the icon.
        eyeAppButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // TYPE_NULL drops the password variation, so the stored digits are shown in
                    // plain text.
                    appPasswordField.setInputType(InputType.TYPE_NULL);
                    // Typeface is applied again because changing the input type can replace the
                    // field's typeface.
                    appPasswordField.setTypeface(typeface);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Restores numeric password masking when the finger lifts.
                    appPasswordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    appPasswordField.setTypeface(typeface);
                    return true;
                }
                // Any other action, such as a move, is not consumed and leaves the current masking
                // unchanged.
                return false;
            }
        });

        // Same press-to-reveal behaviour as the app password icon, applied to the device password
        // field.
        eyePassButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    passwordField.setInputType(InputType.TYPE_NULL);
                    passwordField.setTypeface(typeface);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    passwordField.setTypeface(typeface);
                    return true;
                }
                return false;
            }
        });

        // Length thresholds mark input that is too short: 11 characters for the phone and 4 for
        // each password. For example, "0912345678" has length 10 and shows red, while
        // "09123456789" shows black. The watchers repeat the same checks after each edit.
        if (phoneField.length() < 11) {
            phoneField.setTextColor(Color.RED);
        } else {
            phoneField.setTextColor(Color.BLACK);
        }
        if (appPasswordField.length() < 4) {
            appPasswordField.setTextColor(Color.RED);
        } else {
            appPasswordField.setTextColor(Color.BLACK);
        }
        if (passwordField.length() < 4) {
            passwordField.setTextColor(Color.RED);
        } else {
            passwordField.setTextColor(Color.BLACK);
        }
        // Resource 0 clears the background, which hides the eye or clear icon while its field is
        // empty.
        if (appPasswordField.getText().toString().equals("")) {
            eyeAppButton.setBackgroundResource(0);
        }
        if (phoneField.getText().toString().equals("")) {
            clearPhoneButton.setBackgroundResource(0);
        }
        if (passwordField.getText().toString().equals("")) {
            eyePassButton.setBackgroundResource(0);
        }
        // Does the same as goToMain: opens MainActivity and finishes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Listener for changes app password editText
        appPasswordField.addTextChangedListener(new TextWatcher() {

            // Runs after every edit, including each typed or deleted character.
            @Override
            public void afterTextChanged(Editable arg0) {
                // Non-empty text shows the eye icon; empty text removes it.
                if (!appPasswordField.getText().toString().equals("")) {
                    eyeAppButton.setBackgroundResource(R.drawable.eye);
                    appPasswordField.setTypeface(typeface);
                } else {
                    appPasswordField.setTypeface(typeface);
                    eyeAppButton.setBackgroundResource(0);
                }
                // Red below 4 characters: "123" is red, "1234" is black.
                if (appPasswordField.length() < 4) {
                    appPasswordField.setTextColor(Color.RED);
                } else {
                    appPasswordField.setTextColor(Color.BLACK);
                }

                // commit() writes synchronously, so the value is on disk before the next
                // keystroke. Typing "1234" writes four times, and the last write leaves "1234".
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("PasswordApp1", appPasswordField.getText().toString());
                ed.commit();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }
        });

        // Listener for changes phone editText
        phoneField.addTextChangedListener(new TextWatcher() {

            // Same pattern as the app password watcher. Here the clear icon is toggled, and the
            // 11-character threshold applies.
            @Override
            public void afterTextChanged(Editable arg0) {
                if (!phoneField.getText().toString().equals("")) {
                    clearPhoneButton.setBackgroundResource(R.drawable.close);
                    phoneField.setTypeface(typeface);
                } else {
                    phoneField.setTypeface(typeface);
                    clearPhoneButton.setBackgroundResource(0);
                }
                if (phoneField.length() < 11) {
                    phoneField.setTextColor(Color.RED);
                } else {
                    phoneField.setTextColor(Color.BLACK);
                }
                // Each edit overwrites "phone1". Clearing the field stores "", which the splash
                // screen and SharzhActivity treat as no number.
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("phone1", phoneField.getText().toString());
                ed.commit();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }
        });

        //Listener for changes password editText
        passwordField.addTextChangedListener(new TextWatcher() {

            // Unlike the other two watchers, this one does not re-apply the typeface.
            @Override
            public void afterTextChanged(Editable arg0) {
                if (!passwordField.getText().toString().equals("")) {
                    eyePassButton.setBackgroundResource(R.drawable.eye);
                } else {
                    eyePassButton.setBackgroundResource(0);
                }
                if (passwordField.length() < 4) {
                    passwordField.setTextColor(Color.RED);
                } else {
                    passwordField.setTextColor(Color.BLACK);
                }
                // Each edit overwrites "Password1", the value SharzhActivity puts between
                // asterisks in its outgoing SMS.
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("Password1", passwordField.getText().toString());
                ed.commit();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }
        });
        // go to moreSetting page
        moreSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, MoresettingActivity.class);
                startActivity(intent);
                // Finishing here means Back from the next page does not return to this screen.
                finish();
            }
        });
        // go to change pass page
        passwordChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, ChangepassActivity.class);
                // No finish(), so Back from the password-change page returns here.
                startActivity(intent);
            }
        });
        // go to zonewireless page
        wirelessZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, ZonewirelessActivity.class);
                startActivity(intent);
                // Finishes this screen, as do the zone, relay-out, permission, remote and tahrik
                // buttons.
                finish();
            }
        });
        // go to zone page
        zoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, ZoneActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // go to releout page
        releOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, ReleoutActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // go to permission page
        permitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, PermitionActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //go to Sharzh page
        sharzhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, SharzhActivity.class);
                // No finish(), like the help and about buttons, so this screen stays underneath.
                startActivity(intent);
            }
        });
        //go to help page
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });
        //go to about page
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        // go to remote page
        remoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, RemoteActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // go to Tahrik page
        tahrikhaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetingActivity.this, TahrikhaActivity.class);
                startActivity(intent);
                // Finishes this screen; the next page has to navigate somewhere itself to reach it
                // again.
                finish();
            }
        });
    }
}
