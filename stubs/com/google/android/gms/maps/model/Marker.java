// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.ImageView;

/** Shown by its view in the map's view, which places it at each layout. */
public final class Marker {

    private final ImageView view;
    private LatLng position;

    public Marker(ImageView view, MarkerOptions options) {
        this.view = view;
        view.setTag(this);
        setIcon(options.icon);
        setPosition(options.position);
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon.bitmap != null) {
            view.setImageBitmap(icon.bitmap);
        } else {
            view.setImageResource(icon.resourceId);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
