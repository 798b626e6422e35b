/*
 * Lets the user name wireless zones and send each name to a phone number as a password-prefixed
 * SMS command. onCreate reads the number, the password, the confirmation flag and the saved zone
 * names from the "MyPrefs" SharedPreferences, then wires every button. Each zone button first
 * checks that the number and password are non-empty. It then commits its edited name back under
 * the key it was loaded from and passes a code-plus-name string to sendSms. sendSms builds the
 * final text in the shared message field and sends it either at once or after a confirmation
 * dialog. The back key and the back button both open SetingActivity and finish this screen.
 */
package com.example.ali.b1ultimateplus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class ZonewirelessActivity extends AppCompatActivity {

    TextView banner;
    /**
     * phone and password are read once in onCreate, so later changes to the stored values only
     * take effect when this activity is created again. message is a field because the dialog's
     * positive listener reads it when clicked, so that listener sends whatever sendSms built most
     * recently.
     */
    String phone, password, message;
    /**
     * Boxed, and auto-unboxed in sendSms; onCreate sets it from getBoolean with a false default,
     * so it is not null once onCreate has run.
     */
    Boolean smsConfirmEnabled;
    /**
     * Assigned in onCreate before any button can be clicked; every handler reads and writes names
     * through it.
     */
    SharedPreferences prefs;

    /**
     * Builds the command and sends it by SMS, asking first if confirmation is enabled
     **/
    public void sendSms(String sms) {
        // Prepends the stored password to the command, e.g. password "1234" and sms "46*Kitchen"
        // give "*1234*46*Kitchen".
        message = "*" + password + "*" + sms;
        // When the flag is true nothing is sent until the positive button is pressed; otherwise
        // the else branch sends immediately.
        if (smsConfirmEnabled) {
            // Ask the user if they want to send message
            new AlertDialog.Builder(this)
                .setTitle("Are you sure you want to send SMS?")
                .setMessage("Send Message : " + message + "\nTo : " + phone)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The sent and delivery intents are null, so there is no report back;
                            // the success toast only means sendTextMessage returned without
                            // throwing.
                            SmsManager smsManager = SmsManager.getDefault();
                            smsManager.sendTextMessage(
                                phone,
                                null,
                                message,
                                null,
                                null
                            );
                            Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // Any exception, such as a SecurityException when the SMS permission
                            // is not granted, leads here. The user is then taken to this app's
                            // details page in system settings, using request code 100.
                            Toast.makeText(getApplicationContext(),
                                "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 100);
                        }
                    }
                })

                // An empty listener just dismisses the dialog.
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // Declining only dismisses the dialog; the zone name has already been
                    // committed by the caller, and message keeps its value.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        } else {
            // This branch repeats the positive-button path line for line, so a change to how SMS
            // is sent or how failure is handled must be made in both places.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(
                    phone,
                    null,
                    message,
                    null,
                    null
                );
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                    "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 100);
            }
        }
    }

    public void returnToSettings() {
        // Finishing after starting SetingActivity keeps this screen off the back stack, so going
        // back from settings does not return here.
        Intent intent = new Intent(this, SetingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the back key also leads to SetingActivity rather
        // than to whatever screen opened this one.
        returnToSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonewireless);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The phone number, password and confirmation flag are only read here, under the keys
        // "phone1", "Password1" and "Pishnamaiesh_1_SMS".
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        /**
         * Identify buttons
         **/
        Button Zonewireless_1_BTN = (Button) findViewById(R.id.ZONEWIRELESS_1_BTN);
        Button Zonewireless_2_BTN = (Button) findViewById(R.id.ZONEWIRELESS_2_BTN);
        Button Zonewireless_3_BTN = (Button) findViewById(R.id.ZONEWIRELESS_3_BTN);
        Button Zonewireless_4_BTN = (Button) findViewById(R.id.ZONEWIRELESS_4_BTN);
        Button Zonewirelessfire_BTN = (Button) findViewById(R.id.ZONEWIRELESSFIRE_BTN);
        Button nameZonewirelessdozdgir_BTN = (Button) findViewById(R.id.ZONEWIRELESSDOZDGIR_BTN);
        Button estalamName_BTN = (Button) findViewById(R.id.estalamNameZonewireless_BTN);
        Button backtoseting_BTN = (Button) findViewById(R.id.backZoneWireless_BTN);

        /**
         * Tag elements
         **/
        banner = (TextView) findViewById(R.id.banerZonewireless_TXT);
        TextView name = (TextView) findViewById(R.id.nameZone_TXT);
        TextView zone_1 = (TextView) findViewById(R.id.zone_1_TXT);
        TextView zone_2 = (TextView) findViewById(R.id.zone_2_TXT);
        TextView zone_3 = (TextView) findViewById(R.id.zone_3_TXT);
        TextView zone_4 = (TextView) findViewById(R.id.zone_4_TXT);
        TextView fire = (TextView) findViewById(R.id.zone_5_TXT);
        TextView dozdgir = (TextView) findViewById(R.id.zone_6_TXT);
        EditText nameZone_1 = (EditText) findViewById(R.id.nameZONEWIRELESS_1_TXT);
        EditText nameZone_2 = (EditText) findViewById(R.id.nameZONEWIRELESS_2_TXT);
        EditText nameZone_3 = (EditText) findViewById(R.id.nameZONEWIRELESS_3_TXT);
        EditText nameZone_4 = (EditText) findViewById(R.id.nameZONEWIRELESS_4_TXT);
        EditText nameFire = (EditText) findViewById(R.id.nameZONEWIRELESSFire_EXT);
        EditText nameDozdgir = (EditText) findViewById(R.id.nameZONEWIRELESSDOZDGIR_EDT);
        // A single typeface loaded from the app's assets is applied to every label, field and
        // button below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        banner.setTypeface(typeface);
        nameZone_1.setTypeface(typeface);
        nameZone_2.setTypeface(typeface);
        nameZone_3.setTypeface(typeface);
        nameZone_4.setTypeface(typeface);
        nameFire.setTypeface(typeface);
        nameDozdgir.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        name.setTypeface(typeface);
        zone_1.setTypeface(typeface);
        zone_2.setTypeface(typeface);
        zone_3.setTypeface(typeface);
        zone_4.setTypeface(typeface);
        fire.setTypeface(typeface);
        dozdgir.setTypeface(typeface);
        Zonewireless_1_BTN.setTypeface(typeface);
        Zonewireless_2_BTN.setTypeface(typeface);
        Zonewireless_3_BTN.setTypeface(typeface);
        Zonewireless_4_BTN.setTypeface(typeface);
        Zonewirelessfire_BTN.setTypeface(typeface);
        nameZonewirelessdozdgir_BTN.setTypeface(typeface);
        estalamName_BTN.setTypeface(typeface);

        // Retrieve values
        phone = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        // A false default means no confirmation dialog unless the flag has been stored as true.
        smsConfirmEnabled = prefs.getBoolean("Pishnamaiesh_1_SMS", false);
        // Zone names use keys nameZONEWIRELESS_1_N_TXT: N is 1 to 4 for the numbered zones, 5 for
        // nameFire and 6 for nameDozdgir, and the matching handlers write back to the same keys.
        nameZone_1.setText(prefs.getString("nameZONEWIRELESS_1_1_TXT", ""));
        nameZone_2.setText(prefs.getString("nameZONEWIRELESS_1_2_TXT", ""));
        nameZone_3.setText(prefs.getString("nameZONEWIRELESS_1_3_TXT", ""));
        nameZone_4.setText(prefs.getString("nameZONEWIRELESS_1_4_TXT", ""));
        nameDozdgir.setText(prefs.getString("nameZONEWIRELESS_1_6_TXT", ""));
        nameFire.setText(prefs.getString("nameZONEWIRELESS_1_5_TXT", ""));

        /**
         * Zonewireless button behavior
         **/
        backtoseting_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Does the same as returnToSettings.
                Intent setingActivity = new Intent(ZonewirelessActivity.this, SetingActivity.class);
                startActivity(setingActivity);
                finish();
            }
        });

        Zonewireless_1_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both values are Strings, so toString returns the same text; the checks run in
                // order, so a missing number is reported before a missing password.
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // commit writes synchronously before sending, so the typed name is saved even
                    // if the user later cancels the dialog or sending throws.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("nameZONEWIRELESS_1_1_TXT", nameZone_1.getText().toString());
                    edit.commit();
                    // Code 46 is followed by the zone-1 name, e.g. password "0000" and name "Door"
                    // give "*0000*46*Door". An empty name still sends "46*", and any "*" typed in
                    // the name goes into the command unchanged.
                    sendSms("46*" + nameZone_1.getText().toString());
                }
            }
        });

        estalamName_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the bare code "05" with no name attached and saves nothing to prefs.
                    sendSms("05");
                }
            }
        });

        Zonewireless_2_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor edit = prefs.edit();
                    // Zone 2 stores under key _2 and sends code 47.
                    edit.putString("nameZONEWIRELESS_1_2_TXT", nameZone_2.getText().toString());
                    edit.commit();
                    sendSms("47*" + nameZone_2.getText().toString());
                }
            }
        });

        Zonewireless_3_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor edit = prefs.edit();
                    // Zone 3 stores under key _3 and sends code 48.
                    edit.putString("nameZONEWIRELESS_1_3_TXT", nameZone_3.getText().toString());
                    edit.commit();
                    sendSms("48*" + nameZone_3.getText().toString());
                }
            }
        });

        Zonewireless_4_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor edit = prefs.edit();
                    // Zone 4 stores under key _4 and sends code 49.
                    edit.putString("nameZONEWIRELESS_1_4_TXT", nameZone_4.getText().toString());
                    edit.commit();
                    sendSms("49*" + nameZone_4.getText().toString());
                }
            }
        });

        nameZonewirelessdozdgir_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor edit = prefs.edit();
                    // This field uses key _6 and code 87.
                    edit.putString("nameZONEWIRELESS_1_6_TXT", nameDozdgir.getText().toString());
                    edit.commit();
                    sendSms("87*" + nameDozdgir.getText().toString());
                }
            }
        });

        Zonewirelessfire_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ZonewirelessActivity.this,
                        "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor edit = prefs.edit();
                    // The fire field uses key _5 and code 86; this is the reverse of the layout
                    // order of these two fields, so keep the key and code pairs together if you
                    // change either one.
                    edit.putString("nameZONEWIRELESS_1_5_TXT", nameFire.getText().toString());
                    edit.commit();
                    sendSms("86*" + nameFire.getText().toString());
                }
            }
        });
    }
}
