/*
 * Changes the device password by SMS and, once the send returns without throwing, stores the new
 * value in the shared "MyPrefs" preferences as "Password1". onCreate loads the phone, current
 * password and confirmation flag. It also colours the two new-password fields red while they break
 * the length or match rules, and wires the button. The button listener validates in a fixed order,
 * sets newPassword, then hands a command to sendCommand. sendCommand sends directly or after a
 * Yes/No dialog and saves newPassword only after the send.
 */
package com.example.ali.b1ultimateplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class ChangepassActivity extends Activity {
    /**
     * password is the stored current value; it prefixes every message and is compared with the new
     * entry. It is not updated after a save, since the activity then finishes.
     */
    String phone, password, message, newPassword;
    SharedPreferences prefs;
    /**
     * Loaded from "Pishnamaiesh_1_SMS", false when unset. When it is true, sendCommand asks before
     * sending.
     */
    Boolean confirmSms;

    /**
     * Same flow as in AddshargetrigActivity: the current stored password prefixes the body.
     * Example: password "1234" and argument "88*5678" give "*1234*88*5678". On success the
     * new password is stored and the activity finishes. On an exception it opens this app's
     * settings page.
     */
    public void sendCommand(String command) {
        message = "*" + password + "*" + command;
        if (confirmSms) {
            // The dialog's Yes handler reads message and newPassword when it is pressed, not when
            // the dialog is built.
            new AlertDialog.Builder(ChangepassActivity.this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\nTo : " + phone)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // The preference is written only after this call returns. If it
                                // throws, the stored password keeps its old value.
                                smsManager.sendTextMessage(phone, null, message, null, null);

                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                prefsEditor.putString("Password1", newPassword);
                                // commit writes synchronously, so the new value is saved before
                                // finish runs and any later reader of "Password1" gets it.
                                prefsEditor.commit();

                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                                // Both long toasts are queued and appear one after the other.
                                Toast.makeText(getApplicationContext(), "رمز جدید با موفقیت ذخیره گردید!", Toast.LENGTH_LONG).show();
                                finish();
                            } catch (Exception e) {
                                // A failed send, such as one without SMS permission, leaves the
                                // stored password unchanged and opens this app's settings page
                                // with request code 100.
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

                        // No closes the dialog and leaves both fields and newPassword as they are.
                        // Pressing the button again sets newPassword afresh before sending.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            // The unconfirmed path repeats the Yes branch: send, save, two toasts and finish, or
            // the settings page on failure.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phone, null, message, null, null);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("Password1", newPassword);
                prefsEditor.commit();

                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "رمز جدید با موفقیت ذخیره گردید!", Toast.LENGTH_LONG).show();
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
        setContentView(R.layout.activity_changepass);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        final EditText afterPaa_EDT = (EditText) findViewById(R.id.afterPaa_EDT);
        final EditText confirmAfterPaa_EDT = (EditText) findViewById(R.id.confirmAfterPaa_EDT);
        TextView taghirRamz_TXT = (TextView) findViewById(R.id.taghirRamz_TXT);
        TextView nokteh4_TXT = (TextView) findViewById(R.id.nokteh4_TXT);

        Button changePass_BTN = (Button) findViewById(R.id.changePass_BTN);

        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        afterPaa_EDT.setTypeface(font);
        confirmAfterPaa_EDT.setTypeface(font);
        changePass_BTN.setTypeface(font);
        taghirRamz_TXT.setTypeface(font);
        nokteh4_TXT.setTypeface(font);

        // Read only here, so a password saved elsewhere is picked up only when the activity is
        // created again.
        phone = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS", false);

        afterPaa_EDT.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Gives colour feedback only: fewer than four characters turns the text red, four or
            // more black. The button stays enabled, so the click handler checks length again.
            public void afterTextChanged(Editable editText) {
                if (afterPaa_EDT.length() < 4)
                    afterPaa_EDT.setTextColor(Color.RED);
                else
                    afterPaa_EDT.setTextColor(Color.BLACK);
            }
        });

        confirmAfterPaa_EDT.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable editText) {
                // Red when the confirmation is short or differs from the first field, for example
                // "1234" against "1235". It runs only on edits to this field, so changing the
                // first field afterwards leaves this colour stale.
                if (confirmAfterPaa_EDT.length() < 4 || !afterPaa_EDT.getText().toString().equals(confirmAfterPaa_EDT.getText().toString()))
                    confirmAfterPaa_EDT.setTextColor(Color.RED);
                else
                    confirmAfterPaa_EDT.setTextColor(Color.BLACK);
            }
        });

        changePass_BTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A missing phone hides every other check. After it come the current-password
                // check and then the new-password rules.
                if (phone.toString().equals(""))
                    Toast.makeText(ChangepassActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else {
                    if (password.toString().equals(""))
                        Toast.makeText(ChangepassActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    else {
                        // Same string as the password field, used for the sameness test below.
                        String currentPassword = password;
                        // The rules stop at the first failure: an empty field, then a mismatch,
                        // then length, then sameness with the stored password. By the length test
                        // both texts are equal, so their lengths match and any entry under four
                        // characters, such as "567", is rejected; no upper limit is checked.
                        // Stored "1234" with new "1234" fails the last test, so no message is
                        // sent.
                        if (afterPaa_EDT.getText().toString().equals("") || confirmAfterPaa_EDT.getText().toString().equals(""))
                            Toast.makeText(getApplicationContext(), "لطفاً رمز جدید را وارد نمایید!", Toast.LENGTH_LONG).show();
                        else if (!afterPaa_EDT.getText().toString().equals(confirmAfterPaa_EDT.getText().toString()))
                            Toast.makeText(getApplicationContext(), "رمز جدید با تکرار آن متفاوت است!", Toast.LENGTH_LONG).show();
                        else if (afterPaa_EDT.length() < 4 && confirmAfterPaa_EDT.length() < 4)
                            Toast.makeText(getApplicationContext(), "رمز جدید باید 4 رقمی باشد!", Toast.LENGTH_LONG).show();
                        else if (currentPassword.toString().equals(confirmAfterPaa_EDT.getText().toString()))
                            Toast.makeText(getApplicationContext(), "رمز جدید با رمز قبلی یکسان است!", Toast.LENGTH_LONG).show();
                        else {
                            // sendCommand stores it only once the SMS is sent: after Yes when
                            // confirmation is on, and never when the send throws.
                            newPassword = confirmAfterPaa_EDT.getText().toString();
                            // At this point the confirmation text equals the first field, so
                            // either one could be sent.
                            sendCommand("88*" + confirmAfterPaa_EDT.getText().toString());
                        }
                    }
                }
            }
        });
    }
}
