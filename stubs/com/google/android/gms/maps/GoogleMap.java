// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map is a plain coloured view: each marker is a child view showing its icon, placed at each layout
 * by the Web Mercator projection of the camera. A tap on a marker reaches the marker-click listener, a tap on
 * the empty map the map-click listener; camera moves are reported later on the main looper.
 */
public class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    final FrameLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                placeMarkers();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Any ACTION_UP is taken as a map click here, even after a drag, while Google Maps
                // reports only taps.
                if (event.getAction() == MotionEvent.ACTION_UP && onMapClickListener != null) {
                    onMapClickListener.onMapClick(getProjection().fromScreenLocation(
                            new Point((int) event.getX(), (int) event.getY())));
                }
                return true;
            }
        };
        view.setBackgroundColor(0xFFDDE8C8);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing in this stub, unlike Google Maps, which turns the my-location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(camera);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        final Marker marker = new Marker(markerView, options);
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The listener's result is ignored here; in Google Maps a false result lets the
                // camera move to the marker and its info window open.
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        view.addView(markerView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Puts each marker's view, its tag the marker, with its icon's bottom centre on its position. */
    private void placeMarkers() {
        Projection projection = getProjection();
        for (int i = 0; i < view.getChildCount(); i++) {
            View markerView = view.getChildAt(i);
            Point point = projection.toScreenLocation(((Marker) markerView.getTag()).getPosition());
            markerView.setTranslationX(point.x - markerView.getMeasuredWidth() / 2f);
            markerView.setTranslationY(point.y - markerView.getMeasuredHeight());
        }
    }
}
