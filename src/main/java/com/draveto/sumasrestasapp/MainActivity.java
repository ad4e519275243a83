/*
 * Shows a portrait, full-screen start menu that displays the last saved practice time and opens
 * one of three exercise screens. onCreate reads the "hora" string from the private "Archivo"
 * preferences into a label, then wires each button to start its screen and close this one.
 */
package com.draveto.sumasrestasapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private Button btnSuma, btnResta, btnOtros;
    private TextView txtUltimaPractica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // ULTIMA PRACTICA GUARDADA POR CADA EJERCICIO
        SharedPreferences preferences = getSharedPreferences("Archivo", Context.MODE_PRIVATE);
        txtUltimaPractica = findViewById(R.id.TVUltimaPractica);
        // If no "hora" value has been stored yet, the empty-string default leaves the label blank
        // rather than null.
        txtUltimaPractica.setText(preferences.getString("hora", ""));

        btnSuma = findViewById(R.id.btnSuma);
        btnSuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Suma.class);
                startActivity(i);
                // Finishing removes this menu from the back stack, so Back on the exercise screen
                // does not return to this instance; a new menu rereads the saved time in onCreate.
                finish();
            }
        });
        btnResta = findViewById(R.id.btnResta);
        btnResta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Resta.class);
                startActivity(i);
                finish();
            }
        });
        btnOtros = findViewById(R.id.btnOtros);
        btnOtros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Otros.class);
                startActivity(i);
                finish();
            }
        });
    }
}
