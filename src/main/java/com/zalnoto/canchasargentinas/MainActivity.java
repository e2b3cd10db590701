/*
 * Sets up the single map screen: the action bar, a sliding panel that shows details of a chosen
 * field, the map through MapaWrapper, a location client, and a first load of every field as a
 * marker. The options menu adds a spinner of type icons. Choosing a type collapses the panel,
 * clears the markers, reloads the matching fields through CanchasManager and reclusters. Static
 * fields expose the activity and the panel, so MapaWrapper's click listeners can open or close the
 * panel through the static methods. On the first connection that has a known last location, the
 * camera centres on the user.
 */
package com.zalnoto.canchasargentinas;

import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalnoto.android.SpinnerICS;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clase Main y Lanzadora del MAP
 *
 */
public class MainActivity extends ActionBarActivity
        implements
            GooglePlayServicesClient.ConnectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener{

    /**
     * Static so that the static panel methods can reach the views without holding an instance; the
     * onCreate of the latest activity replaces it.
     */
    public static MainActivity mainActivity;
    public static Resources resources;

    public static LocationClient locationService;
    /**
     * Static, so once set it lasts for the whole process and the camera is centred only once, even
     * if the activity is recreated.
     */
    public static Location myLocationWhenCreated;

    public static SlidingUpPanelLayout cajonDeMedias;

    private static int ZOOM_DEFAULT = 17;

    private CanchasManager mCanchasManager;
    /**
     * Maps a spinner position to a field type number, where 0 means all types; it is filled in
     * onCreateOptionsMenu.
     */
    public static HashMap<Integer,Integer> mapIconoTipoCancha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setIcon(R.drawable.ic_launcher);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        mainActivity = this;
        resources = getResources();

        setContentView(R.layout.activity_main);

        // The panel must be looked up after setContentView. The anchor point 0.25 stops the panel
        // at a quarter of its travel.
        cajonDeMedias = (SlidingUpPanelLayout) findViewById(R.id.cajon_de_medias);
        cajonDeMedias.setAnchorPoint(0.25F);
        // An alpha of 0 makes the fade over the map fully transparent, so the map is not darkened
        // while the panel is open.
        cajonDeMedias.setCoveredFadeColor(Color.argb(0, 0, 0, 0));
        cajonDeMedias.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            @Override
            public void onPanelCollapsed(View view) {
                // Collapsing the panel by any means also restores the selected marker's normal
                // icon.
                MapaWrapper.getInstancia().setIconDeseleccionar();
            }

            @Override
            public void onPanelExpanded(View view) {

            }

            @Override
            public void onPanelAnchored(View view) {

            }

            @Override
            public void onPanelHidden(View view) {

            }
        });

        // Tapping the header toggles between fully expanded and anchored.
        findViewById(R.id.primer_cajon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (cajonDeMedias.isPanelExpanded()) {
                    cajonDeMedias.anchorPanel();
                } else {
                    cajonDeMedias.expandPanel();
                }
            }
        });

        // Cargo el mapa con ciertas configuraciones necesarias
        MapaWrapper.getInstancia().setAndPreperMap(
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap(),
                this
        );

        // The activity serves as both the connection and the failure callback. onConnected runs
        // asynchronously once connect succeeds.
        locationService = new LocationClient(this, this, this);
        locationService.connect();

        // The map must be prepared before this, because the load adds markers to MapaWrapper's
        // cluster manager.
        mCanchasManager = new CanchasManager(this);
        mCanchasManager.cargarCanchas();

    }

    public void dialogContacto() {
        // Create an instance of the dialog fragment and show it
        ContactoDialog newFragment = new ContactoDialog(R.layout.contacto_dialog);
        newFragment.show(getSupportFragmentManager(), "contacto");
    }

    /**
     * Actualiza el panel informativo con informacion detallada sobre la cancha elegida
     *
     * @param unaCancha
     */
    static void getUpInformacionCanchas(Cancha unaCancha) {
        // Fills the header and info views first, then anchors the panel so it shows at a quarter
        // height.
        PopuladorSlidingPanel slidingPanel = PopuladorSlidingPanel.getInstancia();
        slidingPanel.setearNombreDeCancha(unaCancha, mainActivity.findViewById(R.id.primer_cajon));
        slidingPanel.setearInfoCancha(unaCancha, mainActivity.findViewById(R.id.info_cancha));
        cajonDeMedias.anchorPanel();
    }

    /**
     * Contrae el panel de la informacion de la cancha
     */
    public static void getDownInformacionCanchas() {
        cajonDeMedias.collapsePanel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // The list order sets the spinner positions: 0 is all, 1 is type 5, and so on up to 7 for
        // type 11.
        ArrayList<Integer> nombreIconoCancha = new ArrayList<Integer>();
        nombreIconoCancha.add(R.drawable.ic_all);
        nombreIconoCancha.add(R.drawable.ic_5);
        nombreIconoCancha.add(R.drawable.ic_6);
        nombreIconoCancha.add(R.drawable.ic_7);
        nombreIconoCancha.add(R.drawable.ic_8);
        nombreIconoCancha.add(R.drawable.ic_9);
        nombreIconoCancha.add(R.drawable.ic_10);
        nombreIconoCancha.add(R.drawable.ic_11);
        mapIconoTipoCancha = new HashMap<Integer, Integer>();
        // indexOf turns each icon back into its position, so the key is the position; for example
        // ic_7 gives 3, which maps to 7.
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_all), 0);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_5),  5);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_6),  6);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_7),  7);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_8),  8);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_9),  9);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_10), 10);
        mapIconoTipoCancha.put(nombreIconoCancha.indexOf(R.drawable.ic_11), 11);
        DropDownTipoCanchaAdapter adapter = new DropDownTipoCanchaAdapter(this, nombreIconoCancha);

        SpinnerICS spinner = new SpinnerICS(this); // Action View

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starting at 0 skips the spinner's first callback for the default "all" item, so the
            // full load from onCreate is not repeated.
            int previousPosition = 0;
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != previousPosition) {
                    previousPosition = position;
                    int tipoDeCanchaElegido = mapIconoTipoCancha.get(position);

                    // Order matters: the panel closes and the selection clears before the old
                    // items are removed. cluster() runs last so the map shows only the new set.
                    getDownInformacionCanchas();
                    MapaWrapper.getInstancia().limpiarTodosLosMarcadores();
                    if (tipoDeCanchaElegido == 0) {
                        mCanchasManager.cargarCanchas();
                    } else {
                        mCanchasManager.cargarCanchas(tipoDeCanchaElegido);
                    }
                    MapaWrapper.getInstancia().regenerarVista();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("ListaTipoCancha", parent.toString());
            }
        });

        MenuItem item = menu.findItem(R.id.seleccion_tipo_cancha);
        MenuItemCompat.setActionView(item, spinner.getView());
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // The adapter is attached after the action view is installed.
        spinner.setAdapter(adapter);

        MenuItem botonDeContacto = menu.findItem(R.id.boton_about_us);
        botonDeContacto.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                mainActivity.dialogContacto();
                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the disconnect in onStop, so the client is connected only while the activity
        // is visible.
        locationService.connect();
    }

    @Override
    protected void onStop() {
        locationService.disconnect();
        super.onStop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // A null last location leaves the camera at the fixed start set by MapaWrapper.
        if (locationService.getLastLocation() != null) {

            if ( myLocationWhenCreated == null) {
                myLocationWhenCreated = locationService.getLastLocation();
                MapaWrapper.getInstancia().getMap().moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                new LatLng(myLocationWhenCreated.getLatitude(), myLocationWhenCreated.getLongitude()),
                                ZOOM_DEFAULT
                        )
                );
            }
        }
    }

    @Override
    public void onDisconnected() {}

}
