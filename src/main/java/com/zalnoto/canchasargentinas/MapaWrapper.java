/*
 * Holds one map together with its marker clustering and marker selection state, through a single
 * shared instance. setAndPreperMap must run first, since every other method uses the map or the
 * cluster manager it creates. Marker clicks from the map go to a MultipleMarkerListener. That
 * listener first calls the cluster manager, which opens the details panel for a single field, and
 * then the selection handler, which swaps icons. Map and cluster clicks close the panel through
 * MainActivity's static methods. The renderer gives every individual field the normal icon;
 * setIconSeleccionado and setIconDeseleccionar swap it for the selected one.
 */
package com.zalnoto.canchasargentinas;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.zalnoto.cluster.CustomNonHierarchicalDistanceBasedAlgorithm;

public class MapaWrapper {

    /**
     * Created eagerly, so getInstancia never returns null unless setInstancia is given null.
     */
    private static MapaWrapper instancia = new MapaWrapper();
    private MultipleMarkerListener mMultipleMarkerListener;

    private GoogleMap map;
    private ClusterManager<Cancha> mClusterManager;
    /**
     * The one marker showing the selected icon, or null when nothing is selected.
     */
    private Marker markerSelected;
     
    private MapaWrapper() {
        markerSelected = null;
    }
    public static MapaWrapper getInstancia() {
        return instancia;
    }
    
    public GoogleMap getMap() {
        return map;
    }
    
    public static void setInstancia(MapaWrapper instancia) {
        MapaWrapper.instancia = instancia;
    }
    
    /**
     * Crea el MAPA, y le aplica todas las configuraciones necesarias
     *
     * @param map
     * @param mainActivity
     */
    public void setAndPreperMap(GoogleMap map, MainActivity mainActivity) {
        // The order is required: the map must be set before configurarMapa. The listener must
        // exist before setClusterManager registers the cluster manager in it, so the cluster
        // manager is called before the selection handler added next.
        this.map = map;
        configurarMapa();
        mMultipleMarkerListener = new MultipleMarkerListener();
        setClusterManager(mainActivity);
        setAndCreateAllMapListeners();
    }

    /**
     * Crea e inicializa el ClusterManager del mapa, seteando todas sus propiedades y listeners
     *
     * @param mainActivity
     */
    public void setClusterManager(MainActivity mainActivity) {

        mClusterManager = new ClusterManager<Cancha>(mainActivity, map);
        mClusterManager.setAlgorithm(new CustomNonHierarchicalDistanceBasedAlgorithm<Cancha>());
        mClusterManager.setRenderer(new CanchaRender(mainActivity, map, mClusterManager));

        setAndCreateAllClusterManagerListner();
    }

    public void setAndCreateAllClusterManagerListner() {

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Cancha>() {
            @Override
            public boolean onClusterItemClick(Cancha cancha) {
                MainActivity.getUpInformacionCanchas(cancha);
                // Returning false keeps the map's default behaviour for the marker click.
                return false; // mostrar el tooltip de info de canchas
            }
        });

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Cancha>() {
            @Override
            public boolean onClusterClick(Cluster<Cancha> cluster) {
                // A click on a group of fields closes the details and drops any selection.
                MainActivity.getDownInformacionCanchas();
                setIconDeseleccionar();
                return false;
            }
        });

        // The cluster manager regroups the markers when the camera changes, for example on zoom.
        map.setOnCameraChangeListener(mClusterManager);
        mMultipleMarkerListener.setOnMarkerClickListeners(mClusterManager);

    }

    public void setAndCreateAllMapListeners() {

        mMultipleMarkerListener.setOnMarkerClickListeners(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The previous marker is reset before the clicked one is marked, so at most one
                // marker carries the selected icon.
                setIconDeseleccionar();
                setIconSeleccionado(marker);

                return false;
            }
        });

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                setIconDeseleccionar();
                MainActivity.getDownInformacionCanchas();

            }
        });

        // This composite is installed as the map's single marker listener, so both registered
        // handlers receive each click.
        map.setOnMarkerClickListener(mMultipleMarkerListener);

    }

    public void configurarMapa() {
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
        // A fixed starting view at zoom 12; onConnected in MainActivity may move it later.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(-34.6065, -58.4364198), 12));
    }

    public void crearMarcador(Cancha unaCancha) {
        // The item appears only after cluster() runs, as regenerarVista does after a reload.
        mClusterManager.addItem(unaCancha);
    }

    public void setIconSeleccionado(Marker marker) {
        // Only markers in the cluster manager's item collection are marked selected; a marker for
        // a group of fields is ignored.
        if(mClusterManager.getMarkerCollection().getMarkers().contains(marker)) {
            markerSelected = marker;
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.selectedicon));
        }
    }

    public void setIconDeseleccionar() {
        // The contains check skips a marker that reclustering has already removed from the
        // collection.
        if((markerSelected != null) && (mClusterManager.getMarkerCollection().getMarkers().contains(markerSelected))) {
            markerSelected.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon));
        }
        markerSelected = null;
    }

    public void limpiarTodosLosMarcadores() {
        setIconDeseleccionar();
        // Deselecting first matters, because clearing the items removes the markers that
        // markerSelected could point to.
        mClusterManager.clearItems();
    }

    public void regenerarVista() {
        mClusterManager.cluster();
    }

    /**
     * Customiza el objeto Cancha para que sea representado en el mapa,
     * tanto sea como icono en su bloque, como individualmente
     *
     */
    private class CanchaRender extends DefaultClusterRenderer<Cancha> {

        public CanchaRender(Context context, GoogleMap map,
                            ClusterManager<Cancha> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(Cancha unaCancha, MarkerOptions markerOptions) {
            // Every individual field starts with the normal icon; the selected icon is applied
            // only later, on click.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon));
        }
    }

}
