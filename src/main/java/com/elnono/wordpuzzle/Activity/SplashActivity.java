/*
 * Shows the splash layout, then posts a delayed task on a main-thread Handler that opens
 * MainActivity after two seconds.
 */
package com.elnono.wordpuzzle.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.elnono.wordpuzzle.R;

/**
 * Shown for SPLASH_TIME ms after the terms are accepted, then hands over to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not land on it again.
                finish();
            }
        }, SPLASH_TIME);
    }
}
