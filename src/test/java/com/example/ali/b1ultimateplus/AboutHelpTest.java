/*
 * Checks two screens with no stored settings. AboutActivity must keep its layout placeholders for
 * the installer's name and number when none is stored. Every child of the view group that holds
 * HelpActivity's first text view must use the bundled font.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

public class AboutHelpTest extends AppTestSupport {

    @Test
    public void aboutKeepsItsLayoutTextUntilAnInstallerIsStored() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("نام نصاب: ثبت نشده", text(about, R.id.namnasab_TXT));
        assertEquals("شماره نصاب: ثبت نشده", text(about, R.id.shomare_TXT));
    }

    @Test
    public void helpTextsUseTheBundledFont() {
        // The loop casts each sibling to TextView, so any other kind of view in that group fails
        // the test with a ClassCastException.
        ViewGroup texts = (ViewGroup) open(HelpActivity.class).findViewById(R.id.txt_1).getParent();
        for (int i = 0; i < texts.getChildCount(); i++) {
            View help = texts.getChildAt(i);
            ShadowTypeface font = Shadow.extract(((TextView) help).getTypeface());
            assertEquals("BYekan+.ttf", font.getFontDescription().getFamilyName());
        }
    }
}
