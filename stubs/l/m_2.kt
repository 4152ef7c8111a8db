// Stand-in for Picasso's memory cache (obfuscated l.m_2(Context)): an LruCache of the last 64
// bitmaps, keyed as GridItemAdapter builds the key.
package l

import android.content.Context
import android.util.LruCache

class m_2(context: Context) {
    val p = LruCache<String, j4.l_2>(64)
}
