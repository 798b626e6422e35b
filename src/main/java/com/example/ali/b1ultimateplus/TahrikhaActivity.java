/*
 * Lets the user edit seven command texts, store each one, and send it by SMS to a phone number
 * kept in shared preferences. onCreate loads the number, password and confirm flag into fields,
 * restores each text box from its own preference key and shows a live character count beside each
 * box. Each send button checks that the number and password are non-empty, commits its text to
 * preferences, then passes a code such as "81*" plus the text to sendSms. sendSms puts the
 * password in front and either sends at once or asks first. A failed send opens this app's system
 * details page. Both the back key and the back button go to SetingActivity and close this screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class TahrikhaActivity extends AppCompatActivity {
    /**
     * Opened in onCreate on the private file "MyPrefs". Every send button writes its text here
     * with a synchronous commit before sending.
     */
    SharedPreferences prefs;
    /**
     * Destination number, read once in onCreate from key "phone1". A later change to that key is
     * not seen until the activity is created again.
     */
    String phone;
    /**
     * Read once in onCreate from key "Password1" and placed first in every message. An empty value
     * blocks every send button.
     */
    String password;
    /**
     * Read from "Pishnamaiesh_1_SMS" with default false, so sendSms sends without a dialog unless
     * that key is true. It is unboxed at the check in sendSms, so sendSms must not run before
     * onCreate has set it.
     */
    Boolean confirmSms;
    /**
     * Looked up in onCreate only to receive the custom typeface.
     */
    TextView banner;
    String smsText;

    /**
     * Needs phone, password and confirmSms already set by onCreate. It returns nothing: the
     * outcome reaches the user only as a toast or as a jump to the settings page. An empty command
     * text is not rejected, so "81*" alone still goes out as "*1234*81*" for password "1234".
     */
    public void sendSms(String command) {
        // The text is the password and the command, each introduced by an asterisk. With password
        // "1234" and command "81*abc", the text is "*1234*81*abc". It is kept in a field, so the
        // Yes handler below sends whatever the field holds when tapped, not a copy taken when the
        // dialog opened.
        smsText= "*" + password +"*" + command;
        // When the flag is true the message waits for a tap on Yes. Otherwise the else branch
        // sends it immediately, with the same success and failure handling as the Yes handler.
        if (confirmSms) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + smsText + "\n" + "To : " + phone)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Runs only on Yes, after the dialog has shown the full text and number,
                        // so the user sees exactly what will be sent.
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Both PendingIntent arguments are null, so no sent or delivery
                                // result comes back. The success toast below only means the
                                // message was handed to SmsManager, not that it arrived.
                                smsManager.sendTextMessage(phone, null, smsText, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception from the send lands here, such as a
                                // SecurityException when SMS permission is missing. The user gets
                                // a toast, and then the app details screen where permissions can
                                // be changed.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI
                                // naming the app. Without this data the intent would not point at
                                // this app's page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Request code 100 tags the settings launch. The message is not
                                // retried after returning, so the user must tap the button again.
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Closing the dialog with No sends nothing. The text was already saved by
                        // the button handler, so it stays stored.
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Same send, toast and settings fallback as the Yes handler, used when no confirmation
            // is wanted.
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
     * under it.
     */
    public void openSettings(){
        Intent intent =new Intent(this,SetingActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Replaces the default back behaviour without calling super. Back therefore always opens
     * SetingActivity instead of returning to whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        openSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tahrikha);
        // Locks this screen to portrait, so a rotation does not recreate it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        Button Z_m_t_1_BTN = (Button) findViewById(R.id.Z_m_t_1_BTN);
        Button Z_m_t_2_BTN = (Button) findViewById(R.id.Z_m_t_2_BTN);
        Button Z_m_t_3_BTN = (Button) findViewById(R.id.Z_m_t_3_BTN);
        Button Z_m_t_4activ_BTN = (Button) findViewById(R.id.Z_m_t_4activ_BTN);
        Button Z_m_t_4disable_BTN = (Button) findViewById(R.id.Z_m_t_4disable_BTN);
        Button Z_m_t_dozdgir_BTN = (Button) findViewById(R.id.Z_m_t_dozdgir_BTN);
        Button Z_m_t_sensourDood_BTN = (Button) findViewById(R.id.Z_m_t_sensourDood_BTN);
        Button backTahrik_BTN = (Button) findViewById(R.id.backTahrik_BTN);

        final EditText matn_Tahrik1_EXT = (EditText) findViewById(R.id.matn_Tahrik1_EXT);
        final EditText matn_Tahrik2_EXT = (EditText) findViewById(R.id.matn_Tahrik2_EXT);
        final EditText matn_Tahrik3_EXT = (EditText) findViewById(R.id.matn_Tahrik3_EXT);
        final EditText matn_Tahrik4_ac_EXT = (EditText) findViewById(R.id.matn_Tahrik4_ac_EXT);
        final EditText matn_Tahrik4_dis_EXT = (EditText) findViewById(R.id.matn_Tahrik4_dis_EXT);
        final EditText matn_Tahrik_dod_EXT = (EditText) findViewById(R.id.matn_Tahrik_dod_EXT);
        final EditText matn_Tahrik_dozdgir_EXT = (EditText) findViewById(R.id.matn_Tahrik_dozdgir_EXT);

        banner = (TextView) findViewById(R.id.baner_tahrik);
        TextView matn_Tahrik1_TXT = (TextView) findViewById(R.id.matn_Tahrik1_TXT);
        TextView matn_Tahrik2_TXT = (TextView) findViewById(R.id.matn_Tahrik2_TXT);
        TextView matn_Tahrik3_TXT = (TextView) findViewById(R.id.matn_Tahrik3_TXT);
        TextView matn_Tahrik4_TXT = (TextView) findViewById(R.id.matn_Tahrik4_TXT);
        TextView matn_Tahrik5_TXT = (TextView) findViewById(R.id.matn_Tahrik5_TXT);
        TextView matn_Tahrik6_TXT = (TextView) findViewById(R.id.matn_Tahrik6_TXT);
        TextView matn_Tahrik7_TXT = (TextView) findViewById(R.id.matn_Tahrik7_TXT);

        final TextView shomarande1_TXT = (TextView) findViewById(R.id.shomarande1_TXT);
        final TextView shomarande2_TXT = (TextView) findViewById(R.id.shomarande2_TXT);
        final TextView shomarande3_TXT = (TextView) findViewById(R.id.shomarande3_TXT);
        final TextView shomarande4_TXT = (TextView) findViewById(R.id.shomarande4_TXT);
        final TextView shomarande5_TXT = (TextView) findViewById(R.id.shomarande5_TXT);
        final TextView shomarande6_TXT = (TextView) findViewById(R.id.shomarande6_TXT);
        final TextView shomarande7_TXT = (TextView) findViewById(R.id.shomarande7_TXT);

        // One Typeface from the app's assets is shared by the banner, the seven edit boxes, the
        // seven send buttons and the seven labels below.
        Typeface Yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        banner.setTypeface(Yekan);
        matn_Tahrik1_EXT.setTypeface(Yekan);
        matn_Tahrik2_EXT.setTypeface(Yekan);
        matn_Tahrik3_EXT.setTypeface(Yekan);
        matn_Tahrik4_ac_EXT.setTypeface(Yekan);
        matn_Tahrik4_dis_EXT.setTypeface(Yekan);
        matn_Tahrik_dod_EXT.setTypeface(Yekan);
        matn_Tahrik_dozdgir_EXT.setTypeface(Yekan);
        Z_m_t_1_BTN.setTypeface(Yekan);
        Z_m_t_2_BTN.setTypeface(Yekan);
        Z_m_t_3_BTN.setTypeface(Yekan);
        Z_m_t_4activ_BTN.setTypeface(Yekan);
        Z_m_t_4disable_BTN.setTypeface(Yekan);
        Z_m_t_dozdgir_BTN.setTypeface(Yekan);
        Z_m_t_sensourDood_BTN.setTypeface(Yekan);
        matn_Tahrik1_TXT.setTypeface(Yekan);
        matn_Tahrik2_TXT.setTypeface(Yekan);
        matn_Tahrik3_TXT.setTypeface(Yekan);
        matn_Tahrik4_TXT.setTypeface(Yekan);
        matn_Tahrik5_TXT.setTypeface(Yekan);
        matn_Tahrik6_TXT.setTypeface(Yekan);
        matn_Tahrik7_TXT.setTypeface(Yekan);

        // getString falls back to "" when a key has never been saved, so an unsaved box starts
        // empty. Each key here is the same one its send button writes.
        matn_Tahrik_dozdgir_EXT.setText(prefs.getString("matn_Tahrik_dozdgir_1", "").toString());
        matn_Tahrik_dod_EXT.setText(prefs.getString("matn_Tahrik_dod_1", "").toString());
        matn_Tahrik4_dis_EXT.setText(prefs.getString("matn_Tahrik4_dis_1", "").toString());
        matn_Tahrik4_ac_EXT.setText(prefs.getString("matn_Tahrik4_ac_1", "").toString());
        matn_Tahrik3_EXT.setText(prefs.getString("matn_Tahrik3_1", "").toString());
        matn_Tahrik2_EXT.setText(prefs.getString("matn_Tahrik2_1", "").toString());
        matn_Tahrik1_EXT.setText(prefs.getString("matn_Tahrik1_1", "").toString());

        // With these defaults a missing number or password leaves the field empty, which the
        // button checks catch. A missing flag means sending without confirmation.
        phone = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS", false);


        // Without focus in touch mode, the first tap on the back button triggers its click at once
        // instead of only taking focus.
        backTahrik_BTN.setFocusableInTouchMode(false);


        // The boxes were filled above before any watcher exists, so no watcher fires for the
        // restored text. These lines set each starting count by hand; a restored "abc" shows "3".
        shomarande1_TXT.setText(Integer.toString(matn_Tahrik1_EXT.length()));
        shomarande2_TXT.setText(Integer.toString(matn_Tahrik2_EXT.length()));
        shomarande3_TXT.setText(Integer.toString(matn_Tahrik3_EXT.length()));
        shomarande4_TXT.setText(Integer.toString(matn_Tahrik4_ac_EXT.length()));
        shomarande5_TXT.setText(Integer.toString(matn_Tahrik4_dis_EXT.length()));
        shomarande6_TXT.setText(Integer.toString(matn_Tahrik_dod_EXT.length()));
        shomarande7_TXT.setText(Integer.toString(matn_Tahrik_dozdgir_EXT.length()));

        // Each watcher uses only afterTextChanged and rewrites its own counter with the box's
        // current length. Typing "ab" into an empty box shows "1" and then "2". Deleting both
        // letters shows "0".
        matn_Tahrik1_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande1_TXT.setText(Integer.toString(matn_Tahrik1_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik2_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande2_TXT.setText(Integer.toString(matn_Tahrik2_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik3_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande3_TXT.setText(Integer.toString(matn_Tahrik3_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik4_ac_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande4_TXT.setText(Integer.toString(matn_Tahrik4_ac_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik4_dis_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande5_TXT.setText(Integer.toString(matn_Tahrik4_dis_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik_dod_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande6_TXT.setText(Integer.toString(matn_Tahrik_dod_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        matn_Tahrik_dozdgir_EXT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                shomarande7_TXT.setText(Integer.toString(matn_Tahrik_dozdgir_EXT.length()));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Does the same as openSettings, so the on-screen back button and the back key lead to the
        // same place.
        backTahrik_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back = new Intent(TahrikhaActivity.this, SetingActivity.class);
                startActivity(back);
                finish();
            }
        });
        // Checks the number first, then the password; only the first missing one is reported. When
        // both are set, the text is saved before sending. The save therefore stands even if the
        // user taps No or the send throws.
        Z_m_t_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را مشخص نمایید!", Toast.LENGTH_LONG).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik1_1",matn_Tahrik1_EXT.getText().toString());
                    // commit writes synchronously, so the text is on disk before sendSms runs.
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    // Command code 81 goes with box 1. For password "1234" and text "abc" the
                    // message is "*1234*81*abc".
                    sendSms("81*" + matn_Tahrik1_EXT.getText().toString());
                }
            }
        });
        // Same flow as button 1, with key "matn_Tahrik2_1" and code 82.
        Z_m_t_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik2_1",matn_Tahrik2_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("82*" + matn_Tahrik2_EXT.getText().toString());
                }
            }
        });
        // Same flow, with box 3, key "matn_Tahrik3_1" and code 83.
        Z_m_t_3_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik3_1",matn_Tahrik3_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("83*" + matn_Tahrik3_EXT.getText().toString());
                }
            }
        });
        // Same flow, with the box read from "matn_Tahrik4_ac_1" and code 84.
        Z_m_t_4activ_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik4_ac_1",matn_Tahrik4_ac_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("84*" + matn_Tahrik4_ac_EXT.getText().toString());
                }
            }
        });
        // Same flow, with the box read from "matn_Tahrik4_dis_1" and code 85.
        Z_m_t_4disable_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik4_dis_1",matn_Tahrik4_dis_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("85*" + matn_Tahrik4_dis_EXT.getText().toString());
                }
            }
        });
        // This button takes its text from matn_Tahrik_dod_EXT, whose count is shown by
        // shomarande6_TXT. It saves under "matn_Tahrik_dod_1" and sends code 86.
        Z_m_t_dozdgir_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik_dod_1",matn_Tahrik_dod_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("86*" + matn_Tahrik_dod_EXT.getText().toString());
                }
            }
        });
        // This button takes its text from matn_Tahrik_dozdgir_EXT, whose count is shown by
        // shomarande7_TXT. It saves under "matn_Tahrik_dozdgir_1" and sends code 87.
        Z_m_t_sensourDood_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.toString().equals("")) {
                    Toast.makeText(TahrikhaActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if(password.toString().equals("")){
                    Toast.makeText(TahrikhaActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else{

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("matn_Tahrik_dozdgir_1",matn_Tahrik_dozdgir_EXT.getText().toString());
                    editor.commit();
                    Toast.makeText(TahrikhaActivity.this, "اطلاعات با موفقیت ذخیره گردید!", Toast.LENGTH_SHORT).show();
                    sendSms("87*" + matn_Tahrik_dozdgir_EXT.getText().toString());
                }
            }
        });


    }
}
