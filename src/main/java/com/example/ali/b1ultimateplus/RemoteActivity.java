/*
 * Turns this screen into a ten-button SMS remote control, with one extra button that sends code
 * 04. onCreate loads the target phone number, device password, confirmation flag and ten saved
 * button names from the "MyPrefs" preferences, then wires every button. A remote button first
 * checks that the phone number and password are non-empty, saves its current name, and passes a
 * numbered command to sendRemoteCommand. sendRemoteCommand builds the final text in the shared
 * message field and sends it through SmsManager, either at once or after a confirmation dialog.
 * Back navigation always starts SetingActivity and finishes this activity.
 */
package com.example.ali.b1ultimateplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

public class RemoteActivity extends AppCompatActivity {

    /**
     * Kept as a field because onCreate applies the custom font to it; other views are only held as
     * locals.
     */
    TextView bannerText;

    SharedPreferences prefs;
    /**
     * password, phoneNumber and confirmSms are read once in onCreate and not reloaded, so changes
     * saved on another screen only take effect when this activity is created again.
     */
    String password;
    String phoneNumber;
    /**
     * Holds the last built SMS text, and the confirmation dialog's yes handler reads it when the
     * button is pressed.
     */
    String message;
    /**
     * Boxed Boolean, but it is filled from getBoolean's primitive result with a false default, so
     * unboxing it in sendRemoteCommand cannot hit null after onCreate.
     */
    Boolean confirmSms;

