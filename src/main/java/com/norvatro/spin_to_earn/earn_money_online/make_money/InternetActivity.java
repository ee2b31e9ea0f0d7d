/*
 * Shows a connection-problem screen whose message depends on the "from" extra, and its Retry
 * button checks the active network through ConnectivityManager. A connected or connecting network
 * opens AdActivity and closes this screen; otherwise a toast appears and the user stays here to
 * try again.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class InternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);

        TextView message = findViewById(R.id.message);
        // Only the exact value "server" picks the server message, and calling equals on the
        // literal keeps a missing extra from throwing. A missing extra, or any other value such as
        // the "spin" that SpinWin sends, gets the no-internet text.
        if ("server".equals(getIntent().getStringExtra("from"))) {
            message.setText("Could not reach the server. Please try again later.");
        } else {
            message.setText("No internet connection. Please connect and retry.");
        }
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so the null test
                // must come first; a network that is still connecting already counts as good
                // enough to go on.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    startActivity(new Intent(getApplicationContext(), AdActivity.class));
                    finish();
                } else {
                    Toast.makeText(InternetActivity.this, "Still no internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
