/*
 * Lets several marker click listeners share the map's single listener slot. Each registered
 * listener is called in the order it was added, their return values are ignored, and false is
 * returned, so the map keeps its default click behaviour.
 */
package com.zalnoto.canchasargentinas;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Collection;
import java.util.LinkedList;

public class MultipleMarkerListener implements GoogleMap.OnMarkerClickListener {

    private Collection<GoogleMap.OnMarkerClickListener> coleccionDeListeners;

    public MultipleMarkerListener() {
        coleccionDeListeners = new LinkedList<GoogleMap.OnMarkerClickListener>();
    }

    public void setOnMarkerClickListeners(GoogleMap.OnMarkerClickListener listener) {
        coleccionDeListeners.add(listener);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for(GoogleMap.OnMarkerClickListener listener : coleccionDeListeners) {
            listener.onMarkerClick(marker);
        }
        return false;
    }

}
