// Stand-in for Picasso's PicassoProvider: the content provider whose onCreate keeps the context
// the image loader is built from. It answers no queries.
package com.squareup.picasso

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class PicassoProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Companion.context = context
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        @JvmField
        var context: Context? = null
    }
}
