/*
 * Lets the user set ten pairs of on/off switches and sends their combined state by SMS to a stored
 * phone number. onCreate reads the phone number, password and preview flag from the "MyPrefs"
 * preferences into fields, restores each switch pair from a stored digit, and asks for the
 * CALL_PHONE and SEND_SMS runtime permissions. The first button turns each pair into one digit
 * from 0 to 3, saves the ten digits, then sends "98*" plus the digits through sendSms. The second
 * button sends the fixed code "99". sendSms reads the fields that onCreate fills, so it only works
 * once onCreate has run; back navigation always moves to SetingActivity and closes this screen.
 */
package com.example.ali.b1ultimateplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.SEND_SMS;

public class PermitionActivity extends AppCompatActivity {
    /**
     * Read once in onCreate from "phone1" and "Password1", with empty string as the default. Both
     * click handlers refuse to send while either one is empty, so a value changed elsewhere is
     * only seen after this activity is created again.
     */
    String phone,password;
    SharedPreferences preferences;
    /**
     * Set by the send button's handler each time it passes the empty checks, and null until then.
     * code1 maps to switch pair 1 and key "hafezeh1-1", and so on up to code10.
     */
    String code1,code2,code3,code4,code5,code6,code7,code8,code9,code10;
    /**
     * smsText is a field rather than a local because the dialog's positive-button listener reads
     * it only when the user confirms, after sendSms has returned. previewSmsEnabled comes from
     * "Pishnamaiesh_1_SMS" and defaults to false, which means messages go out without a dialog.
     */
    String smsText;Boolean previewSmsEnabled;


