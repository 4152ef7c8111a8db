// Stand-in for AppCompat's AppCompatResources.getDrawable: the drawable of an id.
package androidx.appcompat.content.res

import android.content.Context
import android.graphics.drawable.Drawable

object AppCompatResources {
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
