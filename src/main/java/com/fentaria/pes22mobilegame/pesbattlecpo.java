package com.fentaria.pes22mobilegame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class pesbattlecpo extends AppCompatActivity implements pesAdsManagerListener {
    @Override
    public void onNatAdLoaded(String Nat) {
    }
    @Override
    public void onNatAdFailed(String nat) {
    }

    @Override
    public void onIntAdFailed(String inte) {
    }
    @Override
    public void onBanAdLoaded(String bann) {
    }
    @Override
    public void onBanAdFailed(String ban) {

    }
    @Override
    public void onIntAdLoaded(String inte) {
    }

    @Override
    public void onIntInterstitialDismissed(String interst) {

    }
    @Override
    public void onIntInterstitialFailed(String failed) {

    }

    public String TAG = "pesAdsManager";
    ImageView img4;
    String ogadcopy;
    String oglink;
    String ogpicture;
    String countryCode;
    CardView Popupmodal;
    Boolean oneclick;
    Boolean clickcpobtn;
    TextView image5,LoadingFiles,starto;
    public RelativeLayout rlt_cancel;
    public TextView tv_coin,CpoAllowBtn,CpoCancelBtn;
    LinearLayout ProgressServer,ConnectionMessage,CPObuttons;
    private pesAdsManager adsManager;
    RequestQueue requestQueue;
    CountDownTimer countDown;


    {
        oneclick = clickcpobtn = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pespcpo);
        adsManager = new pesAdsManager(this, this, this);
        requestQueue = Volley.newRequestQueue(this);
        Popupmodal = findViewById(R.id.Popupmodal);
        LoadingFiles = findViewById(R.id.LoadingFiles);
        ProgressServer = findViewById(R.id.ProgressServer);
        ConnectionMessage = findViewById(R.id.ConnectionMessage);
        CPObuttons = findViewById(R.id.CPObuttons);
        image5 = findViewById(R.id.image5);
        img4 = findViewById(R.id.img4);
        starto = findViewById(R.id.starto);

        image5.setText(pesAdsManager.cpobtntxt);
        tv_coin = findViewById(R.id.tv_coin);
        CpoCancelBtn = findViewById(R.id.CpoCancelBtn);
        CpoAllowBtn = findViewById(R.id.CpoAllowBtn);
        rlt_cancel = findViewById(R.id.rlt_cancel);

        if (!pesAdsManager.cpo_message.equals("0"))
        {
            try{
                tv_coin.setText(pesAdsManager.cpo_message);
                CpoAllowBtn.setText(pesAdsManager.cpo_btn_allow);
                if(pesAdsManager.cpo_btn_cancel.equals("0")) {
                    rlt_cancel.setVisibility(View.GONE);
                }
                CpoCancelBtn.setText(pesAdsManager.cpo_btn_cancel);
            }catch (Exception e){
            }
        }
    }
    public void smino(View v){
        try{
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
        }catch (ActivityNotFoundException anfe){
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    public void aasilo(View v){
        if (pesAdsManager.cpo_message.equals("0")) {
            try {
                clickcpobtn = true;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.URL)));
            } catch (Exception e) {
                clickcpobtn = true;
                Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
        }else {
            image5.setClickable(false);
            img4.setClickable(false);
            starto.setClickable(false);
            Popupmodal.setVisibility(View.VISIBLE);
            if (pesAdsManager.cpo_btn_cancel.equals("0")) {
                // Fake connection progress shown before the offer buttons appear
                countDown=new CountDownTimer(20000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long secondsLeft = millisUntilFinished / 1000;
                        if (secondsLeft < 20) {
                            LoadingFiles.setText("Connecting to server.");
                        }
                        if (secondsLeft < 19) {
                            LoadingFiles.setText("Connecting to server..");
                        }
                        if (secondsLeft < 18) {
                            LoadingFiles.setText("Connecting to server...");
                        }
                        if (secondsLeft < 17) {
                            LoadingFiles.setText("Connecting to server.");
                        }
                        if (secondsLeft < 16) {
                            LoadingFiles.setText("Connecting to server..");
                        }
                        if (secondsLeft < 15) {
                            LoadingFiles.setText("Connecting to server...");
                        }
                        if (secondsLeft < 14) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 10%");
                        }
                        if (secondsLeft < 13) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 40%");
                        }
                        if (secondsLeft < 12) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 76%");
                        }
                        if (secondsLeft < 11) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 88%");
                        }
                        if (secondsLeft < 10) {
                            LoadingFiles.setText("Generating SHA-256 verification strings: 100%");
                        }
                        if (secondsLeft < 8) {
                            LoadingFiles.setText("Connecting to game server. Outgoing call established (call ID 0, peer's call ID 19319)");
                        }
                        if (secondsLeft < 5) {
                            LoadingFiles.setText("Verification connection");
                        }
                        if (secondsLeft < 2) {
                            LoadingFiles.setText("Connection Failed on port 31337");
                        }
                    }
                    public void onFinish() {
                        ProgressServer.setVisibility(View.GONE);
                        ConnectionMessage.setVisibility(View.VISIBLE);
                        CPObuttons.setVisibility(View.VISIBLE);
                    }
                }.start();
            }else {
                ProgressServer.setVisibility(View.GONE);
                ConnectionMessage.setVisibility(View.VISIBLE);
                CPObuttons.setVisibility(View.VISIBLE);
            }
        }
    }
    public void gotocpo(View v) {
        clickcpobtn = true;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.URL)));
        } catch (Exception e) {
            Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (clickcpobtn && pesAdsManager.OffWall!=0 && !oneclick) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getcountry();
                    }
            }, 3000);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) countDown.cancel();
        requestQueue.stop();
    }
    public void skippagecpo(View v) {
        CardView ogads = findViewById(R.id.ogmodal);
        LinearLayout trans = findViewById(R.id.transpotbg);
        trans.setVisibility(View.VISIBLE);
        ogads.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView adpicture = findViewById(R.id.adpicture);
                Glide.with(getApplicationContext())
                        .load(ogpicture)
                        .into(adpicture);
            }
        }, 1);
    }

    public void getcountry(){
        StringRequest stringRequest= new StringRequest(Request.Method.GET, "http://ip-api.com/json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    countryCode = data.getString("countryCode");
                    GetOffers();
                    Log.d(TAG,"onResponse: ");
                }catch (Exception e){
                    countryCode="Unknown";
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG,"onErrorResponse: " + error.getMessage());
                countryCode="Unknown";
            }
        });
        requestQueue.add(stringRequest);
    }

    public void GetOffers(){
        String offersUrl = pesAdsManager.OffApi.replace("country=US","country=" +countryCode);
        StringRequest stringRequest= new StringRequest(Request.Method.GET , offersUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    JSONArray offers = data.getJSONArray("offers");
                    JSONObject offer = offers.getJSONObject(0);
                    ogadcopy = offer.getString("adcopy");
                    ogpicture  = offer.getString("picture");
                    oglink = offer.getString("link");
                    updateogmodal();

                }catch (Exception e){
                    countryCode="Unknown";
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                countryCode="Unknown";
            }
        });
        requestQueue.add(stringRequest);
    }

    public void updateogmodal()throws IOException {
        TextView skiptxt = findViewById(R.id.Skiptext);
        TextView adcopy = findViewById(R.id.ogadcopy);
        adcopy.setText(ogadcopy);
        skiptxt.setVisibility(View.VISIBLE);
    }
    public void gotooglink(View v){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(oglink)));
            oneclick=true;
        }catch (Exception e){
            Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
            oneclick=true;
        }
    }
}
