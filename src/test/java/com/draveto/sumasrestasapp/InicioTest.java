/*
 * Starts the app as the launcher would and opens each main-menu submenu, checking the class of
 * each screen and that the main screen finishes. iniciarApp, abrir and pulsar are shared with the
 * other test classes: iniciarApp takes the manifest's launch intent, abrir builds and sets up the
 * activity that intent names, and pulsar clicks a view and opens the intent that click recorded.
 */
package com.draveto.sumasrestasapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    // ARRANCA LA APP COMO EL LANZADOR: LA ACTIVIDAD MAIN/LAUNCHER DEL MANIFEST
    static Activity iniciarApp() throws Exception {
        Context contexto = RuntimeEnvironment.getApplication();
        Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        return abrir(lanzador);
    }

    // ABRE LA ACTIVIDAD DE UN INTENT, COMO LO HARIA ANDROID
    static Activity abrir(Intent intent) throws Exception {
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity from create through resume, so its views and click listeners
        // exist before callers click them.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    // PULSA UN BOTON Y ABRE LA ACTIVIDAD QUE ESE BOTON PIDE
    static Activity pulsar(Activity actividad, int id) throws Exception {
        actividad.findViewById(id).performClick();
        // Robolectric records started intents instead of launching them; this takes the next
        // recorded one, which is null if the click started nothing.
        return abrir(shadowOf(actividad).getNextStartedActivity());
    }

    @Test
    public void elLanzadorAbreElMenuPrincipalYDesdeElLosTresMenus() throws Exception {
        // Parallel arrays: button k must open menus[k].
        int[] botones = {R.id.btnSuma, R.id.btnResta, R.id.btnOtros};
        Class<?>[] menus = {Suma.class, Resta.class, Otros.class};
        for (int k = 0; k < botones.length; k++) {
            Activity inicio = iniciarApp();
            assertEquals(MainActivity.class, inicio.getClass());
            if (k == 0) mostrar(inicio.findViewById(android.R.id.content));
            Activity menu = pulsar(inicio, botones[k]);
            assertEquals(menus[k], menu.getClass());
            assertTrue(inicio.isFinishing());
        }
    }

    // MUESTRA LOS TEXTOS DE LA PRIMERA PANTALLA
    private static void mostrar(View vista) {
        // Buttons extend TextView, so their labels print too; groups recurse depth-first.
        if (vista instanceof TextView) System.out.println("[" + ((TextView) vista).getText() + "]");
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) mostrar(((ViewGroup) vista).getChildAt(i));
    }
}
