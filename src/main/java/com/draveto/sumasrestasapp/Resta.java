/*
 * Subtraction menu that first repeats the ad setup of Otros: SDK initialization, a banner and one
 * interstitial request. Three buttons each start the beginner, intermediate or advanced level
 * activity and finish this one. The back-to-main button returns to MainActivity and then shows the
 * interstitial if it has loaded, otherwise it logs a debug line. The system back key also goes to
 * MainActivity, without an ad.
 */
package com.draveto.sumasrestasapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Resta extends AppCompatActivity {

    private Button btnVolverResta;
    private Button btnSustraccionPrincipiante;
    private Button btnSustraccionIntermedio;
    private Button btnSustraccionAvanzado;
    private int contador = 0;
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resta);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The completion callback is empty, so the ad requests below are issued without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded once in onCreate and read only by the back-to-main button, so an ad appears only
        // if loading finishes before the user taps it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        btnSustraccionPrincipiante = findViewById(R.id.btnSustraccionPrincipiante);
        btnSustraccionPrincipiante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level button replaces this menu: finish() removes it from the back stack
                // once the level screen starts.
                Intent i = new Intent(Resta.this, RestaPrincipiante.class);
                startActivity(i);
                finish();
            }
        });
        btnSustraccionIntermedio = findViewById(R.id.btnSustraccionIntermedio);
        btnSustraccionIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Resta.this, RestaIntermedio.class);
                startActivity(i);
                finish();
            }
        });
        btnSustraccionAvanzado = findViewById(R.id.btnSustraccionAvanzado);
        btnSustraccionAvanzado.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Resta.this, RestaAvanzado.class);
                startActivity(i);
                finish();
            }
        });

        btnVolverResta = findViewById(R.id.btnVolverResta);
        btnVolverResta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Resta.this, MainActivity.class);
                startActivity(i);
                finish();
                // Shown only when isLoaded() is true; a pending or failed request means no ad and
                // just a debug log.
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
        // Returns to MainActivity like the back-to-main button but never shows the interstitial.
        Intent i = new Intent(Resta.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
