/*
 * Shows the settings screen and keeps its choices in Hawk storage. A font dialog maps six radio
 * buttons to indexes 0 to 5, saves the chosen index under "font_style", restyles the summary text
 * and closes. onResume reloads that index, so the dialog opens with the current font checked. The
 * password switch follows the "setPassword" key: turning it on sets the key if a password exists,
 * and otherwise opens a create-password dialog. An interstitial ad is requested at creation and
 * shown as soon as it loads.
 */
package com.jalrovia.manager.daily.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.FontManager;
import com.orhanobut.hawk.Hawk;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView txtFontStyle;
    private TextView txtFontStyleSummary;
    private TextView txtAboutUs;
    private TextView txtTermsOfUse;
    private Switch switchSetPassword;

    /**
     * Holds the current font index from 0 to 5, using the same indexes passed to FontManager. It
     * stays 0 until onResume finds a stored "font_style" or manageDialog changes it.
     */
    private int selectedFont = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.init(this).build();
        setContentView(R.layout.activity_settings);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        txtFontStyle = findViewById(R.id.txt_font_style);
        txtFontStyle.setOnClickListener(this);
        txtFontStyleSummary = findViewById(R.id.txt_font_style_summary);
        txtFontStyleSummary.setOnClickListener(this);
        txtAboutUs = findViewById(R.id.txt_about_us);
        txtAboutUs.setOnClickListener(this);
        txtTermsOfUse = findViewById(R.id.txt_terms_of_use);
        txtTermsOfUse.setOnClickListener(this);
        switchSetPassword = findViewById(R.id.switch_set_password);
        // The switch state is set before its listener is attached, so restoring it here does not
        // call onCheckedChanged or open the create-password dialog.
        if (Hawk.contains("setPassword")) {
            switchSetPassword.setChecked(true);
        } else {
            switchSetPassword.setChecked(false);
        }
        switchSetPassword.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both font rows open the same dialog. The about-us case only consumes the click.
        switch (view.getId()) {
            case R.id.txt_font_style:
                showFontStyleDialog();
                break;
            case R.id.txt_font_style_summary:
                showFontStyleDialog();
                break;
            case R.id.txt_about_us:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //set full screen mode
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Reading the value here refreshes selectedFont and the summary text each time the screen
        // returns to the foreground. With no stored value, index 0 is shown.
        if (Hawk.contains("font_style")) {
            selectedFont = Hawk.get("font_style");
            FontManager.setFontStyle(selectedFont, txtFontStyleSummary, this, true);
        } else {
            FontManager.setFontStyle(0, txtFontStyleSummary, this, true);
        }
    }

    public void showFontStyleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_font_style_dialog, null);
        final RadioGroup group = view.findViewById(R.id.font_group);
        RadioButton rdbDefault = view.findViewById(R.id.rdb_font_default);
        RadioButton rdbBelligerent = view.findViewById(R.id.rdb_font_belligerent);
        RadioButton rdbBlockletters = view.findViewById(R.id.rdb_font_blockletters_balpen);
        RadioButton rdbArchitects = view.findViewById(R.id.rdb_font_architects_daughter);
        RadioButton rdbPacifico = view.findViewById(R.id.rdb_font_pacifico);
        RadioButton rdbShortStack = view.findViewById(R.id.rdb_font_shortStack_regular);

        // Each radio button is drawn in its own font, using the index that manageDialog stores
        // when that button is chosen.
        FontManager.setRadioButtonFont(rdbDefault, 0, this);
        FontManager.setRadioButtonFont(rdbBelligerent, 1, this);
        FontManager.setRadioButtonFont(rdbBlockletters, 2, this);
        FontManager.setRadioButtonFont(rdbArchitects, 3, this);
        FontManager.setRadioButtonFont(rdbPacifico, 4, this);
        FontManager.setRadioButtonFont(rdbShortStack, 5, this);

        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.font_style_dialog_message));
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The stored choice is checked before the listener is attached. Otherwise pre-selecting it
        // would call manageDialog and close the dialog at once.
        switch (selectedFont) {
            case 0:
                group.check(R.id.rdb_font_default);
                break;
            case 1:
                group.check(R.id.rdb_font_belligerent);
                break;
            case 2:
                group.check(R.id.rdb_font_blockletters_balpen);
                break;
            case 3:
                group.check(R.id.rdb_font_architects_daughter);
                break;
            case 4:
                group.check(R.id.rdb_font_pacifico);
                break;
            case 5:
                group.check(R.id.rdb_font_shortStack_regular);
                break;
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each id maps to the same index used for its preview above. For example, picking
                // the Pacifico button stores 4 under "font_style", restyles the summary and closes
                // the dialog.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rdb_font_default:
                        manageDialog(dialog, 0);
                        break;
                    case R.id.rdb_font_belligerent:
                        manageDialog(dialog, 1);
                        break;
                    case R.id.rdb_font_blockletters_balpen:
                        manageDialog(dialog, 2);
                        break;
                    case R.id.rdb_font_architects_daughter:
                        manageDialog(dialog, 3);
                        break;
                    case R.id.rdb_font_pacifico:
                        manageDialog(dialog, 4);
                        break;
                    case R.id.rdb_font_shortStack_regular:
                        manageDialog(dialog, 5);
                        break;
                }
            }
        });
    }

    /**
     * Updating selectedFont here makes the next dialog open with this index checked, without
     * waiting for onResume.
     */
    public void manageDialog(Dialog dialog, int index) {
        Hawk.put("font_style", index);
        FontManager.setFontStyle(index, txtFontStyleSummary, this, true);
        selectedFont = index;
        dialog.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // If a password is already stored, switching on only sets the flag. Otherwise the flag is
        // set only when the create dialog succeeds. Switching off deletes just the flag and keeps
        // the stored password and email, so turning it on again skips the dialog.
        if (isChecked) {
            if (Hawk.contains("password")) {
                Hawk.put("setPassword", true);
            } else {
                showCreatePasswordDialog();
            }
        } else {
            Hawk.delete("setPassword");
        }
    }

    private void showCreatePasswordDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_create_password_dialog, null);
        final TextView txtPassword = view.findViewById(R.id.txt_password);
        final TextView txtConfirmPassword = view.findViewById(R.id.txt_confirm_password);
        final TextView txtEmail = view.findViewById(R.id.txt_email);
        builder.setView(view);
        builder.setTitle("Create password Event");
        // A null listener is passed here, and the real one is attached after show because the
        // default handler would dismiss the dialog even when validation fails. getButton returns
        // the button only after the dialog is shown.
        builder.setPositiveButton("Create", null);
        final AlertDialog dialog = builder.create();
        // Cancelling the dialog unchecks the switch. That calls onCheckedChanged with false, which
        // deletes "setPassword", so a cancelled creation leaves the flag unset.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                switchSetPassword.setChecked(false);
            }
        });
        dialog.show();
        Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: email present, password not empty, at least 8
                // characters, confirmation matches. The first failure sets an error and keeps the
                // dialog open.
                if (txtEmail.getText().toString().isEmpty()) {
                    txtEmail.setError("Email is necessary");
                } else if (txtPassword.getText().toString().isEmpty()) {
                    txtPassword.setError("Password cannot be empty");
                } else if (txtPassword.getText().toString().length() < 8) {
                    txtPassword.setError("Password must contain 8 characters");
                } else if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                    txtConfirmPassword.setError("Password must be same");
                } else {
                    // The email is trimmed because PasswordActivity reads it back as the recipient
                    // of the reset code. The password is stored exactly as typed.
                    Hawk.put("email", txtEmail.getText().toString().trim());
                    Hawk.put("password", txtPassword.getText().toString());
                    Hawk.put("setPassword", true);
                    dialog.dismiss();
                }
            }
        });
    }

    private void showInterstitial() {
        // The isLoaded check guards show(), which is called only from the load callback.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
