/*
 * Runs a greater-than/less-than drill: the user enters how many exercises, then for each random
 * pair picks '>' or '<' and presses Siguiente. The Comenzar listener fixes the count and draws the
 * first pair. The Siguiente listener scores each choice against MayoroMenor and records misses in
 * four parallel lists. After the last exercise it shows the score, the errors and a grade out of
 * 20, and GuardarPreferencias saves a timestamp and the tallies. The pair, the choice and the
 * counters live in fields shared by the listeners, so Comenzar must run before Siguiente;
 * onBackPressed leaves for Otros.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;

public class MayorMenor extends AppCompatActivity{

    private Button btnVolver;
    private Button btnMenu;
    private Button btnMayorq;
    private Button btnMenorq;
    private Button btnOtravez;

    /**
     * Tallies for the current run; both are shown in the results and saved, and
     * respuestasIncorrectas also bounds the loop over the miss lists.
     */
    private int respuestasCorrectas = 0;
    private int respuestasIncorrectas = 0;
    /**
     * Chosen answer: 1 for '>' and 0 for '<', the same encoding MayoroMenor returns, so the two
     * are compared directly.
     */
    private int respuestaboton;

    private EditText CantidadEjerciciosPrincipiante;
    private Button btnComenzarPrincipiante;
    private Button btnSiguiente;
    private TextView txtMarcadorEjerciciosPrincipiante;
    private ProgressBar BarraProgresoPrincipiante;
    private LinearLayout RLOperacionPrincipiante;
    private TextView txtPrimerSumandoPrincipiante;
    private TextView txtSegundoSumandoPrincipiante;
    private TextView txtSigno;
    private LinearLayout LLResultadosPrincipiante;
    private TextView txtMensaje1Principiante;
    private TextView txtMensaje2Principiante;
    private TextView txtErroresPrincipiante;
    private TextView txtNotaPrincipiante;



    /**
     * contador counts answered exercises and cantidad is the target; the run ends when they become
     * equal, and while both are still 0 (before Comenzar) onBackPressed treats the drill as
     * finished.
     */
    private int contador = 0;
    private int cantidad = 0;

    /**
     * Current pair on screen, kept in fields because the Siguiente listener first scores the pair
     * that was shown and only then replaces it.
     */
    private int nro1 =0;
    private int nro2 =0;

    private LinearLayout LLComenzarBtn;

    private int contadorAtras = 0;
    private Toast backToast;
    /**
     * Time of the previous back press; it starts at 0, so a first press never falls inside the
     * two-second window.
     */
    private long backPressedTime;

    /**
     * Percent of the bar per exercise, set to 100 / cantidad; for example, 4 exercises give 25 per
     * answer.
     */
    private float incrementoProgreso = 0;

    /**
     * Accumulated as a float and cast to int only when shown, so fractional steps such as 12.5 for
     * 8 exercises add up instead of being dropped each time.
     */
    private float progresoBarra = 0;

    /**
     * Parallel lists: each wrong answer appends one entry to all four, so index i describes the
     * same miss in each; they are read only when the run ends.
     */
    private ArrayList<Integer> primerosFallados = new ArrayList<>();
    private ArrayList<Integer> segundosFallados = new ArrayList<>();
    private ArrayList<Integer> respuestasDadas = new ArrayList<>();
    private ArrayList<Integer> respuestasReales = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mayor_menor);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        btnVolver = findViewById(R.id.btnVolverMayorMenor);
        btnMenu = findViewById(R.id.btnVolverMenuMayorMenor);
        btnMayorq = findViewById(R.id.btnMayor);
        btnMenorq = findViewById(R.id.btnMenor);

        CantidadEjerciciosPrincipiante = findViewById(R.id.ETcantidadDeEjerciciosMM);
        btnComenzarPrincipiante = findViewById(R.id.BTNComenzarMM);
        btnSiguiente = findViewById(R.id.btnSiguienteMM);
        txtMarcadorEjerciciosPrincipiante = findViewById(R.id.TVMArcadorDeEjerciciosMM);
        BarraProgresoPrincipiante = findViewById(R.id.BarraProgresoMM);
        RLOperacionPrincipiante = findViewById(R.id.RLOpMayorMen);
        txtPrimerSumandoPrincipiante = findViewById(R.id.TVPrimerNumero);
        txtSegundoSumandoPrincipiante = findViewById(R.id.TVSegundoNumero);
        txtSigno = findViewById(R.id.TVSigno);
        LLResultadosPrincipiante = findViewById(R.id.LLResultadosMM);
        txtMensaje1Principiante = findViewById(R.id.TVMensaje1MM);
        txtMensaje2Principiante = findViewById(R.id.TVMensaje2MM);
        txtErroresPrincipiante = findViewById(R.id.TVErroresMM);
        txtNotaPrincipiante = findViewById(R.id.TVNotaMM);




        // The exercise area stays hidden until Comenzar, and the results panel until the last
        // answer.
        RLOperacionPrincipiante.setVisibility(View.INVISIBLE);
        LLResultadosPrincipiante.setVisibility(View.INVISIBLE);



        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MayorMenor.this, Otros.class);
                startActivity(i);
                finish();
            }
        });




        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MayorMenor.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnOtravez = findViewById(R.id.BTNOtravezMM);
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the drill by opening a fresh MayorMenor whose fields start from their
                // initial values; unlike the other navigation buttons it does not call finish().
                Intent i = new Intent(MayorMenor.this, MayorMenor.class);
                startActivity(i);

            }
        });

        btnMayorq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A choice is only recorded and shown between the numbers; nothing is scored until
                // Siguiente, and pressing the other button just overwrites it.
                respuestaboton = 1;
                txtSigno.setText(">");
            }
        });

        btnMenorq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                respuestaboton = 0;
                txtSigno.setText("<");
            }
        });







        btnComenzarPrincipiante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty field shows a toast and leaves everything enabled; otherwise disabling
                // the field and the button locks the count, so Comenzar runs once per activity.
                if(!CantidadEjerciciosPrincipiante.getText().toString().isEmpty()){
                    cantidad = Integer.parseInt(CantidadEjerciciosPrincipiante.getText().toString());
                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : 0 / " + cantidad);
                    CantidadEjerciciosPrincipiante.setEnabled(false);
                    btnComenzarPrincipiante.setEnabled(false);
                    RLOperacionPrincipiante.setVisibility(View.VISIBLE);



                    // Math.random() is in [0, 1), so this first pair ranges from 1 to 100.
                    nro1 = (int)(Math.random() * 100) + 1;
                    nro2 = (int)(Math.random() * 100) + 1;
                    txtPrimerSumandoPrincipiante.setText("" + nro1);
                    txtSegundoSumandoPrincipiante.setText("" + nro2);



                    incrementoProgreso = (100f / cantidad);




                } else {
                    Toast.makeText(MayorMenor.this, "Cuantos quieres ??", Toast.LENGTH_SHORT).show();
                }



            }
        });

        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign text doubles as the answered flag: it is set by the '>' and '<' buttons
                // and cleared after each exercise, so the previous respuestaboton is never scored
                // without a new choice.
                if(!txtSigno.getText().toString().isEmpty()){
                    // Equal numbers give 0, so on a tie '<' counts as correct; for 42 and 17 the
                    // result is 1, so only '>' scores.
                    int consigna = MayoroMenor(nro1, nro2);
                    if (respuestaboton == consigna){
                        respuestasCorrectas += 1;
                    } else {
                        respuestasIncorrectas +=1;
                        primerosFallados.add(nro1);
                        segundosFallados.add(nro2);
                        respuestasDadas.add(respuestaboton);
                        respuestasReales.add(consigna);
                    }
                    // Counter and bar advance on every answer, right or wrong; with 4 exercises
                    // the bar reads 25, 50, 75, 100.
                    contador += 1;
                    progresoBarra += incrementoProgreso;
                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : " + contador + " / " +cantidad);
                    BarraProgresoPrincipiante.setProgress((int)progresoBarra);

                    // Later pairs range from 1 to 99 because of the factor 99. A pair is drawn
                    // even after the last answer, but the operation area is hidden right after.
                    nro1 = (int)(Math.random() * 99) + 1;
                    nro2 = (int)(Math.random() * 99) + 1;
                    txtPrimerSumandoPrincipiante.setText("" + nro1);
                    txtSegundoSumandoPrincipiante.setText("" + nro2);
                    txtSigno.setText("");

                    // The check runs after the increment, so with cantidad 5 it fires on the fifth
                    // Siguiente press.
                    if(contador == cantidad){

                        txtMensaje2Principiante.setText("" + respuestasCorrectas + " / " + cantidad);
                        if (respuestasCorrectas == cantidad){
                            txtMensaje1Principiante.setText("FELICITACIONES !!!");
                            txtErroresPrincipiante.setText("Ninguno! Hiciste todo correctamente.");
                        } else {
                            txtMensaje1Principiante.setText("Acertaste en...");
                            String errores = "";
                            // Each line shows the comparison the user gave, then after the dashes
                            // the correct one, chosen from the stored answer; a miss on 30 and 45
                            // answered with '>' becomes "30 > 45", dashes, "30 < 45".
                            for (int i = 0; i < respuestasIncorrectas; i++){
                                if(respuestasDadas.get(i) == 1){
                                    errores +=("\n" + primerosFallados.get(i) + " > " + segundosFallados.get(i)) + "   -------   " + primerosFallados.get(i) + " < " + segundosFallados.get(i);
                                } else {
                                    errores +=("\n" + primerosFallados.get(i) + " < " + segundosFallados.get(i)) + "   -------   " + primerosFallados.get(i) + " > " + segundosFallados.get(i);
                                }

                            }
                            errores += "\n" + "Necesitas practicar mas...";
                            txtErroresPrincipiante.setText(errores);
                        }

                        // Grade on a scale of 20, rounded to two decimals: with 7 exercises and 5
                        // right, 20/7*5 is about 14.2857, times 100 rounds to 1429, giving 14.29.
                        float nota = 20f / cantidad * respuestasCorrectas;
                        float notatruncada = Math.round (nota* 100f) / 100f;
                        txtNotaPrincipiante.setText("" + notatruncada);

                        RLOperacionPrincipiante.setVisibility(View.INVISIBLE);
                        LLResultadosPrincipiante.setVisibility(View.VISIBLE);


                        // Saved only when a run completes; leaving midway stores nothing.
                        GuardarPreferencias();
                    }
                } else {
                    Toast.makeText(MayorMenor.this, "Te falta responder", Toast.LENGTH_SHORT).show();
                }


            }
        });













    }

    ///////////////  LOS METODOS /////////////////////////////

    private int MayoroMenor(int n1, int n2){
        // Returns 1 only when n1 is strictly greater, otherwise 0, matching the respuestaboton
        // encoding.
        if(n1 > n2){
            return 1;
        } else {
            return 0;
        }
    }

    ///////////////  FIN DE LOS METODOS /////////////////////////////

    /////////////// EL ONBACKPRESSED PARA EL BOTON ATRAS DEL CEL /////////////////////////////


    @Override
    public void onBackPressed() {
        // Mid-run, a press only warns; a press within 2000 ms of the previous one leaves for
        // Otros. backPressedTime is updated on every press, so presses at t and t+1500 exit, while
        // t and t+2500 only warn again.
        if(contador != cantidad){
            backToast = Toast.makeText(getBaseContext(), "Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso", Toast.LENGTH_SHORT);
            backToast.show();

            if(backPressedTime + 2000 > System.currentTimeMillis() ){
                backToast.cancel();
                Intent i = new Intent(MayorMenor.this, Otros.class);
                startActivity(i);
                finish();
            }
            backPressedTime = System.currentTimeMillis();
        } else {
            // A finished run, or one never started (both counters 0), leaves on the first press.
            Intent i = new Intent(MayorMenor.this, Otros.class);
            startActivity(i);
            finish();
        }
    }



    /////////////// FIN DEL ONBACKPRESSED PARA EL BOTON ATRAS DEL CEL /////////////////////////////


    //////////////// PREFERENCIAS ///////////////////////////

    private void GuardarPreferencias(){
        // Private preferences file "Archivo"; the keys written here overwrite those of the
        // previous run, so only the latest result is kept.
        SharedPreferences preferencias = getSharedPreferences("Archivo",Context.MODE_PRIVATE);

        // Uses the deprecated java.util.Date getters in local time; getDay() runs from 0 for
        // Sunday to 6 for Saturday and is turned into a day name by DeterminarDia.
        int horas = new Date().getHours();
        int minutos = new Date().getMinutes();
        int segundos = new Date().getSeconds();
        int dia = new Date().getDate();

        // Minutes and seconds are zero-padded (7 becomes "07") and hours are not, as in "9 : 05 :
        // 07".
        String hora = "Ultima practica:   " + DeterminarDia(new Date().getDay()) + " " + dia + "   a horas  "  + horas + " : " + (minutos < 10 ? "0" + minutos : "" + minutos) + " : " +  (segundos < 10 ? "0" + segundos : "" + segundos);


        SharedPreferences.Editor editor = preferencias.edit();

        editor.putString("hora", hora);


        editor.putInt("respuestasCMayorMen", respuestasCorrectas);
        editor.putInt("respuestasIMayorMen", respuestasIncorrectas);


        // commit() writes synchronously on this thread before returning.
        editor.commit();



    }

    private String DeterminarDia(int respuestadia){

        // Values 1 to 6 map to Lunes through Sabado; every other value, including getDay()'s 0 for
        // Sunday, yields Domingo.
        return (respuestadia == 1 ? "Lunes" : respuestadia == 2 ? "Martes" : respuestadia == 3 ? "Miercoles" : respuestadia == 4 ? "Jueves" : respuestadia == 5 ? "Viernes" : respuestadia ==6 ? "Sabado" : "Domingo" );

    }




}
