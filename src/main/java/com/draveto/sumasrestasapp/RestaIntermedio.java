/*
 * Runs a three-digit subtraction practice session. The user enters how many exercises to do,
 * answers each operation digit by digit, and finally sees a score, a grade out of 20 and every
 * missed operation next to its correct result. onCreate wires the views and click handlers and
 * draws the first operation. The start handler fixes the session length and shows that operation,
 * and each press of the next button checks the answer, advances the counters and progress bar, and
 * draws the next operation; these handlers share the operands, counters and failure lists kept in
 * instance fields. When the last answer is in, GuardarPreferencias stores a summary, while
 * onBackPressed asks for a second press before leaving an unfinished session.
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

public class RestaIntermedio extends AppCompatActivity {

    private EditText CantidadEjerciciosIntermedio, etRespuestaUIntermedio,etRespuestaDIntermedio,etRespuestaCIntermedio;
    /**
     * contadorIntermedio counts answered exercises and cantidadIntermedio is the requested total;
     * both start at 0, so before the start button is pressed they are equal, which onBackPressed
     * treats as a finished session.
     */
    private int respuestasCorrectasIntermedio=0,respuestasIncorrectasIntermedio=0,contadorIntermedio=0,cantidadIntermedio=0;
    private Button btnComenzarIntermedio, btnSiguienteIntermedio,btnVolver,btnMenu,btnOtravez;
    private TextView txtMarcadorEjerciciosIntermedio,txtMensaje1Intermedio, txtNotaIntermedio,txtMensaje2Intermedio, txtErroresIntermedio;

    private RelativeLayout RLOperacionIntermedio;
    private TextView txtPrimerSumandoIntermedio,txtSegundoSumandoIntermedio;
    private  LinearLayout LLComenzarBtnIntermedio,LLResultadosIntermedio;
    /**
     * The operation on screen: diferencia is compared with the typed answer, then all three are
     * replaced together by the next operation.
     */
    private int nro1=0,nro2=0,diferencia=0;
    private ProgressBar BarraProgresoIntermedio;
    /**
     * progres is the share of the 0 to 100 bar that one answer is worth; progresoAcumulado is the
     * running sum of those shares.
     */
    private float progres=0,progresoAcumulado=0;

    /**
     * Parallel lists that each get one entry per wrong answer in the same branch, so index i
     * describes the same failed exercise in all four; they are never cleared, and a new session
     * runs in a new activity instance.
     */
    private  ArrayList<Integer>minuendos,sustraendos,respuestasIngresadas,resultadosCorrectos;

 private Toast backToast;
    private long backPressedTime;

    public RestaIntermedio() {
        minuendos=new ArrayList<Integer>();
        sustraendos=new ArrayList<Integer>();
        respuestasIngresadas=new ArrayList<Integer>();
        resultadosCorrectos=new ArrayList<Integer>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resta_intermedio);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fullscreen and a fixed portrait orientation, so rotating the device does not recreate
        // the activity and reset the in-memory session.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        CantidadEjerciciosIntermedio=findViewById(R.id.ETcantidadDeEjerciciosIntermedioResta);
        btnComenzarIntermedio  =findViewById(R.id.BTNComenzarIntermedioResta);
        btnSiguienteIntermedio=findViewById(R.id.btnSiguienteIntermedioResta);
        txtMarcadorEjerciciosIntermedio=findViewById(R.id.TVMArcadorDeEjerciciosIntermedioResta);
        BarraProgresoIntermedio=findViewById(R.id.BarraProgresoIntermedioResta);

        RLOperacionIntermedio=findViewById(R.id.RLOperacionIntermedioResta);
        txtPrimerSumandoIntermedio=findViewById(R.id.TVPrimerSumandoIntermedioResta);
        txtSegundoSumandoIntermedio=findViewById(R.id.TVSegundoSumandoIntermedioResta);
        etRespuestaUIntermedio=findViewById(R.id.ETRespuestaUSumaIntermedioResta);
        etRespuestaDIntermedio=findViewById(R.id.ETRespuestaDSumaIntermedioResta);
        etRespuestaCIntermedio=findViewById(R.id.ETRespuestaCSumaIntermedioResta);

        LLResultadosIntermedio=findViewById(R.id.LLResultadosIntermedioResta);
        txtMensaje1Intermedio=findViewById(R.id.TVMensaje1IntermedioResta);
        txtMensaje2Intermedio=findViewById(R.id.TVMensaje2IntermedioResta);
        txtErroresIntermedio=findViewById(R.id.TVErroresIntermedioResta);
        txtNotaIntermedio=findViewById(R.id.TVNotaIntermedioResta);   //iniciamos variables

        // The operation panel and the results stay hidden until the start button and the last
        // answer reveal them.
        RLOperacionIntermedio.setVisibility(View.INVISIBLE);
        LLResultadosIntermedio.setVisibility(View.INVISIBLE);

        //iniciamos el boton de volver
        btnVolver=findViewById(R.id.btnVolverRestaIntermedio);
        btnMenu=findViewById(R.id.btnVolverMenuRestaIntermedio);


        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IntVolver=new Intent(RestaIntermedio.this,Resta.class);
                startActivity(IntVolver);
                finish();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IntVolver=new Intent(RestaIntermedio.this,MainActivity.class);
                startActivity(IntVolver);
                finish();
            }
        });
        btnOtravez=findViewById(R.id.BTNOtravezRestaIntermedio);
        // Opens a fresh instance of this screen for a new session; this one is not finished, so it
        // stays behind it on the back stack.
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IntOtravez=new Intent(RestaIntermedio.this, RestaIntermedio.class);
                startActivity(IntOtravez);
            }
        });

        // The first operation is drawn now but only shown once the start button is pressed.
        nro1= GenerarMinuendo2();  //valor primer minuendo
        nro2=  GenerarSustraendo2();   //valor primer sustraendo
        diferencia = nro1-nro2;     //valor de la operación

        btnComenzarIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(CantidadEjerciciosIntermedio.getText().toString().isEmpty())
               {
                   Toast.makeText(RestaIntermedio.this,"Cuantos quieres ??",Toast.LENGTH_SHORT).show();
               }
               else
                {
                    cantidadIntermedio =  Integer.parseInt(CantidadEjerciciosIntermedio.getText().toString());   //guardamos la cantidad de ejercicios que se van a practicar

                    txtMarcadorEjerciciosIntermedio.setText( " Ejercicio : " + contadorIntermedio + " / " + cantidadIntermedio);

                    // Disabling the count field and the start button keeps cantidadIntermedio and
                    // progres fixed for the rest of the session.
                    CantidadEjerciciosIntermedio.setEnabled(false);      //desactivamos su acceso
                    btnComenzarIntermedio.setEnabled(false);
                    RLOperacionIntermedio.setVisibility(View.VISIBLE);

                    txtPrimerSumandoIntermedio.setText("   "+ nro1 +" -");
                    txtSegundoSumandoIntermedio.setText(""+ nro2);
                    // Percent of the bar per exercise, e.g. 8 exercises give 12.5 each.
                    progres=100/(float) cantidadIntermedio;
                }
            }
        });
