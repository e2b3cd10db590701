// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Web Mercator: the world is 256 * 2^zoom pixels wide, with the camera's target at the view's centre. */
public class Projection {

    private final double worldSize;
    private final double left;
    private final double top;
    private final int width;
    private final int height;

    /**
     * Bearing and tilt play no part, unlike in Google Maps; this is a flat top-down projection.
     */
    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.left = x(camera.target) - width / 2.0;
        this.top = y(camera.target) - height / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location) - left), (int) Math.round(y(location) - top));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = (point.x + left) / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (point.y + top) / worldSize))));
        return new LatLng(latitude, longitude);
    }

    /**
     * Builds the region from bounds alone, whereas Google Maps' VisibleRegion also carries its
     * four corner points.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(
                fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    private double x(LatLng location) {
        return (location.longitude + 180) / 360 * worldSize;
    }

    private double y(LatLng location) {
        double sin = Math.sin(Math.toRadians(location.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
