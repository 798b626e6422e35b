/*
 * Displays the help layout in portrait and applies the BYekan+ asset font to twenty-eight text
 * views: txt_1, txt_2 and txt_8 through txt_33. Nothing else is set up, so the text itself comes
 * from the layout.
 */
package com.example.ali.b1ultimateplus;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One Typeface object is created here and shared by all twenty-eight views instead of
        // being loaded once per view.
        Typeface font = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        // findViewById returns null when an id is missing from activity_help, and the matching
        // setTypeface call below would then throw a NullPointerException. Adding or removing one
        // of these views in the layout therefore needs a matching lookup here and a matching call
        // below.
        TextView txt_1  = (TextView) findViewById(R.id.txt_1);
        TextView txt_2  = (TextView) findViewById(R.id.txt_2);
        // Ids txt_3 to txt_7 are not looked up, so any such views keep the typeface their layout
        // gives them.
        TextView txt_8  = (TextView) findViewById(R.id.txt_8);
        TextView txt_9  = (TextView) findViewById(R.id.txt_9);
        TextView txt_10  = (TextView) findViewById(R.id.txt_10);
        TextView txt_11  = (TextView) findViewById(R.id.txt_11);
        TextView txt_12  = (TextView) findViewById(R.id.txt_12);
        TextView txt_13  = (TextView) findViewById(R.id.txt_13);
        TextView txt_14  = (TextView) findViewById(R.id.txt_14);
        TextView txt_15  = (TextView) findViewById(R.id.txt_15);
        TextView txt_16  = (TextView) findViewById(R.id.txt_16);
        TextView txt_17  = (TextView) findViewById(R.id.txt_17);
        TextView txt_18  = (TextView) findViewById(R.id.txt_18);
        TextView txt_19  = (TextView) findViewById(R.id.txt_19);
        TextView txt_20  = (TextView) findViewById(R.id.txt_20);
        TextView txt_21  = (TextView) findViewById(R.id.txt_21);
        TextView txt_22  = (TextView) findViewById(R.id.txt_22);
        TextView txt_23  = (TextView) findViewById(R.id.txt_23);
        TextView txt_24  = (TextView) findViewById(R.id.txt_24);
        TextView txt_25  = (TextView) findViewById(R.id.txt_25);
        TextView txt_26  = (TextView) findViewById(R.id.txt_26);
        TextView txt_27  = (TextView) findViewById(R.id.txt_27);
        TextView txt_28  = (TextView) findViewById(R.id.txt_28);
        TextView txt_29  = (TextView) findViewById(R.id.txt_29);
        TextView txt_30  = (TextView) findViewById(R.id.txt_30);
        TextView txt_31  = (TextView) findViewById(R.id.txt_31);
        TextView txt_32  = (TextView) findViewById(R.id.txt_32);
        TextView txt_33  = (TextView) findViewById(R.id.txt_33);


        // Each lookup above needs its own setTypeface call here; a view that is found but skipped
        // keeps the layout's typeface.
        txt_1.setTypeface(font);
        txt_2.setTypeface(font);
        txt_8.setTypeface(font);
        txt_9.setTypeface(font);
        txt_10.setTypeface(font);
        txt_11.setTypeface(font);
        txt_12.setTypeface(font);
        txt_13.setTypeface(font);
        txt_14.setTypeface(font);
        txt_15.setTypeface(font);
        txt_16.setTypeface(font);
        txt_17.setTypeface(font);
        txt_18.setTypeface(font);
        txt_19.setTypeface(font);
        txt_20.setTypeface(font);
        txt_21.setTypeface(font);
        txt_22.setTypeface(font);
        txt_23.setTypeface(font);
        txt_24.setTypeface(font);
        txt_25.setTypeface(font);
        txt_26.setTypeface(font);
        txt_27.setTypeface(font);
        txt_28.setTypeface(font);
        txt_29.setTypeface(font);
        txt_30.setTypeface(font);
        txt_31.setTypeface(font);
        txt_32.setTypeface(font);
        txt_33.setTypeface(font);


    }
}
