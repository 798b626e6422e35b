/*
 * Sends SMS commands built from a stored device password and a formula code to the stored SIM
 * phone number. onCreate reads the phone, password, saved control value and confirmation flag from
 * "MyPrefs" once. Then two buttons each check their inputs, add a fixed two-digit prefix and pass
 * the result to sendSms. sendSms wraps the text as "*password*text" and sends it, either at once
 * or after a confirmation dialog, depending on the stored flag. If sending throws, the app's
 * system settings page is opened.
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
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class SharzhActivity extends Activity {

    SharedPreferences prefs;
    /**
     * phone, password and confirmSms are read once in onCreate; changes saved elsewhere afterwards
     * are not seen until this activity is created again.
     */
    String phone;
    String password;
    /**
     * Last built message. It is stored in a field so that the dialog's click handler, which runs
     * later, can read it.
     */
    String message;
    Boolean confirmSms;

    /**
     * Builds the full message from the given formula and sends it to phone, or asks first when
     * confirmSms is true.
     */
    public void sendSms(String formol) {
        // For example, password "1234" and formol "93567" give "*1234*93567".
        message = ("*" + password + "*" + formol);
        if (confirmSms) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\nTo : " + phone)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        // Reads the phone and message fields when the button is pressed, not when
                        // the dialog was built.
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Null sent and delivery intents mean no callback reports whether
                                // the SMS went out; the toast only says the call did not throw.
                                smsManager.sendTextMessage(phone, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "\u067e\u06cc\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception, for example a missing SEND_SMS permission, leads
                                // here; the user is then sent to this app's settings page.
                                Toast.makeText(getApplicationContext(), "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                // Opens the system details page for this package, identified by a
                                // "package:" URI.
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining does nothing, and no SMS is sent.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // With confirmation off, the message is sent at once, using the same success and
            // failure handling as the dialog path.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phone, null, message, null, null);
                Toast.makeText(getApplicationContext(), "\u067e\u06cc\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharzh);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = this.getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);

        final EditText formolText = (EditText) findViewById(R.id.formolVaRamz_ETX);
        final TextView formolTitle = (TextView) findViewById(R.id.formolVaRamz_TXT);
        final TextView formolTitle1 = (TextView) findViewById(R.id.nokteteh_TXT);
        final EditText controlText = (EditText) findViewById(R.id.formolControlSharzh_ETX);
        final TextView controlTitle = (TextView) findViewById(R.id.formolControlSharzh_TXT);
        final Button formolControlBtn = (Button) findViewById(R.id.formolControlSharzh_BTN);
        final Button formolBtn = (Button) findViewById(R.id.formolVaRamzSharzh_BTN);

        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "BYekan+.ttf");

        formolTitle.setTypeface(typeface);
        formolText.setTypeface(typeface);
        controlText.setTypeface(typeface);
        controlTitle.setTypeface(typeface);
        formolTitle1.setTypeface(typeface);
        formolControlBtn.setTypeface(typeface);
        formolBtn.setTypeface(typeface);

        phone = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        controlText.setText(prefs.getString("formolControlSharzh1", ""));
        // Defaults to false, so without a stored flag messages go out with no confirmation dialog.
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS",false);

        formolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: phone, then formula text, then password. The first empty one
                // shows its toast and nothing is sent.
                if (phone.toString().equals("")) {
                    Toast.makeText(SharzhActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (formolText.getText().toString().equals("")) {
                    Toast.makeText(SharzhActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0641\u0631\u0645\u0648\u0644 \u0648 \u0631\u0645\u0632 \u0634\u0627\u0631\u0698 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(SharzhActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    // The code "93" is put before the entered text, so "567" with password "1234"
                    // is sent as "*1234*93567".
                    String formolBtnSharzh = "93" + formolText.getText().toString();
                    sendSms(formolBtnSharzh);
                }
            }
        });

        formolControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and password are checked first; the control field decides between the
                // delete path and the save path.
                if (phone.toString().equals("")) {
                    Toast.makeText(SharzhActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(SharzhActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (controlText.getText().toString().equals("")) {
                    // An empty control field is treated as a delete request and needs a yes/no
                    // answer before anything is sent.
                    AlertDialog.Builder b = new AlertDialog.Builder(SharzhActivity.this);
                    b.setTitle("Warning");
                    b.setMessage("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0641\u0631\u0645\u0648\u0644 \u06a9\u0646\u062a\u0631\u0644 \u0634\u0627\u0631\u0698 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
                    b.setPositiveButton("\u0628\u0644\u06cc", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(), "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062d\u0630\u0641 \u0641\u0631\u0645\u0648\u0644 \u06a9\u0646\u062a\u0631\u0644 \u0634\u0627\u0631\u0698", Toast.LENGTH_LONG).show();
                            // The delete command is the bare prefix "92" with no value after it.
                            String deletedFormol= "92";
                            sendSms(deletedFormol);
                            // With confirmSms on, sendSms only opens its own dialog and returns,
                            // so the stored value is cleared before that second dialog is
                            // answered.
                            SharedPreferences.Editor ed = prefs.edit();
                            ed.putString("formolControlSharzh1", "");
                            ed.commit();

                        }
                    });
                    b.setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    b.show();
                } else {
                    // The value is saved before sending, so it stays stored even if the SMS then
                    // fails. For example, "555" is stored and sent as "*1234*92555".
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putString("formolControlSharzh1", controlText.getText().toString());
                    ed.commit();
                    String controlSaved = "92" + controlText.getText().toString();
                    sendSms(controlSaved);

                }
            }
        });
    }

}
