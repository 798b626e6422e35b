/*
 * Runs a settings screen for a device controlled by text messages. Most buttons build a command
 * and send it by SMS to the stored phone number; the toggles and radio buttons only save flags in
 * the "MyPrefs" shared preferences. onCreate loads the phone number, password and flags once, sets
 * the widgets from them and attaches every listener. All sends go through sendSmsCommand, which
 * adds the stored password and can ask for confirmation first. The date and time pickers fill the
 * fields that the date-and-time command joins together, so both pickers must be used before that
 * button sends.
 */
package com.example.ali.b1ultimateplus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.sefi.ali.b1ultimateplus.R;

import java.util.Calendar;

/**
 * The activity is its own TimePickerDialog listener, so the time button's picker delivers the
 * chosen time to onTimeSet on this instance.
 */
public class MoresettingActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
    /**
     * Holds the last mode confirmed in a mode dialog. It is written to "mode1": true restores the
     * GSM radio button in onCreate and false restores the trig one.
     */
    public boolean modeFlag = false;
    /**
     * Points to the private "MyPrefs" file opened in onCreate. Every listener reads and writes
     * through it, and each change is committed at once.
     */
    SharedPreferences prefs;
    /**
     * Read once in onCreate with "" as the fallback. This class never writes the number or the
     * password, so the send buttons treat an empty string as "not set".
     */
    String phoneNumber;
    String password;
    /**
     * Holds the last full message built by sendSmsCommand. The confirmation dialog's yes handler
     * reads this field at the moment it is clicked.
     */
    String smsMessage;
    /**
     * Mirrors the "Pishnamaiesh_1_SMS" preference, so sendSmsCommand can choose between confirming
     * and sending without reading preferences on each call.
     */
    Boolean previewSmsEnabled;
    /**
     * The date parts are padded to two digits by the date picker callback. They stay null until a
     * date is picked, and the send-time handler joins them into its command.
     */
    String year;
    String month;
    String day;
    /**
     * The banner is the only plain text view kept in a field; the other labels are locals in
     * onCreate.
     */
    TextView bannerText;
    Button dateButton;
    Button timeButton;
    /**
     * The hour and minute are padded to two digits by onTimeSet and stay null until a time is
     * picked.
     */
    String hour;
    String minute;
    String defaultYear = "1396";
    String defaultMonth = "01";
    String defaultDay = "01";
    String defaultHour = "00";
    String defaultMinute = "00";

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        hour = Integer.toString(hourOfDay);
        this.minute = Integer.toString(minute);

        // pad single digits with a leading zero
        if (hour.equals("0")) hour = "00";
        else if (hour.equals("1")) hour = "01";
        else if (hour.equals("2")) hour = "02";
        else if (hour.equals("3")) hour = "03";
        else if (hour.equals("4")) hour = "04";
        else if (hour.equals("5")) hour = "05";
        else if (hour.equals("6")) hour = "06";
        else if (hour.equals("7")) hour = "07";
        else if (hour.equals("8")) hour = "08";
        else if (hour.equals("9")) hour = "09";

        // Applies the same padding to minutes. The field needs the this qualifier because the
        // parameter of the same name hides it.
        if (this.minute.equals("0")) this.minute = "00";
        else if (this.minute.equals("1")) this.minute = "01";
        else if (this.minute.equals("2")) this.minute = "02";
        else if (this.minute.equals("3")) this.minute = "03";
        else if (this.minute.equals("4")) this.minute = "04";
        else if (this.minute.equals("5")) this.minute = "05";
        else if (this.minute.equals("6")) this.minute = "06";
        else if (this.minute.equals("7")) this.minute = "07";
        else if (this.minute.equals("8")) this.minute = "08";
        else if (this.minute.equals("9")) this.minute = "09";

        // The button text also marks that a time has been chosen: the send-time handler refuses to
        // send while the text still equals its unset label.
        timeButton.setText(hour + ":" + this.minute);
    }

    /**
     * Puts the stored password between asterisks in front of the command and sends the result to
     * phoneNumber. With password "1234" and command "08", the message is "*1234*08". Every send
     * button in onCreate checks that the number and password are not empty before calling this.
     */
    public void sendSmsCommand(String command) {
        // Stored in a field rather than a local so the anonymous dialog handler below can read it
        // when the user confirms.
        smsMessage = "*" + password + "*" + command;

        // previewSmsEnabled is loaded in onCreate and updated by the preview toggle, so it is
        // non-null by the time any button can call this. When it is true the user confirms first;
        // otherwise the SMS goes out immediately.
        if (previewSmsEnabled == true) {
            // show a prompt before sending the SMS
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + smsMessage + "\nTo : " + phoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Runs only when the user confirms. The negative button just closes the
                        // dialog, and nothing is sent.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // Both pending intents are null, so no sent or delivered callback
                                // arrives. The success toast only means the call returned without
                                // throwing.
                                SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsMessage, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception thrown while sending lands here. The user sees a
                                // toast and is taken to this app's system details page to check
                                // permissions. Request code 100 is the same one used for the
                                // permission requests in onCreate.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            try {
                // Same send and fallback as in the dialog, but run immediately because preview is
                // off.
                SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsMessage, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Opens the settings screen and finishes this one, so this screen is not left on the back
     * stack behind it.
     */
    public void returnToSettings() {
        Intent intent = new Intent(this, SetingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would only finish this activity, with an
        // explicit move to the settings screen.
        returnToSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before the findViewById calls below. Orientation is locked to
        // portrait.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moresetting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initialize the shared preference element
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // find the views of the layout
        bannerText = findViewById(R.id.banerMoreSetting_TXT);
        // Views used inside listeners are declared final so the anonymous classes can capture
        // them. Only dateButton, timeButton and bannerText are kept in fields.
        TextView dateTimeText = findViewById(R.id.zamanVaTarikh_TXT);
        TextView calendarTypeText = findViewById(R.id.noeTaghvim_TXT);
        TextView outputReportText = findViewById(R.id.gozareshKhorojiha_TXT);
        TextView programSettingText = findViewById(R.id.tanzimatBarname_TXT);
        TextView passwordActivationText = findViewById(R.id.faalPass_TXT);
        TextView pishnamayeshText = findViewById(R.id.pishnamayeshSMS_TXT);
        TextView khoroji1Text = findViewById(R.id.khoroji1_TXT);
        TextView khoroji2Text = findViewById(R.id.khoroji2_TXT);
        TextView rele1Text = findViewById(R.id.rele1_TXT);
        TextView rele2Text = findViewById(R.id.rele2_TXT);
        TextView tanzimatFristText = findViewById(R.id.tanzimatfrist_TXT);
        TextView zabanDastgahText = findViewById(R.id.zabanDastgah_TXT);
        final ToggleButton toggleButton_output1 = findViewById(R.id.khoroji1_TGB);
        final ToggleButton toggleButton_output2 = findViewById(R.id.khoroji2_TGB);
        final ToggleButton toggleButton_relay1 = findViewById(R.id.rele1_TGB);
        final ToggleButton toggleButton_relay2 = findViewById(R.id.rele2_TGB);
        final ToggleButton toggleButton_passwordActivation = findViewById(R.id.faalPass_TGB);
        final ToggleButton toggleButton_pishnamayeshSMS = findViewById(R.id.pishnamayesh_TGB);
        final Button button_persian = findViewById(R.id.persion_BTN);
        Button button_english = findViewById(R.id.english_BTN);
        Button button_shamsiDate = findViewById(R.id.shamsiTarikh_BTN);
        Button button_miladiDate = findViewById(R.id.miladiTarikh_BTN);
        Button button_ersalTime = findViewById(R.id.ersalTime_BTN);

        // Stored in fields because onTimeSet and the send-time handler read and write their labels
        // outside onCreate.
        dateButton = findViewById(R.id.date_BTN);
        timeButton = findViewById(R.id.time_BTN);

        Button button_backMoreSetting = findViewById(R.id.backMoreSetting_BTN);
        Button button_resetApp = findViewById(R.id.Resetapp_BTN);
        Button button_CallRec = findViewById(R.id.callrec_BTN);
        Button button_SMSRec = findViewById(R.id.smsrec_BTN);
        TextView mod_text = findViewById(R.id.mod_TXT);
        TextView gozareshModiriatimText = findViewById(R.id.gozareshModiriati_TXT);
        // Both radio buttons are final so each one's click handler can change the other one's
        // checked state.
        final RadioButton trigRadioButton = findViewById(R.id.trig_RDB);
        final RadioButton gsmRadioButton = findViewById(R.id.GSM_RDB);

        // Set the type face of this activity to Yekan+
        Typeface myFont = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        // apply the selected font to the views
        bannerText.setTypeface(myFont);
        // Every text-bearing view gets the same asset font. A text view added to the layout needs
        // its own line here to match.
        dateTimeText.setTypeface(myFont);
        calendarTypeText.setTypeface(myFont);
        outputReportText.setTypeface(myFont);
        programSettingText.setTypeface(myFont);
        passwordActivationText.setTypeface(myFont);
        pishnamayeshText.setTypeface(myFont);
        khoroji1Text.setTypeface(myFont);
        khoroji2Text.setTypeface(myFont);
        rele1Text.setTypeface(myFont);
        rele2Text.setTypeface(myFont);
        toggleButton_output1.setTypeface(myFont);
        toggleButton_output2.setTypeface(myFont);
        toggleButton_relay1.setTypeface(myFont);
        toggleButton_relay2.setTypeface(myFont);
        toggleButton_passwordActivation.setTypeface(myFont);
        toggleButton_pishnamayeshSMS.setTypeface(myFont);
        button_persian.setTypeface(myFont);
        button_english.setTypeface(myFont);
        button_miladiDate.setTypeface(myFont);
        button_shamsiDate.setTypeface(myFont);
        button_ersalTime.setTypeface(myFont);
        zabanDastgahText.setTypeface(myFont);
        button_resetApp.setTypeface(myFont);
        tanzimatFristText.setTypeface(myFont);
        trigRadioButton.setTypeface(myFont);
        gsmRadioButton.setTypeface(myFont);
        mod_text.setTypeface(myFont);
        gozareshModiriatimText.setTypeface(myFont);
        button_CallRec.setTypeface(myFont);
        button_SMSRec.setTypeface(myFont);
        timeButton.setTypeface(myFont);
        dateButton.setTypeface(myFont);

        // set some variables from shared preferences
        phoneNumber = prefs.getString("phone1", "");
        // Missing keys fall back to "" for text and false for flags, so a fresh install starts
        // with no number, no password and every toggle off.
        password = prefs.getString("Password1", "");
        // The preview flag is read twice, once into previewSmsEnabled and once to set its toggle,
        // so the toggle and the send logic start in agreement.
        previewSmsEnabled = prefs.getBoolean("Pishnamaiesh_1_SMS", false);
        toggleButton_pishnamayeshSMS.setChecked(prefs.getBoolean("Pishnamaiesh_1_SMS", false));
        toggleButton_passwordActivation.setChecked(prefs.getBoolean("faalPass1", false));
        toggleButton_output1.setChecked(prefs.getBoolean("khoroji1_1_SMS", false));
        toggleButton_output2.setChecked(prefs.getBoolean("khoroji2_1_SMS", false));
        toggleButton_relay1.setChecked(prefs.getBoolean("rele1_1_SMS", false));
        toggleButton_relay2.setChecked(prefs.getBoolean("rele2_1_SMS", false));

        // A missing "mode1" counts as true, so a fresh install, or a start after a reset, shows
        // the GSM button checked.
        if (prefs.getBoolean("mode1", true) == true) {
            trigRadioButton.setChecked(false);
            gsmRadioButton.setChecked(true);
        } else {
            trigRadioButton.setChecked(true);
            gsmRadioButton.setChecked(false);
        }

        // ask the user for the call and SMS permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks exist only from API 23 (M); on older versions these blocks
            // are skipped. When CALL_PHONE is missing, both permissions are requested together.
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                        100);
            }
        }

        // Only one request can be pending, so this asks alone only once CALL_PHONE is granted,
        // with the same request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS)
                    != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},
                        100);
            }
        }


        // Opens the Persian-calendar date picker preset to today's Persian date taken from a new
        // PersianCalendar.
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersianCalendar persianCalendar = new PersianCalendar();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                           @Override
                                                                           public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                                                               // Needs the outer-class qualifier because the
                                                                               // callback's year parameter hides the field.
                                                                               MoresettingActivity.this.year = Integer.toString(year);
                                                                               // Adding 1 turns the picker's zero-based month into
                                                                               // 1 to 12. For example, year 1397, month index 0 and
                                                                               // day 5 give "1397", "01" and "05", shown as
                                                                               // "1397/01/05". There is no "0" case for month or
                                                                               // day because both now start at 1.
                                                                               month = Integer.toString(monthOfYear + 1);
                                                                               day = Integer.toString(dayOfMonth);

                                                                               // pad single digits with a leading zero
                                                                               if (month.equals("1")) month = "01";
                                                                               else if (month.equals("2")) month = "02";
                                                                               else if (month.equals("3")) month = "03";
                                                                               else if (month.equals("4")) month = "04";
                                                                               else if (month.equals("5")) month = "05";
                                                                               else if (month.equals("6")) month = "06";
                                                                               else if (month.equals("7")) month = "07";
                                                                               else if (month.equals("8")) month = "08";
                                                                               else if (month.equals("9")) month = "09";

                                                                               if (day.equals("1")) day = "01";
                                                                               else if (day.equals("2")) day = "02";
                                                                               else if (day.equals("3")) day = "03";
                                                                               else if (day.equals("4")) day = "04";
                                                                               else if (day.equals("5")) day = "05";
                                                                               else if (day.equals("6")) day = "06";
                                                                               else if (day.equals("7")) day = "07";
                                                                               else if (day.equals("8")) day = "08";
                                                                               else if (day.equals("9")) day = "09";

                                                                               dateButton.setText(MoresettingActivity.this.year + "/" + month + "/" + day);
                                                                           }
                                                                       }, persianCalendar.getPersianYear(),
                        persianCalendar.getPersianMonth(),
                        persianCalendar.getPersianDay()
                );

                datePickerDialog.a(true);
                // Shown through the framework fragment manager under the tag "tpd"; the time
                // picker uses the same tag.
                datePickerDialog.show(MoresettingActivity.this.getFragmentManager(), "tpd");
            }
        });


        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersianCalendar persianCalendar = new PersianCalendar();

                // The initial hour and minute come from the current time of a new PersianCalendar.
                // The chosen time is delivered to onTimeSet on this activity.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(MoresettingActivity.this,
                        persianCalendar.get(Calendar.HOUR_OF_DAY),
                        persianCalendar.get(Calendar.MINUTE),
                        false
                );

                timePickerDialog.show(MoresettingActivity.this.getFragmentManager(), "tpd");
                Calendar now = Calendar.getInstance();

                // Called after show, using the device's current time from a plain Calendar
                // instance.
                timePickerDialog.setStartTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            }
        });


        // set a click listener on the trig radio button
        trigRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap never unchecks a RadioButton, so after a tap this button reports checked.
                // GSM is cleared by hand here so only the trig button shows as selected. The else
                // branch re-checks GSM and saves true on confirmation.
                if (trigRadioButton.isChecked()) {
                    gsmRadioButton.setChecked(false);
                    // ask for confirmation before changing the mode
                    new AlertDialog.Builder(MoresettingActivity.this)
                            .setTitle("توجه!")
                            .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // The mode is saved only on confirmation. Choosing no
                                        // leaves the buttons as tapped while "mode1" keeps its old
                                        // value, which onCreate restores the next time the screen
                                        // opens.
                                        modeFlag = false;
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putBoolean("mode1", modeFlag);
                                        // commit writes synchronously, so the new mode is on disk
                                        // before finishAffinity closes this activity and the
                                        // activities below it in the task that share its affinity.
                                        editor.commit();
                                        finishAffinity();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    gsmRadioButton.setChecked(true);
                    // ask for confirmation before changing the mode
                    new AlertDialog.Builder(MoresettingActivity.this)
                            .setTitle("توجه!")
                            .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // This branch saves the GSM mode (true) under the same
                                        // key.
                                        modeFlag = true;
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putBoolean("mode1", modeFlag);
                                        editor.commit();
                                        finishAffinity();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }


            }
        });

        // set a click listener on the GSM radio button
        gsmRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always leaves the GSM button checked; the confirmed choice then stores
                // the GSM mode in "mode1".
                if (gsmRadioButton.isChecked()) {
                    trigRadioButton.setChecked(false);

                } else {
                    trigRadioButton.setChecked(true);
                }


                // ask for confirmation before changing the mode
                new AlertDialog.Builder(MoresettingActivity.this)
                        .setTitle("توجه!")
                        .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // Reads the GSM button when yes is pressed, so the saved mode
                                    // matches whatever that button shows at that moment.
                                    modeFlag = gsmRadioButton.isChecked();
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("mode1", modeFlag);
                                    editor.commit();
                                    finishAffinity();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 100);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // clear all saved settings after confirmation
        button_resetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MoresettingActivity.this)
                        .setTitle("توجه")
                        .setMessage("آیا از ریست تنظیمات نرم افزار اطمینان دارید؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // Removes every key in "MyPrefs", including the number,
                                    // password, toggle flags and mode. After the app closes, the
                                    // next onCreate falls back to "", false and GSM mode.
                                    prefs.edit().clear().commit();
                                    finishAffinity();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 100);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        button_SMSRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a missing number is reported before a missing password,
                // and sendSmsCommand runs only when both are set. This button sends the fixed
                // command "08".
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCommand("08");
                }
            }
        });

        button_CallRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Same guard as the other send buttons; this one sends "09".
                    sendSmsCommand("09");
                }
            }
        });

        button_backMoreSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike back, this starts the settings screen without finishing, so this activity
                // stays on the back stack beneath it.
                Intent intent = new Intent(MoresettingActivity.this, SetingActivity.class);
                startActivity(intent);

            }
        });

        // send the selected date and time to the device
        button_ersalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two label checks stand in for "a date and a time have been picked". The
                // fields start null, and only the picker callbacks replace these labels, so once
                // both checks pass, year through minute hold padded values.
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (dateButton.getText().toString().equals("تنظیم تاریخ")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً تاریخ را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                } else if (timeButton.getText().toString().equals("تنظیم زمان")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً زمان را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Joins the padded parts with no separators. For example, 1397/01/05 at 07:05
                    // gives "89*139701050705", sent as "*1234*89*139701050705" when the password
                    // is "1234". The values come from the fields, not from parsing the button
                    // labels.
                    String command = "89*" + year + month + day + hour + minute;
                    sendSmsCommand(command);
                }
            }
        });

        button_miladiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the fixed command "97"; the handler below sends "96".
                    sendSmsCommand("97");
                }
            }
        });

        button_shamsiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCommand("96");
                }
            }
        });

        button_persian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // The two handlers here send "94!" and "95!". The exclamation mark is part of
                    // the command text passed to sendSmsCommand.
                    sendSmsCommand("94!");
                }
            }
        });

        button_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCommand("95!");
                }
            }
        });

        // The output and relay toggles only save their state, each under its own key; nothing is
        // sent from these handlers.
        toggleButton_output1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_output1.isChecked()) {
                    // Each click rewrites the key with the toggle's new checked state. commit
                    // writes synchronously on the UI thread.
                    editor.putBoolean("khoroji1_1_SMS", true);
                    editor.commit();

                } else {
                    editor.putBoolean("khoroji1_1_SMS", false);
                    editor.commit();

                }
            }
        });


        toggleButton_output2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_output2.isChecked()) {
                    editor.putBoolean("khoroji2_1_SMS", true);
                    editor.commit();

                } else {
                    editor.putBoolean("khoroji2_1_SMS", false);
                    editor.commit();

                }
            }
        });

        toggleButton_relay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_relay1.isChecked()) {
                    editor.putBoolean("rele1_1_SMS", true);
                    editor.commit();

                } else {
                    editor.putBoolean("rele1_1_SMS", false);
                    editor.commit();

                }
            }
        });


        toggleButton_relay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_relay2.isChecked()) {
                    editor.putBoolean("rele2_1_SMS", true);
                    editor.commit();

                } else {
                    editor.putBoolean("rele2_1_SMS", false);
                    editor.commit();
                }
            }
        });

        // Besides saving the flag, this updates previewSmsEnabled so the next sendSmsCommand on
        // this screen uses the new choice without reloading preferences.
        toggleButton_pishnamayeshSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_pishnamayeshSMS.isChecked()) {
                    editor.putBoolean("Pishnamaiesh_1_SMS", true);
                    editor.commit();
                    Toast.makeText(MoresettingActivity.this, "پیش نمایش پیامک فعال شد!", Toast.LENGTH_SHORT).show();
                    previewSmsEnabled = true;
                } else {
                    editor.putBoolean("Pishnamaiesh_1_SMS", false);
                    editor.commit();
                    Toast.makeText(MoresettingActivity.this, "پیش نمایش پیامک غیر فعال شد!", Toast.LENGTH_SHORT).show();
                    previewSmsEnabled = false;
                }
            }
        });

        // Saves "faalPass1" and reports the new state in a toast. Within this class, the flag is
        // read only to set this toggle in onCreate.
        toggleButton_passwordActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                if (toggleButton_passwordActivation.isChecked()) {
                    editor.putBoolean("faalPass1", true);
                    editor.commit();
                    Toast.makeText(MoresettingActivity.this, "رمز ورود برنامه فعال شد!", Toast.LENGTH_SHORT).show();
                } else {
                    editor.putBoolean("faalPass1", false);
                    editor.commit();
                    Toast.makeText(MoresettingActivity.this, "رمز ورود برنامه غیرفعال شد!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
