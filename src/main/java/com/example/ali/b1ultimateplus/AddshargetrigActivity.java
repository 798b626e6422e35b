/*
 * Builds one SMS command from the formula-and-code entry and sends it to the phone number stored
 * in the shared "MyPrefs" preferences. onCreate loads the phone, device password and confirmation
 * flag once. The button listener checks the phone, the entry and the password in that order before
 * calling sendCommand. sendCommand either sends at once or, when the confirmation flag is set,
 * first asks with a Yes/No dialog. A send that does not throw closes the activity, and a send that
 * throws opens this app's settings page.
 */
package com.example.ali.b1ultimateplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class AddshargetrigActivity extends Activity {
    /**
     * Set in onCreate from preferences. message is rebuilt by each sendCommand call and read again
     * by the dialog's Yes handler when it is pressed.
     */
    String phone, password, message;
    SharedPreferences prefs;
    /**
     * Mirrors the "Pishnamaiesh_1_SMS" preference, false when unset. When it is true, sendCommand
     * goes through the dialog.
     */
    Boolean confirmSms;

    /**
     * Puts the stored password between asterisks ahead of the command: password "1234" and command
     * "93ABC" give "*1234*93ABC". The dialog shows this exact text and the target number before
     * anything is sent.
     */
    public void sendCommand(String command) {
        message = "*" + password + "*" + command;
        if (confirmSms) {
            new AlertDialog.Builder(AddshargetrigActivity.this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\nTo : " + phone)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Sends a text with no sent or delivery intents, so the toast
                                // below only means this call returned without throwing, not that
                                // the message arrived.
                                smsManager.sendTextMessage(phone, null, message, null, null);

                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                                finish();
                            } catch (Exception e) {
                                // Any exception lands here, including the SecurityException thrown
                                // when SMS permission is missing. The user is taken to this app's
                                // details page in system settings, started with request code 100.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();

                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        // No does nothing more: the dialog closes and the activity stays open with
                        // the entry kept.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            // Same send and failure handling as the Yes branch, run without asking.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phone, null, message, null, null);

                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                finish();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addshargetrig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        final EditText formolVaRamztrig_ETX = (EditText) findViewById(R.id.formolVaRamztrig_ETX);

        Button formolVaRamzSharzhtrig_BTN = (Button) findViewById(R.id.formolVaRamzSharzhtrig_BTN);

        TextView nokte3_TXT = (TextView) findViewById(R.id.nokte3_TXT);

        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        formolVaRamztrig_ETX.setTypeface(font);
        formolVaRamzSharzhtrig_BTN.setTypeface(font);
        nokte3_TXT.setTypeface(font);

        // Read only here, so edits made to these preferences elsewhere are seen only when the
        // activity is created again.
        phone = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS", false);

        formolVaRamzSharzhtrig_BTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only the first missing value is reported, and nothing is sent until all three
                // are non-empty.
                if (phone.toString().equals(""))
                    Toast.makeText(AddshargetrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else if (formolVaRamztrig_ETX.getText().toString().equals(""))
                    Toast.makeText(AddshargetrigActivity.this, "لطفاً فرمول و رمز شارژ را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else if (password.toString().equals(""))
                    Toast.makeText(AddshargetrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else {
                    // The entry is appended exactly as typed, with no trimming or checks beyond
                    // being non-empty.
                    sendCommand("93" + formolVaRamztrig_ETX.getText().toString());
                }
            }
        });
    }
}
