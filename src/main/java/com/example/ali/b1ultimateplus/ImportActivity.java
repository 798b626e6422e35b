/*
 * Collects the device settings the rest of the app needs before first use. onCreate gives the
 * banner, the four fields and the save button one bundled font, then attaches a save handler. The
 * handler refuses an empty SIM number or device password with a toast. Otherwise it writes all
 * four fields to the "MyPrefs" store, opens the mode's main screen and closes itself.
 */
package com.example.ali.b1ultimateplus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sefi.ali.b1ultimateplus.R;

/**
 * First setup, opened by the splash screen while "phone1" or "Password1" is empty. Stores the SIM
 * number, the device password and the installer's name and number that AboutActivity shows.
 */
public class ImportActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read again in the save handler, so it must be assigned before the button
     * can be clicked.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // Portrait is requested after the layout is set, so the screen may briefly show in another
        // orientation while it opens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        TextView banerImport_TXT = (TextView) findViewById(R.id.banerImport_TXT);
        final EditText shomaresimkart_ETX = (EditText) findViewById(R.id.shomaresimkartImport_ETX);
        final EditText ramzDastgah_ETX = (EditText) findViewById(R.id.ramzDastgahImport_ETX);
        final EditText nameNasab_ETX = (EditText) findViewById(R.id.nameNasabImport_ETX);
        final EditText tellNasab_ETX = (EditText) findViewById(R.id.tellNasabImport_ETX);
        Button save_BTN = (Button) findViewById(R.id.saveImport_BTN);

        // The typeface is loaded once and shared by all six views, and the asset name must match
        // the bundled file exactly.
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        banerImport_TXT.setTypeface(font);
        shomaresimkart_ETX.setTypeface(font);
        ramzDastgah_ETX.setTypeface(font);
        nameNasab_ETX.setTypeface(font);
        tellNasab_ETX.setTypeface(font);
        save_BTN.setTypeface(font);

        save_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so with both fields empty only the SIM number toast
                // appears. Text of spaces passes, because only an exactly empty string is refused.
                if (shomaresimkart_ETX.getText().toString().equals("")) {
                    Toast.makeText(ImportActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if (ramzDastgah_ETX.getText().toString().equals("")) {
                    Toast.makeText(ImportActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    // The installer name and number are optional. They are stored even when empty,
                    // which replaces any earlier values under those keys.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("phone1", shomaresimkart_ETX.getText().toString());
                    editor.putString("Password1", ramzDastgah_ETX.getText().toString());
                    editor.putString("namenasab1", nameNasab_ETX.getText().toString());
                    editor.putString("tellnasab1", tellNasab_ETX.getText().toString());
                    // commit writes synchronously, so the next screen reads the new values as soon
                    // as it opens.
                    editor.commit();

                    // The same rule as the splash screen: EchoActivity unless "mode1" is true.
                    if (prefs.getBoolean("mode1", false) == false) {
                        startActivity(new Intent(ImportActivity.this, EchoActivity.class));
                    } else {
                        startActivity(new Intent(ImportActivity.this, MainActivity.class));
                    }
                    // Finishing takes the setup screen off the back stack, so Back on the next
                    // screen does not return here.
                    finish();
                }
            }
        });
    }
}
