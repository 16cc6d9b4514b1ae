/*
 * Shows the privacy layout; goback starts pesenu explicitly and finishes itself, since pesenu
 * finished before opening this screen and is no longer on the back stack.
 */
package com.fentaria.pes22mobilegame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class pesprivacy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesprivacy);
    }

    public void goback(View view)
    {
        Intent i = new Intent(this, pesenu.class);
        startActivity(i);
        finish();
    }
}
