/*
 * Activity that only inflates its own layout on creation, with no listeners or other behavior of
 * its own.
 */
package com.draveto.sumasrestasapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class QueNumeroFalta extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_numero_falta);
    }
}
