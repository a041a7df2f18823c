/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry): a marker icon,
 * holding its own copy of the bitmap it was made from (the callers recycle theirs right after).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
