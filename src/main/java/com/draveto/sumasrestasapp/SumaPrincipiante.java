/*
 * Runs a beginner addition drill in which the user chooses how many sums to solve, then answers
 * one random pair of digits at a time. The start button reads the count, shows the first pair and
 * sets the per-step progress share. The next button checks each answer, records wrong ones in four
 * parallel lists, draws a new pair and, after the last exercise, shows the score, the mistakes and
 * a grade out of 20 before saving a summary to shared preferences. nro1 and nro2 carry the pair on
 * screen from one click to the next, and onBackPressed asks for a second press while a series is
 * unfinished.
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

public class SumaPrincipiante extends AppCompatActivity {

    private Button btnVolver, btnMenu, btnComenzarPrincipiante, btnSiguiente, btnOtravez;
    private EditText CantidadEjerciciosPrincipiante, etRespuestaPrincipiante;
    private TextView txtMarcadorEjerciciosPrincipiante;
    private ProgressBar BarraProgresoPrincipiante;
    private RelativeLayout RLOperacionPrincipiante;
    private LinearLayout LLComenzarBtn, LLResultadosPrincipiante;
    private TextView txtPrimerSumandoPrincipiante, txtSegundoSumandoPrincipiante;
    private TextView txtMensaje1Principiante, txtMensaje2Principiante, txtErroresPrincipiante;
    private TextView txtNotaPrincipiante;
    /**
     * Kept as a field so a second back press can cancel the warning toast shown by the first.
     */
    private Toast backToast;
    /**
     * Starts at 0, so the first back press can never fall inside the two-second window.
     */
    private long backPressedTime;

    private int respuestasCorrectas = 0;
    private int respuestasIncorrectas = 0;
    /**
     * Also compared with cantidad in onBackPressed: both are 0 before a series starts, so back
     * exits at once.
     */
    private int contador = 0;    // REPRESENTA INTERNAMENTE A CADA EJERCICIO
    private int cantidad = 0;    // REPRESENTA LA CANTIDAD TOTAL DE EJERCICIOS
    private String CadenaErrores = "";
    private int nro1 = 0, nro2 = 0;
    private int contadorAtras = 0;

    /**
     * Percent of the progress bar each exercise is worth, set once the count is known.
     */
    private float incremento = 0;
    /**
     * Accumulated as a float so fractional shares are not lost per step; for example, cantidad 3
     * gives 33.33 per step, and the bar shows 33, 66, then close to 100.
     */
    private float progresoAcumulado = 0;

    // ESTAS LISTAS SE UTILIZARAN PARA SABER LOS SUMANDOS, RESPUESTA DADA Y SU CORRESPONDIENTE RESULTADO CORRECTO PARA EL MENSAJE DE CUALES ERRORES COMETISTE
    private ArrayList<Integer> sumandos1 = new ArrayList<Integer>();
    /**
     * Same index in all four lists describes the same wrong exercise, because all four are
     * appended together in one branch.
     */
    private ArrayList<Integer> sumandos2 = new ArrayList<Integer>();
    private ArrayList<Integer> respuestasDadas = new ArrayList<Integer>();
    private ArrayList<Integer> resultadosCorrectos = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suma_principiante); // XML DEL LAYOUT QUE SE MOSTRARA EN LA PANTALLA PRINCIPAL DE LA ACTIVIDAD

        // HACE FULL SCREEN LA ACTIVIDAD Y MANTIENE FIJA LA ORIENTACION DE LA PANTALLA EN MODO VERTICAL
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        btnVolver = findViewById(R.id.btnVolverSumaPricipiante); // VOLVER ATRAS
        btnMenu = findViewById(R.id.btnVolverMenuSumaPrincipiante); // VOLVER AL MENU PRINCIPAL
        CantidadEjerciciosPrincipiante = findViewById(R.id.ETcantidadDeEjercicios); // CANTIDAD DE EJERCICIOS A REALIZAR
        btnComenzarPrincipiante = findViewById(R.id.BTNComenzar); // COMENZAR SERIE DE EJERCICIOS
        btnSiguiente = findViewById(R.id.btnSiguiente); // SIGUIENTE EJERCICIO HASTA LLEGAR A LA CANTIDAD DE EJERCICIOS. UNA VEZ LLEGADO A ESA CANTIDAD, APARECERAN LOS RESULTADOS
        txtMarcadorEjerciciosPrincipiante = findViewById(R.id.TVMArcadorDeEjercicios);
        BarraProgresoPrincipiante = findViewById(R.id.BarraProgreso);
        RLOperacionPrincipiante = findViewById(R.id.RLOperacion);
        txtPrimerSumandoPrincipiante = findViewById(R.id.TVPrimerSumando);
        txtSegundoSumandoPrincipiante = findViewById(R.id.TVSegundoSumando);
        etRespuestaPrincipiante = findViewById(R.id.ETRespuestaSumaPrincipiante);
        LLResultadosPrincipiante = findViewById(R.id.LLResultados);
        txtMensaje1Principiante = findViewById(R.id.TVMensaje1);
        txtMensaje2Principiante = findViewById(R.id.TVMensaje2);
        txtErroresPrincipiante = findViewById(R.id.TVErrores);
        txtNotaPrincipiante = findViewById(R.id.TVNota);


        // Both panels stay hidden until a series is started and finished respectively.
        RLOperacionPrincipiante.setVisibility(RelativeLayout.INVISIBLE);
        LLResultadosPrincipiante.setVisibility(LinearLayout.INVISIBLE);

        // VOLVER A ACTIVIDAD SUMA
        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SumaPrincipiante.this, Suma.class);
                startActivity(intent);
                // Finishing removes this drill from the back stack, so returning does not land on
                // a half-done series.
                finish();
            }
        });

        // VOLVER A MENU PRINCIPAL
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SumaPrincipiante.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // INICIAR NUEVA PRACTICA, ES DECIR RECARGAR LA MISMA ACTIVIDAD
        btnOtravez = findViewById(R.id.BTNOtravez);
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SumaPrincipiante.this, SumaPrincipiante.class);
                startActivity(intent);
            }
        });


        // INICIO DEL JUEGO !!!
        btnComenzarPrincipiante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked before parsing so an empty field shows a prompt instead of reaching
                // Integer.parseInt.
                if(CantidadEjerciciosPrincipiante.getText().toString().isEmpty())
                    Toast.makeText(SumaPrincipiante.this, "Cuantos quieres ??", Toast.LENGTH_SHORT).show();
                else {

                    cantidad = Integer.parseInt(CantidadEjerciciosPrincipiante.getText().toString());  // TOMO LA CANTIDAD DE EJERCICIOS INGRESADA POR EL USUARIO
                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : " + "0" + " / " + cantidad); // LO MUESTRO EN EL MARCADOR

                    // Freezing the field and the button keeps cantidad fixed for the whole series,
                    // since contador is compared against it to detect the end.
                    CantidadEjerciciosPrincipiante.setEnabled(false);
                    btnComenzarPrincipiante.setEnabled(false);

                    RLOperacionPrincipiante.setVisibility(RelativeLayout.VISIBLE);  // ACTIVO LA VISIBILIDAD DE LA OPERACION


                    // Math.random() is in [0,1), so times 9 plus 1 lies in [1,10), and the int
                    // cast gives a digit from 1 to 9.
                    nro1 = (int) (Math.random() * 9 + 1);
                    nro2 = (int) (Math.random() * 9 + 1);

                    txtPrimerSumandoPrincipiante.setText("   " + nro1 + " +");
                    txtSegundoSumandoPrincipiante.setText("" + nro2);

                    // 100 divided by the count, for example 4 exercises gives 25 per answer.
                    incremento = 100f / cantidad;
                }
            }
        });


        // AQUI CONTROLARE LOS ERRORES COMETIDOS Y FINALES DE EJERCICIO
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same empty guard as the start button, so parseInt only sees typed text.
                if(etRespuestaPrincipiante.getText().toString().isEmpty())
                    Toast.makeText(SumaPrincipiante.this, "Te falta responder", Toast.LENGTH_SHORT).show();
                else{

                    int respuesta = Integer.parseInt(etRespuestaPrincipiante.getText().toString());
                    // The expected value is taken from the pair still on screen, before it is
                    // replaced below.
                    int esperado = nro1 + nro2;

                    if(respuesta == esperado)
                        respuestasCorrectas++;
                    else{

                        respuestasIncorrectas++;

                        // Operands, given answer and correct sum are stored only for wrong
                        // answers, feeding the mistake list shown at the end.
                        sumandos1.add(nro1);
                        sumandos2.add(nro2);
                        respuestasDadas.add(respuesta);
                        resultadosCorrectos.add(esperado);

                    }


                    contador++;

                    progresoAcumulado += incremento;

                    txtMarcadorEjerciciosPrincipiante.setText(" Ejercicio : " + contador + " / " + cantidad); // LO MUESTRO EN EL MARCADOR

                    BarraProgresoPrincipiante.setProgress((int) progresoAcumulado);

                    // A new pair is drawn even after the last answer; it is never seen because the
                    // operation panel is hidden just below.
                    nro1 = (int) (Math.random() * 9 + 1);
                    nro2 = (int) (Math.random() * 9 + 1);

                    txtPrimerSumandoPrincipiante.setText("   " + nro1 + " +");
                    txtSegundoSumandoPrincipiante.setText("" + nro2);

                    etRespuestaPrincipiante.setText("");



                    // Reached exactly once, when the answer count equals the chosen total.
                    if(contador == cantidad){


                        txtMensaje2Principiante.setText(respuestasCorrectas + " / " + cantidad);


                        if(respuestasCorrectas == cantidad){

                            txtMensaje1Principiante.setText("FELICITACIONES !!!");
                            txtErroresPrincipiante.setText("Ninguno! Hiciste todo correctamente.");

                        }else{ // mostrar los errores acumulados en las listas

                            txtMensaje1Principiante.setText("Acertaste en...");

                            String aux = "";
                            String aux2 = "";
                            String aux3 = "";




                            // respuestasIncorrectas grows in the same branch that appends to the
                            // lists, so it equals their size and each index is valid.
                            for(int i = 0; i < respuestasIncorrectas; i++){

                                aux2 = String.valueOf(sumandos1.get(i)) + " + " + String.valueOf(sumandos2.get(i)) + " = " + String.valueOf(respuestasDadas.get(i));
                                aux3 = String.valueOf(sumandos1.get(i)) + " + " + String.valueOf(sumandos2.get(i)) + " = " + String.valueOf(resultadosCorrectos.get(i));
                                // Each line pairs the user's wrong sum with the correct one, for
                                // example 3 + 4 = 8 next to 3 + 4 = 7.
                                aux = aux + "\n" + aux2 + "   -------   "+ aux3;
                            }

                            aux = aux + "\n" + "Necesitas practicar mas...";


                            txtErroresPrincipiante.setText(aux);

                        }

                        // CALCULO DE LA NOTA SOBRE 20
                        float notau = (20/(float) cantidad) * respuestasCorrectas;
                        // Rounds to two decimals: 5 right out of 7 gives 20/7*5 = 14.2857, times
                        // 100 rounds to 1429, divided by 100 gives 14.29.
                        float notad = Math.round(notau * 100)/ (float) 100;

                        txtNotaPrincipiante.setText("" +notad);


                        RLOperacionPrincipiante.setVisibility(RelativeLayout.INVISIBLE);
                        LLResultadosPrincipiante.setVisibility(LinearLayout.VISIBLE);


                        // Runs only after the last exercise, so only finished series are saved.
                        GuardarPreferencias();

                    }

                }

            }
        });


 }

    @Override
    public void onBackPressed() {


        // While a series is unfinished, the first press only warns and records its time; a second
        // press within 2000 ms cancels the toast and returns to the Suma screen.
        if(contador != cantidad){
            backToast = Toast.makeText(getBaseContext(), "Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso",
                    Toast.LENGTH_SHORT);
            backToast.show();

            // For example, a press at t = 5000 followed by one at t = 6500 passes, since 5000 +
            // 2000 > 6500.
            if (this.backPressedTime + 2000 > System.currentTimeMillis()) {
                backToast.cancel();
                Intent intent = new Intent(SumaPrincipiante.this, Suma.class);
                startActivity(intent);
                finish();

            }
            // Updated on every press, so each press starts a new two-second window.
            this.backPressedTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(SumaPrincipiante.this, Suma.class);
            startActivity(intent);
            finish();
        }

    }



    /**
     * Writes the finish time and the counts of right and wrong answers under fixed keys in the
     * "Archivo" preferences, replacing the previous series' values.
     */
    private void GuardarPreferencias(){

        SharedPreferences preferences = getSharedPreferences("Archivo", Context.MODE_PRIVATE);


        int horas = new Date().getHours();
        int minutos = new Date().getMinutes();
        int segundos = new Date().getSeconds();
        int dia = new Date().getDate();
        int diaSemana = new Date().getDay();

        String minutoSTR = "";

        // Minutes and seconds are padded to two digits, for example 7 becomes "07"; hours are left
        // unpadded.
        if(minutos < 10)
            minutoSTR = "0" + minutos;
        else
            minutoSTR = "" + minutos;

        String SS = "";

        if(segundos < 10)
            SS = "0" + segundos;
        else
            SS = "" + segundos;


        // Date.getDay returns 0 for Sunday through 6 for Saturday, which DeterminarDia turns into
        // a Spanish day name.
        String Dia = DeterminarDia(diaSemana);

        String horaActual = "Ultima practica:   " + Dia + " " + dia + "   a horas  " + horas + " : " + minutoSTR + " : " + SS;


        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("hora", horaActual);

        editor.putInt("respuestasCMP", respuestasCorrectas);

        editor.putInt("respuestasIMP", respuestasIncorrectas);

        
        // commit writes synchronously and returns whether it succeeded; the result is not checked
        // here.
        editor.commit();

    }


    /**
     * Maps 1 to 6 to Monday through Saturday; 0 and any other value fall through to "Domingo".
     */
    private String DeterminarDia(int d){

        String Day = "";

        if(d == 1)
            Day = "Lunes";
        else if(d == 2)
            Day = "Martes";
        else if(d == 3)
            Day = "Miercoles";
        else if(d == 4)
            Day = "Jueves";
        else if(d == 5)
            Day = "Viernes";
        else if(d == 6)
            Day = "Sabado";
        else
            Day = "Domingo";


        return Day;
    }

}
