/*
 * Lists rewards from two parallel resource arrays, names and point costs, and redeems the tapped
 * one against AdActivity.score. A reward the user cannot afford only gets a toast. Otherwise
 * AdActivity.showAfterRedeem chooses between opening AfterRedeem with the cost as the "Points"
 * extra and calling AfterRedeem.reqFinal directly, after which the total is redrawn. onResume
 * redraws the total each time the screen comes back, for example after AfterRedeem closes.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class RedeemActivity extends AppCompatActivity {

    TextView points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        points = findViewById(R.id.points);
        String[] names = getResources().getStringArray(R.array.reward_names);
        // The arrays are matched by index: the row and the tap at position i both use costs[i] for
        // names[i], so the cost array needs at least as many entries as the name array.
        final int[] costs = getResources().getIntArray(R.array.reward_points);
        String[] rows = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            rows[i] = names[i] + " - " + costs[i] + " points";
        }
        ListView rewards = findViewById(R.id.rewards);
        rewards.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        rewards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                redeem(costs[position]);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        points.setText("Your points: " + AdActivity.score);
    }

    private void redeem(int cost) {
        // With a score of 120, a cost of 150 only shows the toast, while a cost of 100, or one of
        // exactly 120, goes on to one of the two redeem paths.
        if (AdActivity.score < cost) {
            Toast.makeText(this, "You need " + cost + " points for this reward.", Toast.LENGTH_SHORT).show();
        } else if (AdActivity.showAfterRedeem) {
            Intent intent = new Intent(getApplicationContext(), AfterRedeem.class);
            intent.putExtra("Points", cost);
            startActivity(intent);
        } else {
            AfterRedeem.reqFinal(this, cost);
            points.setText("Your points: " + AdActivity.score);
        }
    }
}
