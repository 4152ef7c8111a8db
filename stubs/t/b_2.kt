// Stand-in for AppCompat's AppCompatResources.getDrawable (obfuscated t.b_2.b): the drawable of an id.
package t

import android.content.Context
import android.graphics.drawable.Drawable

object b_2 {
    fun b(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
