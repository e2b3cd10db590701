/*
 * Runs MainActivity under Robolectric and checks which canchas show as markers, the camera, the
 * spinner filter, the sliding panel and the contact dialog. The map keeps each marker as a child
 * ImageView of its view, so markers reads them there, keyed by latitude. Each test begins with
 * start, then waits with markers until clustering settles and with idle until animations end
 * before asserting. Expected values follow the canchas in assets/canchas.txt.
 */
package com.zalnoto.canchasargentinas;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Latitudes of canchas in assets/canchas.txt; CLUSTER stands for the marker of Palermo's five. */
    private static final double PALERMO = -34.58, CABALLITO = -34.618, BOCA = -34.635, BELGRANO = -34.555,
            FLORES = -34.629, MATADEROS = -34.656, CLUSTER = 0;
    /**
     * Keys markers(6) gives at start: Palermo's five form one cluster keyed CLUSTER, so PALERMO is
     * absent and there are six keys.
     */
    private static final TreeSet<Double> TODAS = new TreeSet<Double>(Arrays.asList(CLUSTER, CABALLITO, BOCA, BELGRANO, FLORES, MATADEROS));

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // Reset first so a location left in this static by an earlier test in the same JVM does
        // not carry over.
        MainActivity.myLocationWhenCreated = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ViewGroup mapView() {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    /**
     * Idles the main looper, while maps-utils clusters on its threads, until the map keeps this many
     * markers; gives them by latitude, a cluster's under CLUSTER.
     */
    private TreeMap<Double, ImageView> markers(int count) throws InterruptedException {
        // Needs five polls in a row at the expected count, so a passing count during re-clustering
        // is not taken; after 300 polls it stops and the assertEquals below reports the count
        // found.
        for (int i = 0, stable = 0; i < 300 && stable < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Idling the looper runs only main-thread work; the real sleep gives the clustering
            // threads time.
            Thread.sleep(10);
            stable = mapView().getChildCount() == count ? stable + 1 : 0;
        }
        TreeMap<Double, ImageView> markers = new TreeMap<Double, ImageView>();
        for (int i = 0; i < mapView().getChildCount(); i++) {
            ImageView marker = (ImageView) mapView().getChildAt(i);
            // Any drawable other than R.drawable.icon counts as a cluster, so a selected marker
            // would also fall under CLUSTER; callers read markers before tapping.
            markers.put(icon(marker) == R.drawable.icon ? ((Marker) marker.getTag()).getPosition().latitude : CLUSTER, marker);
        }
        // Fails both when the count never settled and when two markers share a key, such as two
        // clusters.
        assertEquals(count, markers.size());
        return markers;
    }

    private TreeMap<Double, ImageView> startAndTapCaballito() throws InterruptedException {
        start();
        TreeMap<Double, ImageView> markers = markers(6);
        // Caballito stands alone at the start camera, so it is found by its latitude.
        markers.get(CABALLITO).performClick();
        idle();
        return markers;
    }

    /** Runs the main looper for two seconds, drawing a frame every 50 ms as a phone would, so the panel slides. */
    private void idle() {
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(frame);
        }
    }

    private static int icon(ImageView marker) {
        return shadowOf(marker.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean collapsed() {
        // Collapsed is taken as none of expanded, anchored or hidden.
        return !MainActivity.cajonDeMedias.isPanelExpanded() && !MainActivity.cajonDeMedias.isPanelAnchored()
                && !MainActivity.cajonDeMedias.isPanelHidden();
    }

    private static void assertCamera(double latitude, double longitude, float zoom) {
        CameraPosition camera = MapaWrapper.getInstancia().getMap().getCameraPosition();
        // Target within 1e-9 degrees and zoom exact, so the activity must set these very values.
        assertEquals(latitude, camera.target.latitude, 1e-9);
        assertEquals(longitude, camera.target.longitude, 1e-9);
        assertEquals(zoom, camera.zoom, 0);
    }

    @Test
    public void startShowsEveryCanchaOnBuenosAires() throws Exception {
        start();

        ActionBar actionBar = activity.getSupportActionBar();
        // Masking both flags checks that home is shown and the title is not.
        assertEquals(ActionBar.DISPLAY_SHOW_HOME, actionBar.getDisplayOptions()
                & (ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE));
        assertEquals(R.drawable.ic_launcher, icon((ImageView) ((ViewGroup) activity.findViewById(R.id.action_bar)).getChildAt(0)));
        assertEquals(TODAS, markers(6).keySet());
        assertCamera(-34.6065, -58.4364198, 12); // with no last location too
    }

    @Test
    public void connectingJumpsOnceToTheLastLocation() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.5875);
        location.setLongitude(-58.4207);
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // The location client reads the newest last known location of all providers, here this GPS
        // one.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        start();
        // Ten markers: Palermo's five plus Caballito, Boca, Belgrano, Flores and Mataderos.
        markers(10); // at zoom 17 Palermo's five stand apart
        assertCamera(-34.5875, -58.4207, 17);

        MapaWrapper.getInstancia().getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-34.6, -58.4), 15));
        // Stopping and starting reconnects the location client; the camera staying where it was
        // moved shows the jump to the last location happens only once.
        controller.stop().start();
        idle();
        assertCamera(-34.6, -58.4, 15);
    }

    @Test
    public void spinnerFiltersByFieldType() throws Exception {
        start();
        markers(6);
        Spinner spinner = (Spinner) activity.findViewById(R.id.seleccion_tipo_cancha);

        // Positions index the spinner's icons; the expected canchas follow their tipos in
        // canchas.txt, and position 0 brings back every cancha.
        spinner.setSelection(3);
        // The PALERMO key means a single Palermo cancha passes this filter and shows unclustered.
        assertEquals(new TreeSet<Double>(Arrays.asList(PALERMO, CABALLITO)), markers(2).keySet());
        spinner.setSelection(7);
        assertEquals(new TreeSet<Double>(Arrays.asList(BOCA, FLORES)), markers(2).keySet());
        spinner.setSelection(0);
        assertEquals(TODAS, markers(6).keySet());
    }

    @Test
    public void tappingACanchaShowsItInThePanel() throws Exception {
        TreeMap<Double, ImageView> markers = startAndTapCaballito();
        ImageView caballito = markers.get(CABALLITO);
        assertEquals("Caballito Fútbol 5", text(R.id.nombre_cancha));
        Spanned telefonos = (Spanned) ((TextView) activity.findViewById(R.id.telefono)).getText();
        URLSpan[] links = telefonos.getSpans(0, telefonos.length(), URLSpan.class);
        // Two URLSpans in text order, each number with its separators stripped.
        assertEquals("tel:45551234 tel:45555678", links[0].getURL() + " " + links[1].getURL());
        assertEquals("Av. Rivadavia 5200", text(R.id.direccion_cancha));
        assertEquals("2", text(R.id.cantidad_cancha));
        assertEquals("5/ 7", text(R.id.tipo_cancha));
        // A marker tap anchors the panel rather than expanding it.
        assertTrue(MainActivity.cajonDeMedias.isPanelAnchored());
        assertEquals(R.drawable.selectedicon, icon(caballito));

        ImageView boca = markers.get(BOCA);
        boca.performClick();
        idle();
        assertEquals("La Boca Fútbol", text(R.id.nombre_cancha));
        assertEquals(R.drawable.selectedicon, icon(boca));
        assertEquals(R.drawable.icon, icon(caballito));
    }

    @Test
    public void headerExpandsAndTheMapOrAClusterCollapses() throws Exception {
        TreeMap<Double, ImageView> markers = startAndTapCaballito();
        ImageView caballito = markers.get(CABALLITO);
        // A click on the header takes the panel from anchored to expanded.
        activity.findViewById(R.id.primer_cajon).performClick();
        idle();
        assertTrue(MainActivity.cajonDeMedias.isPanelExpanded());

        // An up event on the map view itself is reported as a map click.
        mapView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mapView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(collapsed());
        assertEquals(R.drawable.icon, icon(caballito));

        caballito.performClick();
        idle();
        // A cluster tap, with Caballito selected again, also collapses the panel and clears the
        // selection.
        markers.get(CLUSTER).performClick();
        idle();
        assertTrue(collapsed());
        assertEquals(R.drawable.icon, icon(caballito));
    }

    @Test
    public void contactButtonShowsTheDialog() {
        start();
        idle();
        activity.findViewById(R.id.boton_about_us).performClick();
        idle();

        // recreate rebuilds the activity, so the dialog must come back through ContactoDialog's
        // empty constructor, its layout read from the arguments.
        activity = controller.recreate().get(); // turning the phone keeps the dialog
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("contacto");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.contacto_texto), ((TextView) dialog.getView()).getText().toString());
        dialog.dismiss();
        idle();
        // Once the looper runs, the dismissed fragment is gone from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("contacto"));
    }
}
