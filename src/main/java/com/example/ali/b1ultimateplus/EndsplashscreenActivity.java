/*
 * Shows a portrait screen with one text view in the BYekan+ asset font. After four seconds it
 * calls finishAffinity, which closes this activity and the activities below it in the same task.
 */
package com.example.ali.b1ultimateplus;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

public class EndsplashscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endsplashscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView sepas_TXT = (TextView) findViewById(R.id.sepas_TXT);
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        sepas_TXT.setTypeface(font);




        // A Handler created on the main thread runs this Runnable there after 4000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();

            }
        },4000);
    }
}
