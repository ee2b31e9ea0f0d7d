/*
 * Registers a new Parse user from the form, optionally credits a referral code, and then opens
 * AdActivity. The name and e-mail fields can be filled in advance from the "name" and "mail"
 * extras, which AccountTest sets from a Google sign-in result. Control runs from signUp, on
 * success, either straight to openHome or through addReferral. addReferral finds or creates the
 * ReferralData row for the code, increments its counter and opens home once that save has
 * finished.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

public class SignUpActivity extends AppCompatActivity {

    EditText username, email, password, referral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        username = findViewById(R.id.username);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        referral = findViewById(R.id.referral);
        username.setText(getIntent().getStringExtra("name"));
        email.setText(getIntent().getStringExtra("mail"));

        findViewById(R.id.signUpButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });
    }

    private void signUp() {
        String name = username.getText().toString().trim();
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString();
        // Trimming and lowering make a typed " SeedUser " count toward the row whose id is
        // seeduser, as AccountTest checks.
        final String referralId = referral.getText().toString().trim().toLowerCase();
        if (name.isEmpty() || mail.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "Please fill username, e-mail and password.", Toast.LENGTH_SHORT).show();
            return;
        }
        ParseUser user = new ParseUser();
        user.setUsername(name);
        user.setEmail(mail);
        user.setPassword(pass);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                // A failed sign-up, such as a taken username, shows the server's reason and stays
                // on the form without touching any referral count.
                if (e != null) {
                    Toast.makeText(SignUpActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } else if (referralId.isEmpty()) {
                    openHome();
                } else {
                    addReferral(referralId);
                }
            }
        });
    }

    private void addReferral(final String referralId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ReferralData");
        query.whereEqualTo("id", referralId);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            public void done(ParseObject referralData, ParseException e) {
                // A code with no row, or a failed lookup, leaves referralData null; a new row is
                // then made for the code, so its first increment gives a count of 1.
                if (referralData == null) {
                    referralData = new ParseObject("ReferralData");
                    referralData.put("id", referralId);
                }
                // increment sends an add-one operation for the server to apply, rather than a
                // value computed here from the fetched row.
                referralData.increment("noOfReferrals");
                referralData.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        // Home opens from this callback whatever the save's outcome, so the user
                        // moves on even if the count was not stored.
                        openHome();
                    }
                });
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(getApplicationContext(), AdActivity.class));
        finish();
    }
}
