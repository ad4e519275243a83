/*
 * Runs a timed-free drill of three-digit additions: the learner enters how many exercises to do,
 * answers each sum one digit per field, and at the end sees how many were right, a list of the
 * wrong answers and a grade out of 20. onCreate looks up the views, wires the buttons and prepares
 * the first sum, which the start button reveals after reading the count. Each press of the next
 * button checks the answer, updates the counters, the progress bar and the mistake lists, then
 * draws a new sum. The static generators pick the sum's digits first and derive the second addend
 * by subtraction. When the answered count reaches the requested one, the results panel replaces
 * the exercise panel and GuardarPreferencias stores the tallies.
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

public class SumaIntermedio extends AppCompatActivity {

    /**
     * The three answer fields hold the units, tens and hundreds digits, which the next-button
     * handler recombines into one number.
     */
    private EditText CantidadEjerciciosIntermedio, etRespuestaUIntermedio,etRespuestaDIntermedio,etRespuestaCIntermedio;
    private TextView txtMarcadorEjerciciosIntermedio,txtPrimerSumandoIntermedio,txtSegundoSumandoIntermedio,txtMensaje1Intermedio,txtMensaje2Intermedio,txtErroresIntermedio,txtNotaIntermedio;
    private Button btnComenzarIntermedio, btnSiguienteIntermedio,btnVolver,btnMenu,btnOtravez;
    private RelativeLayout RLOperacionIntermedio;
    private LinearLayout LLComenzarBtnIntermedio,LLResultadosIntermedio;
    private ProgressBar BarraProgresoIntermedio;
    //contadores
    private int respuestasCorrectasIntermedio=0,respuestasIncorrectasIntermedio=0,contadorIntermedio=0,cantidadIntermedio=0;
    /**
     * nro1 and nro2 are the addends on screen and suma the expected answer; suma equals nro1 +
     * nro2 because nro2 is derived by subtraction.
     */
    private int nro1=0,nro2=0,suma=0;
    /**
     * progres is the share of the bar one exercise is worth, set to 100 / count at start;
     * progresoAcumulado adds it per answer and is truncated to int for the bar.
     */
    private float progres=0,progresoAcumulado=0;
    //arraylist verformato operaciones incorrectas
    private ArrayList<Integer> s1=new ArrayList<>();
    /**
     * s1, s2, ri and rc are parallel: each wrong answer appends one entry to all four, so index k
     * describes the same exercise and each list's size equals respuestasIncorrectasIntermedio.
     */
    private ArrayList<Integer> s2=new ArrayList<>();
    private ArrayList<Integer> ri=new ArrayList<>();
    private ArrayList<Integer> rc=new ArrayList<>();

    /**
     * Kept so a second back press can cancel the warning toast before leaving.
     */
    private Toast backToast;
    /**
     * Starts at 0, so the first back press of a drill can never count as the second of a pair.
     */
    private long backPressedTime;
    /**
     * Leaves for Suma at once unless a drill is in progress, in which case two presses are needed.
     */
    @Override
    public void onBackPressed(){


        // Before Comenzar both counters are 0 and after the last answer they match, so only an
        // unfinished drill takes this branch.
        if(contadorIntermedio!=cantidadIntermedio) {

            backToast= Toast.makeText(getBaseContext(),"Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso",Toast.LENGTH_SHORT);
            backToast.show();
            // A press within 2000 ms of the previous one leaves and drops the progress; otherwise
            // the time recorded below becomes the reference for the next press.
            if(backPressedTime+2000>System.currentTimeMillis()){
                backToast.cancel();
                Intent intent=new Intent(SumaIntermedio.this, Suma.class);
                startActivity(intent);
                finish();
            }
            backPressedTime=System.currentTimeMillis();
        } else {
            Intent intent=new Intent(SumaIntermedio.this, Suma.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suma_intermedio);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //obteniendo id
        CantidadEjerciciosIntermedio=findViewById(R.id.ETcantidadDeEjerciciosIntermedio);
        btnComenzarIntermedio=findViewById(R.id.BTNComenzarIntermedio);
        btnSiguienteIntermedio=findViewById(R.id.btnSiguienteIntermedio);
        txtMarcadorEjerciciosIntermedio=findViewById(R.id.TVMArcadorDeEjerciciosIntermedio);
        BarraProgresoIntermedio=findViewById(R.id.BarraProgresoIntermedio);
        RLOperacionIntermedio=findViewById(R.id.RLOperacionIntermedio);
        txtPrimerSumandoIntermedio=findViewById(R.id.TVPrimerSumandoIntermedio);
        txtSegundoSumandoIntermedio=findViewById(R.id.TVSegundoSumandoIntermedio);
        etRespuestaUIntermedio=findViewById(R.id.ETRespuestaUSumaIntermedio);
        etRespuestaDIntermedio=findViewById(R.id.ETRespuestaDSumaIntermedio);
        etRespuestaCIntermedio=findViewById(R.id.ETRespuestaCSumaIntermedio);
        LLResultadosIntermedio=findViewById(R.id.LLResultadosIntermedio);
        txtMensaje1Intermedio=findViewById(R.id.TVMensaje1Intermedio);
        txtMensaje2Intermedio=findViewById(R.id.TVMensaje2Intermedio);
        txtErroresIntermedio=findViewById(R.id.TVErroresIntermedio);
        txtNotaIntermedio=findViewById(R.id.TVNotaIntermedio);



        // The exercise panel stays hidden until Comenzar succeeds and the results panel until the
        // last answer.
        RLOperacionIntermedio.setVisibility(View.INVISIBLE);
        LLResultadosIntermedio.setVisibility(View.INVISIBLE);

        btnVolver=findViewById(R.id.btnVolverSumaIntermedio);
        btnMenu=findViewById(R.id.btnVolverMenuSumaIntermedio);
        //boton volver
        btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SumaIntermedio.this, Suma.class);
                startActivity(intent);
                finish();

            }
        });
        //boton para ir al menu
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SumaIntermedio.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //boton para reiniciar activity
        btnOtravez=findViewById(R.id.BTNOtravezIntermedio);
        btnOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh instance of this screen, whose counters, lists and progress start
                // from zero.
                Intent i=new Intent(SumaIntermedio.this, SumaIntermedio.class);
                startActivity(i);
            }
        });

        //generando nros

        suma=GenerarResultado();
        // The first sum is prepared now but shown only when Comenzar is pressed; nro1 must exist
        // before nro2, since nro2 is suma minus nro1.
        nro1=GenerarNro1();
        nro2=GenerarNro2(suma,nro1);


        btnComenzarIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty count is rejected with a toast and nothing else changes.
                if(CantidadEjerciciosIntermedio.getText().toString().isEmpty()){
                    Toast.makeText(SumaIntermedio.this,"Cuantos quieres ??",Toast.LENGTH_SHORT).show();
                }else{
                    cantidadIntermedio=Integer.parseInt(CantidadEjerciciosIntermedio.getText().toString());
                    txtMarcadorEjerciciosIntermedio.setText(" Ejercicio : 0 / "+cantidadIntermedio);
                    // Locking the count field and button keeps cantidadIntermedio and progres
                    // fixed for the whole drill; with 4 exercises progres is 25, so the bar reads
                    // 25, 50, 75, 100.
                    CantidadEjerciciosIntermedio.setEnabled(false);
                    btnComenzarIntermedio.setEnabled(false);
                    RLOperacionIntermedio.setVisibility(View.VISIBLE);

                    txtPrimerSumandoIntermedio.setText("   "+nro1+" +");
                    txtSegundoSumandoIntermedio.setText(""+nro2);
                    progres=100f/cantidadIntermedio;
                }
            }
        });

        btnSiguienteIntermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any digit field is empty the answer is not checked and no counter moves.
                if(etRespuestaUIntermedio.getText().toString().isEmpty() || etRespuestaDIntermedio.getText().toString().isEmpty() || etRespuestaCIntermedio.getText().toString().isEmpty() ){
                    Toast.makeText(SumaIntermedio.this,"Te falta responder",Toast.LENGTH_SHORT).show();

                }else{
                    int u=Integer.parseInt(etRespuestaUIntermedio.getText().toString());
                    int d=Integer.parseInt(etRespuestaDIntermedio.getText().toString());
                    int c=Integer.parseInt(etRespuestaCIntermedio.getText().toString());
                    // Rebuilds the answer from its digits: hundreds 7, tens 8 and units 6 give
                    // 786.
                    int respuestaDigitada=c*100+d*10+u;
                    if(respuestaDigitada==suma){
                        respuestasCorrectasIntermedio++;

                    }else {
                        respuestasIncorrectasIntermedio++;

                        //agregando formato texto de operaciones incorrectas
                        s1.add(nro1);
                        s2.add(nro2);
                        ri.add(respuestaDigitada);
                        rc.add(suma);
                    }
                    // The counter and bar advance on every checked answer, right or wrong.
                    contadorIntermedio++;
                    progresoAcumulado=progresoAcumulado+progres;
                    txtMarcadorEjerciciosIntermedio.setText(" Ejercicio : "+contadorIntermedio+" / "+cantidadIntermedio);
                    BarraProgresoIntermedio.setProgress((int)progresoAcumulado);
                    // A new sum is drawn even after the last answer; it is not seen because the
                    // panel is hidden below.
                    suma=GenerarResultado();
                    nro1=GenerarNro1();
                    nro2=GenerarNro2(suma,nro1);
                    txtPrimerSumandoIntermedio.setText("   "+nro1+" +");
                    txtSegundoSumandoIntermedio.setText(""+nro2);
                    etRespuestaUIntermedio.setText("");
                    etRespuestaDIntermedio.setText("");
                    etRespuestaCIntermedio.setText("");
                    // Checked after incrementing, so this fires right after the answer that
                    // completes the requested count.
                    if(contadorIntermedio==cantidadIntermedio){


                        txtMensaje2Intermedio.setText(respuestasCorrectasIntermedio+" / "+cantidadIntermedio);

                        if(respuestasCorrectasIntermedio==cantidadIntermedio){
                            txtMensaje1Intermedio.setText("FELICITACIONES !!!");
                            txtErroresIntermedio.setText("Ninguno! Hiciste todo correctamente.");
                        }else{
                            txtMensaje1Intermedio.setText("Acertaste en...");
                            String errores="";
                            // Walks the parallel lists; each line puts the learner's result beside
                            // the correct one, e.g. "352 + 434 = 776   -------   352 + 434 = 786".
                            for(int k=0;k<respuestasIncorrectasIntermedio;k++){


                                String enviari=s1.get(k)+" + "+s2.get(k)+" = "+ri.get(k)+"   -------   "+s1.get(k)+" + "+s2.get(k)+" = "+rc.get(k) ;

                                errores=errores+"\n"+enviari ;
                            }
                            errores=errores+"\nNecesitas practicar mas...";

                            txtErroresIntermedio.setText(errores);
                        }
                        // Grade out of 20 rounded to two decimals: with 3 exercises and 2 correct,
                        // 20/3 × 2 = 13.333, times 100 rounds to 1333, divided by 100 gives 13.33.
                        float nota=Math.round(((float)20/cantidadIntermedio)*respuestasCorrectasIntermedio*100)/(float)100;

                        txtNotaIntermedio.setText(""+ nota);
                        RLOperacionIntermedio.setVisibility(View.INVISIBLE);

                        LLResultadosIntermedio.setVisibility(View.VISIBLE);
                        //guardar datos en shared preferences
                        GuardarPreferencias();
                    }
                }

            }
        });
    }

    private void GuardarPreferencias(){
        // Writes to the private preferences file "Archivo" a readable timestamp under "hora" plus
        // the correct and incorrect counts; runs once, when the drill ends.
        SharedPreferences preferences = getSharedPreferences("Archivo", Context.MODE_PRIVATE);
        int hora=new Date().getHours();
        int minuto=new Date().getMinutes();
        int segundo=new Date().getSeconds();
        int dia=new Date().getDate();
        // Date.getDay counts Sunday as 0, which DeterminarDia sends to its fallback branch.
        int numerodia=new Date().getDay();
        String nombredia=DeterminarDia(numerodia);
        String minuto2="";
        String segundo2="";
        // Minutes and seconds are padded to two digits but the hour is not, so 9:05:07 renders as
        // "9 : 05 : 07".
        if(minuto<10){
            minuto2="0"+minuto;
        }else{
            minuto2=""+minuto;
        }
        if(segundo<10){
            segundo2="0"+segundo;
        }else{
            segundo2=""+segundo;
        }
        String cl="Ultima practica:   "+nombredia +" "+dia +"   a horas  " +hora +" : "+minuto2 +" : " +segundo2;
        //GUARDAR LA FECHA CON LA HORA
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("hora", cl);
       editor.putInt("respuestasCMI",respuestasCorrectasIntermedio);
        editor.putInt("respuestasIMI",respuestasIncorrectasIntermedio);

        editor.commit(); //momento en el que se guardan todos los datos

        //FIN GUARDAR




    }

    // con el primer valor menor que el segundo, da valores desde el primero+1 hasta el segundo
    public static int GenerarNroRandom(int maximo, int minimo){


        // Truncation shapes the range: with (5,10), maximo - minimo + 1 is -4, so the expression
        // lies in (6,10] and casts to 6..9, giving 10 only when Math.random returns exactly 0;
        // with (1,6) the same trace gives 2..5, and 6 only at 0.
        return (int)(Math.random()*(maximo-minimo+1)+minimo);
    }

    //G E N E R A R    R E S U L T A D O

    public static int GenerarResultado(){

        // Each digit of the sum is 6..9 in practice, so results look like 786 and are at least
        // 666.
        int cteR=GenerarNroRandom(5,10);

        int cteR1=GenerarNroRandom(5,10);

        int cteR2=GenerarNroRandom(5,10);

        return cteR*100+cteR1*10+cteR2;
    }

    public static int GenerarNro1(){
        // Digits of 2..5 sit below each matching sum digit, so nro2's digits fall in 1..7 and the
        // columns add without carrying, unless a sum digit comes out as 10.
        int cnroR=GenerarNroRandom(1,6);

        int cnroR1=GenerarNroRandom(1,6);

        int cnroR2=GenerarNroRandom(1,6);

        return cnroR*100+cnroR1*10+cnroR2;
    }

    // D E T E R M I N A R    D I A

    private String DeterminarDia(int nrodia){
        String nombreDia;
        // Maps 1..6 to Monday through Saturday; any other value, including Sunday's 0, yields
        // Domingo.
        if(nrodia==1)
        {
            nombreDia="Lunes";
        }
        else if(nrodia==2)
        {
            nombreDia="Martes";
        }
        else if(nrodia==3)
        {
            nombreDia="Miercoles";
        }
        else if(nrodia==4)
        {
            nombreDia="Jueves";
        }
        else if(nrodia==5)
        {
            nombreDia="Viernes";
        }
        else if(nrodia==6)
        {
            nombreDia="Sabado";
        }
        else
        {
            nombreDia="Domingo";
        }
        return nombreDia;
    }

    public static int GenerarNro2(int total,int p1){

        // With suma at least 666 and nro1 at most 666 from the generators above, the result is
        // never negative.
        return total-p1;
    }
}
