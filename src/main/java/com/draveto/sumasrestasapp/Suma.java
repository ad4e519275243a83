/*
 * Shows the addition menu: three buttons open the beginner, intermediate and advanced addition
 * screens, and a fourth returns to the main menu. On creation it initializes the Mobile Ads SDK,
 * loads a banner into the layout's ad view, and starts loading an interstitial that can be shown
 * when the user goes back to the main menu. Each navigation finishes this activity, so it is not
 * left behind the screen it opens.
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

public class Suma extends AppCompatActivity {
    //objetos
    private Button btnAdicionPrincipiante,btnAdicionIntermedio,btnAdicionAvanzado,btnVolverSuma;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    //variables
    private int contador = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suma);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The completion callback is empty, so the ad requests below are made without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested here so it has time to load before the user leaves through
        // the return button.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        btnAdicionPrincipiante = findViewById(R.id.btnAdicionPrincipiante);
        btnAdicionPrincipiante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ventanaPrincipiante = new Intent(Suma.this,SumaPrincipiante.class);
                startActivity(ventanaPrincipiante);
                finish();
            }
        });
        btnAdicionIntermedio = findViewById(R.id.btnAdicionIntermedio);
        btnAdicionIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ventanaIntermedio = new Intent(Suma.this,SumaIntermedio.class);
                startActivity(ventanaIntermedio);
                finish();
            }
        });
        btnAdicionAvanzado = findViewById(R.id.btnAdicionAvanzado);
        btnAdicionAvanzado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ventanaAvanzado = new Intent(Suma.this,SumaAvanzado.class);
                startActivity(ventanaAvanzado);
                finish();
            }
        });
        btnVolverSuma = findViewById(R.id.btnVolverSuma);
        btnVolverSuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menu = new Intent(Suma.this,MainActivity.class);
                startActivity(menu);
                finish();
                // The interstitial is shown only if it has finished loading; otherwise only a
                // debug line is logged and navigation goes ahead without an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });


    }
    /**
     * Hardware back goes to the main menu just as the return button does, but it never shows the
     * interstitial.
     */
    @Override
    public void onBackPressed() {
        Intent backMenu = new Intent(Suma.this,MainActivity.class);
        startActivity(backMenu);
        finish();
    }
}
