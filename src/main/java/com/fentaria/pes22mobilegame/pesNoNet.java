/*
 * Offline screen. Its retry button reopens pesSplash and finishes itself, so a back press does not
 * return here.
 */
package com.fentaria.pes22mobilegame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class pesNoNet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesnonet);
    }

    public void tryagianbtn(View view){
        startActivity(new Intent(this, pesSplash.class));
        // finish keeps the offline screen from stacking up across repeated retries.
        finish();
    }
}