    /**
     * Callers pass only the command part. This method adds the password prefix and either sends at
     * once or asks first, depending on confirmSms. The empty-phone and empty-password checks
     * happen in the click listeners, not here.
     */
    public void sendRemoteCommand(String Command) {
        // Example: password "1234" with command "50*Garage" gives "*1234*50*Garage"; the name
        // button's "04" gives "*1234*04". An empty name still sends, as "*1234*50*".
        message="*" + password + "*" + Command;

        // When confirmation is on, nothing is sent until the user presses yes. The dialog shows
        // the exact text and number, and pressing no leaves the already saved name in place.
        if (confirmSms) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message+"\nTo : "+phoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Null sent and delivery intents mean no status callback comes
                                // back, so the toast below only confirms that the message was
                                // handed to SmsManager, not that it arrived.
                                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception from getting or using SmsManager, such as a
                                // missing SMS permission, lands here. The user gets a toast and is
                                // sent to this app's system details page to grant permissions.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Request code 100 tags the settings launch. This class does not
                                // override onActivityResult, so the result is not handled here.
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // The dialog closes on its own when no is pressed, so an empty handler is
                        // enough.
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Same send-and-fallback steps as the dialog's yes handler, run immediately because
            // confirmation is off.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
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
     * Opens the settings screen and finishes this one, so the back stack does not keep a copy of
     * the remote screen behind it.
     */
    public void returnToSettings(){
        Intent myIntent = new Intent(RemoteActivity.this,SetingActivity.class );
        RemoteActivity.this.startActivity(myIntent);
        finish();
    }

    /**
     * Overridden so that system back goes to SetingActivity instead of whatever activity started
     * this one.
     */
    @Override
    public void onBackPressed(){
        returnToSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        // Locked to portrait, so a rotation does not recreate the activity and rerun this setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must come before the reads further down, since every saved value and every name save in
        // the click listeners uses this instance.
        prefs=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        bannerText=(TextView)findViewById(R.id.banerRemote_TXT);
        EditText remote1=(EditText)findViewById(R.id.nameRemot1_TXT);
        EditText remote2=(EditText)findViewById(R.id.nameRemot2_TXT);
        EditText remote3=(EditText)findViewById(R.id.nameRemot3_TXT);
        EditText remote4=(EditText)findViewById(R.id.nameRemot4_TXT);
        EditText remote5=(EditText)findViewById(R.id.nameRemot5_TXT);
        EditText remote6=(EditText)findViewById(R.id.nameRemot6_TXT);
        EditText remote7=(EditText)findViewById(R.id.nameRemot7_TXT);
        EditText remote8=(EditText)findViewById(R.id.nameRemot8_TXT);
        EditText remote9=(EditText)findViewById(R.id.nameRemot9_TXT);
        EditText remote10=(EditText)findViewById(R.id.nameRemot10_TXT);
        TextView nameRemote=(TextView)findViewById(R.id.nameremot_TXT);
        Button remote1Button=(Button)findViewById(R.id.remot1_BTN);
        Button remote2Button=(Button)findViewById(R.id.remot2_BTN);
        Button remote3Button=(Button)findViewById(R.id.remot3_BTN);
        Button remote4Button=(Button)findViewById(R.id.remot4_BTN);
        Button remote5Button=(Button)findViewById(R.id.remot5_BTN);
        Button remote6Button=(Button)findViewById(R.id.remot6_BTN);
        Button remote7Button=(Button)findViewById(R.id.remot7_BTN);
        Button remote8Button=(Button)findViewById(R.id.remot8_BTN);
        Button remote9Button=(Button)findViewById(R.id.remot9_BTN);
        Button remote10Button=(Button)findViewById(R.id.remot10_BTN);
        Button estamlNamesBtn=(Button)findViewById(R.id.estalamNameRemote_BTN);
        Button backBtn=(Button)findViewById(R.id.backRemote_BTN);

        // With focusable-in-touch-mode off, the first tap fires the click instead of only moving
        // focus to the button.
        remote1Button.setFocusableInTouchMode(false);

        // The font is loaded once from assets and shared by all text views, fields and buttons
        // below. The back button is not given it.
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        bannerText.setTypeface(font);
        remote1.setTypeface(font);
        remote2.setTypeface(font);
        remote3.setTypeface(font);
        remote4.setTypeface(font);
        remote5.setTypeface(font);
        remote6.setTypeface(font);
        remote7.setTypeface(font);
        remote8.setTypeface(font);
        remote9.setTypeface(font);
        remote10.setTypeface(font);
        nameRemote.setTypeface(font);
        remote1Button.setTypeface(font);
        remote2Button.setTypeface(font);
        remote3Button.setTypeface(font);
        remote4Button.setTypeface(font);
        remote5Button.setTypeface(font);
        remote6Button.setTypeface(font);
        remote7Button.setTypeface(font);
        remote8Button.setTypeface(font);
        remote9Button.setTypeface(font);
        remote10Button.setTypeface(font);
        estamlNamesBtn.setTypeface(font);

        // An empty string is the default for a missing key, and the listeners treat "" as not
        // configured.
        phoneNumber = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS",false);

        // Keys remote1_1 to remote1_10 hold the name last typed for each remote, and each button's
        // listener writes its key back.
        remote1.setText(prefs.getString("remote1_1", ""));
        remote2.setText(prefs.getString("remote1_2", ""));
        remote3.setText(prefs.getString("remote1_3", ""));
        remote4.setText(prefs.getString("remote1_4", ""));
        remote5.setText(prefs.getString("remote1_5", ""));
        remote6.setText(prefs.getString("remote1_6", ""));
        remote7.setText(prefs.getString("remote1_7", ""));
        remote8.setText(prefs.getString("remote1_8", ""));
        remote9.setText(prefs.getString("remote1_9", ""));
        remote10.setText(prefs.getString("remote1_10", ""));

        backBtn.setFocusableInTouchMode(false);
        // Does the same as returnToSettings but builds its own intent.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(RemoteActivity.this, SetingActivity.class);
                startActivity(myIntent);
                finish();
            }
        });

        // Sends the bare code 04 with no name part, after the same phone-then-password checks the
        // remote buttons use.
        estamlNamesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is checked before the password, so if both are empty only the
                // phone warning shows. Calling toString on a String returns the string itself.
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else
                    sendRemoteCommand("04");
            }
        });

        ////////-----Remote 1-------///////
        remote1Button.setOnClickListener(new View.OnClickListener() {
            // Remote 1 maps to code 50. The ten buttons run 50 to 59 in order, and each follows
            // the same check, save and send pattern.
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    // The name is saved before sending, so it persists even if the send fails or
                    // the user cancels the confirmation dialog.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_1", remote1.getText().toString());
                    // commit writes synchronously on the UI thread and returns a success flag,
                    // which is ignored here.
                    editor.commit();
                    // The typed name is appended after the code and a "*" separator. For example,
                    // the name "Door" gives command "50*Door".
                    sendRemoteCommand("50*" + remote1.getText().toString());
                }
            }
        });
        // Remote 2 uses key remote1_2 and code 51.
        remote2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_2", remote2.getText().toString());
                    editor.commit();
                    sendRemoteCommand("51*" + remote2.getText().toString());
                }
            }
        });
        // Remote 3 uses key remote1_3 and code 52.
        remote3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_3", remote3.getText().toString());
                    editor.commit();
                    sendRemoteCommand("52*" + remote3.getText().toString());
                }
            }
        });
        // Remote 4 uses key remote1_4 and code 53.
        remote4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_4", remote4.getText().toString());
                    editor.commit();
                    sendRemoteCommand("53*" + remote4.getText().toString());
                }
            }
        });
        // Remote 5 uses key remote1_5 and code 54.
        remote5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_5", remote5.getText().toString());
                    editor.commit();
                    sendRemoteCommand("54*" + remote5.getText().toString());
                }
            }
        });
        // Remote 6 uses key remote1_6 and code 55.
        remote6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_6", remote6.getText().toString());
                    editor.commit();
                    sendRemoteCommand("55*" + remote6.getText().toString());
                }
            }
        });
        // Remote 7 uses key remote1_7 and code 56.
        remote7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_7", remote7.getText().toString());
                    editor.commit();
                    sendRemoteCommand("56*" + remote7.getText().toString());
                }
            }
        });
        // Remote 8 uses key remote1_8 and code 57.
        remote8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_8", remote8.getText().toString());
                    editor.commit();
                    sendRemoteCommand("57*" + remote8.getText().toString());
                }
            }
        });
        // Remote 9 uses key remote1_9 and code 58.
        remote9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_9", remote9.getText().toString());
                    editor.commit();
                    sendRemoteCommand("58*" + remote9.getText().toString());
                }
            }
        });
        // Remote 10 uses key remote1_10 and code 59. The key suffix goes up to 10, but the code
        // stops at 59 because it is 49 plus the button's position.
        remote10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً شماره سیم کارت را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else if(password.toString().equals(""))
                    Toast.makeText(RemoteActivity.this,"لطفاً کلمه عبور دستگاه را وارد نمایید!",Toast.LENGTH_SHORT ).show();
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("remote1_10", remote10.getText().toString());
                    editor.commit();
                    // Reads the field's text again instead of reusing the saved value. Both happen
                    // in the same click, so they match.
                    sendRemoteCommand("59*" + remote10.getText().toString());
                }
            }
        });
    }
}
