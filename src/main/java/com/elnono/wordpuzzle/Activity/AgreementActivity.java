/*
 * Gates the app behind a terms screen. On launch, an agreement flag read through AppPrefs decides
 * whether to skip straight to SplashActivity. Otherwise the continue image stays disabled until
 * the checkbox is ticked. Ticking attaches a handler that stores the flag as "true" and moves on,
 * so the screen is shown only until the user accepts once. Tapping the terms text opens the policy
 * page in a browser, but only when ConnectionDetector reports a connection.
 */
package com.elnono.wordpuzzle.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.AppPrefs;
import com.elnono.wordpuzzle.Utils.ConnectionDetector;

public class AgreementActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView btncondition;
    private AppPrefs appPrefs;

    private void findcontrol() {
        btncondition = findViewById(R.id.btncondition);
        btncondition.setOnClickListener(this);

        CheckBox checkBox = findViewById(R.id.cbcondition);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ticking replaces the activity-level listener set above with one that records
                // acceptance. Unticking only disables the image, so that handler stays attached
                // but cannot fire while the image is disabled.
                if (isChecked) {
                    btncondition.setEnabled(true);
                    btncondition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Stored as the exact text "true" because onCreate compares getAgree()
                            // against that string.
                            appPrefs.setAgree("true");

                            Intent intent = new Intent(AgreementActivity.this, SplashActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                }
                else
                {
                    Toast.makeText(AgreementActivity.this, "Please Accept Terms & Condition", Toast.LENGTH_SHORT).show();
                    btncondition.setEnabled(false);
                }

            }
        });

        TextView tvcondition = findViewById(R.id.tvcondition);
        tvcondition.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        appPrefs = new AppPrefs(AgreementActivity.this);

        // If the user has already accepted, go to the splash screen. finish() only schedules
        // closing, so the setup below still runs on this instance.
        if (appPrefs.getAgree().equals("true")) {
            startActivity(new Intent(this, SplashActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }
        findcontrol();
        // Starts disabled so nothing proceeds until the checkbox is ticked.
        btncondition.setEnabled(false);

    }

    @Override
    public void onClick(View v) {
        // Only the terms text is handled here. The continue image also routes here before the
        // checkbox is ticked, but it matches no branch.
        if (v.getId() == R.id.tvcondition) {
            ConnectionDetector connectionDetector = new ConnectionDetector(AgreementActivity.this);

            if (connectionDetector.isConnectingToInternet()) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/word-puzzle.html"));
                startActivity(in);
            } else {
                Toast.makeText(AgreementActivity.this, "Please check internet!!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