    /**
     * Builds "*" + password + "*" + code and sends it to phone. When previewSmsEnabled is true the
     * user must confirm in a dialog first. phone, password and previewSmsEnabled must already be
     * loaded by onCreate; otherwise unboxing previewSmsEnabled throws.
     */
    public void sendSms(String code) {
        // For example, password "1234" and code "99" give "*1234*99". The same password prefix is
        // used for both the save command and the "99" command.
        smsText = "*" + password + "*" + code;

        if (previewSmsEnabled) {
            new AlertDialog.Builder(PermitionActivity.this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + smsText + "\nTo : " + phone)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        // Runs only when the user confirms. Showing the dialog sends nothing, so
                        // the message leaves here or not at all.
                        public void onClick(DialogInterface dialog, int whichButton) {

                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // The sent and delivery PendingIntents are null, so no delivery
                                // report comes back. The toast that follows only means this call
                                // did not throw, not that the message arrived.
                                smsManager.sendTextMessage(phone, null, smsText, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                // Any exception lands here. A missing SEND_SMS grant makes
                                // SmsManager throw a SecurityException, which is why this branch
                                // opens the app's system details page where permissions can be
                                // turned on.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI built from this app's own package name points
                                // the settings screen at this app rather than at a list.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }

                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        // Cancelling only closes the dialog. Nothing is sent, and the preferences
                        // already written by the send button stay saved.
                        public void onClick(DialogInterface dialog, int whichButton) {


                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        else{
            // Same send-and-fallback steps as the dialog's positive button, but run at once
            // because no confirmation was asked for.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phone, null, smsText, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }

    }

    /**
     * Starts SetingActivity and finishes this one, so this screen is not left on the back stack
     * beneath it.
     */
    public void returnToSettings(){
        Intent intent = new Intent(this, SetingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back is redirected to the settings screen instead of the default pop, so it lands on
     * SetingActivity even if some other screen opened this one.
     */
    @Override
    public void onBackPressed() {

        returnToSettings();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permition);
        // Fixing portrait keeps the view layout stable; a rotation would otherwise rebuild the
        // activity and run all of onCreate again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The same private "MyPrefs" file holds the phone number, password, preview flag and the
        // ten "hafezeh1-N" digits read and written below.
        preferences =getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        TextView banerTXT =(TextView) findViewById(R.id.baner_permition);
        TextView getControlSystem1TXT =(TextView) findViewById(R.id.daryaftGozaresh_TXT);
        TextView controlSystem1TXT =(TextView) findViewById(R.id.controlSystem_TXT);
        TextView description1TXT =(TextView) findViewById(R.id.hafeze1_TXT);
        TextView description2TXT =(TextView) findViewById(R.id.hafeze2_TXT);
        TextView description3TXT =(TextView) findViewById(R.id.hafeze3_TXT);
        TextView description4TXT =(TextView) findViewById(R.id.hafeze4_TXT);
        TextView description5TXT =(TextView) findViewById(R.id.hafeze5_TXT);
        TextView description6TXT =(TextView) findViewById(R.id.hafeze6_TXT);
        TextView description7TXT =(TextView) findViewById(R.id.hafeze7_TXT);
        TextView description8TXT =(TextView) findViewById(R.id.hafeze8_TXT);
        TextView description9TXT =(TextView) findViewById(R.id.hafeze9_TXT);
        TextView description10TXT =(TextView) findViewById(R.id.hafeze10_TXT);

        final Button sendInformation =(Button) findViewById(R.id.hafezeh_BTN);
        Button sendEstalam =(Button) findViewById(R.id.estalamHafezeh_BTN);
        Button back =(Button) findViewById(R.id.backPermision_BTN);

        final Switch hafeze_C_SW1 =(Switch) findViewById(R.id.hafeze_C_1_SW);
        final Switch hafeze_C_SW2 =(Switch) findViewById(R.id.hafeze_C_2_SW);
        final Switch hafeze_C_SW3 =(Switch) findViewById(R.id.hafeze_C_3_SW);
        final Switch hafeze_C_SW4 =(Switch) findViewById(R.id.hafeze_C_4_SW);
        final Switch hafeze_C_SW5 =(Switch) findViewById(R.id.hafeze_C_5_SW);
        final Switch hafeze_C_SW6 =(Switch) findViewById(R.id.hafeze_C_6_SW);
        final Switch hafeze_C_SW7 =(Switch) findViewById(R.id.hafeze_C_7_SW);
        final Switch hafeze_C_SW8 =(Switch) findViewById(R.id.hafeze_C_8_SW);
        final Switch hafeze_C_SW9 =(Switch) findViewById(R.id.hafeze_C_9_SW);
        final Switch hafeze_C_SW10 =(Switch) findViewById(R.id.hafeze_C_10_SW);

        final Switch hafeze_R_SW1 =(Switch) findViewById(R.id.hafeze_R_1_SW);
        final Switch hafeze_R_SW2 =(Switch) findViewById(R.id.hafeze_R_2_SW);
        final Switch hafeze_R_SW3 =(Switch) findViewById(R.id.hafeze_R_3_SW);
        final Switch hafeze_R_SW4 =(Switch) findViewById(R.id.hafeze_R_4_SW);
        final Switch hafeze_R_SW5 =(Switch) findViewById(R.id.hafeze_R_5_SW);
        final Switch hafeze_R_SW6 =(Switch) findViewById(R.id.hafeze_R_6_SW);
        final Switch hafeze_R_SW7 =(Switch) findViewById(R.id.hafeze_R_7_SW);
        final Switch hafeze_R_SW8 =(Switch) findViewById(R.id.hafeze_R_8_SW);
        final Switch hafeze_R_SW9 =(Switch) findViewById(R.id.hafeze_R_9_SW);
        final Switch hafeze_R_SW10 =(Switch) findViewById(R.id.hafeze_R_10_SW);

        // createFromAsset throws if the font asset is missing. The font is applied to the text
        // views and two buttons; the back button and the switches keep their default typeface.
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        banerTXT.setTypeface(font);
        getControlSystem1TXT.setTypeface(font);
        controlSystem1TXT.setTypeface(font);
        description1TXT.setTypeface(font);
        description2TXT.setTypeface(font);
        description3TXT.setTypeface(font);
        description4TXT.setTypeface(font);
        description5TXT.setTypeface(font);
        description6TXT.setTypeface(font);
        description7TXT.setTypeface(font);
        description8TXT.setTypeface(font);
        description9TXT.setTypeface(font);
        description10TXT.setTypeface(font);
        sendInformation.setTypeface(font);
        sendEstalam.setTypeface(font);

        // Only the keys ending in 1 are read here, so this screen always works with the first
        // stored phone number and password.
        phone=preferences.getString("phone1", ""); password = preferences.getString("Password1", "");
        previewSmsEnabled=preferences.getBoolean("Pishnamaiesh_1_SMS",false);

        // Decodes the stored digit: "1" turns on hafeze_C_SW1, "2" turns on hafeze_R_SW1, "3"
        // turns on both and "0" turns both off. Any other value, such as the empty default on
        // first run, matches no branch and leaves both switches as the layout set them.
        if (preferences.getString("hafezeh1-1", "").toString().equals("0")){
            hafeze_C_SW1.setChecked(false);hafeze_R_SW1.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-1", "").equals("1")){
            hafeze_C_SW1.setChecked(true);hafeze_R_SW1.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-1", "").toString().equals("2")){
            hafeze_C_SW1.setChecked(false);hafeze_R_SW1.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-1", "").toString().equals("3")){
            hafeze_C_SW1.setChecked(true);hafeze_R_SW1.setChecked(true);
        }
        // The same decoding is repeated for pairs 2 through 10, each with its own key. A change to
        // the digit rules must be made in all ten blocks and in the matching encoding inside the
        // send handler, or restored states will not match what was sent.
        if (preferences.getString("hafezeh1-2", "").toString().equals("0")){
            hafeze_C_SW2.setChecked(false);hafeze_R_SW2.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-2", "").equals("1")){
            hafeze_C_SW2.setChecked(true);hafeze_R_SW2.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-2", "").toString().equals("2")){
            hafeze_C_SW2.setChecked(false);hafeze_R_SW2.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-2", "").toString().equals("3")){
            hafeze_C_SW2.setChecked(true);hafeze_R_SW2.setChecked(true);
        }
        if (preferences.getString("hafezeh1-3", "").toString().equals("0")){
            hafeze_C_SW3.setChecked(false);hafeze_R_SW3.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-3", "").equals("1")){
            hafeze_C_SW3.setChecked(true);hafeze_R_SW3.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-3", "").toString().equals("2")){
            hafeze_C_SW3.setChecked(false);hafeze_R_SW3.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-3", "").toString().equals("3")){
            hafeze_C_SW3.setChecked(true);hafeze_R_SW3.setChecked(true);
        }
        if (preferences.getString("hafezeh1-4", "").toString().equals("0")){
            hafeze_C_SW4.setChecked(false);hafeze_R_SW4.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-4", "").equals("1")){
            hafeze_C_SW4.setChecked(true);hafeze_R_SW4.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-4", "").toString().equals("2")){
            hafeze_C_SW4.setChecked(false);hafeze_R_SW4.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-4", "").toString().equals("3")){
            hafeze_C_SW4.setChecked(true);hafeze_R_SW4.setChecked(true);
        }
        if (preferences.getString("hafezeh1-5", "").toString().equals("0")){
            hafeze_C_SW5.setChecked(false);hafeze_R_SW5.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-5", "").equals("1")){
            hafeze_C_SW5.setChecked(true);hafeze_R_SW5.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-5", "").toString().equals("2")){
            hafeze_C_SW5.setChecked(false);hafeze_R_SW5.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-5", "").toString().equals("3")){
            hafeze_C_SW5.setChecked(true);hafeze_R_SW5.setChecked(true);
        }
        if (preferences.getString("hafezeh1-6", "").toString().equals("0")){
            hafeze_C_SW6.setChecked(false);hafeze_R_SW6.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-6", "").equals("1")){
            hafeze_C_SW6.setChecked(true);hafeze_R_SW6.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-6", "").toString().equals("2")){
            hafeze_C_SW6.setChecked(false);hafeze_R_SW6.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-6", "").toString().equals("3")){
            hafeze_C_SW6.setChecked(true);hafeze_R_SW6.setChecked(true);
        }
        if (preferences.getString("hafezeh1-7", "").toString().equals("0")){
            hafeze_C_SW7.setChecked(false);hafeze_R_SW7.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-7", "").equals("1")){
            hafeze_C_SW7.setChecked(true);hafeze_R_SW7.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-7", "").toString().equals("2")){
            hafeze_C_SW7.setChecked(false);hafeze_R_SW7.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-7", "").toString().equals("3")){
            hafeze_C_SW7.setChecked(true);hafeze_R_SW7.setChecked(true);
        }
        if (preferences.getString("hafezeh1-8", "").toString().equals("0")){
            hafeze_C_SW8.setChecked(false);hafeze_R_SW8.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-8", "").equals("1")){
            hafeze_C_SW8.setChecked(true);hafeze_R_SW8.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-8", "").toString().equals("2")){
            hafeze_C_SW8.setChecked(false);hafeze_R_SW8.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-8", "").toString().equals("3")){
            hafeze_C_SW8.setChecked(true);hafeze_R_SW8.setChecked(true);
        }
        if (preferences.getString("hafezeh1-9", "").toString().equals("0")){
            hafeze_C_SW9.setChecked(false);hafeze_R_SW9.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-9", "").equals("1")){
            hafeze_C_SW9.setChecked(true);hafeze_R_SW9.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-9", "").toString().equals("2")){
            hafeze_C_SW9.setChecked(false);hafeze_R_SW9.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-9", "").toString().equals("3")){
            hafeze_C_SW9.setChecked(true);hafeze_R_SW9.setChecked(true);
        }
        if (preferences.getString("hafezeh1-10", "").toString().equals("0")){
            hafeze_C_SW10.setChecked(false);hafeze_R_SW10.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-10", "").equals("1")){
            hafeze_C_SW10.setChecked(true);hafeze_R_SW10.setChecked(false);
        }
        else if (preferences.getString("hafezeh1-10", "").toString().equals("2")){
            hafeze_C_SW10.setChecked(false);hafeze_R_SW10.setChecked(true);
        }
        else if (preferences.getString("hafezeh1-10", "").toString().equals("3")){
            hafeze_C_SW10.setChecked(true);hafeze_R_SW10.setChecked(true);
        }

        // On Android 6.0 and above, a missing CALL_PHONE grant triggers one request for both
        // permissions. Below that level no runtime check is made, because permissions are granted
        // at install. If the user refuses, later sends fall into the exception branch of sendSms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PermitionActivity.this,
                    new String[]{CALL_PHONE, SEND_SMS}, 100);
        }
        // Only one request can be pending, so SEND_SMS is asked alone only when CALL_PHONE is
        // already granted. Both requests use request code 100.
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PermitionActivity.this,
                    new String[]{SEND_SMS}, 100);
        }


        // Does the same as returnToSettings.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PermitionActivity.this, SetingActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Validates the stored number and password, encodes the ten switch pairs, saves them, then
        // sends one SMS carrying all ten digits.
        sendInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // phone and password come from onCreate with "" as the default, so they are never
                // null here. An empty value shows a toast and stops before anything is encoded or
                // saved.
                if(phone.toString().equals("")){
                    Toast.makeText(PermitionActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }

                else if(password.toString().equals("")){
                    Toast.makeText(PermitionActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }


                else {

                    // Each pair is encoded as C adds 1 and R adds 2. So C off and R off give "0",
                    // C on alone gives "1", R on alone gives "2" and both on give "3". This is the
                    // exact inverse of the decoding in onCreate.
                    if (!(hafeze_C_SW1.isChecked()) && !(hafeze_R_SW1.isChecked())) {
                        code1 = "0";

                    } else if (!(hafeze_C_SW1.isChecked()) && (hafeze_R_SW1.isChecked())) {
                        code1 = "2";
                    } else if ((hafeze_C_SW1.isChecked()) && !(hafeze_R_SW1.isChecked())) {
                        code1 = "1";
                    } else {
                        code1 = "3";
                    }

                    // Same encoding for pair 2 and, in the blocks below, for pairs 3 through 10.
                    // The else branch covers only the case where both switches are on.
                    if (!(hafeze_C_SW2.isChecked()) && !(hafeze_R_SW2.isChecked())) {
                        code2 = "0";

                    } else if (!(hafeze_C_SW2.isChecked()) && (hafeze_R_SW2.isChecked())) {
                        code2 = "2";
                    } else if ((hafeze_C_SW2.isChecked()) && !(hafeze_R_SW2.isChecked())) {
                        code2 = "1";
                    } else {
                        code2 = "3";
                    }

                    if (!(hafeze_C_SW3.isChecked()) && !(hafeze_R_SW3.isChecked())) {
                        code3 = "0";

                    } else if (!(hafeze_C_SW3.isChecked()) && (hafeze_R_SW3.isChecked())) {
                        code3 = "2";
                    } else if ((hafeze_C_SW3.isChecked()) && !(hafeze_R_SW3.isChecked())) {
                        code3 = "1";
                    } else {
                        code3 = "3";
                    }

                    if (!(hafeze_C_SW4.isChecked()) && !(hafeze_R_SW4.isChecked())) {
                        code4 = "0";

                    } else if (!(hafeze_C_SW4.isChecked()) && (hafeze_R_SW4.isChecked())) {
                        code4 = "2";
                    } else if ((hafeze_C_SW4.isChecked()) && !(hafeze_R_SW4.isChecked())) {
                        code4 = "1";
                    } else {
                        code4 = "3";
                    }

                    if (!(hafeze_C_SW5.isChecked()) && !(hafeze_R_SW5.isChecked())) {
                        code5 = "0";

                    } else if (!(hafeze_C_SW5.isChecked()) && (hafeze_R_SW5.isChecked())) {
                        code5 = "2";
                    } else if ((hafeze_C_SW5.isChecked()) && !(hafeze_R_SW5.isChecked())) {
                        code5 = "1";
                    } else {
                        code5 = "3";
                    }

                    if (!(hafeze_C_SW6.isChecked()) && !(hafeze_R_SW6.isChecked())) {
                        code6 = "0";

                    } else if (!(hafeze_C_SW6.isChecked()) && (hafeze_R_SW6.isChecked())) {
                        code6 = "2";
                    } else if ((hafeze_C_SW6.isChecked()) && !(hafeze_R_SW6.isChecked())) {
                        code6 = "1";
                    } else {
                        code6 = "3";
                    }

                    if (!(hafeze_C_SW7.isChecked()) && !(hafeze_R_SW7.isChecked())) {
                        code7 = "0";

                    } else if (!(hafeze_C_SW7.isChecked()) && (hafeze_R_SW7.isChecked())) {
                        code7 = "2";
                    } else if ((hafeze_C_SW7.isChecked()) && !(hafeze_R_SW7.isChecked())) {
                        code7 = "1";
                    } else {
                        code7 = "3";
                    }

                    if (!(hafeze_C_SW8.isChecked()) && !(hafeze_R_SW8.isChecked())) {
                        code8 = "0";

                    } else if (!(hafeze_C_SW8.isChecked()) && (hafeze_R_SW8.isChecked())) {
                        code8 = "2";
                    } else if ((hafeze_C_SW8.isChecked()) && !(hafeze_R_SW8.isChecked())) {
                        code8 = "1";
                    } else {
                        code8 = "3";
                    }

                    if (!(hafeze_C_SW9.isChecked()) && !(hafeze_R_SW9.isChecked())) {
                        code9 = "0";

                    } else if (!(hafeze_C_SW9.isChecked()) && (hafeze_R_SW9.isChecked())) {
                        code9 = "2";
                    } else if ((hafeze_C_SW9.isChecked()) && !(hafeze_R_SW9.isChecked())) {
                        code9 = "1";
                    } else {
                        code9 = "3";
                    }

                    if (!(hafeze_C_SW10.isChecked()) && !(hafeze_R_SW10.isChecked())) {
                        code10 = "0";

                    } else if (!(hafeze_C_SW10.isChecked()) && (hafeze_R_SW10.isChecked())) {
                        code10 = "2";
                    } else if ((hafeze_C_SW10.isChecked()) && !(hafeze_R_SW10.isChecked())) {
                        code10 = "1";
                    } else {
                        code10 = "3";
                    }
                    // The digits are saved before the SMS step, so the screen restores this choice
                    // next time even if the user cancels the preview dialog or sending throws.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("hafezeh1-1", code1);
                    edit.putString("hafezeh1-2", code2);
                    edit.putString("hafezeh1-3", code3);
                    edit.putString("hafezeh1-4", code4);
                    edit.putString("hafezeh1-5", code5);
                    edit.putString("hafezeh1-6", code6);
                    edit.putString("hafezeh1-7", code7);
                    edit.putString("hafezeh1-8", code8);
                    edit.putString("hafezeh1-9", code9);
                    edit.putString("hafezeh1-10", code10);

                   // commit writes synchronously, so the new digits are on disk before sendSms
                   // runs or the settings screen might be opened.
                   edit.commit();

                    // For example, pair 1 with both switches on, pair 2 with only C on and the
                    // rest off gives "98*3100000000". With password "1234" the full message is
                    // "*1234*98*3100000000", always ten digits after "98*".
                    sendSms("98*" + code1 + code2 + code3 + code4 + code5 + code6 + code7 + code8 + code9 + code10);
                }

            }
        });

        // Runs the same phone and password checks, but does not read or save the switches. It
        // sends only the fixed code "99".
        sendEstalam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (phone.toString().equals("")) {
                    Toast.makeText(PermitionActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(PermitionActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // With password "1234" the message is "*1234*99". Like the save command, it
                    // follows the preview setting loaded in onCreate.
                    sendSms("99");
                }
            }
        });




    }
}
