/*
 * Presents a settings screen for a remote device that is controlled by SMS, together with settings
 * for this app. Every value lives in the private "MyPrefs" store. onCreate loads the stored values
 * into the views, colours and decorates them, and then attaches the listeners. Most fields are
 * saved on every keystroke. The control formula is saved only when it is sent. Changing the mode
 * or resetting commits to the store and then calls finishAffinity. sendCommand builds the SMS from
 * the device password and a command string and sends it to the stored SIM number, showing a
 * confirmation dialog first when the preview toggle is on.
 */
package com.example.ali.b1ultimateplus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sefi.ali.b1ultimateplus.R;

/**
 * Listeners created in onCreate share their state with sendCommand through the fields below. No
 * other lifecycle callbacks are overridden.
 */
public class SettingtrigActivity extends AppCompatActivity {
    EditText phoneInput;
    EditText passwordInput;
    EditText controlFormulaInput;
    TextView bannerText;
    EditText appPasswordInput;
    /**
     * Mirrors the "Pishnamaiesh_1_SMS" preference so sendCommand can decide on a preview without
     * reading the store again. It is set at load time and each time the preview toggle is clicked.
     */
    Boolean previewSmsEnabled;
    /**
     * Opened once in onCreate and used by every listener. Each write goes through its own editor
     * and a synchronous commit.
     */
    SharedPreferences prefs;
    /**
     * Receives the value written to "mode1" when a mode change is confirmed: true for GSM, false
     * for trigger.
     */
    public Boolean modeFlag;
    /**
     * Holds the last SMS body built by sendCommand. The preview dialog's positive button reads it
     * later, after sendCommand has already returned.
     */
    String smsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingtrig);
        // Locks the screen to portrait, so rotation does not recreate the activity and rebuild the
        // listeners.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // All keys on this screen ("phone1", "Password1", "PasswordApp1", "formolControlSharzh1",
        // "Pishnamaiesh_1_SMS", "faalPass1", "mode1") live in this one private file. The reset
        // button clears them all together.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        phoneInput = (EditText) findViewById(R.id.shomaresimkarttr_ETX);
        appPasswordInput = (EditText) findViewById(R.id.mahalNasb_EXT);
        controlFormulaInput = (EditText) findViewById(R.id.formolControlSharzhtri_ETX);
        passwordInput = (EditText) findViewById(R.id.etxtPasstr_ETX);
        bannerText = (TextView) findViewById(R.id.banerMoreSettingtri_TXT);

        TextView phoneLabel = (TextView) findViewById(R.id.shomaresimkart_TXT);
        TextView passwordLabel = (TextView) findViewById(R.id.ramzObourDastgah_TXT);
        TextView programSettingsLabel = (TextView) findViewById(R.id.tanzimatBarname_TXT);
        TextView passwordToggleLabel = (TextView) findViewById(R.id.faalPass_TXT);
        TextView previewLabel = (TextView) findViewById(R.id.pishnamayeshSMS_TXT);
        TextView controlFormulaLabel = (TextView) findViewById(R.id.formolControlSharzh_TXT);
        TextView appPasswordLabel = (TextView) findViewById(R.id.ramzVorodBarname_TXT);
        TextView modeLabel = (TextView) findViewById(R.id.mod_TXT);
        TextView resetLabel = (TextView) findViewById(R.id.tanzimatfrist_TXT);

        Button sendButton = (Button) findViewById(R.id.zakhirevaersal_BTN);
        Button changePassButton = (Button) findViewById(R.id.taghirramz_BTN);
        Button backButton = (Button) findViewById(R.id.backSettingTrige_BTN);
        Button resetButton = (Button) findViewById(R.id.Resetapp_BTN);
        ImageView clearButton = (ImageView) findViewById(R.id.clear_BTN);
        ImageView eyeButton = (ImageView) findViewById(R.id.eye_BTN);
        ImageView eyeAppButton = (ImageView) findViewById(R.id.eyepp_BTN);
        ToggleButton passwordToggle = (ToggleButton) findViewById(R.id.faalPass_TGB);
        ToggleButton previewToggle = (ToggleButton) findViewById(R.id.pishnamayesh_TGB);

        final RadioButton trigRadio = (RadioButton) findViewById(R.id.trig_RDB);
        final RadioButton gsmRadio = (RadioButton) findViewById(R.id.GSM_RDB);

        // Loads one font from the app assets and reuses it for every label, field, button and
        // toggle. The touch listeners and text watchers capture the same local instance.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        bannerText.setTypeface(typeface);
        phoneLabel.setTypeface(typeface);
        passwordLabel.setTypeface(typeface);
        phoneInput.setTypeface(typeface);
        passwordInput.setTypeface(typeface);
        appPasswordInput.setTypeface(typeface);
        changePassButton.setTypeface(typeface);
        controlFormulaLabel.setTypeface(typeface);
        sendButton.setTypeface(typeface);
        programSettingsLabel.setTypeface(typeface);
        passwordToggleLabel.setTypeface(typeface);
        previewLabel.setTypeface(typeface);
        passwordToggle.setTypeface(typeface);
        previewToggle.setTypeface(typeface);
        appPasswordLabel.setTypeface(typeface);
        controlFormulaInput.setTypeface(typeface);
        trigRadio.setTypeface(typeface);
        gsmRadio.setTypeface(typeface);
        modeLabel.setTypeface(typeface);
        resetButton.setTypeface(typeface);
        resetLabel.setTypeface(typeface);

        // Without focus in touch mode, the first tap on the change-password button fires its click
        // instead of only moving focus onto the button.
        changePassButton.setFocusableInTouchMode(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to EchoActivity and finishes this screen, so pressing back there does not
                // return here.
                Intent intent1 = new Intent(SettingtrigActivity.this , EchoActivity.class);
                startActivity(intent1);
                finish();
            }
        });

        // Stored values are put into the fields before the text watchers are attached further
        // down. Loading therefore does not fire afterTextChanged or write the same values back to
        // the store. A missing key shows an empty field.
        phoneInput.setText(prefs.getString("phone1" ,"") );
        passwordInput.setText(prefs.getString("Password1" ,"" ));
        appPasswordInput.setText(prefs.getString("PasswordApp1","" ));
        controlFormulaInput.setText(prefs.getString("formolControlSharzh1","" ));
        previewToggle.setChecked(prefs.getBoolean("Pishnamaiesh_1_SMS" , false));
        // Uses the same key and default as the toggle just above, so the field and the toggle
        // start in agreement.
        previewSmsEnabled = prefs.getBoolean("Pishnamaiesh_1_SMS" , false);
        passwordToggle.setChecked(prefs.getBoolean("faalPass1" , false));
        // "mode1" true selects the GSM mode, false the trigger mode
        if (prefs.getBoolean("mode1", true)){
            trigRadio.setChecked(false);
            gsmRadio.setChecked(true);
        }else {
            trigRadio.setChecked(true);
            gsmRadio.setChecked(false);
        }

        // Both requests use code 100 and no result is handled here; if permission is refused,
        // sending falls back to the settings page in the catch blocks. Only one request can be
        // pending, so SEND_SMS is asked with CALL_PHONE, or alone once CALL_PHONE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 100);
            }
        }

        trigRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap always leaves the trigger button checked; the confirmed choice then
                // stores the trigger mode in "mode1".
                if (trigRadio.isChecked()){
                    gsmRadio.setChecked(false);
                }else {
                    gsmRadio.setChecked(true);
                }

                // Only a confirmed answer writes "mode1". Declining leaves the radio buttons as
                // tapped while the stored mode keeps its old value.
                new AlertDialog.Builder(SettingtrigActivity.this)
                        .setTitle("توجه!")
                        .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // With the trigger button checked, as it is after a tap, this
                                    // evaluates to false. False is the value that selects the
                                    // trigger mode when the screen is next loaded.
                                    modeFlag = !trigRadio.isChecked();
                                    SharedPreferences.Editor editor1;
                                    editor1 = prefs.edit();
                                    editor1.putBoolean("mode1", modeFlag);
                                    // commit writes synchronously, so the new mode is on disk
                                    // before finishAffinity closes this activity and the
                                    // activities beneath it in the task.
                                    editor1.commit();
                                    finishAffinity();
                                } catch (Exception e) {
                                    // Any exception from the write or from finishAffinity lands
                                    // here. The user is sent to this app's system details page,
                                    // identified by a "package:" URI built from the app's own
                                    // package name.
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
                            // Leaves everything unchanged and only closes the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

        gsmRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click normally leaves the GSM button checked. That branch clears the trigger
                // button and, once confirmed, stores true.
                if (gsmRadio.isChecked()){
                    trigRadio.setChecked(false);

                    new AlertDialog.Builder(SettingtrigActivity.this)
                            .setTitle("توجه!")
                            .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // true in "mode1" matches the default used at load time,
                                        // so the GSM mode is also what an empty store shows.
                                        modeFlag = true;
                                        SharedPreferences.Editor editor1;
                                        editor1  = prefs.edit();
                                        editor1.putBoolean("mode1", modeFlag);
                                        editor1.commit();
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
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }else {
                    // If the GSM button ends up unchecked, the trigger button is checked instead
                    // and the confirmed choice stores false.
                    trigRadio.setChecked(true);

                    new AlertDialog.Builder(SettingtrigActivity.this)
                            .setTitle("توجه!")
                            .setMessage("آیا از تغییر مد کاری نرم افزار اطمینان دارید؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // Stores the trigger mode, the same value the trigger
                                        // button's own listener writes.
                                        modeFlag = false;
                                        SharedPreferences.Editor editor1;
                                        editor1 = prefs.edit();
                                        editor1.putBoolean("mode1", modeFlag);
                                        editor1.commit();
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
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

        changePassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the password-change screen without finishing this one, so pressing back
                // returns here.
                Intent intent2 = new Intent(SettingtrigActivity.this , ChangepassActivity.class);
                startActivity(intent2);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires the phone watcher. The watcher then hides this icon,
                // turns the empty text red and saves "" as "phone1".
                phoneInput.setText("");
            }
        });

        // Shows the app password as plain text while the eye icon is held down
        eyeAppButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP are consumed. Every other action returns false
                // and leaves the input type as it is.
                boolean touch = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // TYPE_NULL removes the password variation, so the digits are shown plainly
                    // while the finger is down. The font is set again straight after the type
                    // change so the field keeps the loaded typeface.
                    appPasswordInput.setInputType(InputType.TYPE_NULL);
                    appPasswordInput.setTypeface(typeface);
                    touch =true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the field goes back to a numeric password field that hides its
                    // digits.
                    appPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    appPasswordInput.setTypeface(typeface);
                    touch =true;
                }
                return touch;
            }
        });


        // Shows the device password as plain text while the eye icon is held down
        eyeButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean touch = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same press-to-reveal behaviour as the app password field, applied to the
                    // device password.
                    passwordInput.setInputType(InputType.TYPE_NULL);
                    passwordInput.setTypeface(typeface);
                    touch =true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Restores the numeric password input type when the finger is lifted.
                    passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    passwordInput.setTypeface(typeface);
                    touch =true;
                }
                return touch;
            }
        });

        // The watchers are attached only later, so the colours and icons for the loaded values are
        // set here once. A phone number shorter than 11 characters is red: 10 digits gives red, 11
        // gives black.
        if( phoneInput.length() < 11 ){
            phoneInput.setTextColor(Color.RED);
        }else {
            phoneInput.setTextColor(Color.BLACK);
        }


        // Device password shorter than 4 characters is red. For example, "123" is red and "1234"
        // is black.
        if( passwordInput.length() < 4 ){
            passwordInput.setTextColor(Color.RED);

        }else {
            passwordInput.setTextColor(Color.BLACK);
        }

        if( appPasswordInput.length() < 4 ){
            appPasswordInput.setTextColor(Color.RED);

        }else {
            appPasswordInput.setTextColor(Color.BLACK);
        }

        // Background 0 removes the drawable, so the clear icon is hidden while there is no number
        // to clear. The watcher puts it back once text is typed.
        if( phoneInput.getText().toString().equals("")){
            clearButton.setBackgroundResource(0);
        }

        // The eye icons are hidden on empty fields in the same way. Each field's watcher shows its
        // icon again once the field has text.
        if( passwordInput.getText().toString().equals("")){
            eyeButton.setBackgroundResource(0);
        }
        if( appPasswordInput.getText().toString().equals("")){
            eyeAppButton.setBackgroundResource(0);
        }

        previewToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor;
                editor  = prefs.edit();

                // The toggle has already flipped when onClick runs, so isChecked gives the new
                // state. That state is committed, announced and copied into previewSmsEnabled.
                if (previewToggle.isChecked()) {
                    editor.putBoolean("Pishnamaiesh_1_SMS", true);
                    editor.commit();

                    Toast.makeText(SettingtrigActivity.this,"پیش نمایش پیامک فعال شد!", Toast.LENGTH_SHORT).show();

                    // Keeps the in-memory flag in line with the store for the next sendCommand
                    // call.
                    previewSmsEnabled = true;
                }
                else {
                    editor.putBoolean("Pishnamaiesh_1_SMS", false);
                    editor.commit();

                    Toast.makeText(SettingtrigActivity.this,"پیش نمایش پیامک غیر فعال شد!", Toast.LENGTH_SHORT).show();


                    previewSmsEnabled = false;
                }

            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor;
                editor  = prefs.edit();
                // Stores whether the app password is switched on. This screen only writes the flag
                // and does not check the password itself.
                if (passwordToggle.isChecked()) {
                    editor.putBoolean("faalPass1", true);
                    editor.commit();

                    Toast.makeText(SettingtrigActivity.this,"رمز ورود برنامه فعال شد!", Toast.LENGTH_SHORT).show();
                }
                else {
                    editor.putBoolean("faalPass1",false);
                    editor.commit();
                    Toast.makeText(SettingtrigActivity.this,"رمز ورود برنامه غیرفعال شد!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear button and paste. It shows or hides
                // the clear icon, recolours the number and saves it.
                if(!phoneInput.getText().toString().equals("")){
                    clearButton.setBackgroundResource(R.drawable.close);
                    phoneInput.setTypeface(typeface);
                }else {
                    phoneInput.setTypeface(typeface);
                    clearButton.setBackgroundResource(0);
                }
                // Same 11-character threshold as the initial colouring above. The colour only
                // warns; sending is not blocked by a short number.
                if( phoneInput.length() < 11 ){
                    phoneInput.setTextColor(Color.RED);
                }else {
                    phoneInput.setTextColor(Color.BLACK);
                }
                SharedPreferences.Editor editor;
                editor  = prefs.edit();
                editor.putString("phone1",phoneInput.getText().toString());
                // Every keystroke commits the whole current text. An emptied field is stored as
                // "", which loads back as an empty field.
                editor.commit();

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending stops at the first missing value, phone first and then device password,
                // with a toast naming it.
                if (phoneInput.getText().toString().equals("")) {
                    Toast.makeText(SettingtrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    if (passwordInput.getText().toString().equals("")) {
                        Toast.makeText(SettingtrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    }else {
                        // An empty formula is treated as a request to delete it, and the user must
                        // confirm before anything is sent.
                        if (controlFormulaInput.getText().toString().equals("")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingtrigActivity.this);
                            builder.setTitle("Warning");
                            builder.setMessage("آیا از حذف فرمول کنترل شارژ اطمینان دارید؟");
                            builder.setPositiveButton("بلی", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getApplicationContext(),"درخواست حذف فرمول کنترل شارژ", Toast.LENGTH_LONG).show();
                                    // The bare command "92" is sent with no formula after it. With
                                    // device password "1234" the SMS body becomes "*1234*92".
                                    sendCommand("92");
                                    SharedPreferences.Editor editor;
                                    editor  = prefs.edit();
                                    // Runs right after sendCommand returns. If the preview dialog
                                    // is shown, it runs before the user answers, so the stored
                                    // formula is cleared even if the send is then declined.
                                    editor.putString("formolControlSharzh1","");
                                    editor.commit();

                                }
                            });
                            builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                // Declining sends nothing and keeps the stored formula.
                                dialog.cancel();

                                }
                            });
                            builder.show();
                        }else {
                            SharedPreferences.Editor editor;
                            editor  = prefs.edit();
                            // The formula is saved only here, on send, and before sendCommand
                            // runs. It therefore stays saved even if the preview is declined or
                            // the SMS fails.
                            editor.putString("formolControlSharzh1",controlFormulaInput.getText().toString());
                            editor.commit();
                            // The formula is appended to "92". With password "1234" and formula
                            // "50" the body is "*1234*9250".
                            sendCommand("92"+controlFormulaInput.getText().toString());
                        }
                    }
                }
            }
        });

        // Watches the device password field that sendCommand puts between the asterisks.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye icon and colour follow the text, as for the app password.
                if(!passwordInput.getText().toString().equals("")){
                    eyeButton.setBackgroundResource(R.drawable.eye);
                }else {
                    eyeButton.setBackgroundResource(0);
                }
                // Shares the 4-character threshold with the initial colouring.
                if( passwordInput.length() < 4 ){
                    passwordInput.setTextColor(Color.RED);
                }else {
                    passwordInput.setTextColor(Color.BLACK);
                }
                SharedPreferences.Editor editor;
                editor  = prefs.edit();
                editor.putString("Password1",passwordInput.getText().toString());
                // Committed on every keystroke, so sendCommand always reads the same text that the
                // store holds.
                editor.commit();
            }
        });

        // Keeps the app password's eye icon, colour and stored value in step with its field.
        appPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty app password shows its eye icon and re-applies the loaded font to
                // this field.
                if(!appPasswordInput.getText().toString().equals("")){
                    eyeAppButton.setBackgroundResource(R.drawable.eye);
                    appPasswordInput.setTypeface(typeface);
                }else {
                    // When the field is emptied, the eye icon is hidden so there is nothing to
                    // press.
                    phoneInput.setTypeface(typeface);
                    eyeAppButton.setBackgroundResource(0);
                }

                // Under 4 characters is red, matching the device password rule.
                if( appPasswordInput.length() < 4 ){
                    appPasswordInput.setTextColor(Color.RED);
                }else {
                    appPasswordInput.setTextColor(Color.BLACK);
                }

                SharedPreferences.Editor editor;
                editor  = prefs.edit();
                editor.putString("PasswordApp1",appPasswordInput.getText().toString());
                // Stored under "PasswordApp1", which is also where it is loaded from in onCreate.
                editor.commit();

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(SettingtrigActivity.this)
                        .setTitle("توجه")
                        .setMessage("آیا از ریست تنظیمات نرم افزار اطمینان دارید؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // Removes every key in "MyPrefs". On the next load each field
                                    // is empty, both toggles are off and the GSM radio is selected
                                    // because of the true default for "mode1".
                                    prefs.edit().clear().commit();
                                    // The store is already committed here, so closing the
                                    // activities cannot lose the reset.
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
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

    }

    // Sends "*<device password>*<command>" by SMS to the device number, with an optional preview
    public void sendCommand(String command) {
        // Repeats the caller's checks, so any call with an empty phone or password only shows a
        // toast and sends nothing.
        if (phoneInput.getText().toString().equals("")) {
            Toast.makeText(SettingtrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
        } else {
            if (passwordInput.getText().toString().equals("")) {
                Toast.makeText(SettingtrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
            } else {
                // Builds the body as asterisk, password, asterisk, command. With password "1234"
                // and command "92" the result is "*1234*92".
                smsText = "*" + passwordInput.getText().toString() + "*" + command;
                // previewSmsEnabled is unboxed here. It is set in onCreate before any click can
                // reach this point.
                if (previewSmsEnabled) {
                    // Shows the exact body and recipient. Nothing is sent until the positive
                    // button is pressed.
                    new AlertDialog.Builder(SettingtrigActivity.this)
                            .setTitle("Are you sure you want to send SMS?")
                            .setMessage("Send Message : " + smsText + "\n" + "To : " + phoneInput.getText().toString())
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        SmsManager smsManager = SmsManager.getDefault();
                                        // The number is read from the field again when the user
                                        // confirms. The body comes from smsText as built above.
                                        smsManager.sendTextMessage(phoneInput.getText().toString(), null, smsText, null, null);
                                        // Sent and delivery intents are passed as null, so this
                                        // toast means only that sendTextMessage returned without
                                        // throwing, not that the message was delivered.
                                        Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {
                                        // A refused SMS permission or any other failure opens the
                                        // app's system details page with request code 100.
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
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // With preview off, the message is sent at once with the same call and the
                    // same failure handling as the confirmed path.
                    try {
                        SmsManager smsManager = SmsManager.getDefault();
                        smsManager.sendTextMessage(phoneInput.getText().toString(), null, smsText, null, null);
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
        }
    }
}
