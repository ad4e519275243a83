/*
 * Runs an addition drill on one screen: the user types how many exercises to do, presses start to
 * reveal the first sum, then answers each sum in three fields read as hundreds, tens and units.
 * Operands come from GenerarSumando, called once in onCreate and again after every answer, so
 * nro1, nro2 and suma always hold the sum currently shown. The start and next click handlers share
 * the counters, the progress fields and four parallel lists of wrong answers. When the counter
 * reaches the chosen count, the results panel shows the score, each mistake and a grade out of 20,
 * and GuardarPreferencias stores the totals. While exercises remain, the back key needs a second
 * press within two seconds to leave.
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

public class SumaAvanzado extends AppCompatActivity {

    private TextView txtMarcadorEjerciciosAvanzado, txtMensaje1Avanzado, txtMensaje2Avanzado, txtErroresAvanzado, txtNotaAvanzado, txtPrimerSumandoAvanzado, txtSegundoSumandoAvanzado;
    private EditText CantidadEjerciciosAvanzado, etRespuestaUAvanzado, etRespuestaDAvanzado, etRespuestaCAvanzado, aux1, aux2;
    private RelativeLayout RLOperacionAvanzado;
    private LinearLayout LLResultadosAvanzado, LLComenzarBtnAvanzado;
    private Button btnComenzarAvanzado, btnSiguienteAvanzado, btnOtravez, btnVolver, btnMenu;
    private ProgressBar BarraProgresoAvanzado;
    /**
     * Both contadorAvanzado and cantidadAvanzado start at 0, which onBackPressed reads as a
     * finished drill until start sets the count.
     */
    private int respuestasCorrectasAvanzado = 0, respuestasIncorrectasAvanzado = 0, contadorAvanzado = 0, cantidadAvanzado = 0, nro1 = 0,
            nro2 = 0, suma = 0;
    /**
     * Time of the previous back press during an unfinished drill, in milliseconds; 0 until the
     * first press.
     */
    private long backPressedTime;
    private Toast backToast;
    /**
     * progres is the share of the bar one answer is worth; progresoAcumulado sums those shares as
     * a float, so truncation only happens when the total is written to the bar.
     */
    private float progres = 0, progresoAcumulado = 0;
    /**
     * Parallel lists with one entry per wrong answer, in answer order: first operand, second
     * operand, the value entered and the correct sum, so index i of all four describes the same
     * mistake.
     */
    private ArrayList<Integer>s1=new ArrayList<>(),s2=new ArrayList<>(),ri=new ArrayList<>(),rc=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suma_avanzado);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //fullscreen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        aux1 = findViewById(R.id.aux1);
        aux2 = findViewById(R.id.aux2);
        //Editext de Cantidad de ejercicios a resolver;
        CantidadEjerciciosAvanzado = findViewById(R.id.ETcantidadDeEjerciciosAvanzado);
        btnComenzarAvanzado = findViewById(R.id.BTNComenzarAvanzado);
        btnSiguienteAvanzado = findViewById(R.id.btnSiguienteAvanzado);
        txtMarcadorEjerciciosAvanzado = findViewById(R.id.TVMArcadorDeEjerciciosAvanzado);
        //Barra de progreso
        BarraProgresoAvanzado = findViewById(R.id.BarraProgresoAvanzado);
        //fragmento que oculto para mostrar una vez que se le asigna la cantidad de ejercicio a resolver
        RLOperacionAvanzado = findViewById(R.id.RLOperacionAvanzado);

        //Primer sumando
        txtPrimerSumandoAvanzado = findViewById(R.id.TVPrimerSumandoAvanzado);
        //Segundo sumando
        txtSegundoSumandoAvanzado = findViewById(R.id.TVSegundoSumandoAvanzado);
        //3 EDITEXT DE RESPUESTAS
        etRespuestaUAvanzado = findViewById(R.id.ETRespuestaUSumaAvanzado);
        etRespuestaDAvanzado = findViewById(R.id.ETRespuestaDSumaAvanzado);
        etRespuestaCAvanzado = findViewById(R.id.ETRespuestaCSumaAvanzado);

        LLResultadosAvanzado = findViewById(R.id.LLResultadosAvanzado);
        txtMensaje1Avanzado = findViewById(R.id.TVMensaje1Avanzado);
        txtMensaje2Avanzado = findViewById(R.id.TVMensaje2Avanzado);
        txtErroresAvanzado = findViewById(R.id.TVErroresAvanzado);
        txtNotaAvanzado = findViewById(R.id.TVNotaAvanzado);
        // Both panels start hidden; only the start button reveals the exercise panel, and only the
        // last answer swaps it for the results.
        RLOperacionAvanzado.setVisibility(View.INVISIBLE);
        LLResultadosAvanzado.setVisibility(View.INVISIBLE);

        btnVolver = findViewById(R.id.btnVolverSumaAvanzado);
        btnMenu = findViewById(R.id.btnVolverMenuSumaAvanzado);

        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(SumaAvanzado.this, Suma.class);
                startActivity(itent);
                finish();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(SumaAvanzado.this, MainActivity.class);
                startActivity(itent);
                finish();
            }
        });
        btnOtravez = findViewById(R.id.BTNOtravezAvanzado);
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance with fresh counters and lists; finish is not called here,
                // so this instance stays below it in the back stack.
                Intent itent = new Intent(SumaAvanzado.this, SumaAvanzado.class);
                startActivity(itent);
            }
        });

        //Para comenzar generamos un sumando y otro para luego traerlo a la app gracias al metodo GenerarSumando
        nro1 = GenerarSumando();
        nro2 = GenerarSumando();
        // The first sum is prepared before start is pressed, so the start handler only has to
        // display it.
        suma = nro1 + nro2;

        btnComenzarAvanzado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //si no se introduce ningun valor, sale un mensaje
                if (CantidadEjerciciosAvanzado.getText().toString().isEmpty()) {
                    Toast.makeText(SumaAvanzado.this, "Cuantos quieres ??", Toast.LENGTH_SHORT).show();
                } else {
                    // The field and the start button are disabled right after parsing, so the
                    // count stays fixed for the rest of this activity.
                    cantidadAvanzado = Integer.parseInt(CantidadEjerciciosAvanzado.getText().toString());
                    txtMarcadorEjerciciosAvanzado.setText(" Ejercicio : 0" + " / " + cantidadAvanzado);
                    CantidadEjerciciosAvanzado.setEnabled(false);
                    btnComenzarAvanzado.setEnabled(false);
                    RLOperacionAvanzado.setVisibility(View.VISIBLE);
                    //IMPRIMIR EN PANTALLA LOS SUMANDOS
                    txtPrimerSumandoAvanzado.setText("   " + nro1 + " +");
                    txtSegundoSumandoAvanzado.setText("" + nro2);
                    //progres es el valor que aumentara la barra de progreso (relativo al 100%)
                    progres = 100.0F / cantidadAvanzado;
                }
            }
        });
        btnSiguienteAvanzado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Condicion de evaluacion, ya que si no se colocan todos los campos, no sigue la operacion.
                if (!etRespuestaUAvanzado.getText().toString().isEmpty() && !etRespuestaDAvanzado.getText().toString().isEmpty() && !etRespuestaCAvanzado.getText().toString().isEmpty()) {
                    int unidades = Integer.parseInt(etRespuestaUAvanzado.getText().toString());
                    int decenas= Integer.parseInt(etRespuestaDAvanzado.getText().toString());
                    int centenas = Integer.parseInt(etRespuestaCAvanzado.getText().toString());
                    //Si la respuesta es correcta o no
                    int suma1 = centenas * 100 + decenas * 10 + unidades;
                    if (suma1 == suma)
                        respuestasCorrectasAvanzado++;
                    else {
                        respuestasIncorrectasAvanzado++;
                        // All four values are recorded together so each list stays as long as
                        // respuestasIncorrectasAvanzado, which the summary loop relies on.
                        s1.add(nro1);s2.add(nro2);ri.add(suma1);rc.add(suma);
                    }
                    //Se produce el cambio de ejercicios y el porcentaje de la barra de progreso
                    contadorAvanzado++;
                    progresoAcumulado+=progres;
                    txtMarcadorEjerciciosAvanzado.setText(" Ejercicio : " + contadorAvanzado + " / " + cantidadAvanzado);
                    // For example, 4 exercises give 25 per answer, so the bar reads 25, 50, 75 and
                    // then 100.
                    BarraProgresoAvanzado.setProgress((int) progresoAcumulado);
                    //Se generan otros 2 nro y se vuelven a colocar en los txtViews
                    nro1 = GenerarSumando();
                    nro2 = GenerarSumando();
                    suma = nro1 + nro2;
                    //Se imprimen los sumandos
                    txtPrimerSumandoAvanzado.setText("   " + nro1 + " +");
                    txtSegundoSumandoAvanzado.setText("" + nro2);
                    //se borran los valores anteriores de los EditText.
                    etRespuestaUAvanzado.setText("");
                    etRespuestaDAvanzado.setText("");
                    etRespuestaCAvanzado.setText("");
                    aux1.setText(" ");
                    aux2.setText(" ");
                    //condicion que al finalizar el ejercicio se muestre una pantalla con los resultados del ejercicio
                    if (contadorAvanzado == cantidadAvanzado) {
                        txtMensaje2Avanzado.setText(respuestasCorrectasAvanzado + " / " + cantidadAvanzado);
                        if (respuestasCorrectasAvanzado == cantidadAvanzado) {
                            txtMensaje1Avanzado.setText("FELICITACIONES !!!");
                            txtErroresAvanzado.setText("Ninguno! Hiciste todo correctamente.");
                        } else {
                            txtMensaje1Avanzado.setText("Acertaste en...");
                            String imprimirErrores="";
                            // Each mistake becomes one line, the sum as answered then the sum with
                            // its correct result, e.g. 234 + 345 = 569 ------- 234 + 345 = 579.
                            for(int i=0;i<respuestasIncorrectasAvanzado;i++) {
                                String operacionHecha,operacionCorrecta;
                                    operacionHecha=s1.get(i)+" + "+s2.get(i)+" = "+ri.get(i)+"   -------   ";
                                    operacionCorrecta=s1.get(i)+" + "+s2.get(i)+" = "+rc.get(i);
                                    imprimirErrores=imprimirErrores+"\n"+operacionHecha+operacionCorrecta;
                            }
                            imprimirErrores=imprimirErrores+"\nNecesitas practicar mas...";
                            txtErroresAvanzado.setText(imprimirErrores);

                        }

                        //calcular la nota
                        float nota = Math.round(20.0F / cantidadAvanzado * respuestasCorrectasAvanzado * 100.0F) / 100.0F;
                        txtNotaAvanzado.setText("" + nota);
                        RLOperacionAvanzado.setVisibility(View.INVISIBLE);
                        LLResultadosAvanzado.setVisibility(View.VISIBLE);
                        // Saving happens only here, once per completed run; leaving early stores
                        // nothing.
                        GuardarPreferencias(); //guardar los resultados hechos
                    }
                } else {
                    Toast.makeText(SumaAvanzado.this, "Te falta responder", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Before start is pressed both counters are 0, so back leaves at once; during the drill the
     * first press only warns and records the time, and a second press within 2000 ms opens Suma
     * and closes this screen.
     */
    @Override
    public void onBackPressed() {
        //volver a Suma con el btnAtras si aun no se acabaron los ejercicios
        if (contadorAvanzado != cantidadAvanzado) {
            backToast = Toast.makeText(getBaseContext(), "Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso", Toast.LENGTH_SHORT);
            backToast.show();
            // backPressedTime is updated only after this check, so the comparison always uses the
            // previous press; on the first press it is 0 and the check fails.
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                backToast.cancel();
                Intent intent = new Intent(SumaAvanzado.this, Suma.class);
                startActivity(intent);
                finish();
            }
            backPressedTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(SumaAvanzado.this, Suma.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Writes to the private preferences file "Archivo", replacing earlier values under hora,
     * respuestasCMA and respuestasIMA, so only the latest completed run is kept.
     */
    private void GuardarPreferencias(){
        //guardar las preferencias de la ultima hora hecha y las rspuestas correctas o erroneas
        SharedPreferences preferencias = getSharedPreferences("Archivo", Context.MODE_PRIVATE);
        int tiempoH, tiempoM, tiempoS, dia;
        dia = new Date().getDate();
        tiempoH = new Date().getHours();
        tiempoM = new Date().getMinutes();
        tiempoS = new Date().getSeconds();
        // Minutes and seconds are padded to two digits while hours are not, so 9:05:07 prints as 9
        // : 05 : 07.
        String mensajeHora = "Ultima practica:   " + DeterminarDia(new Date().getDay()) + " " + dia + "   a horas  " + tiempoH + " : " + ((tiempoM < 10) ? ("0" + tiempoM) : ("" + tiempoM)) + " : " + (tiempoS < 10 ? ("0" + tiempoS) : ("" + tiempoS));
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("hora", mensajeHora);
        editor.putInt("respuestasCMA", respuestasCorrectasAvanzado);
        editor.putInt("respuestasIMA",respuestasIncorrectasAvanzado);
        editor.commit();
    }

    /**
     * The factor (minimo - maximo) + 1 is negative when minimo is below maximo, so the range is
     * built down from maximo: with 1 and 10 it is -8, Math.random() times -8 plus 10 lies in (2,
     * 10], and the int cast gives 2 to 10.
     */
    public static int GenerarNroRandom(int minimo, int maximo) {
        return (int) (Math.random() * ((minimo - maximo) + 1) + maximo);
    }

    /**
     * Builds the number from three independent draws, one each for hundreds, tens and units,
     * scaled by 100, 10 and 1 before adding.
     */
    public static int GenerarSumando() {
        int centenas,decenas,unidades;
        centenas=GenerarNroRandom(1,10)*100;
        decenas=GenerarNroRandom(1, 10) * 10;
        unidades=GenerarNroRandom(1, 10);
        return centenas+decenas+unidades;
    }

    /**
     * Maps the Date.getDay index, where 0 is Sunday and 1 to 6 run Monday to Saturday, to a
     * Spanish day name; 0 and any other value fall through to Domingo.
     */
    private String DeterminarDia(int numero) {
        return (numero == 1) ? ("Lunes") : (numero == 2) ? ("Martes") : (numero == 3) ? ("Miercoles") : (numero == 4) ?
                ("Jueves") : (numero == 5) ? ("Viernes") : (numero == 6) ? ("Sabado") : ("Domingo");
    }
}
