/*
 * Shows the splash layout and sends one PUT request to pesAdsManager.BASE_URL, then chooses the
 * first real screen from the reply. A successful reply goes to adsManager.ReadJsonString, which
 * fills static pesAdsManager fields that later screens read. The activity then opens pesfpcpo when
 * CPO1 is 1 and the stored "pushDone" flag is false, and pesHome otherwise. A Volley error, or any
 * exception while parsing or routing, opens pesNoNet. Every path finishes the splash, so pressing
 * back cannot return to it.
 */
package com.fentaria.pes22mobilegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;
import java.util.Map;

public class pesSplash extends AppCompatActivity implements pesAdsManagerListener {


    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static so other screens can read it; it is filled from the "push" preferences at the end of
     * onCreate.
     */
    public static Boolean PushDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pessplash);
        // The manager must exist before Connect runs, because onResponse calls
        // adsManager.ReadJsonString.
        adsManager = new pesAdsManager(this,this,pesSplash.this);
        Connect();
        // Connect only queues the request and Volley delivers the reply later on the main thread,
        // so PushDone is already read when onResponse tests it; a missing key gives false.
        SharedPreferences preferences = getSharedPreferences("push", MODE_PRIVATE);
        PushDone = preferences.getBoolean("pushDone",false);
    }

    /**
     * The splash shows no ads, so it does nothing on any of these ad events; the interface still
     * has to be implemented in full.
     */
    @Override
    public void onBanAdLoaded(String result) {

    }

    @Override
    public void onBanAdFailed(String result) {

    }

    @Override
    public void onIntInterstitialFailed(String result) {

    }

    @Override
    public void onIntInterstitialDismissed(String result) {

    }

    @Override
    public void onNatAdLoaded(String result) {

    }

    @Override
    public void onNatAdFailed(String result) {

    }

    @Override
    public void onIntAdLoaded(String result) {

    }

    @Override
    public void onIntAdFailed(String result) {

    }




    public void Connect() {
        StringRequest request = new StringRequest(Request.Method.PUT, pesAdsManager.BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResp) {
                        try {
                            adsManager.ReadJsonString(strResp);
                            // For example, CPO1 = 1 with PushDone false opens pesfpcpo, while CPO1
                            // = 1 with PushDone true, or any other CPO1 value, opens pesHome.
                            if (pesAdsManager.CPO1 == 1 && !PushDone) {

                                startActivity(new Intent(pesSplash.this,pesfpcpo.class));
                                pesSplash.this.finish();

                            } else {

                                startActivity(new Intent(pesSplash.this, pesHome.class));
                            pesSplash.this.finish();

                            }
                        } catch (Exception e) {

                            // Reached when ReadJsonString or the routing throws, for example on a
                            // malformed body; it is handled the same way as a network failure.
                            startActivity(new Intent(pesSplash.this, pesNoNet.class));
                            pesSplash.this.finish();

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any VolleyError, such as a timeout or a non-2xx status, sends the user
                        // to the offline screen.
                        startActivity(new Intent(pesSplash.this, pesNoNet.class));
                        pesSplash.this.finish();

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                // Each request carries this header with the key taken from pesAdsManager.
                header.put("decryption_key", pesAdsManager.DecryptionKey);
                return header;
            }


        };


        // A new queue is built on every call; the single request is sent once the queue is
        // started.
        RequestQueue rQueue = Volley.newRequestQueue(pesSplash.this);
        rQueue.add(request);
    }


}
