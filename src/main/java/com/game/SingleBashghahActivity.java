package com.game;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.game.clashofballs.R;

/**
 * One club's screen: a pager with the club's tabs (members, tools, talk).
 */
public class SingleBashghahActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_bashghah);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new VIewPagerAdapterSingle(getSupportFragmentManager()));
    }
}
