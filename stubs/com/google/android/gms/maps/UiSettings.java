// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.maps;

/** The stand-in map draws no buttons. */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
