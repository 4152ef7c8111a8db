// Stand-in for Picasso's memory cache: an LruCache of the last 64 bitmaps, keyed as GridItemAdapter
// builds the key.
package com.squareup.picasso

import android.content.Context

class LruCache(context: Context) {
    val cache = android.util.LruCache<String, BitmapAndSize>(64)
}
