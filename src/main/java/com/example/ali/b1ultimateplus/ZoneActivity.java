/*
 * Lets the user name ten zones and send each name, or one fixed query command, to a device by SMS.
 * onCreate reads the target phone number, the device password, a confirmation flag and the saved
 * zone names from the "MyPrefs" preferences, then wires each button. A zone button checks that
 * phone and password are non-empty, saves its name field, and passes a code plus the name to
 * sendCommand. sendCommand prefixes the password and sends either at once or after a confirmation
 * dialog. Both the back key and the back button open SetingActivity and finish this activity.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

/**
 * Keeps the loaded settings in fields so that sendCommand and the click listeners, which run after
 * onCreate, read the same values. These fields are read from prefs only in onCreate, so a value
 * saved elsewhere shows here only once the activity is created again.
 */
public class ZoneActivity extends AppCompatActivity {
    /**
     * smsMessage is rebuilt by every sendCommand call and read later by the dialog's Yes listener,
     * so it holds the text of the most recent call when Yes is tapped. phoneNumber and password
     * are empty strings when they were never saved.
     */
    String smsMessage,phoneNumber,password;
    /**
     * Boxed flag loaded from "Pishnamaiesh_1_SMS" with default false in onCreate, so it is
     * non-null before any button can reach sendCommand, where it is unboxed.
     */
    Boolean confirmSms;
    TextView bannerText;
    SharedPreferences prefs;
   /**
    * Builds the SMS as "*" + password + "*" + sended; for example, password 1234 and sended
    * "60*Hall" give "*1234*60*Hall". When confirmSms is true the text is shown in a dialog and
    * sent only on Yes; otherwise it is sent immediately. Callers check beforehand that phoneNumber
    * and password are non-empty.
    */
   public void sendCommand(String sended){
       smsMessage = "*" + password + "*" + sended;
       if (confirmSms == true) {
           // The dialog does not block: sendCommand returns as soon as the dialog is shown, and
           // the send runs later on the UI thread when Yes is tapped.
           new AlertDialog.Builder(ZoneActivity.this)
                   .setTitle("Are you sure you want to send SMS?")
                   .setMessage("Send Message : " + smsMessage+"\nTo : "+phoneNumber)
                   .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int whichButton) {
                           try {
                               SmsManager smsMgr = SmsManager.getDefault();
                               // No sent or delivery PendingIntents are passed, so the toast that
                               // follows only means the call returned without throwing, not that
                               // the message arrived.
                               smsMgr.sendTextMessage(phoneNumber, null, smsMessage, null, null);
                               Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                           } catch (Exception e) {
                               // Any exception ends here, for example a SecurityException when the
                               // SMS permission is not granted. The branch shows a toast and then
                               // opens this app's details screen in the system settings so the
                               // user can grant it.
                               Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                               e.printStackTrace();
                               Intent in = new Intent();
                               in.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                               // The package URI built from getPackageName() tells the settings
                               // screen which app's details to show.
                               in.setData(Uri.fromParts("package", getPackageName(), null));
                               startActivityForResult(in, 100);
                           }
                       }
                   })
                   .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                       // Tapping No only dismisses the dialog, so nothing is sent.
                       public void onClick(DialogInterface dialog, int whichButton) {
                       }
                   })
                   .setIcon(android.R.drawable.ic_dialog_alert)
                   .show();
       } else {
           // Same send and failure handling as the Yes listener, run directly because no
           // confirmation was asked for.
           try {
               SmsManager smsMgr = SmsManager.getDefault();
               smsMgr.sendTextMessage(phoneNumber, null, smsMessage, null, null);
               Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
           } catch (Exception e) {
               Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
               e.printStackTrace();
               Intent in = new Intent();
               in.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
               in.setData(android.net.Uri.fromParts("package", getPackageName(), null));
               startActivityForResult(in, 100);
           }
       }
   }
    /**
     * Opens SetingActivity and finishes this activity so it leaves the back stack; coming back
     * later runs onCreate again and rereads prefs.
     */
    public void openSettings(){
        Intent intentSetings = new Intent(this, SetingActivity.class);
        startActivity(intentSetings);
        finish();

    }
    @Override
    public void onBackPressed() {
        // Back goes to SetingActivity instead of the default, which would only finish this
        // activity and show whatever lies below it.
        openSettings();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
         setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This screen only reads phone1, Password1 and Pishnamaiesh_1_SMS from this file; the only
        // keys it writes are the ten nameZONE_1_N_TXT names.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        final Button ZoneLamp1_Btn = (Button) findViewById(R.id.ZONE_1_BTN);
        final Button ZoneLamp2_Btn = (Button) findViewById(R.id.ZONE_2_BTN);
        final Button ZoneLamp3_Btn = (Button) findViewById(R.id.ZONE_3_BTN);
        final Button ZoneLamp4_Btn = (Button) findViewById(R.id.ZONE_4_BTN);
        final Button ZoneLamp5_Btn = (Button) findViewById(R.id.ZONE_5_BTN);
        final Button ZoneLamp6_Btn = (Button) findViewById(R.id.ZONE_6_BTN);
        final Button ZoneLamp7_Btn = (Button) findViewById(R.id.ZONE_7_BTN);
        final Button ZoneLamp8_Btn = (Button) findViewById(R.id.ZONE_8_BTN);
        final Button ZoneLamp9_Btn = (Button) findViewById(R.id.ZONE_9_BTN);
        final Button ZoneLamp10_Btn = (Button) findViewById(R.id.ZONE_10_BTN);
        final Button estalamNameZone_Btn = (Button) findViewById(R.id.estalamNameZone_BTN);
        final Button backZone_BTN = (Button) findViewById(R.id.backZone_BTN);

        // Field N here pairs with ZoneLampN_Btn below: each button saves and sends the text of its
        // own field.
        final EditText nameZone_1_1_Txt = (EditText) findViewById(R.id.nameZONE_1_TXT);
        final EditText nameZone_1_2_Txt= (EditText) findViewById(R.id.nameZONE_2_TXT);
        final EditText nameZone_1_3_Txt= (EditText) findViewById(R.id.nameZONE_3_TXT);
        final EditText nameZone_1_4_Txt= (EditText) findViewById(R.id.nameZONE_4_TXT);
        final EditText nameZone_1_5_Txt = (EditText) findViewById(R.id.nameZONE_5_TXT);
        final EditText nameZone_1_6_Txt = (EditText) findViewById(R.id.nameZONE_6_TXT);
        final EditText nameZone_1_7_Txt= (EditText) findViewById(R.id.nameZONE_7_TXT);
        final EditText nameZone_1_8_Txt= (EditText) findViewById(R.id.nameZONE_8_TXT);
        final EditText nameZone_1_9_Txt= (EditText) findViewById(R.id.nameZONE_9_TXT);
        final EditText nameZone_1_10__Txt = (EditText) findViewById(R.id.nameZONE_10_TXT);
        bannerText= (TextView) findViewById(R.id.banerZone_TXT);
        final TextView namezonehaybisim_TXT= (TextView) findViewById(R.id.namezonehaybisim_TXT);

        // One Typeface is created from the asset and shared by every view below, so the font file
        // is loaded once per onCreate rather than once per view.
        final Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        bannerText.setTypeface(font);
        nameZone_1_1_Txt.setTypeface(font);
        nameZone_1_2_Txt.setTypeface(font);
        nameZone_1_3_Txt.setTypeface(font);
        nameZone_1_4_Txt.setTypeface(font);
        nameZone_1_5_Txt.setTypeface(font);
        nameZone_1_6_Txt.setTypeface(font);
        nameZone_1_7_Txt.setTypeface(font);
        nameZone_1_8_Txt.setTypeface(font);
        nameZone_1_9_Txt.setTypeface(font);
        nameZone_1_10__Txt.setTypeface(font);
        namezonehaybisim_TXT.setTypeface(font);

        ZoneLamp1_Btn.setTypeface(font);
        ZoneLamp2_Btn.setTypeface(font);
        ZoneLamp3_Btn.setTypeface(font);
        ZoneLamp4_Btn.setTypeface(font);
        ZoneLamp5_Btn.setTypeface(font);
        ZoneLamp6_Btn.setTypeface(font);
        ZoneLamp7_Btn.setTypeface(font);
        ZoneLamp8_Btn.setTypeface(font);
        ZoneLamp9_Btn.setTypeface(font);
        ZoneLamp10_Btn.setTypeface(font);
        estalamNameZone_Btn.setTypeface(font);


        // The empty-string defaults are exactly what the click handlers test for, so a number or
        // password that was never saved blocks every send with a toast.
        phoneNumber = prefs.getString("phone1", "");
        password = prefs.getString("Password1", "");
        confirmSms = prefs.getBoolean("Pishnamaiesh_1_SMS", false);
        // Each field N is filled from key nameZONE_1_N_TXT, the same key its button writes back,
        // so names persist between visits; an unsaved name shows as empty.
        nameZone_1_1_Txt.setText(prefs.getString("nameZONE_1_1_TXT", ""));
        nameZone_1_2_Txt.setText(prefs.getString("nameZONE_1_2_TXT", ""));
        nameZone_1_3_Txt.setText(prefs.getString("nameZONE_1_3_TXT", ""));
        nameZone_1_4_Txt.setText(prefs.getString("nameZONE_1_4_TXT", ""));
        nameZone_1_5_Txt.setText(prefs.getString("nameZONE_1_5_TXT", ""));
        nameZone_1_6_Txt.setText(prefs.getString("nameZONE_1_6_TXT", ""));
        nameZone_1_7_Txt.setText(prefs.getString("nameZONE_1_7_TXT", ""));
        nameZone_1_8_Txt.setText(prefs.getString("nameZONE_1_8_TXT", ""));
        nameZone_1_9_Txt.setText(prefs.getString("nameZONE_1_9_TXT", ""));
        nameZone_1_10__Txt.setText(prefs.getString("nameZONE_1_10_TXT", ""));



        // In touch mode a tap on a view that is focusable in touch mode but not yet focused only
        // takes focus, so the button is kept out of it and the first tap fires the click below.
        backZone_BTN.setFocusableInTouchMode(false);
        // Does the same as openSettings: starts SetingActivity and finishes this activity.
        backZone_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v ) {

                Intent intentSetingActivity =new Intent (ZoneActivity.this, SetingActivity.class );
                startActivity(intentSetingActivity);
                finish();
            }
        });
        // Zone buttons 1 to 10 share one pattern and differ only in key and code: button N sends
        // code 59+N, from 60 for zone 1 up to 69 for zone 10. With password 1234 and name Hall,
        // button 1 sends *1234*60*Hall.
        ZoneLamp1_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // phoneNumber is checked before password, so when both are empty only the phone
                // toast shows. Either one empty returns without saving the name or sending.
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_1_TXT",nameZone_1_1_Txt.getText().toString());
                    // commit writes synchronously before sendCommand runs, so the name stays saved
                    // even if the user then taps No or the send throws.
                    editor.commit();
                    // The name is taken from the field again, not from prefs; an empty name is
                    // still sent, giving *1234*60* for password 1234.
                    sendCommand("60*"+nameZone_1_1_Txt.getText().toString());
                }
            }
        });
        // Zone 2: key nameZONE_1_2_TXT, code 61.
        ZoneLamp2_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_2_TXT",nameZone_1_2_Txt.getText().toString());
                    editor.commit();
                    sendCommand("61*"+nameZone_1_2_Txt.getText().toString());
                }
            }
        });
        // Zone 3: key nameZONE_1_3_TXT, code 62.
        ZoneLamp3_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_3_TXT",nameZone_1_3_Txt.getText().toString());
                    editor.commit();
                    sendCommand("62*"+nameZone_1_3_Txt.getText().toString());
                }
            }
        });
        // Zone 4: key nameZONE_1_4_TXT, code 63.
        ZoneLamp4_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_4_TXT",nameZone_1_4_Txt.getText().toString());
                    editor.commit();
                    sendCommand("63*"+nameZone_1_4_Txt.getText().toString());
                }
            }
        });
        // Zone 5: key nameZONE_1_5_TXT, code 64.
        ZoneLamp5_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_5_TXT",nameZone_1_5_Txt.getText().toString());
                    editor.commit();
                    sendCommand("64*"+nameZone_1_5_Txt.getText().toString());
                }
            }
        });
        // Zone 6: key nameZONE_1_6_TXT, code 65.
        ZoneLamp6_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_6_TXT",nameZone_1_6_Txt.getText().toString());
                    editor.commit();
                    sendCommand("65*"+nameZone_1_6_Txt.getText().toString());
                }
            }
        });
        // Zone 7: key nameZONE_1_7_TXT, code 66.
        ZoneLamp7_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_7_TXT",nameZone_1_7_Txt.getText().toString());
                    editor.commit();
                    sendCommand("66*"+nameZone_1_7_Txt.getText().toString());
                }
            }
        });
        // Zone 8: key nameZONE_1_8_TXT, code 67.
        ZoneLamp8_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_8_TXT",nameZone_1_8_Txt.getText().toString());
                    editor.commit();
                    sendCommand("67*"+nameZone_1_8_Txt.getText().toString());
                }
            }
        });
        // Zone 9: key nameZONE_1_9_TXT, code 68.
        ZoneLamp9_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_9_TXT",nameZone_1_9_Txt.getText().toString());
                    editor.commit();
                    sendCommand("68*"+nameZone_1_9_Txt.getText().toString());
                }
            }
        });
        // Zone 10: the field nameZone_1_10__Txt is saved under nameZONE_1_10_TXT and sent with
        // code 69, the last code in the run.
        ZoneLamp10_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor editor =prefs.edit();
                    editor.putString("nameZONE_1_10_TXT",nameZone_1_10__Txt.getText().toString());
                    editor.commit();
                    sendCommand("69*"+nameZone_1_10__Txt.getText().toString());
                }
            }
        });
        // Runs the same phone and password checks, then sends a fixed code with no zone name; it
        // neither reads nor saves any name field.
        estalamNameZone_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(phoneNumber.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (password.toString().equals("")){
                    Toast.makeText(ZoneActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else {

                  // With password 1234 the message is *1234*06, shown first in the dialog when
                  // confirmSms is true.
                  sendCommand("06");

                }
            }
        });


    }

}
