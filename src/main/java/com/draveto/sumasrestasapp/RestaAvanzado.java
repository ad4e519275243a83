/*
 * Runs a subtraction drill in which the user picks how many exercises to do, then answers each
 * random subtraction by typing its units, tens and hundreds into separate fields. The start button
 * fixes the count and reveals the current operation. The next button scores the answer, records
 * any miss in four parallel lists, advances the counter and progress bar, and draws a new
 * operation. When the counter reaches the chosen count, the results panel lists every miss beside
 * its correct difference, shows a grade out of 20 and saves the session's time and score to shared
 * preferences. Before the end, leaving by back press needs a second press within two seconds.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;

public class RestaAvanzado extends AppCompatActivity {

    /**
     * Counts of right and wrong answers in the current session; the wrong count also serves as the
     * number of entries in the four miss lists.
     */
    private int respuestasCorrectasAvanzado=0;
    private int respuestasIncorrectasAvanzado=0;
    private EditText aux1,aux2, CantidadEjerciciosAvanzado;
    private Button btnComenzarAvanzado, btnSiguienteAvanzado,btnVolver,btnMenu,btnOtravez;
    private TextView txtMarcadorEjerciciosAvanzado,txtPrimerSumandoAvanzado, txtSegundoSumandoAvanzado,txtMensaje1Avanzado,txtMensaje2Avanzado,txtErroresAvanzado;
    private TextView txtNotaAvanzado;
    private EditText etRespuestaUAvanzado, etRespuestaDAvanzado, etRespuestaCAvanzado;
    private ProgressBar BarraProgresoAvanzado;
    private RelativeLayout RLOperacionAvanzado;
    private LinearLayout LLResultadosAvanzado, LLComenzarBtnAvanzado;
    /**
     * contadorAvanzado is how many exercises have been answered and cantidadAvanzado how many were
     * requested; both start at 0, so they are equal before the drill starts, which onBackPressed
     * treats like a finished drill. nro1, nro2 and diferencia hold the operation on screen and its
     * expected answer.
     */
    private int contadorAvanzado=0, cantidadAvanzado=0, nro1=0, nro2=0,diferencia=0;
    /**
     * progres is the share of the bar one exercise is worth, and progresoAcumulado is the running
     * sum, kept as a float so fractional shares add up before the cast when the bar is set.
     */
    private float progres=0,progresoAcumulado=0;
    /**
     * Time of the previous back press, compared against the next one to detect a double press.
     */
    private long backPressedTime;
    private Toast backToast;

    /**
     * Parallel lists: entry i of s1, s2, ri and rc is the minuend, subtrahend, typed answer and
     * correct difference of the i-th missed exercise, appended together so they always share one
     * size.
     */
    private ArrayList<Integer> s1=new ArrayList<>();
    private ArrayList<Integer> s2=new ArrayList<>();
    private ArrayList<Integer> ri=new ArrayList<>();
    private ArrayList<Integer> rc=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resta_avanzado);
        //--------------------------------------------//
        // pantalla completa y orientacion vertical ?
        //--------------------------------------------//
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fullscreen flag and portrait lock are applied right after setContentView, for this
        // window only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //--------------------------------------------//
        /**  capturando elementos visuales  **/
        aux1 = findViewById(R.id.aux1);
        aux2 = findViewById(R.id.aux2);
        CantidadEjerciciosAvanzado = findViewById(R.id.ETcantidadDeEjerciciosAvanzadoResta);
        btnComenzarAvanzado = findViewById(R.id.BTNComenzarAvanzadoResta);
        btnSiguienteAvanzado = findViewById(R.id.btnSiguienteAvanzadoResta);
        txtMarcadorEjerciciosAvanzado = findViewById(R.id.TVMArcadorDeEjerciciosAvanzadoResta);
        BarraProgresoAvanzado = findViewById(R.id.BarraProgresoAvanzadoResta);
        RLOperacionAvanzado = findViewById(R.id.RLOperacionAvanzadoResta); // vista oculta al inicio
        txtPrimerSumandoAvanzado = findViewById(R.id.TVPrimerSumandoAvanzadoResta);
        txtSegundoSumandoAvanzado = findViewById(R.id.TVSegundoSumandoAvanzadoResta);
        etRespuestaUAvanzado = findViewById(R.id.ETRespuestaUSumaAvanzadoResta);
        etRespuestaDAvanzado = findViewById(R.id.ETRespuestaDSumaAvanzadoResta);
        etRespuestaCAvanzado = findViewById(R.id.ETRespuestaCSumaAvanzadoResta);
        LLResultadosAvanzado = findViewById(R.id.LLResultadosAvanzadoResta); //vista oculta al inicio
        txtMensaje1Avanzado= findViewById(R.id.TVMensaje1AvanzadoResta);
        txtMensaje2Avanzado= findViewById(R.id.TVMensaje2AvanzadoResta);
        txtErroresAvanzado= findViewById(R.id.TVErroresAvanzadoResta);
        txtNotaAvanzado= findViewById(R.id.TVNotaAvanzadoResta);
        //vista oculta al inicio
        RLOperacionAvanzado.setVisibility(View.INVISIBLE);
        LLResultadosAvanzado.setVisibility(View.INVISIBLE);
        /**-----------------------------------------------**/


        //----------------------------------------------//
        // botones menu y volver a nivel de dificultad ?
        //-----------------------------------------------//

        btnVolver=findViewById(R.id.btnVolverRestaAvanzado);
        btnMenu=findViewById(R.id.btnVolverMenuRestaAvanzado);
        btnVolver.setOnClickListener(new View.OnClickListener() { //dificultad
            @Override
            public void onClick(View v) {
                // Returning to the difficulty choice starts Resta and finishes this activity,
                // dropping an unfinished session without the double-press check that onBackPressed
                // uses.
                Intent intent =new Intent(RestaAvanzado.this, Resta.class);
                startActivity(intent);
                finish();
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() { // menu principal
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(RestaAvanzado.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnOtravez =findViewById(R.id.BTNOtravezRestaAvanzado);
        btnOtravez.setOnClickListener(new View.OnClickListener() { // repetir practica
            @Override
            public void onClick(View v) {

                // Starts a fresh instance of this activity with all counters and lists at their
                // initial values; this instance is not finished.
                Intent intent =new Intent(RestaAvanzado.this, RestaAvanzado.class);
                startActivity(intent);
            }
        });


        /**------------------------------------------------------------------- **/

        nro1 = GenerarMinuendo2();
        nro2 = GenerarSustraendo2();
        diferencia = nro1 - nro2;

        //------------------------------------------//
        // comenazr practica
        //------------------------------------------//
        btnComenzarAvanzado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CantidadEjerciciosAvanzado.getText().toString().isEmpty()) {
                    Toast.makeText(RestaAvanzado.this, "Cuantos quieres ??", Toast.LENGTH_SHORT).show();
                } else {
                    // Once parsed, the count is locked by disabling both the field and the start
                    // button, so cantidadAvanzado cannot change mid-drill.
                    cantidadAvanzado = Integer.parseInt(CantidadEjerciciosAvanzado.getText().toString());
                    txtMarcadorEjerciciosAvanzado.setText(" Ejercicio : " + 0 + " / " + cantidadAvanzado);
                    CantidadEjerciciosAvanzado.setEnabled(false);
                    btnComenzarAvanzado.setEnabled(false);
                    RLOperacionAvanzado.setVisibility(View.VISIBLE);
                    txtPrimerSumandoAvanzado.setText("   " + nro1 + " -");
                    txtSegundoSumandoAvanzado.setText(nro2 + "");
                    // One exercise's share of the bar: with 4 exercises each is worth 25, with 3
                    // each is 33.333.
                    progres = 100.0F / cantidadAvanzado;
                }
            }
        });
        //-----------------------------------------//

        //------------------------------------------//
        // siguiente ejercicio
        //------------------------------------------//
        btnSiguienteAvanzado.setOnClickListener(new View.OnClickListener() {
            // Kept as fields of the listener, but each click overwrites all four before use.
            int ru, rd, rcen, respuesta;
            @Override
            public void onClick(View v) {

                // All three digit fields must be filled; otherwise nothing is scored and the same
                // operation stays on screen.
                if (etRespuestaUAvanzado.getText().toString().isEmpty() || etRespuestaDAvanzado.getText().toString().isEmpty() || etRespuestaCAvanzado.getText().toString().isEmpty()) {

                    Toast.makeText(RestaAvanzado.this, "Te falta responder", Toast.LENGTH_SHORT).show();
                } else {

                    ru = Integer.parseInt(etRespuestaUAvanzado.getText().toString());
                    rd = Integer.parseInt(etRespuestaDAvanzado.getText().toString());
                    rcen = Integer.parseInt(etRespuestaCAvanzado.getText().toString());
                    // The fields hold units, tens and hundreds, so entering 3, 4 and 5 gives 3 +
                    // 40 + 500 = 543; a field holding more than one digit simply adds its weighted
                    // value.
                    respuesta = ru + rd*10 + rcen * 100;

                    if (respuesta == diferencia) {
                        respuestasCorrectasAvanzado++;
                    } else {
                        respuestasIncorrectasAvanzado++;
                        // Only misses are recorded, in matching positions across the four lists,
                        // for the end-of-drill listing.
                        s1.add(nro1);
                        s2.add(nro2);
                        ri.add(respuesta);
                        rc.add(diferencia);
                    }

                    contadorAvanzado++;
                    progresoAcumulado = progresoAcumulado + progres;
                    txtMarcadorEjerciciosAvanzado.setText(" Ejercicio : " + contadorAvanzado + " / " + cantidadAvanzado);
                    // The float sum is truncated when set: with 3 exercises the bar shows 33, 66
                    // and then 99 after the last one.
                    BarraProgresoAvanzado.setProgress((int) progresoAcumulado);

                    /** generar nueva operacion **/
                    nro1 = GenerarMinuendo2();
                    nro2 = GenerarSustraendo2();
                    diferencia = nro1 - nro2;

                    /** mostrar nueva operacion **/
                    txtPrimerSumandoAvanzado.setText("   " + nro1 + " -");
                    txtSegundoSumandoAvanzado.setText(nro2 + "");

                    /**   limpiar campo de respuesta y auxiliares **/
                    etRespuestaUAvanzado.setText("");
                    etRespuestaDAvanzado.setText("");
                    etRespuestaCAvanzado.setText("");
                    aux1.setText(" ");
                    aux2.setText(" ");

                    /** mostrar cuadro con resultados al finalizar el juego **/
                    if (contadorAvanzado == cantidadAvanzado) {

                        txtMensaje2Avanzado.setText(respuestasCorrectasAvanzado + " / " + cantidadAvanzado);
// todo correcto?
                        if (respuestasCorrectasAvanzado == cantidadAvanzado) {
                            txtMensaje1Avanzado.setText("FELICITACIONES !!!");
                            txtErroresAvanzado.setText("Ninguno! Hiciste todo correctamente.");
                        } else {    //algunas incorrectas...

                            txtMensaje1Avanzado.setText("Acertaste en...");

                            String errores="";
                            String aux="";
                            // respuestasIncorrectasAvanzado equals the size of each miss list, so
                            // every recorded miss is printed once, as the typed result beside the
                            // correct one.
                            for(int i=0;i < respuestasIncorrectasAvanzado; i++)
                            {
                                aux= s1.get(i) + " - " + s2.get(i) + " = "+ ri.get(i) + "   -------   "+ s1.get(i) + " - " + s2.get(i) + " = "+ rc.get(i) ;
                                errores=errores+"\n"+aux;
                            }
                            errores=errores+"\n"+"Necesitas practicar mas...";
                            txtErroresAvanzado.setText(errores);
                        }

                        // Grade on a 20-point scale: 20 divided by the count, times the correct
                        // answers; 2 of 3 correct gives 13.333.
                        float nota= ((20/((float)cantidadAvanzado))*respuestasCorrectasAvanzado);

                        // Multiplying by 100, rounding and dividing by 100 keeps two decimals:
                        // 13.333 becomes 1333 and then 13.33.
                        nota= Math.round(nota*100);

                        nota= nota/100;
                        txtNotaAvanzado.setText(""+nota);

                        RLOperacionAvanzado.setVisibility(View.INVISIBLE);
                        LLResultadosAvanzado.setVisibility(View.VISIBLE);


                        /**    guardar las respuestas correctas e incorrectas    **/
                        GuardarPreferencias();
                    }
                }
            }
        });
        //-----------------------------------------//
    }

    //----------------------------------------------------//
    // procedimiento para cancelar juego y de alli volver
    // atras o seguir dentro...
    //-----------------------------------------------------//
    @Override
    public void onBackPressed() {
        // Before the drill starts both values are 0, and after it ends they are equal, so only a
        // session in progress asks for confirmation.
        if (contadorAvanzado != cantidadAvanzado) {

            backToast = Toast.makeText(getBaseContext(), "Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso",
                    Toast.LENGTH_SHORT);
            backToast.show();

            // A second press within 2000 ms of the previous one leaves for Resta after cancelling
            // this press's toast; the timestamp is updated after the check, so the first press
            // only arms it.
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                backToast.cancel();
                Intent intent =new Intent(RestaAvanzado.this, Resta.class);
                startActivity(intent);
                finish();
            }
            backPressedTime = System.currentTimeMillis();
        } else {
            // With nothing in progress, a single press returns to the difficulty choice.
            Intent intent =new Intent(RestaAvanzado.this, Resta.class);
            startActivity(intent);
            finish();
        }
    }
    //----------------------------------------------------//
    // metodo para guardar respuestas correctas e incorrectas
    //-----------------------------------------------------//
    private void GuardarPreferencias() {

        // All keys live in the private file "Archivo"; each save overwrites the same keys, so only
        // the most recent session is kept.
        SharedPreferences preferencias = getSharedPreferences("Archivo", Context.MODE_PRIVATE);

        // Each value comes from a separate Date, read in the device's local time zone.
        int horas=new Date().getHours();
        int minutos=new Date().getMinutes();
        int segundos=new Date().getSeconds();
        int fecha=new Date().getDate();
        String aux="";
        String minutos1="";
        String segundos1="";

        // Minutes and seconds are padded to two digits, hours are not: 9:05:07 is written as "9 :
        // 05 : 07".
        if (minutos<10){
            minutos1="0"+minutos;
        }else {minutos1=""+minutos;}

        if (segundos<10){
            segundos1="0"+segundos;
        }else{segundos1=""+segundos;}

        aux="Ultima practica:   "+ DeterminarDia(new Date().getDay())+" "+fecha+"   a horas  "+ horas+" : "+minutos1+" : "+segundos1;

        SharedPreferences.Editor editor = preferencias.edit();
        // "hora" holds the formatted time text; respuestasCDA and respuestasIDA hold this
        // session's correct and wrong counts.
        editor.putString("hora",aux);
        editor.putInt("respuestasCDA",respuestasCorrectasAvanzado);
        editor.putInt("respuestasIDA",respuestasIncorrectasAvanzado);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }
    //----------------------------------------------------//
    // GENERADOR DE NUMEROS RANDOMICOS
    // lo resuelto al lado es necesario
    // para hacer el random
    //-----------------------------------------------------//
    public static int GenerarNroRandom(int ENTERO_MAX, int ENTERO_MIN) {
        // Scales Math.random, which lies in [0,1), by the width of the range, shifts it by the
        // minimum and truncates: with max 9 and min 0 the result is a whole number from 0 to 9.
        // The maximum is the first parameter.
        return (int) (Math.random() * (ENTERO_MAX - ENTERO_MIN + 1) + ENTERO_MIN);
    }
    //----------------------------------------------------//
    // GENERADOR DE OPERACIONES
    //-----------------------------------------------------//
    public static int GenerarMinuendo2() {
        // Builds the minuend from three random parts weighted by 100, 10 and 1, in the places of
        // hundreds, tens and units.
        int x=GenerarNroRandom(5,10);
        int y=GenerarNroRandom(0,10);
        int z=GenerarNroRandom(0,10);
        return x*100+y*10+z;
    }
    //----------------------------------------------------//
    public static int GenerarSustraendo2() {
        // The subtrahend is built the same way, with its own bounds for the hundreds part.
        int x=GenerarNroRandom(0,6);
        int y=GenerarNroRandom(0,10);
        int z=GenerarNroRandom(0,10);
        return x*100+y*10+z;
    }


    /**
     * Maps Date.getDay, which counts 0 for Sunday through 6 for Saturday, to Spanish day names; 0,
     * and any value outside 1 to 6, falls through to "Domingo".
     */
    private String DeterminarDia(int numeroD) {


        if(numeroD==1){return "Lunes";}
        else if(numeroD==2){return "Martes";}
        else if(numeroD==3){return "Miercoles";}
        else if(numeroD==4){return "Jueves";}
        else if(numeroD==5){return "Viernes";}
        else if(numeroD==6){return "Sabado";}
        else{return "Domingo";}
    }

}
