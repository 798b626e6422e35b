/*
 * Turns stored settings into outgoing SMS commands. onCreate reads a phone number, a device
 * password, a confirm-before-send flag and eight saved labels from the "MyPrefs" preferences. It
 * then wires eight command buttons and one extra button to sendCommand. Each command button checks
 * that phone and password are non-empty, saves its label back under its own key, and passes a
 * numeric code joined to that label. sendCommand adds the password in front and either sends at
 * once or first asks in a dialog. The back key and the back button both open SetingActivity and
 * finish this screen.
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

public class ReleoutActivity extends AppCompatActivity {

    /**
     * Shares the custom typeface with the other views; it is the only view kept as a field.
     */
    TextView banner;
	/**
	 * phone, password and confirmSend are loaded once in onCreate, so sendCommand must not run
	 * before onCreate has filled them. Changes made on another screen are seen only when this
	 * activity is created again.
	 */
	String phone;
	String password;
	String message;
	/**
	 * Boxed Boolean, unboxed by the if in sendCommand; prefs.getBoolean with default false means
	 * it holds a value once onCreate has run.
	 */
	Boolean confirmSend; // for pishnamaiesh SMS
	SharedPreferences prefs;

	/**
	 * Builds the full SMS text and sends it to the stored phone number, after a yes/no dialog when
	 * confirmSend is true. Example: with password "1234" and cmd "71*Lamp", message becomes
	 * "*1234*71*Lamp".
	 */
	public void sendCommand(String cmd) {
		// Kept in a field so the dialog's click handler, which runs later, can read the composed
		// text.
		message = "*" + password + "*" + cmd;

		if (confirmSend) {
		    // ask the question when want to send
			AlertDialog.Builder myDiag = new AlertDialog.Builder(this);
			myDiag.setTitle("Are you sure you want to send SMS?");
			myDiag.setMessage("Send Message : " + message + "\nTo : " + phone);
			// Runs only if the user confirms, and it reads phone and message as they are at click
			// time. Choosing no, or dismissing the dialog, sends nothing.
			myDiag.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                    // the process of sending the SMS
					try {
						// No sent or delivery intents are passed, so success here only means the
						// call did not throw; the toast does not confirm delivery.
						SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
						Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
						
						Intent i = new Intent();
				        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				        i.setData(Uri.fromParts("package", getPackageName(), null));
				        startActivityForResult(i, 100);
					}
				}
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
                    // do nothing
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert).show();
		} else {
            // the process of sending the SMS
			try {
				// Same send-and-recover steps as the confirmed branch, run at once with no dialog.
				SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
				Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
				
				Intent i = new Intent();
		        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		        i.setData(Uri.fromParts("package", getPackageName(), null));
		        startActivityForResult(i, 100);
			}
		}
	}

	/**
	 * finish() after startActivity means this screen does not stay on the back stack underneath
	 * SetingActivity.
	 */
	public void goToSettings() {
		Intent intent = new Intent(this, SetingActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Overrides the default back behaviour, so pressing back always goes to SetingActivity and
	 * never just closes this screen.
	 */
	@Override
	public void onBackPressed() {
		goToSettings();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releout);
		// lock the device's orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Same preferences file that the phone, password, flag and label keys below are read from
		// and written back to.
		prefs = getSharedPreferences("MyPrefs", this.MODE_PRIVATE);
		
		// variables which have reference to the activity view elements
		Button OUT_1_A_BTN = (Button) findViewById(R.id.OUT_1_A_BTN);
		Button OUT_1_D_BTN = (Button) findViewById(R.id.OUT_1_D_BTN);
		Button OUT_2_A_BTN = (Button) findViewById(R.id.OUT_2_A_BTN);
		Button OUT_2_D_BTN = (Button) findViewById(R.id.OUT_2_D_BTN);
		Button RELE_1_A_BTN = (Button) findViewById(R.id.RELE_1_A_BTN);
		Button RELE_1_D_BTN = (Button) findViewById(R.id.RELE_1_D_BTN);
		Button RELE_2_A_BTN = (Button) findViewById(R.id.RELE_2_A_BTN);
		Button RELE_2_D_BTN = (Button) findViewById(R.id.RELE_2_D_BTN);
		
		Button estalamName_BTN = (Button) findViewById(R.id.estalamNameReleOut_BTN);
		Button back_BTN = (Button) findViewById(R.id.backReleOut_BTN);
		banner = (TextView) findViewById(R.id.banerReleOut_TXT);
				
		TextView txtIn = (TextView) findViewById(R.id.matnkhorojiha_TXT);
		TextView txtOut_1_A = (TextView) findViewById(R.id.khoroji_1A_TXT);
		TextView txtOut_1_D = (TextView) findViewById(R.id.khoroji_1D_TXT);
		TextView txtOut_2_A = (TextView) findViewById(R.id.khoroji_2A_TXT);
		TextView txtOut_2_D = (TextView) findViewById(R.id.khoroji_2D_TXT);
		TextView txtRele_1_A = (TextView) findViewById(R.id.rele_1A_TXT);
		TextView txtRele_1_D = (TextView) findViewById(R.id.rele_1D_TXT);
		TextView txtRele_2_A = (TextView) findViewById(R.id.rele_2A_TXT);
		TextView txtRele_2_D = (TextView) findViewById(R.id.rele_2D_TXT);
		
		final EditText nameOUT_1_A_TXT = (EditText) findViewById(R.id.nameOUT_1_A_TXT);
		final EditText nameOUT_1_D_TXT = (EditText) findViewById(R.id.nameOUT_1_D_TXT);
		final EditText nameOUT_2_A_TXT = (EditText) findViewById(R.id.nameOUT_2_A_TXT);
		final EditText nameOUT_2_D_TXT = (EditText) findViewById(R.id.nameOUT_2_D_TXT);
		final EditText nameRELE_1_A_TXT = (EditText) findViewById(R.id.nameRELE_1_A_TXT);
		final EditText nameRELE_2_A_TXT = (EditText) findViewById(R.id.nameRELE_2_A_TXT);
		final EditText nameRELE_1_D_TXT = (EditText) findViewById(R.id.nameRELE_1_D_TXT);
		final EditText nameRELE_2_D_TXT = (EditText) findViewById(R.id.nameRELE_2_D_TXT);
		
		// Loads the font asset once and applies it to every text-bearing view. A missing asset
		// makes createFromAsset throw and stops onCreate.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
		banner.setTypeface(myTypeface);
		nameOUT_1_A_TXT.setTypeface(myTypeface);
		nameOUT_1_D_TXT.setTypeface(myTypeface);
		nameOUT_2_A_TXT.setTypeface(myTypeface);
		nameOUT_2_D_TXT.setTypeface(myTypeface);
		nameRELE_1_A_TXT.setTypeface(myTypeface);
		nameRELE_2_A_TXT.setTypeface(myTypeface);
		nameRELE_1_D_TXT.setTypeface(myTypeface);
		nameRELE_2_D_TXT.setTypeface(myTypeface);
		txtIn.setTypeface(myTypeface);
		txtOut_1_A.setTypeface(myTypeface);
		txtOut_1_D.setTypeface(myTypeface);
		txtOut_2_A.setTypeface(myTypeface);
		txtOut_2_D.setTypeface(myTypeface);
		txtRele_1_A.setTypeface(myTypeface);
		txtRele_1_D.setTypeface(myTypeface);
		txtRele_2_A.setTypeface(myTypeface);
		txtRele_2_D.setTypeface(myTypeface);
		estalamName_BTN.setTypeface(myTypeface);
		OUT_1_A_BTN.setTypeface(myTypeface);
		OUT_1_D_BTN.setTypeface(myTypeface);
		OUT_2_A_BTN.setTypeface(myTypeface);
		OUT_2_D_BTN.setTypeface(myTypeface);
		RELE_1_A_BTN.setTypeface(myTypeface);
		RELE_1_D_BTN.setTypeface(myTypeface);
		RELE_2_A_BTN.setTypeface(myTypeface);
		RELE_2_D_BTN.setTypeface(myTypeface);

		// Defaults are empty strings, which the click handlers treat as "not set" and refuse to
		// send on.
		phone = prefs.getString("phone1", "");
		password = prefs.getString("Password1", "");
		confirmSend = prefs.getBoolean("Pishnamaiesh_1_SMS", false);

		// Each label field reads a key that does not match its view id. For example,
		// nameOUT_1_A_TXT uses "nameOUT_1_1A_TXT" and nameRELE_2_D_TXT uses "nameRELE_1_2D_TXT".
		// The same keys must be used when saving, as each click handler does.
		nameOUT_1_A_TXT.setText(prefs.getString("nameOUT_1_1A_TXT", ""));
		nameOUT_1_D_TXT.setText(prefs.getString("nameOUT_1_1D_TXT", ""));
		nameOUT_2_A_TXT.setText(prefs.getString("nameOUT_1_2A_TXT", ""));
		nameOUT_2_D_TXT.setText(prefs.getString("nameOUT_1_2D_TXT", ""));
		nameRELE_1_A_TXT.setText(prefs.getString("nameRELE_1_1A_TXT", ""));
		nameRELE_1_D_TXT.setText(prefs.getString("nameRELE_1_1D_TXT", ""));
		nameRELE_2_A_TXT.setText(prefs.getString("nameRELE_1_2A_TXT", ""));
		nameRELE_2_D_TXT.setText(prefs.getString("nameRELE_1_2D_TXT", ""));
		
		// Does the same as goToSettings, through an explicit listener.
		back_BTN.setFocusableInTouchMode(false);
		back_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReleoutActivity.this, SetingActivity.class);
				ReleoutActivity.this.startActivity(intent);
				ReleoutActivity.this.finish();
			}
		});
		// The eight command buttons share one pattern. They check phone, then password, showing a
		// short toast and sending nothing if either is empty. They save the label, then send code
		// plus "*" plus label. Codes run 71 to 78 in button order: OUT_1_A, OUT_1_D, OUT_2_A,
		// OUT_2_D, RELE_1_A, RELE_1_D, RELE_2_A, RELE_2_D.
		OUT_1_A_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone is checked first, so when both are empty only the phone toast appears.
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					// The label is saved before sending, so it is kept even if the user cancels
					// the dialog or the send throws.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameOUT_1_1A_TXT", nameOUT_1_A_TXT.getText().toString());
					// commit writes the preferences synchronously on the UI thread and its boolean
					// result is ignored.
					editor.commit();
					// An empty label still sends, ending in a bare "*", for example "*1234*71*".
					sendCommand("71*" + nameOUT_1_A_TXT.getText().toString()); 
				}
			}
		});
		OUT_1_D_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameOUT_1_1D_TXT", nameOUT_1_D_TXT.getText().toString());
					editor.commit();
					sendCommand("72*" + nameOUT_1_D_TXT.getText().toString());
				}
			}
		});
		// Same pattern, code 73, stored under "nameOUT_1_2A_TXT".
		OUT_2_A_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameOUT_1_2A_TXT", nameOUT_2_A_TXT.getText().toString());
					editor.commit();
					sendCommand("73*" + nameOUT_2_A_TXT.getText().toString());
				}
			}
		});
		OUT_2_D_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameOUT_1_2D_TXT", nameOUT_2_D_TXT.getText().toString());
					editor.commit();
					sendCommand("74*" + nameOUT_2_D_TXT.getText().toString());
				}
			}
		});
		// Same pattern, code 75, stored under "nameRELE_1_1A_TXT".
		RELE_1_A_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameRELE_1_1A_TXT", nameRELE_1_A_TXT.getText().toString());
					editor.commit();
					sendCommand("75*" + nameRELE_1_A_TXT.getText().toString());
				}
			}
		});
		RELE_1_D_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameRELE_1_1D_TXT", nameRELE_1_D_TXT.getText().toString());
					editor.commit();
					sendCommand("76*" + nameRELE_1_D_TXT.getText().toString());
				}
			}
		});
		RELE_2_A_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameRELE_1_2A_TXT", nameRELE_2_A_TXT.getText().toString());
					editor.commit();
					sendCommand("77*" + nameRELE_2_A_TXT.getText().toString());
				}
			}
		});
		// Same pattern, code 78, stored under "nameRELE_2_D_TXT"'s key "nameRELE_1_2D_TXT".
		RELE_2_D_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("nameRELE_1_2D_TXT", nameRELE_2_D_TXT.getText().toString());
					editor.commit();
					sendCommand("78*" + nameRELE_2_D_TXT.getText().toString());
				}
			}
		});
		// Runs the same phone and password checks but saves no label.
		estalamName_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (phone.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else if (password.toString().equals("")) {
					Toast.makeText(ReleoutActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
				} else {
					// Sends a fixed code with no label, for example "*1234*07".
					sendCommand("07");
				}
			}
		});
	}
}
