// Stand-in for Picasso's downloader: fetches the URL with HttpURLConnection and decodes the bitmap;
// a failure gives null.
package com.squareup.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class OkHttp3Downloader(context: Context, mode: Int) {
    fun load(uri: Uri?): Bitmap? = try {
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }
}
