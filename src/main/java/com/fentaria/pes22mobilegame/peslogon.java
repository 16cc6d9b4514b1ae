/*
 * A sign-up screen that collects a first name and email and posts them, with the device's country
 * and ISP, to BASE_URL. onCreate starts an asynchronous lookup at ip-api.com that fills COUNTRY
 * and ISP. When Force is nonzero and AdsNotNull holds, it also copies int6/nat7 ad fields into
 * pesAdsManager statics and loads a native ad. Tapping submit with a valid email sends the form,
 * and every outcome opens pesPage1. With an invalid email the first tap shows a toast and later
 * taps skip straight to pesPage1. Both requests share one Volley queue, which is stopped in
 * onDestroy.
 */
package com.fentaria.pes22mobilegame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class peslogon extends AppCompatActivity implements pesAdsManagerListener {


    private pesAdsManager adsManager;
    public String TAG = "pesAdsManager";
    /**
     * user holds the first name and emol the email address.
     */
    EditText user, emol;

    RelativeLayout button_submit;

    Context context = this;
    String BASE_URL = "https://signup.example/serve/FORM_ID?isAjax=1";
    /**
     * Starts at 1: the first invalid tap raises it to 2 and shows the toast; since it is never
     * reset, every later invalid tap opens pesPage1 directly.
     */
    int clickcount = 1;
    /**
     * Both stay null until the ip-api lookup answers; on failure COUNTRY becomes "Unknown" while
     * ISP may remain null.
     */
    String COUNTRY, ISP;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peslogon);
        // The queue must exist before getcountry, which enqueues its request immediately.
        requestQueue = Volley.newRequestQueue(context);
        getcountry();
        user = findViewById(R.id.user);
        emol=  findViewById(R.id.emol);
        button_submit = findViewById(R.id.button_submit);
        adsManager = new pesAdsManager(this, this, this);


        // Both conditions must hold; the network-specific native fields of nat7 and int6.yandex
        // are copied into the shared statics before loadadmobNative runs, so that call sees this
        // screen's values.
        if(pesAdsManager.Force!=0 && pesAdsManager.AdsNotNull)
        {
            pesAdsManager.CpoNativeImg=pesAdsManager.int6.yandex;
            pesAdsManager.fbNative=pesAdsManager.nat7.fan;
            pesAdsManager.AdmobNative=pesAdsManager.nat7.admob;
            pesAdsManager.mopubNative=pesAdsManager.nat7.admopub;
            pesAdsManager.ironsourceNative=pesAdsManager.nat7.adironsource;
            adsManager.loadadmobNative();
        }


        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstname = user.getText().toString();
                String email = emol.getText().toString();


                if (!isValidEmail(email)) {
                    // a second tap without a valid email skips the form
                    if (clickcount <= 1) {
                        clickcount++;
                        Toast.makeText(context, "Double Click to skip", Toast.LENGTH_SHORT).show();

                    } else {
                        Intent i = new Intent(peslogon.this, pesPage1.class);
                        startActivity(i);

                    }
                } else {
                    if (!email.matches(""))
                    {
                        try {
                            // The catch only covers exceptions thrown while building or enqueueing
                            // the request; network failures arrive in the ErrorListener, which
                            // also opens pesPage1. This screen is not finished on any path, so it
                            // stays beneath pesPage1.
                            senddata(BASE_URL, firstname, email, COUNTRY, ISP);

                        }catch (Exception e)
                        {
                            Intent i = new Intent(peslogon.this, pesPage1.class);
                            startActivity(i);
                        }

                    }
                }

            }
        });



    }
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void clickyandexnative(View view)
    {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        // Pinned to Chrome like the other screens' custom tabs, but this handler has no catch and
        // no fallback intent.
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat1.yandex));
    }

    /**
     * Reads the "country" and "isp" keys from the JSON reply. A parse error or a missing key sets
     * COUNTRY to "Unknown" and leaves ISP as it was, and a network error does the same. A submit
     * sent before the reply arrives carries null values, which getParams replaces.
     */
    public void getcountry() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://ip-api.com/json",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            COUNTRY = jsonObject.getString("country");
                            ISP = jsonObject.getString("isp");

                        } catch (Exception e) {


                            COUNTRY = "Unknown";

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        COUNTRY = "Unknown";
                    }
                }

        );
        requestQueue.add(stringRequest);
    }


    /**
     * The ISP parameter shadows the field of the same name; getParams is called by Volley when the
     * POST body is built, and uses these captured arguments.
     */
    public void senddata(String url, String FIRSTNAME, String EMAIL, String LOCATION, String ISP) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {



                        // The reply body is ignored: success and error both start pesPage1, so the
                        // user moves on whatever the server answers.
                        Intent i = new Intent(peslogon.this, pesPage1.class);
                        startActivity(i);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Intent i = new Intent(peslogon.this, pesPage1.class);
                        startActivity(i);

                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("FIRSTNAME", FIRSTNAME);
                params.put("EMAIL", EMAIL);
                // Volley refuses null values, so a lookup that failed or has not answered yet
                // sends "Unknown".
                params.put("LOCATION", LOCATION != null ? LOCATION : "Unknown");
                params.put("ISP", ISP != null ? ISP : "Unknown");
                params.put("NICHE", peslogon.this.getString(R.string.AppName));
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers as the screen is destroyed; the queue is not
        // restarted or reused afterwards.
        requestQueue.stop();
    }

    //<------------------------------------------------Interstitial Ad Listener----------------------------------------------------->
    @Override
    public void onIntAdLoaded(String message) {
    }

    /**
     * Required by pesAdsManagerListener; this screen ignores every ad event.
     */
    @Override
    public void onIntAdFailed(String message) {
    }
    @Override
    public void onIntInterstitialFailed(String message) {
    }

    @Override
    public void onIntInterstitialDismissed(String message) {
    }




    //<------------------------------------------------Banner Ad Override------------------------------------------------------->

    @Override
    public void onBanAdLoaded(String message) {
    }

    @Override
    public void onBanAdFailed(String message) {
    }


    //<------------------------------------------------Native Ad Override------------------------------------------------------->

    @Override
    public void onNatAdLoaded(String message) {
    }

    @Override
    public void onNatAdFailed(String message) {
    }
}
