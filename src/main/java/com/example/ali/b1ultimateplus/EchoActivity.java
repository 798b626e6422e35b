/*
 * Presents a portrait screen of buttons that send SMS commands to a device, plus two buttons that
 * open other screens. onCreate reads the phone number, password and confirmation flag from the
 * "MyPrefs" preferences into fields, sets a custom font on the labels and attaches a touch
 * listener to each button. On release, five buttons check that the phone number and then the
 * password are non-empty, and pass a fixed two-digit code to sendCommand. sendCommand builds
 * "*password*code" and sends it, first asking through a yes/no dialog when the flag is set. A send
 * that throws shows a toast and opens this app's system settings page.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class EchoActivity extends AppCompatActivity {

    /**
     * Private preferences opened in onCreate and used only there, to load the three values below.
     */
    SharedPreferences prefs ;
    /**
     * Destination number and command password, read once in onCreate with an empty-string default
     * when the key is missing. The command buttons treat an empty string as not yet configured and
     * send nothing.
     */
    String phoneNumber;
    String password;
    /**
     * Holds the message most recently built by sendCommand. The dialog's yes listener reads this
     * field when it is tapped, so the field must still hold the message at that moment.
     */
    String message ;
    /**
     * Boxed flag that sendCommand unboxes, so onCreate must load it before any button can call
     * sendCommand. getBoolean always returns a value, so the field is never null after loading.
     */
    Boolean confirmSend ;
    // Sends "*password*code" by SMS to the device, asking first when confirmation is enabled
    public void sendCommand(String code){
        // Builds the command text; for example, password "1234" and code "01" give "*1234*01". It
        // is kept in a field so the dialog listener below can reach it.
        message = "*"+password+"*"+code ;
        // With confirmation on, nothing is sent until the user taps yes. show() returns at once,
        // so this method returns before any SMS goes out.
        if (confirmSend) {
            new AlertDialog.Builder(EchoActivity.this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message+"\nTo : "+phoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Runs on the main thread when yes is tapped and sends exactly as the else
                        // branch below does.
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                SmsManager smsManager = SmsManager.getDefault();
                                // Null sent and delivery intents mean no report comes back. The
                                // following toast therefore only shows that the call returned
                                // without throwing, not that the message arrived.
                                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Any exception lands here, for example a SecurityException when
                                // SEND_SMS has not been granted. This branch uses a long toast,
                                // while the direct path below uses a short one.
                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent i = new Intent();
                                // Opens the system details page for this package so the user can
                                // grant permissions; request code 100 is passed with it.
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(i, 100);

                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else {

            // Without confirmation, the message is sent right away, with the same try/catch and
            // settings fallback as the dialog's yes button.
            try {

                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(i, 100);

            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. Otherwise findViewById returns null,
        // and the setTypeface or listener calls that follow would throw.
        setContentView(R.layout.activity_echo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs =  getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // These FrameLayouts act as buttons through touch listeners rather than click listeners.
        FrameLayout lockBTN  = (FrameLayout) findViewById(R.id.lock_BTN);
        FrameLayout unlockBTN = (FrameLayout) findViewById(R.id.unlock_BTB);
        FrameLayout controlshargBTN = (FrameLayout) findViewById(R.id.controlsharge_BTN);
        FrameLayout addshargeBTN = (FrameLayout) findViewById(R.id.addSharge_BTN);
        FrameLayout settingBTN = (FrameLayout) findViewById(R.id.setting_BTB);
        FrameLayout StatusBTN = (FrameLayout) findViewById(R.id.status_BTN);
        FrameLayout tavaghofhoshdarBTN = (FrameLayout) findViewById(R.id.tavaghofHoshdar_BTB);
        Button backBTN  = (Button) findViewById(R.id.backEco_BTN);
        TextView banertrig  = (TextView) findViewById(R.id.baner_trig);
        TextView unlocketxx = (TextView) findViewById(R.id.unlock_ETX);
        TextView lockEXT = (TextView) findViewById(R.id.lock_ETX);
        TextView controlsharge_text = (TextView) findViewById(R.id.controlsharge_ETX);
        TextView addsharge_text = (TextView) findViewById(R.id.addSharge_ETX);
        TextView setting_text = (TextView) findViewById(R.id.setting_ETX);
        TextView Status_text = (TextView) findViewById(R.id.status_ETX);
        TextView tavaghoftxx = (TextView) findViewById(R.id.tavaghofHostar_TXT);
        // A single Typeface loaded from the BYekan+.ttf asset is shared by all eight labels.
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        unlocketxx.setTypeface(font);
        lockEXT.setTypeface(font);
        controlsharge_text.setTypeface(font);
        addsharge_text.setTypeface(font);
        setting_text.setTypeface(font);
        Status_text.setTypeface(font);
        tavaghoftxx.setTypeface(font);
        banertrig.setTypeface(font);
        // These values are read once here, before any listener is attached, so every listener sees
        // them already loaded.
        phoneNumber = prefs.getString("phone1", "");
        password = prefs.getString("Password1","");
        // Key "Pishnamaiesh_1_SMS" turns the confirmation dialog on. When the key is absent, the
        // default false sends messages without asking.
        confirmSend = prefs.getBoolean("Pishnamaiesh_1_SMS",false);

        // The back button does what the device's back key does on this screen.
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default onBackPressed finishes this activity and returns to the previous
                // screen.
                onBackPressed();
            }
        });

        // Every button here uses the same touch pattern. ACTION_DOWN swaps in the pressed
        // background and returns true, which Android needs so that this view receives the later
        // ACTION_UP. ACTION_UP restores the normal background and performs the button's action.
        tavaghofhoshdarBTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    tavaghofhoshdarBTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    tavaghofhoshdarBTN.setBackgroundResource(R.drawable.butten_sharzh);
                    // The phone number is checked before the password, so with both empty only the
                    // phone toast appears and nothing is sent.
                    if (phoneNumber.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً شماره سیم کارت را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else if (password.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً کلمه عبور دستگاه را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else {

                        // Reached only when both stored values are non-empty; sends code "00".
                        sendCommand("00");
                    }
                    return true;
                }
                // Other actions, such as ACTION_MOVE or ACTION_CANCEL, are reported as not
                // consumed.
                return false;
            }
        });
        // Unlike the command buttons, this one needs no phone number or password. On release it
        // opens SettingtrigActivity on top of this screen.
        settingBTN.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    settingBTN .setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    settingBTN .setBackgroundResource(R.drawable.butten_sharzh);
                    Intent i = new Intent(EchoActivity.this, SettingtrigActivity.class);
                    startActivity(i);
                    return true;
                }
                return false;
            }
        });
        // On release this opens AddshargetrigActivity, again without checking the stored values.
        addshargeBTN.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    addshargeBTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    addshargeBTN.setBackgroundResource(R.drawable.butten_sharzh);
                    Intent i = new Intent(EchoActivity.this, AddshargetrigActivity.class);
                    startActivity(i);
                    return true;
                }
                return false;
            }
        });
        unlockBTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    unlockBTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    unlockBTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (phoneNumber.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً شماره سیم کارت را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else if (password.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً کلمه عبور دستگاه را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else {


                        // Sends "02" after the same two checks; with password "1234" the text is
                        // "*1234*02".
                        sendCommand("02");

                    }


                    return true;
                }
                return false;
            }
        });
        lockBTN .setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    lockBTN .setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    lockBTN .setBackgroundResource(R.drawable.butten_sharzh);
                    if (phoneNumber.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً شماره سیم کارت را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else if (password.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً کلمه عبور دستگاه را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else {


                        // Sends "01" after the same phone-then-password checks.
                        sendCommand("01");

                    }

                    return true;
                }
                return false;
            }
        });
        StatusBTN .setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    StatusBTN .setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    StatusBTN .setBackgroundResource(R.drawable.butten_sharzh);
                    if (phoneNumber.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً شماره سیم کارت را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else if (password.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً کلمه عبور دستگاه را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else {

                        // Sends "90" once both stored values are non-empty.
                        sendCommand("90");
                    }

                    return true;
                }
                return false;
            }
        });

        controlshargBTN .setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    controlshargBTN .setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                }else if(event.getAction()==MotionEvent.ACTION_UP ){
                    controlshargBTN .setBackgroundResource(R.drawable.butten_sharzh);
                    if (phoneNumber.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً شماره سیم کارت را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else if (password.toString().equals("")){
                        Toast.makeText(EchoActivity.this,
                                "لطفاً کلمه عبور دستگاه را وارد نمایید!",
                                Toast.LENGTH_SHORT).show();

                    }
                    else {


                        // Sends "91". As with each command button, the empty checks run on every
                        // release against the values loaded in onCreate.
                        sendCommand("91");
                    }

                    return true;
                }
                return false;
            }
        });
    }
}
