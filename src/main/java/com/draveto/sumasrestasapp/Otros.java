/*
 * Menu of extra drills that also shows ads: onCreate initializes the Mobile Ads SDK, loads a
 * banner into adView, starts loading one interstitial and then wires the buttons. Only the
 * Mayor/Menor button opens another screen; the other two just show a toast. Leaving through the
 * back-to-main button shows the interstitial if it has finished loading, while the system back key
 * returns to MainActivity without any ad.
 */
package com.draveto.sumasrestasapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Otros extends AppCompatActivity {

    private Button btnVolverSuma;
    private Button btnMayorMenor;
    private Button btnQueNumeroFalta;
    private Button btnProximamente;
    private InterstitialAd mInterstitialAd;
    private int contador = 0;
    private AdView mAdView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otros);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The completion callback is empty, so nothing waits for initialization before the banner
        // and interstitial requests below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // One interstitial is requested per visit to this screen, and only the back-to-main button
        // consults it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        btnMayorMenor = findViewById(R.id.btnMayorMenorMenu);
        btnMayorMenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Otros.this, MayorMenor.class);
                startActivity(i);
                // Each navigation finishes this activity, removing it from the back stack once the
                // next screen starts.
                finish();
            }
        });

        btnQueNumeroFalta = findViewById(R.id.btnQueNumeroFalta);
        btnQueNumeroFalta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(), "Estamos trabajando en ello", Toast.LENGTH_SHORT).show();

            }
        });

        btnProximamente = findViewById(R.id.btnProximamente);
        btnProximamente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(), "Estamos trabajando en otras ideas...", Toast.LENGTH_SHORT).show();
            }
        });

        btnVolverSuma = findViewById(R.id.btnVolverMM);
        btnVolverSuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Otros.this, MainActivity.class);
                startActivity(i);
                finish();
                // isLoaded() is false while the request is pending or if it failed; then no ad is
                // shown and only a debug line is logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });



    }

    @Override
    public void onBackPressed() {
        // Same destination as the back-to-main button, but the interstitial is skipped.
        Intent i = new Intent(Otros.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
