/*
 * Shows the about screen in portrait, with two text views set in a font loaded from the app
 * assets. Each view gets a label plus a value read from the "MyPrefs" preferences under
 * "namenasab1" and "tellnasab1".
 */
package com.example.ali.b1ultimateplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

public class AboutActivity extends AppCompatActivity {

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        TextView namnasab_TXT = (TextView) findViewById(R.id.namnasab_TXT);
        TextView shomare_TXT = (TextView) findViewById(R.id.shomare_TXT);

        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        namnasab_TXT.setTypeface(font);
        shomare_TXT.setTypeface(font);

        // A missing key and an empty stored value both read as "", so in either case the view
        // keeps its layout text instead of showing a bare label.
        if (!prefs.getString("namenasab1", "").equals(""))
            namnasab_TXT.setText("نام نصاب:" + prefs.getString("namenasab1", "").toString());

        if (!prefs.getString("tellnasab1", "").equals(""))
            shomare_TXT.setText("شماره نصاب:" + prefs.getString("tellnasab1", "").toString());
    }
}
