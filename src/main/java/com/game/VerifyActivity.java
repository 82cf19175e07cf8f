/*
 * Shows the verify layout with a single button that opens MainGameActivity.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.game.clashofballs.R;

public class VerifyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        SetupViews();
    }

    private void SetupViews() {
        Button btn_go_to_game = findViewById(R.id.btn_GoToGame);
        btn_go_to_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so pressing back in the game returns to it.
                startActivity(new Intent(VerifyActivity.this, MainGameActivity.class));
            }
        });


    }
}
