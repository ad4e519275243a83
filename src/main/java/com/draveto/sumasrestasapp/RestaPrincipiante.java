/*
 * Runs a beginner subtraction drill: the user enters how many exercises they want, then answers
 * one randomly generated minuend-minus-subtrahend pair at a time. The start button reads the count
 * and shows the first pair. Each press of the next button scores the answer, records any miss in
 * four parallel lists, advances the counter and the progress bar, and draws a new pair. When the
 * counter reaches the count, a summary with a score out of 20 and the list of misses replaces the
 * exercise panel, and the totals are written to shared preferences. While a drill is unfinished,
 * back needs a second press within two seconds.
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

public class RestaPrincipiante extends AppCompatActivity {
    //objetos
    private LinearLayout LLComenzarBtn,LLResultadosPrincipiante;
    private EditText CantidadEjerciciosPrincipiante,etRespuestaPrincipiante;
    private Button btnComenzarPrincipiante,btnSiguiente,btnVolver,btnMenu,btnOtravez;
    private RelativeLayout RLOperacionPrincipiante;
    private TextView txtMarcadorEjerciciosPrincipiante,txtPrimerSumandoPrincipiante,txtSegundoSumandoPrincipiante,txtMensaje1Principiante,txtMensaje2Principiante,txtErroresPrincipiante,txtNotaPrincipiante;
    private ProgressBar  BarraProgresoPrincipiante;

    //variables
    private long backPressedTime;
    private Toast backToast;
    /**
     * Drill state shared by the click handlers and onBackPressed; it lives only in this instance,
     * so a new instance starts again from zero.
     */
    private int respuestasCorrectas = 0;
    private int respuestasIncorrectas = 0;
    /**
     * contador counts answered exercises and cantidad is the requested total; both stay 0 until
     * the drill starts, which lets onBackPressed leave at once before the first start.
     */
    private int contador = 0;
    private int cantidad = 0;
    private int minuendo = 0;
    private int sustraendo = 0;
    /**
     * incrementoProgreso is the share of the 0 to 100 bar that each answer adds; progresoAcumulado
     * sums these as a float and is only cast to int when the bar is set.
     */
    private float incrementoProgreso = 0;
    private float progresoAcumulado = 0;
    /**
     * Four parallel lists filled only on wrong answers: entry i of each holds the minuend,
     * subtrahend, given answer and correct difference of the same miss, so each list's size always
     * equals respuestasIncorrectas.
     */
    private ArrayList<Integer> minuendosErrores = new ArrayList<>();
    private ArrayList<Integer> sustraendosErrores = new ArrayList<>();
    private ArrayList<Integer> respuestasDadas = new ArrayList<>();
    private ArrayList<Integer> resultadosCorrectos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resta_principiante);

        //cambiar el status bar y bloquear en portrait
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        CantidadEjerciciosPrincipiante = findViewById(R.id.ETcantidadDeEjerciciosResta);
        btnComenzarPrincipiante = findViewById(R.id.BTNComenzarResta);
        btnSiguiente = findViewById(R.id.btnSiguienteResta);
        txtMarcadorEjerciciosPrincipiante= findViewById(R.id.TVMArcadorDeEjerciciosResta);
        BarraProgresoPrincipiante = findViewById(R.id.BarraProgresoResta);
        RLOperacionPrincipiante = findViewById(R.id.RLOperacionResta);
        txtPrimerSumandoPrincipiante = findViewById(R.id.TVMinuendo);
        txtSegundoSumandoPrincipiante = findViewById(R.id.TVSustraendo);
        etRespuestaPrincipiante = findViewById(R.id.ETDiferencia);
        LLResultadosPrincipiante = findViewById(R.id.LLResultadosResta);
        txtMensaje1Principiante = findViewById(R.id.TVMensaje1Resta);
        txtMensaje2Principiante = findViewById(R.id.TVMensaje2Resta);
        txtErroresPrincipiante = findViewById(R.id.TVErroresResta);
        txtNotaPrincipiante = findViewById(R.id.TVNotaResta);
        // Both panels start hidden, so only the count field and the start button can be used until
        // a count is given.
        RLOperacionPrincipiante.setVisibility(View.INVISIBLE);
        LLResultadosPrincipiante.setVisibility(View.INVISIBLE);

        btnVolver = findViewById(R.id.btnVolverRestaPricipiante);
        btnMenu = findViewById(R.id.btnVolverMenuRestaPrincipiante);
        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ventanaResta = new Intent(RestaPrincipiante.this,Resta.class);
                startActivity(ventanaResta);
                finish();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menu = new Intent(RestaPrincipiante.this,MainActivity.class);
                startActivity(menu);
                finish();
            }
        });
        btnOtravez = findViewById(R.id.BTNOtravezResta);
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh instance of this screen, whose fields all start at zero, so a new
                // drill begins from the count prompt.
                Intent ventanaResta = new Intent(RestaPrincipiante.this,RestaPrincipiante.class);
                startActivity(ventanaResta);
            }
        });


        btnComenzarPrincipiante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty count is refused with a toast; any other text goes straight to
                // Integer.parseInt.
                if (CantidadEjerciciosPrincipiante.getText().toString().isEmpty()) {
                    Toast.makeText(RestaPrincipiante.this, "Cuantos quieres ??", Toast.LENGTH_SHORT).show();
                } else {
                    cantidad = Integer.parseInt(CantidadEjerciciosPrincipiante.getText().toString());
                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : 0 / "+cantidad);
                    // Locking the count field and the start button keeps cantidad and
                    // incrementoProgreso fixed for the whole drill.
                    CantidadEjerciciosPrincipiante.setEnabled(false);
                    btnComenzarPrincipiante.setEnabled(false);
                    RLOperacionPrincipiante.setVisibility(View.VISIBLE);

                    minuendo = GenerarMinuendo();
                    sustraendo = GenerarSustraendo();

                    txtPrimerSumandoPrincipiante.setText("   "+minuendo+" -");
                    txtSegundoSumandoPrincipiante.setText(""+sustraendo);

                    // Example: 4 exercises gives 25 per answer, so after each answer the bar reads
                    // 25, 50, 75 and 100.
                    incrementoProgreso = 100f/cantidad;
                }
            }
        });
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etRespuestaPrincipiante.getText().toString().isEmpty()){
                    Toast.makeText(RestaPrincipiante.this, "Te falta responder", Toast.LENGTH_SHORT).show();
                }else {
                    int respuesta = Integer.parseInt(etRespuestaPrincipiante.getText().toString());
                    // The generators keep minuendo at 6 or more and sustraendo at 6 or less, so
                    // the expected difference is never negative.
                    int diferencia = minuendo-sustraendo;
                    if(respuesta==diferencia){
                        respuestasCorrectas = respuestasCorrectas+1;
                    }else {
                        respuestasIncorrectas = respuestasIncorrectas+1;
                        //guardar en arraylist las respuestas incorrectas
                        minuendosErrores.add(minuendo);
                        sustraendosErrores.add(sustraendo);
                        respuestasDadas.add(respuesta);
                        resultadosCorrectos.add(diferencia);
                    }
                    contador = contador+1;
                    //actualizo la barra progreso
                    progresoAcumulado = progresoAcumulado + incrementoProgreso;
                    //cambio el marcador
                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : "+contador+" / "+cantidad);
                    BarraProgresoPrincipiante.setProgress((int)progresoAcumulado);
                    //cambias el ejercicio y borro la respuesta
                    minuendo = GenerarMinuendo();
                    sustraendo = GenerarSustraendo();
                    txtPrimerSumandoPrincipiante.setText("   "+ minuendo+" -");
                    txtSegundoSumandoPrincipiante.setText(""+ sustraendo);
                    etRespuestaPrincipiante.setText("");
                    if (contador==cantidad){
                        //mostrar resultados y checkeo que respondiste incorrectamente
                        txtMensaje2Principiante.setText(respuestasCorrectas+" / "+cantidad);
                        if (respuestasCorrectas==cantidad){
                            txtMensaje1Principiante.setText("FELICITACIONES !!!");
                            txtErroresPrincipiante.setText("Ninguno! Hiciste todo correctamente.");
                        }else {
                            txtMensaje1Principiante.setText("Acertaste en...");
                            String mostrarErrores = "";
                            // The loop bound respuestasIncorrectas matches the size of each error
                            // list. Each line shows the wrong equation and then the right one, for
                            // example "8 - 3 = 4   -------   8 - 3 = 5".
                            for (int i=0;i<respuestasIncorrectas;i++){
                                String unError = minuendosErrores.get(i)+" - "+ sustraendosErrores.get(i)+ " = "+ respuestasDadas.get(i)+ "   -------   "+minuendosErrores.get(i)+" - "+ sustraendosErrores.get(i)+ " = "+ resultadosCorrectos.get(i);
                                mostrarErrores = mostrarErrores+ "\n"+ unError;
                            }
                            mostrarErrores = mostrarErrores+ "\nNecesitas practicar mas...";
                            txtErroresPrincipiante.setText(mostrarErrores);
                        }
                        //calcular la nota
                        float nota = 20f/cantidad;
                        nota = nota*respuestasCorrectas;
                        //redondear a dos decimales
                        nota = (float) Math.round(nota * 100) / 100;
                        txtNotaPrincipiante.setText(""+nota);
                        RLOperacionPrincipiante.setVisibility(View.INVISIBLE);
                        LLResultadosPrincipiante.setVisibility(View.VISIBLE);
                        //guardar la practica
                        GuardarPreferencias();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The first press only shows the warning and stamps the time; a second press within 2000
        // ms cancels the toast and returns to the subtraction menu. Before the start both counters
        // are 0, and after the last answer they are equal, so in those cases the menu opens at
        // once.
        if(contador != cantidad) {
            backToast = Toast.makeText(getBaseContext(), "Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso", Toast.LENGTH_SHORT);
            backToast.show();
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                backToast.cancel();
                Intent menu = new Intent(RestaPrincipiante.this, Resta.class);
                startActivity(menu);
                finish();
            }
            // The stamp is taken after the check, so each press is compared with the previous one.
            backPressedTime = System.currentTimeMillis();
        } else {
            Intent menu = new Intent(RestaPrincipiante.this, Resta.class);
            startActivity(menu);
            finish();
        }
    }
    /**
     * Stores a summary of the finished drill in the private preferences file "Archivo": a readable
     * time stamp under "hora" and the right and wrong counts under "respuestasCDP" and
     * "respuestasIDP". Each call overwrites the previous values.
     */
    private void GuardarPreferencias(){
        SharedPreferences datos= getSharedPreferences("Archivo",Context.MODE_PRIVATE);

        int hora,minuto,segundos,dia;
        hora = new Date().getHours();
        minuto = new Date().getMinutes();
        segundos = new Date().getSeconds();
        dia = new Date().getDate();
        String ultimaPractica = "Ultima practica:   ";
        String diaSemana = DeterminarDia(new Date().getDay());
        String minuto1="";
        String segundos1 = "";

        // Minutes and seconds are padded to two digits, so 7 becomes "07"; the hour and the day of
        // the month are written as they are.
        if (minuto<10){
            minuto1="0"+minuto;
        }else { minuto1=""+minuto;}
        if (segundos<10){
            segundos1 = "0"+segundos;
        }else{segundos1 = ""+segundos;}

        ultimaPractica = ultimaPractica +diaSemana+" "+dia+"   a horas  " +hora+" : "+minuto1+" : "+segundos1;

        SharedPreferences.Editor editor=datos.edit();
        editor.putString("hora",ultimaPractica);
        editor.putInt("respuestasCDP",respuestasCorrectas);
        editor.putInt("respuestasIDP",respuestasIncorrectas);
        // commit writes synchronously, before the click handler returns.
        editor.commit();

    }
    /**
     * Takes the bounds in the order (upper, lower) and returns Math.random() * (upper - lower + 1)
     * + lower, truncated toward zero by the int cast.
     */
    public static int GenerarNroRandom (final int limiteSuperior,
                               final int limiteInferior) {
        return (int) (Math.random() * (limiteSuperior - limiteInferior + 1) + limiteInferior);
    }
    /**
     * With (5, 10) the width is -4, so the value lies in (6, 10]; truncation gives 6 to 9, and 10
     * only when Math.random returns exactly 0.
     */
    public static int GenerarMinuendo(){
        return GenerarNroRandom(5,10);
    }
    /**
     * With (0, 6) the width is -5, so the value lies in (1, 6]; truncation gives 1 to 5, and 6
     * only when Math.random returns exactly 0.
     */
    public static int GenerarSustraendo(){
        return GenerarNroRandom(0,6);
    }
    /**
     * Maps Date.getDay, where Sunday is 0 and Saturday is 6, to a Spanish day name; 0, and any
     * value outside 1 to 6, falls through to Domingo.
     */
    private String DeterminarDia(int diaSemana){
        String dia="";
        if (diaSemana==1){
            dia="Lunes";
        }else if (diaSemana==2){
            dia="Martes";
        }else if(diaSemana==3){
            dia="Miercoles";
        }else if(diaSemana==4){
            dia="Jueves";
        }else if(diaSemana==5){
            dia="Viernes";
        }else if(diaSemana==6){
            dia="Sabado";
        }else {
            //es domingo
            dia="Domingo";
        }
        return dia;
    }
}