//----------------------------------------------------------------------------------------------------------------------------------------
        btnSiguienteIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three digit fields must be filled before the answer is checked.
                if(etRespuestaUIntermedio.getText().toString().isEmpty() || etRespuestaDIntermedio.getText().toString().isEmpty() || etRespuestaCIntermedio.getText().toString().isEmpty())
                {
                    Toast.makeText(RestaIntermedio.this,"Te falta responder",Toast.LENGTH_SHORT).show();
                }
                else {


                        // The answer is rebuilt as hundreds, tens and units, e.g. fields 2, 4 and
                        // 3 (units, tens, hundreds) give 342; a field isn't limited to one digit
                        // here, so a units value of 12 adds 12.
                        int unidades=Integer.parseInt(etRespuestaUIntermedio.getText().toString());
                        int decenas=Integer.parseInt(etRespuestaDIntermedio.getText().toString())*10;
                        int centenas=Integer.parseInt(etRespuestaCIntermedio.getText().toString())*100;
                        int respuesta=centenas+decenas+unidades;

                        if(respuesta==diferencia)
                        {
                            respuestasCorrectasIntermedio++;
                        }
                        else
                        {
                            // A wrong answer is recorded with its operands, the typed value and
                            // the correct result for the final error list.
                            respuestasIncorrectasIntermedio++;
                            //guardamos el detalle del ejercicio fallado
                            minuendos.add(nro1);
                            sustraendos.add(nro2);
                            respuestasIngresadas.add(respuesta);
                            resultadosCorrectos.add(diferencia);
                        }
                        contadorIntermedio++;
                    progresoAcumulado=progresoAcumulado+progres;
                    txtMarcadorEjerciciosIntermedio.setText(" Ejercicio : "+contadorIntermedio +" / "+ cantidadIntermedio);
                    // The bar gets the truncated running sum, e.g. 12, 25, 37 for steps of 12.5.
                    BarraProgresoIntermedio.setProgress((int)progresoAcumulado);

                    // A new operation is drawn even after the last answer; on that pass it is
                    // hidden with the operation panel below.
                    nro1=GenerarMinuendo2();  //valor siguiente minuendo
                    nro2= GenerarSustraendo2();   //valor siguiente sustraendo
                    diferencia = nro1-nro2;     //valor de la operación

                    txtPrimerSumandoIntermedio.setText("   "+ nro1 +" -");
                    txtSegundoSumandoIntermedio.setText(""+ nro2);

                    etRespuestaUIntermedio.setText("");
                    etRespuestaDIntermedio.setText("");
                    etRespuestaCIntermedio.setText("");

                    // Once the answered count reaches the requested total, the results are filled
                    // in and shown.
                    if(contadorIntermedio==cantidadIntermedio)
                    {
                        txtMensaje2Intermedio.setText(respuestasCorrectasIntermedio + " / " + cantidadIntermedio);
                        if(respuestasCorrectasIntermedio==cantidadIntermedio)
                        {
                            txtMensaje1Intermedio.setText("FELICITACIONES !!!");
                            txtErroresIntermedio.setText("Ninguno! Hiciste todo correctamente.");
                        }
                        else
                        {
                            txtMensaje1Intermedio.setText("Acertaste en...");
                            String mensajeErrores="";

                            // respuestasIncorrectasIntermedio equals the size of each failure list
                            // because they grow in the same branch; each line shows the typed
                            // result beside the correct one.
                            for(int i=0;i<respuestasIncorrectasIntermedio;i++)
                            {
                                String ejercicios=minuendos.get(i)+" - "+sustraendos.get(i)+" = "+ respuestasIngresadas.get(i)+
                                        "   -------   " + minuendos.get(i)+" - "+sustraendos.get(i)+" = "+ resultadosCorrectos.get(i);
                                mensajeErrores=mensajeErrores+"\n"+ejercicios;
                            }

                            mensajeErrores=mensajeErrores+"\n"+"Necesitas practicar mas...";
                            txtErroresIntermedio.setText(mensajeErrores);
                        }

                        // Grade on a 0 to 20 scale proportional to correct answers, e.g. 7 of 10
                        // gives 2.0 * 7 = 14.0.
                        float nota=( 20 / (float) cantidadIntermedio)*respuestasCorrectasIntermedio;
                        txtNotaIntermedio.setText(""+nota);

                        //ocultamos la operacion y mostramos los resultados
                        RLOperacionIntermedio.setVisibility(View.INVISIBLE);
                        LLResultadosIntermedio.setVisibility(View.VISIBLE);
                        //GUARDAMOS LAS PREFERENCIAS
                        GuardarPreferencias();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Before start or after finish the counters are equal and back leaves at once; mid-session
        // the first press only warns and stores its time.
        if (contadorIntermedio !=cantidadIntermedio) {

           backToast= Toast.makeText(getBaseContext(),"Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso",Toast.LENGTH_SHORT);
            backToast.show();

            // A second press within 2000 ms of the previous one cancels the warning, returns to
            // Resta and discards the session.
            if(backPressedTime+2000 > System.currentTimeMillis())
            {
                backToast.cancel();
                startActivity(new Intent(RestaIntermedio.this,Resta.class));
                finish();
            }
            backPressedTime=System.currentTimeMillis();
        } else {
            startActivity(new Intent(RestaIntermedio.this,Resta.class));
            finish();
        }
    }

    /**
     * Overwrites the single summary in the Archivo preferences with the time of this practice and
     * its correct and incorrect counts; commit writes synchronously before returning.
     */
    private void GuardarPreferencias(){ //guarda un resumen de la ultima practica
        SharedPreferences preferences=getSharedPreferences("Archivo",Context.MODE_PRIVATE);

        Date DateF = new Date();
        int hora=DateF.getHours();
        int minutos=DateF.getMinutes();
        int segundos=DateF.getSeconds();

        int numeroDia=DateF.getDate();
        String dia= DeterminarDia(DateF.getDay());

        String cadenaHora ="";

        String MINUTOS=minutos+"";
        String SEGUNDOS=segundos+"";

        // Minutes and seconds are padded to two digits but the hour is not, e.g. 9:05:07 becomes 9
        // : 05 : 07.
        if(minutos<10) MINUTOS="0"+minutos;
        if(segundos<10) SEGUNDOS="0"+segundos;

        cadenaHora="Ultima practica:   "+dia+" "+numeroDia+"   a horas  "+hora+" : "+MINUTOS+" : "+SEGUNDOS;


        SharedPreferences.Editor editor=preferences.edit();

        editor.putString("hora",cadenaHora);
        editor.putInt("respuestasCDI",respuestasCorrectasIntermedio);
        editor.putInt("respuestasIDI",respuestasIncorrectasIntermedio);

        editor.commit();
    }

    /**
     * Scales Math.random over a range counted down from maximo: with (5,10) the factor is -4, so
     * values fall in (6,10] and the int cast gives 6 to 9, or 10 only when Math.random returns
     * exactly 0.
     */
    public static int GenerarNroRandom(int minimo, int maximo)
    {
        return (int) ((Math.random()*(minimo-maximo+1))+maximo);
    }
    /**
     * Builds the minuend from three GenerarNroRandom(5,10) draws used as hundreds, tens and units
     * digits, each 6 to 9 in practice.
     */
    public static int GenerarMinuendo2()
    {
        int nro1,nro2,nro3;
        nro1=GenerarNroRandom(5,10);
        nro2=GenerarNroRandom(5,10);
        nro3=GenerarNroRandom(5,10);
        return 100*nro1+10*nro2+nro3;
    }
    /**
     * With (0,6) the factor is -5, so values fall in (1,6] and digits are 1 to 5, 6 only on an
     * exact-zero draw; each is at most the matching minuend digit, so no borrowing is needed and
     * every difference digit is 0 to 9.
     */
    public static int GenerarSustraendo2()
    {
        int nro1,nro2,nro3;
        nro1=GenerarNroRandom(0,6);
        nro2=GenerarNroRandom(0,6);
        nro3=GenerarNroRandom(0,6);

        return 100*nro1+10*nro2+nro3;
    }
    /**
     * Date.getDay returns 0 for Sunday through 6 for Saturday; 1 to 6 map to Lunes through Sabado
     * and any other value, 0 included, to Domingo.
     */
    private  String DeterminarDia(int dia)
    {
        String diaSemana;
        if(dia==1) diaSemana="Lunes";
        else {
            if (dia==2) diaSemana="Martes";
            else{
                if(dia==3)diaSemana="Miercoles";
                else{
                    if(dia==4)diaSemana="Jueves";
                    else{
                        if(dia==5)diaSemana="Viernes";
                        else {
                            if(dia==6)diaSemana="Sabado";
                            else diaSemana="Domingo";
                        }
                    }
                }
            }
        }
        return diaSemana;

    }
}
