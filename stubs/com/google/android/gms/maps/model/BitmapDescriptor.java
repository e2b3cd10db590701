// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A drawable resource or a bitmap. */
public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
