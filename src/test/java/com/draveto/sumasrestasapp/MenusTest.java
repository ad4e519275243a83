/*
 * Tests the Suma, Resta and Otros menus, the empty QueNumeroFalta screen and the greater-or-less
 * practice reached from Otros, reusing navigation helpers from InicioTest and PracticasTest. Each
 * step opens the next activity explicitly through pulsar, so a chain such as pulsar(pulsar(inicio,
 * ...), ...) follows the real button path. The practice test reads the two numbers on screen to
 * answer right or wrong on purpose, then checks the score screen, the counters saved in the
 * Archivo preferences and the last-practice line on the main menu.
 */
package com.draveto.sumasrestasapp;

import static com.draveto.sumasrestasapp.InicioTest.iniciarApp;
import static com.draveto.sumasrestasapp.InicioTest.pulsar;
import static com.draveto.sumasrestasapp.PracticasTest.atrasDosVeces;
import static com.draveto.sumasrestasapp.PracticasTest.atrasSale;
import static com.draveto.sumasrestasapp.PracticasTest.resultados;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Test
    public void menuSumaVuelveAlInicio() throws Exception {
        vuelveAlInicio(R.id.btnSuma, R.id.btnVolverSuma);
    }

    @Test
    public void menuRestaVuelveAlInicio() throws Exception {
        vuelveAlInicio(R.id.btnResta, R.id.btnVolverResta);
    }

    @Test
    public void menuOtrosAvisaLoQueFaltaYVuelveAlInicio() throws Exception {
        vuelveAlInicio(R.id.btnOtros, R.id.btnVolverMM);
        Activity otros = pulsar(iniciarApp(), R.id.btnOtros);
        otros.findViewById(R.id.btnQueNumeroFalta).performClick();
        // getTextOfLatestToast reads only the most recent toast, so each click is checked before
        // the next one.
        assertEquals("Estamos trabajando en ello", ShadowToast.getTextOfLatestToast());
        otros.findViewById(R.id.btnProximamente).performClick();
        assertEquals("Estamos trabajando en otras ideas...", ShadowToast.getTextOfLatestToast());
    }

    // EL BOTON VOLVER (SIN ANUNCIO CARGADO) Y LA TECLA ATRAS LLEVAN AL MENU PRINCIPAL
    private void vuelveAlInicio(int botonMenu, int volver) throws Exception {
        Activity menu = pulsar(iniciarApp(), botonMenu);
        assertEquals(MainActivity.class, pulsar(menu, volver).getClass());
        // The Volver button is expected to log this message under tag TAG when no interstitial is
        // loaded; index 0 is the first entry logged under that tag.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        atrasSale(pulsar(iniciarApp(), botonMenu), MainActivity.class);
    }

    @Test
    public void queNumeroFaltaAbreSuPantallaVacia() {
        Activity a = Robolectric.buildActivity(QueNumeroFalta.class).setup().get();
        // The content root's first child is the inflated layout; a count of zero means that layout
        // holds no views.
        assertEquals(0, ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
    }

    // MAYOR O MENOR DESDE OTROS; AL VOLVER AL MENU PRINCIPAL SE VE LA ULTIMA PRACTICA
    @Test
    public void mayorMenorYUltimaPractica() throws Exception {
        Activity inicio = iniciarApp();
        assertEquals("", texto(inicio, R.id.TVUltimaPractica));
        Activity a = pulsar(pulsar(inicio, R.id.btnOtros), R.id.btnMayorMenorMenu);

        // Comenzar with the count field empty only shows a toast asking for the number.
        a.findViewById(R.id.BTNComenzarMM).performClick();
        assertEquals("Cuantos quieres ??", ShadowToast.getTextOfLatestToast());
        comenzar(a, 2);
        a.findViewById(R.id.btnSiguienteMM).performClick();
        assertEquals("Te falta responder", ShadowToast.getTextOfLatestToast());
        assertEquals(" Ejercicio : 0 / 2", texto(a, R.id.TVMArcadorDeEjerciciosMM));

        responder(a, true);
        assertEquals(" Ejercicio : 1 / 2", texto(a, R.id.TVMArcadorDeEjerciciosMM));
        assertEquals("", texto(a, R.id.TVSigno));
        String error = responder(a, false);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.RLOpMayorMen).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.LLResultadosMM).getVisibility());
        // One right out of two gives grade 10.0, and the error list holds the wrong answer's line
        // followed by the advice; the second series below, 1 / 1, expects 20.0.
        resultados(a, "MM", "Acertaste en...", "1 / 2", error + "\nNecesitas practicar mas...", "10.0");
        SharedPreferences archivo = a.getSharedPreferences("Archivo", Context.MODE_PRIVATE);
        // The -1 default makes a missing key fail instead of passing as zero.
        assertEquals(1, archivo.getInt("respuestasCMayorMen", -1));
        assertEquals(1, archivo.getInt("respuestasIMayorMen", -1));

        Activity otra = pulsar(a, R.id.BTNOtravezMM);
        comenzar(otra, 1);
        responder(otra, true);
        resultados(otra, "MM", "FELICITACIONES !!!", "1 / 1", "Ninguno! Hiciste todo correctamente.", "20.0");

        inicio = pulsar(otra, R.id.btnVolverMenuMayorMenor);
        assertTrue(archivo.getString("hora", "").startsWith("Ultima practica:   "));
        assertEquals(archivo.getString("hora", ""), texto(inicio, R.id.TVUltimaPractica));
        // pulsar works on otra again because a click only records an intent, so the activity
        // object is still usable.
        Activity otros = pulsar(otra, R.id.btnVolverMayorMenor);
        assertEquals(Otros.class, otros.getClass());

        // Back before starting leaves at once; after starting, atrasDosVeces needs two presses.
        atrasSale(pulsar(otros, R.id.btnMayorMenorMenu), Otros.class);
        Activity b = pulsar(otros, R.id.btnMayorMenorMenu);
        comenzar(b, 1);
        atrasDosVeces(b, Otros.class);
    }

    /**
     * Types the count, presses Comenzar, and checks that the counter resets to 0 / cantidad and
     * the comparison panel is shown.
     */
    private static void comenzar(Activity a, int cantidad) {
        ((TextView) a.findViewById(R.id.ETcantidadDeEjerciciosMM)).setText("" + cantidad);
        a.findViewById(R.id.BTNComenzarMM).performClick();
        assertEquals(" Ejercicio : 0 / " + cantidad, texto(a, R.id.TVMArcadorDeEjerciciosMM));
        assertEquals(View.VISIBLE, a.findViewById(R.id.RLOpMayorMen).getVisibility());
    }

    // ELIGE EL SIGNO BIEN O MAL SEGUN LOS NUMEROS EN PANTALLA; DEVUELVE LA LINEA DE ERROR ESPERADA
    private static String responder(Activity a, boolean bien) {
        int x = Integer.parseInt(texto(a, R.id.TVPrimerNumero));
        int y = Integer.parseInt(texto(a, R.id.TVSegundoNumero));
        // mayor is the button to press: when bien is true it matches x > y, otherwise the
        // opposite; for example x=7, y=3, bien=false gives mayor=false, so < is pressed.
        boolean mayor = (x > y) == bien;
        a.findViewById(mayor ? R.id.btnMayor : R.id.btnMenor).performClick();
        assertEquals(mayor ? ">" : "<", texto(a, R.id.TVSigno));
        a.findViewById(R.id.btnSiguienteMM).performClick();
        // The expected error line shows the given relation first and the correct one after the
        // dashes, so 3 and 7 answered wrongly give "3 > 7   -------   3 < 7".
        return mayor ? "\n" + x + " > " + y + "   -------   " + x + " < " + y : "\n" + x + " < " + y + "   -------   " + x + " > " + y;
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
