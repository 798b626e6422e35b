/*
 * Sends fixed SMS command codes to a single stored phone number and places phone calls to it.
 * onCreate reads the number, a password and five flags from the "MyPrefs" shared preferences, then
 * attaches click handlers to the buttons. Each SMS handler checks that the number and password are
 * present, picks a code, and passes it to sendSms. sendSms prefixes the password and either sends
 * at once or after a confirmation dialog. When a send or call throws, the user is sent to this
 * app's system settings page. The stored values are read only in onCreate, so changes saved
 * elsewhere apply only when a new instance is created.
 */
package com.example.ali.b1ultimateplus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

/**
 * Single activity that holds the loaded preferences in fields, so the anonymous click and dialog
 * listeners can read them when they fire.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read from the "phone1" key, with "" as the default. Every handler treats an empty value as
     * "no number set" and sends or calls nothing.
     */
    String phoneNumber;
    /**
     * Read from the "Password1" key, with "" as the default. It is placed between asterisks at the
     * front of every outgoing SMS.
     */
    String password;
    /**
     * Kept as a field instead of a local because the confirmation dialog's positive listener reads
     * it after sendSms has returned. Each call to sendSms overwrites it.
     */
    String smsText;
    SharedPreferences prefs;
    /**
     * Set once in onCreate from getBoolean. confirmSend chooses between sending directly or
     * through a dialog, and the other four choose whether a relay or output command gets a
     * trailing "!".
     */
    Boolean confirmSend, outputSms1, outputSms2, relaySms1, relaySms2;

    /**
     * Starts a direct call with ACTION_CALL, which needs the CALL_PHONE permission. If
     * startActivity throws, for example because the permission is denied, the catch opens the app
     * details settings so the user can grant it.
     */
    private void makeCall() {
        try {
            // toString on a String returns the same string, so for phoneNumber "123" the URI is
            // "tel:123".
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.toString())));
        } catch (Exception ef) {
            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
            ef.printStackTrace();
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details settings screen expects a "package:" URI, and this builds one for this
            // app's own package id.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            i.setData(uri);
            // Launched with request code 100, the same code the permission requests in onCreate
            // use.
            startActivityForResult(i, 100);
        }
    }

    public void sendSms(String msg) {
        // The message format is "*" + password + "*" + code. With password "1234" and code "31!",
        // smsText becomes "*1234*31!".
        smsText = "*" + password + "*" + msg;
        // Unboxes confirmSend, which onCreate always sets before any button can be clicked.
        if (confirmSend) {
            // The dialog shows the exact text and recipient. Sending happens only in the positive
            // callback, so sendSms returns before any message leaves when confirmation is on.
            new AlertDialog.Builder(MainActivity.this).setTitle("Are you sure you want to send SMS?").setMessage("Send Message : " + smsText + "\nTo : " + phoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager sms = SmsManager.getDefault();
                                // Passes a null service center and null sent and delivery intents.
                                // The toast that follows only confirms the hand-off to SmsManager,
                                // not delivery.
                                sms.sendTextMessage(phoneNumber, null, smsText, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                            } catch (Exception ef) {
                                // Any exception from sending, such as a missing SEND_SMS
                                // permission, leads here and then to the app settings page.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                ef.printStackTrace();
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                i.setData(uri);
                                startActivityForResult(i, 100);
                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                // Cancelling sends nothing, and the dialog dismisses itself.
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();}
        else {
            // Same send-and-fallback steps as the dialog's positive button, run right away when
            // confirmation is off.
            try {
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(phoneNumber, null, smsText, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
            } catch (Exception ef) {
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                ef.printStackTrace();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivityForResult(i, 100);
            }
        }
    }

    /**
     * Asks before leaving. Only the positive choice closes this screen.
     */
    public void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("خروج از برنامه");
        // set dialog message
        alertDialogBuilder.setMessage("آیا مایل به خروج از برنامه هستید؟");
        alertDialogBuilder.setPositiveButton("بلی",
                new DialogInterface.OnClickListener() {
                    // finish() only marks the activity to close, so the startActivity call right
                    // after it still runs from this context and opens EndsplashscreenActivity.
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        finish();
                        Intent intent0 = new Intent(MainActivity.this, EndsplashscreenActivity.class);
                        startActivity(intent0);
                    }
                });
        // cancel() just closes the dialog and leaves the activity running.
        alertDialogBuilder.setNegativeButton("خیر",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
        // show it
        alertDialogBuilder.show();
    }

    /**
     * Does not call super, so the back key never closes the activity directly. It always goes
     * through showExitDialog.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView main_tamas_TXT = (TextView) findViewById(R.id.tamas_TXT);
        TextView main_tavaghofHostar_TXT = (TextView) findViewById(R.id.tavaghofHostar_TXT);
        TextView main_khoroji_OFF_1_TXT = (TextView) findViewById(R.id.khoroji_OFF_1_TXT);
        TextView main_khoroji_OFF_2_TXT = (TextView) findViewById(R.id.khoroji_OFF_2_TXT);
        TextView main_khoroji_ON_1_TXT = (TextView) findViewById(R.id.khoroji_ON_1_TXT);
        TextView main_khoroji_ON_2_TXT = (TextView) findViewById(R.id.khoroji_ON_2_TXT);
        TextView main_khoroji_TITEL_1_TXT = (TextView) findViewById(R.id.khoroji_TITEL_1_TXT);
        TextView main_khoroji_TITLE_2_TXT = (TextView) findViewById(R.id.khoroji_TITLE_2_TXT);
        TextView main_rele_TITLE_1_TXT = (TextView) findViewById(R.id.rele_TITLE_1_TXT);
        TextView main_rele_TITLE_2_TXT = (TextView) findViewById(R.id.rele_TITLE_2_TXT);
        TextView main_rele_OFF_1_TXT = (TextView) findViewById(R.id.rele_OFF_1_TXT);
        TextView main_rele_ON_1_TXT = (TextView) findViewById(R.id.rele_ON_1_TXT);
        TextView main_rele_OFF_2_TXT = (TextView) findViewById(R.id.rele_OFF_2_TXT);
        TextView main_rele_ON_2_TXT = (TextView) findViewById(R.id.rele_ON_2_TXT);
        final TextView banner = (TextView) findViewById(R.id.baner_main);
        final Button settingBTN = (Button) findViewById(R.id.setting_BTN);
        ImageButton call_BTN = (ImageButton) findViewById(R.id.call_BTN);
        ImageButton khoroji_OFF_1_BTN = (ImageButton) findViewById(R.id.khoroji_OFF_1_BTN);
        ImageButton khoroji_ON_1_BTN = (ImageButton) findViewById(R.id.khoroji_ON_1_BTN);
        ImageButton khoroji_ON_2_BTN = (ImageButton) findViewById(R.id.khoroji_ON_2_BTN);
        ImageButton khoroji_OFF_2_BTN = (ImageButton) findViewById(R.id.khoroji_OFF_2_BTN);
        ImageButton rele_OFF_1_BTN = (ImageButton) findViewById(R.id.rele_OFF_1_BTN);
        ImageButton rele_ON_1_BTN = (ImageButton) findViewById(R.id.rele_ON_1_BTN);
        ImageButton rele_OFF_2_BTN = (ImageButton) findViewById(R.id.rele_OFF_2_BTN);
        ImageButton rele_ON_2_BTN = (ImageButton) findViewById(R.id.rele_ON_2_BTN);
        ImageButton lock_BTN = (ImageButton) findViewById(R.id.lock_BTN);
        ImageButton unlock_BTN = (ImageButton) findViewById(R.id.unlock_BTN);
        Button barasiSharzhBTN = (Button) findViewById(R.id.barasiSharzh_BTN);
        Button VaziatDastgahBTN = (Button) findViewById(R.id.vaziatDastgah_BTN);
        ImageButton tavaghofHoshdar_BTN = (ImageButton) findViewById(R.id.tavaghofHoshdar_BTB);

        // Preferences are looked up by the name "MyPrefs" in private mode. The keys read below
        // must match the names under which they are stored.
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Loads the font from the assets folder. createFromAsset throws if the file is absent,
        // which would stop onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        main_tamas_TXT.setTypeface(tf);
        main_tavaghofHostar_TXT.setTypeface(tf);
        main_khoroji_OFF_1_TXT.setTypeface(tf);
        main_khoroji_OFF_2_TXT.setTypeface(tf);
        main_khoroji_TITEL_1_TXT.setTypeface(tf);
        main_khoroji_TITLE_2_TXT.setTypeface(tf);
        main_rele_TITLE_1_TXT.setTypeface(tf);
        main_rele_TITLE_2_TXT.setTypeface(tf);
        main_khoroji_ON_1_TXT.setTypeface(tf);
        main_khoroji_ON_2_TXT.setTypeface(tf);
        main_rele_OFF_1_TXT.setTypeface(tf);
        main_rele_ON_1_TXT.setTypeface(tf);
        main_rele_OFF_2_TXT.setTypeface(tf);
        main_rele_ON_2_TXT.setTypeface(tf);
        settingBTN.setTypeface(tf);
        barasiSharzhBTN.setTypeface(tf);
        VaziatDastgahBTN.setTypeface(tf);
        banner.setTypeface(tf);


        // All seven values are read once here. Missing keys fall back to "" or false, so with
        // nothing stored every SMS handler stops at the phone-number toast.
        phoneNumber = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSend = prefs.getBoolean("Pishnamaiesh_1_SMS", false);
        relaySms1 = prefs.getBoolean("rele1_1_SMS", false);
        relaySms2 = prefs.getBoolean("rele2_1_SMS", false);
        outputSms1 = prefs.getBoolean("khoroji1_1_SMS", false);
        outputSms2 = prefs.getBoolean("khoroji2_1_SMS", false);

        //ASK PERMITION to make a phone call
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests apply only from API 23 on; on older versions the
            // manifest permissions are granted at install. Only one request can be pending, so
            // SEND_SMS is asked with CALL_PHONE here, and alone below. Both use request code 100.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                    100);
        }
        //ASK PERMITION to SMS
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.SEND_SMS) !=
                        PackageManager.PERMISSION_GRANTED) {
            // Whether the user grants or denies is not checked here. The send and call paths catch
            // the failure instead and open the settings page.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    100);
        }

        // Every SMS handler checks in the same order: the phone number first, then the password.
        // Only the first missing value gets a toast, and nothing is sent until both are non-empty.
        tavaghofHoshdar_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected. A number made of spaces passes and is
                // handed to SmsManager.
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the fixed code "00" with no "!" variant. With password "1234" the text
                    // is "*1234*00".
                    sendSms("00");
                }

            }
        });
        // Sends the fixed code "90", with no flag-dependent suffix.
        VaziatDastgahBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSms("90");
                }

            }
        });
        // Sends the fixed code "91", with no flag-dependent suffix.
        barasiSharzhBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSms("91");
                }

            }
        });
        // Sends "01". Its sibling unlock_BTN sends "02", and neither depends on a flag.
        lock_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSms("01");
                }
            }
        });
        // Sends the fixed code "02".
        unlock_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSms("02");
                }
            }
        });
        // Both relay-2 buttons read relaySms2. When it is true the code gets a "!", so OFF sends
        // "40!" instead of "40".
        rele_OFF_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (relaySms2) {
                    sendSms("40!");
                } else sendSms("40");
            }
        });
        // Relay-2 ON pairs "41" with the same relaySms2 suffix rule as OFF.
        rele_ON_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (relaySms2) {
                    sendSms("41!");
                } else sendSms("41");
            }
        });

        // Relay-1 buttons use the "3x" codes and the relaySms1 flag. ON sends "31" or "31!".
        rele_ON_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (relaySms1) {
                    sendSms("31!");
                } else sendSms("31");
            }
        });
        // Relay-1 OFF sends "30", or "30!" when relaySms1 is true.
        rele_OFF_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (relaySms1) {
                    sendSms("30!");
                } else sendSms("30");
            }
        });
        // Output-1 buttons use the "1x" codes and the outputSms1 flag. ON sends "11" or "11!".
        khoroji_ON_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (outputSms1) {
                    sendSms("11!");
                } else sendSms("11");
            }
        });
        // Output-1 OFF sends "10", or "10!" when outputSms1 is true.
        khoroji_OFF_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (outputSms1) {
                    sendSms("10!");
                } else sendSms("10");
            }
        });
        // Output-2 buttons use the "2x" codes and the outputSms2 flag. ON sends "21" or "21!".
        khoroji_ON_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (outputSms2) {
                    sendSms("21!");
                } else sendSms("21");
            }
        });
        // Output-2 OFF sends "20", or "20!" when outputSms2 is true.
        khoroji_OFF_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (outputSms2) {
                    sendSms("20!");
                } else sendSms("20");
            }
        });

        // Opens SetingActivity and then finishes this one. Coming back therefore needs a new
        // instance, whose onCreate reads the preferences again.
        settingBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent(MainActivity.this, SetingActivity.class);
                startActivity(intent0);
                finish();
            }
        });
        // Unlike the SMS buttons, this checks only the phone number, because a call does not use
        // the password.
        call_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MainActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // makeCall uses phoneNumber as loaded in onCreate, and handles its own failure
                    // by opening the settings page.
                    makeCall();
                }
            }
        });

    }

}
