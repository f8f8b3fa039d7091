/*
 * Acts as both the password gate and the reset screen, and picks its layout in onCreate from Hawk
 * storage: a "resetEmail" key means the change-password form, and no key means the login form. The
 * login form compares the input with the stored "password" and opens MainActivity on a match. Its
 * reset link emails a six-character code, and only after a successful send does it store
 * "resetEmail" and "resetCode" and close, so the next launch shows the change form. That form
 * needs the matching code before it saves a new password, removes both reset keys and opens
 * MainActivity.
 */
package com.jalrovia.manager.daily.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;
import com.jalrovia.manager.daily.R;
import com.orhanobut.hawk.Hawk;

import java.math.BigInteger;
import java.security.SecureRandom;

public class PasswordActivity extends AppCompatActivity {

    private TextView txtPassword;
    private TextView txtChangePassword;
    private Button btnOk;

    //change password
    private TextView txtResetPassword;
    private TextView txtResetConfirmPassword;
    private TextView txtVerifyCode;
    private Button btnVerifyCode;
    private Button btnChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hawk must be initialized before contains, get or put is used, so this runs before the
        // branch that depends on the stored keys.
        Hawk.init(this).build();
        if (Hawk.contains("resetEmail")) {
            // The code is read once here. It was stored by the email success callback on an
            // earlier visit.
            final String randomCode = Hawk.get("resetCode");
            //init layout
            setContentView(R.layout.layout_change_password);
            //hook views
            txtResetPassword = findViewById(R.id.txt_password);
            txtResetConfirmPassword = findViewById(R.id.txt_confirm_password);
            txtVerifyCode = findViewById(R.id.txt_verify_code);
            btnVerifyCode = findViewById(R.id.btn_verify_code);
            btnVerifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Generated codes are six characters long, so shorter input is rejected before
                    // the comparison. The comparison ignores case because the stored code is
                    // uppercase.
                    if (txtVerifyCode.getText().toString().trim().length() < 6) {
                        txtVerifyCode.setError("Invalid Code");
                    } else if (!txtVerifyCode.getText().toString().trim().equalsIgnoreCase(randomCode)) {
                        txtVerifyCode.setError("Incorrect Code");
                    } else {
                        // This is the only place that enables btnChangePassword, which starts
                        // disabled. The code field and verify button are then hidden so the step
                        // cannot be repeated.
                        btnChangePassword.setEnabled(true);
                        Toast.makeText(PasswordActivity.this, "Code Verified...", Toast.LENGTH_SHORT).show();
                        txtVerifyCode.setText("");
                        txtVerifyCode.setVisibility(View.GONE);
                        btnVerifyCode.setVisibility(View.GONE);
                    }
                }
            });
            btnChangePassword = findViewById(R.id.btn_change_password);
            btnChangePassword.setEnabled(false);
            btnChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in this order: empty, fewer than 8 characters, then
                    // confirmation mismatch. Only the first failing check shows an error.
                    if (txtResetPassword.getText().toString().isEmpty()) {
                        txtResetPassword.setError("Password cannot be empty");
                    } else if (txtResetPassword.getText().toString().length() < 8) {
                        txtResetPassword.setError("Password must contain 8 characters");
                    } else if (!txtResetPassword.getText().toString().equals(txtResetConfirmPassword.getText().toString())) {
                        txtResetConfirmPassword.setError("Password must be same");
                    } else {
                        Hawk.put("password", txtResetPassword.getText().toString());
                        // Removing both reset keys sends the next launch back to the normal login
                        // layout.
                        Hawk.delete("resetEmail");
                        Hawk.delete("resetCode");
                        Toast.makeText(PasswordActivity.this, "Password Updated", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PasswordActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        } else {
            setContentView(R.layout.activity_password);
            txtPassword = findViewById(R.id.txt_password);
            txtChangePassword = findViewById(R.id.txt_change_password);
            txtChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String email = Hawk.get("email");
                    SecureRandom random = new SecureRandom();
                    // BigInteger(30, random) gives a value from 0 to 2^30-1, and 2^30 equals 32^6,
                    // so base 32 gives at most six digits. "%6s" left-pads with spaces, which are
                    // then turned into zeros. For example, 1023 gives "vv", which pads to "    vv"
                    // and becomes "0000VV".
                    final String randomCode = String.format("%6s", new BigInteger(30, random).toString(32)).replace(' ', '0').toUpperCase();
                    // The mail is sent in the background and the result comes through the
                    // callbacks. Nothing is stored until onSuccess, so a failed send leaves the
                    // login layout in place with no pending code.
                    BackgroundMail.newBuilder(PasswordActivity.this)
                            .withUsername("notes.sender@mail.example")
                            .withPassword("YOUR_MAIL_PASSWORD")
                            .withMailto(email)
                            .withType("text/plain")
                            .withSubject("Change Password")
                            .withBody(randomCode+"\n\n"+" Go to the app and use this code to change your password")
                            .withOnSuccessCallback(new BackgroundMail.OnSuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    // Storing these keys switches the next onCreate to the
                                    // change-password layout. finish closes this screen, so the
                                    // user must reopen it to enter the code.
                                    Hawk.put("resetEmail", true);
                                    Hawk.put("resetCode", randomCode);
                                    Toast.makeText(PasswordActivity.this, "an email is sent to "+email, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            })
                            .withOnFailCallback(new BackgroundMail.OnFailCallback() {
                                @Override
                                public void onFail() {
                                    Toast.makeText(PasswordActivity.this, "an email could not be sent to "+email, Toast.LENGTH_SHORT).show();
                                }
                            })
                            .send();
                }
            });
            btnOk = findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String savedPassword = Hawk.get("password");
                    // If no password was ever saved, savedPassword is null and String.equals
                    // returns false, so entry is refused.
                    if (txtPassword.getText().toString().equals(savedPassword)) {
                        Hawk.put("allowEntry", true);
                        startActivity(new Intent(PasswordActivity.this, MainActivity.class));
                        finish();
                    } else {
                        txtPassword.setError("Incorrect Password");
                    }
                }
            });
        }
    }
}
