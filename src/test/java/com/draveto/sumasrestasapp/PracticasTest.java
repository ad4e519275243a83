/*
 * Runs the same scripted session on each of the six addition and subtraction levels through
 * practicar, which finds every view by a resource name built from a level suffix. The session
 * starts two exercises, answers one right and one wrong, checks the progress bar, score screen and
 * saved counters, repeats with one right answer, then tries each exit button and the back key. The
 * static helpers atrasDosVeces, atrasSale, resultados, vista and texto are shared with MenusTest.
 */
package com.draveto.sumasrestasapp;

import static com.draveto.sumasrestasapp.InicioTest.abrir;
import static com.draveto.sumasrestasapp.InicioTest.iniciarApp;
import static com.draveto.sumasrestasapp.InicioTest.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticasTest {

    @Test
    public void sumaPrincipiante() throws Exception {
        practicar(R.id.btnSuma, R.id.btnAdicionPrincipiante, "", "TVPrimerSumando", "TVSegundoSumando", " + ", "MP",
                R.id.BTNOtravez, R.id.btnVolverSumaPricipiante, R.id.btnVolverMenuSumaPrincipiante, "ETRespuestaSumaPrincipiante");
    }

    @Test
    public void sumaIntermedio() throws Exception {
        // Beginner levels take the answer in one field, while intermediate and advanced levels
        // split it into hundreds, tens and units fields, passed here as three names.
        practicar(R.id.btnSuma, R.id.btnAdicionIntermedio, "Intermedio", "TVPrimerSumandoIntermedio", "TVSegundoSumandoIntermedio", " + ", "MI",
                R.id.BTNOtravezIntermedio, R.id.btnVolverSumaIntermedio, R.id.btnVolverMenuSumaIntermedio,
                "ETRespuestaCSumaIntermedio", "ETRespuestaDSumaIntermedio", "ETRespuestaUSumaIntermedio");
    }

    @Test
    public void sumaAvanzado() throws Exception {
        practicar(R.id.btnSuma, R.id.btnAdicionAvanzado, "Avanzado", "TVPrimerSumandoAvanzado", "TVSegundoSumandoAvanzado", " + ", "MA",
                R.id.BTNOtravezAvanzado, R.id.btnVolverSumaAvanzado, R.id.btnVolverMenuSumaAvanzado,
                "ETRespuestaCSumaAvanzado", "ETRespuestaDSumaAvanzado", "ETRespuestaUSumaAvanzado");
    }

    @Test
    public void restaPrincipiante() throws Exception {
        practicar(R.id.btnResta, R.id.btnSustraccionPrincipiante, "Resta", "TVMinuendo", "TVSustraendo", " - ", "DP",
                R.id.BTNOtravezResta, R.id.btnVolverRestaPricipiante, R.id.btnVolverMenuRestaPrincipiante, "ETDiferencia");
    }

    @Test
    public void restaIntermedio() throws Exception {
        practicar(R.id.btnResta, R.id.btnSustraccionIntermedio, "IntermedioResta", "TVPrimerSumandoIntermedioResta", "TVSegundoSumandoIntermedioResta", " - ", "DI",
                R.id.BTNOtravezRestaIntermedio, R.id.btnVolverRestaIntermedio, R.id.btnVolverMenuRestaIntermedio,
                "ETRespuestaCSumaIntermedioResta", "ETRespuestaDSumaIntermedioResta", "ETRespuestaUSumaIntermedioResta");
    }

    @Test
    public void restaAvanzado() throws Exception {
        practicar(R.id.btnResta, R.id.btnSustraccionAvanzado, "AvanzadoResta", "TVPrimerSumandoAvanzadoResta", "TVSegundoSumandoAvanzadoResta", " - ", "DA",
                R.id.BTNOtravezRestaAvanzado, R.id.btnVolverRestaAvanzado, R.id.btnVolverMenuRestaAvanzado,
                "ETRespuestaCSumaAvanzadoResta", "ETRespuestaDSumaAvanzadoResta", "ETRespuestaUSumaAvanzadoResta");
    }

    // UNA SERIE DE DOS (UNA BIEN, UNA MAL), OTRA VEZ CON UNA BIEN, LOS BOTONES DE SALIDA Y LA TECLA ATRAS DOS VECES
    private void practicar(int botonMenu, int botonNivel, String suf, String primero, String segundo, String signo, String claves,
                           int otraVez, int volver, int menu, String... respuesta) throws Exception {
        // suf is appended to every view name and claves to the saved-count keys, so one script
        // fits every level.
        Activity nivel = pulsar(iniciarApp(), botonMenu);
        Activity a = pulsar(nivel, botonNivel);

        vista(a, "BTNComenzar" + suf).performClick();
        assertEquals("Cuantos quieres ??", ShadowToast.getTextOfLatestToast());
        // Comenzar without a count leaves the operation panel hidden.
        assertEquals(View.INVISIBLE, vista(a, "RLOperacion" + suf).getVisibility());
        comenzar(a, suf, 2);
        // Once a series starts, the count field and Comenzar are expected to be disabled.
        assertFalse(vista(a, "ETcantidadDeEjercicios" + suf).isEnabled());
        assertFalse(vista(a, "BTNComenzar" + suf).isEnabled());

        // FALTA EL ULTIMO CAMPO DE LA RESPUESTA
        for (int i = 0; i < respuesta.length - 1; i++) texto(a, respuesta[i]).setText("1");
        // Every answer field but the last is filled, so Next must refuse and leave the counter at
        // 0.
        vista(a, "btnSiguiente" + suf).performClick();
        assertEquals("Te falta responder", ShadowToast.getTextOfLatestToast());
        assertEquals(" Ejercicio : 0 / 2", texto(a, "TVMArcadorDeEjercicios" + suf).getText().toString());

        responder(a, suf, primero, segundo, signo, 0, respuesta);
        assertEquals(" Ejercicio : 1 / 2", texto(a, "TVMArcadorDeEjercicios" + suf).getText().toString());
        // Progress is the share of exercises done: 1 of 2 gives 50, and 2 of 2 gives 100.
        assertEquals(50, ((ProgressBar) vista(a, "BarraProgreso" + suf)).getProgress());
        // Answer fields are cleared after each accepted answer.
        for (String campo : respuesta) assertEquals("", texto(a, campo).getText().toString());
        // desvio 1 makes the second answer wrong by one.
        String error = responder(a, suf, primero, segundo, signo, 1, respuesta);
        assertEquals(100, ((ProgressBar) vista(a, "BarraProgreso" + suf)).getProgress());

        assertEquals(View.INVISIBLE, vista(a, "RLOperacion" + suf).getVisibility());
        assertEquals(View.VISIBLE, vista(a, "LLResultados" + suf).getVisibility());
        resultados(a, suf, "Acertaste en...", "1 / 2", error + "\nNecesitas practicar mas...", "10.0");
        SharedPreferences archivo = a.getSharedPreferences("Archivo", Context.MODE_PRIVATE);
        // The saved hora line names a weekday, the day number and a time whose minutes and seconds
        // have two digits.
        assertTrue(archivo.getString("hora", "").matches(
                "Ultima practica:   (Lunes|Martes|Miercoles|Jueves|Viernes|Sabado|Domingo) \\d+   a horas  \\d+ : \\d\\d : \\d\\d"));
        assertEquals(1, archivo.getInt("respuestasC" + claves, -1));
        assertEquals(1, archivo.getInt("respuestasI" + claves, -1));

        // Otra vez opens a new instance of the same level; one correct answer in a series of one
        // then gives 1 / 1 and grade 20.0.
        Activity otra = pulsar(a, otraVez);
        assertEquals(a.getClass(), otra.getClass());
        comenzar(otra, suf, 1);
        responder(otra, suf, primero, segundo, signo, 0, respuesta);
        resultados(otra, suf, "FELICITACIONES !!!", "1 / 1", "Ninguno! Hiciste todo correctamente.", "20.0");

        // Both exit buttons are pressed on otra, which still works because pulsar only opens the
        // intent each click recorded.
        assertEquals(MainActivity.class, pulsar(otra, menu).getClass());
        nivel = pulsar(otra, volver);
        assertEquals(botonMenu == R.id.btnSuma ? Suma.class : Resta.class, nivel.getClass());

        // Back before Comenzar leaves at once, while a started series needs two presses.
        atrasSale(pulsar(nivel, botonNivel), nivel.getClass());
        Activity b = pulsar(nivel, botonNivel);
        comenzar(b, suf, 1);
        atrasDosVeces(b, nivel.getClass());
    }

    // LA TECLA ATRAS EN PLENA PRACTICA: LA PRIMERA AVISA, LA SEGUNDA (ANTES DE 2 S) SALE
    static void atrasDosVeces(Activity b, Class<?> destino) throws Exception {
        // The first press only warns and keeps the activity open; the second, made right away,
        // falls inside the two-second window and leaves.
        b.onBackPressed();
        assertEquals("Aun no acabaste!\nPulsa otra vez para salir\nSe perdera tu progreso", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        atrasSale(b, destino);
    }

    // LA TECLA ATRAS QUE SALE A "destino": EN LOS MENUS, SIN PRACTICA EMPEZADA, O LA SEGUNDA EN PLENA PRACTICA
    static void atrasSale(Activity a, Class<?> destino) throws Exception {
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The started intent is opened so that its class can be compared with destino.
        assertEquals(destino, abrir(shadowOf(a).getNextStartedActivity()).getClass());
    }

    /**
     * Types cantidad, presses Comenzar, and checks that the counter resets and the operation panel
     * shows.
     */
    private static void comenzar(Activity a, String suf, int cantidad) {
        texto(a, "ETcantidadDeEjercicios" + suf).setText("" + cantidad);
        vista(a, "BTNComenzar" + suf).performClick();
        assertEquals(" Ejercicio : 0 / " + cantidad, texto(a, "TVMArcadorDeEjercicios" + suf).getText().toString());
        assertEquals(View.VISIBLE, vista(a, "RLOperacion" + suf).getVisibility());
    }

    // LEE LA OPERACION EN PANTALLA Y RESPONDE EL RESULTADO MAS "desvio"; DEVUELVE LA LINEA DE ERROR ESPERADA
    private static String responder(Activity a, String suf, String primero, String segundo, String signo, int desvio, String... respuesta) {
        // The first operand's text may hold more after a space, so only the leading token is
        // parsed, after trim drops leading spaces.
        int x = Integer.parseInt(texto(a, primero).getText().toString().trim().split(" ")[0]);
        int y = Integer.parseInt(texto(a, segundo).getText().toString());
        // For subtraction bien is x - y, for example 47 - 12 = 35, and desvio 1 then gives dada
        // 36.
        int bien = signo.equals(" + ") ? x + y : x - y;
        int dada = bien + desvio;
        if (respuesta.length == 1) texto(a, respuesta[0]).setText("" + dada);
        else {
            // Split into digit fields: dada 135 gives 1 for hundreds, 3 for tens and 5 for units.
            texto(a, respuesta[0]).setText("" + dada / 100);
            texto(a, respuesta[1]).setText("" + dada / 10 % 10);
            texto(a, respuesta[2]).setText("" + dada % 10);
        }
        vista(a, "btnSiguiente" + suf).performClick();
        // Expected error line: the given result first, then the correct one after the dashes, for
        // example "47 - 12 = 36   -------   47 - 12 = 35".
        return "\n" + x + signo + y + " = " + dada + "   -------   " + x + signo + y + " = " + bien;
    }

    /**
     * Checks the four result labels of a level: the two messages, the error list and the grade,
     * each found by its name plus suf.
     */
    static void resultados(Activity a, String suf, String mensaje1, String mensaje2, String errores, String nota) {
        assertEquals(mensaje1, texto(a, "TVMensaje1" + suf).getText().toString());
        assertEquals(mensaje2, texto(a, "TVMensaje2" + suf).getText().toString());
        assertEquals(errores, texto(a, "TVErrores" + suf).getText().toString());
        assertEquals(nota, texto(a, "TVNota" + suf).getText().toString());
    }

    static View vista(Activity a, String nombre) {
        // Looks up the id by resource name at runtime, so one script can address each level's
        // views by suffix; an unknown name yields id 0.
        return a.findViewById(a.getResources().getIdentifier(nombre, "id", a.getPackageName()));
    }

    static TextView texto(Activity a, String nombre) {
        // The cast throws ClassCastException if the named view is not a TextView.
        return (TextView) vista(a, nombre);
    }
}
