/*
 * Logs an existing user in against the Parse backend from two text fields and refuses empty input
 * before any network call. On success it opens AdActivity and finishes, so Back does not return to
 * the form. On failure the server's reason is shown in a long toast and the form stays for another
 * try.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public class LogInActivity extends AppCompatActivity {

    EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.logInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username is trimmed but the password is taken exactly as typed, so leading
                // or trailing spaces in a password are part of it.
                String name = username.getText().toString().trim();
                String pass = password.getText().toString();
                if (name.isEmpty() || pass.isEmpty()) {
                    Toast.makeText(LogInActivity.this, "Please fill username and password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ParseUser.logInInBackground(name, pass, new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        // A null user means the log-in failed and e holds the reason, such as the
                        // "Invalid username/password" text that AccountTest waits for.
                        if (user != null) {
                            startActivity(new Intent(getApplicationContext(), AdActivity.class));
                            finish();
                        } else {
                            Toast.makeText(LogInActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
