// Stand-ins for Picasso's internals under their obfuscated names, as GridItemAdapter uses them:
// a0_2 RequestCreator (y_2 its request data), z_2 Request, l_2 cache entry, s_2 LoadedFrom,
// t_2 RequestTransformer, v_2 PicassoDrawable, x_2 executor service, c0_2 Stats, f0_2 Utils,
// h_2 Dispatcher (downloads on x_2, caches, hands the bitmap to the main thread), j_2 ImageViewAction.
package j4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class y_2(val a: Uri?) {
    val b = 0
    val c: Bitmap.Config? = null
    var d = 0
}

class a0_2(picasso: u_2, uri: Uri?) {
    val a = y_2(uri)
    var b = 0

    companion object {
        val c = AtomicInteger()
    }
}

class z_2(val uri: Uri?, resourceId: Int, val targetWidth: Int, val targetHeight: Int, config: Bitmap.Config?, priority: Int) {
    var a = 0
    var b = 0L

    fun a() = targetWidth != 0 || targetHeight != 0

    fun d() = "[R$a]"
}

class l_2(val a: Bitmap)

enum class s_2 { MEMORY, NETWORK }

class t_2 {
    companion object {
        val i = t_2()
    }
}

object v_2 {
    val h = Paint()

    fun a(target: ImageView, context: Context, bitmap: Bitmap, loadedFrom: s_2, noFade: Boolean, debugging: Boolean) {
        target.setImageBitmap(bitmap)
    }
}

class x_2 : ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

class c0_2(cache: l.m_2) {
    val b = Handler(Looper.getMainLooper())
}

object f0_2 {
    val a = StringBuilder()

    fun d(owner: String, verb: String, logId: String, extras: String) {
        Log.d("Picasso", "$owner $verb $logId $extras")
    }
}

class h_2(context: Context, private val service: x_2, private val main: Handler, private val downloader: k3.j0_2, private val cache: l.m_2, stats: c0_2) {
    fun a(action: j_2) {
        service.execute {
            val bitmap = downloader.a(action.request.uri)
            if (bitmap != null) cache.p.put(action.key, l_2(bitmap))
            main.post { action.a(bitmap) }
        }
    }
}

class j_2(val picasso: u_2, val target: ImageView, val request: z_2, flags: Int, val key: String) {
    fun a(bitmap: Bitmap?) {
        if (picasso.b(this) && bitmap != null) v_2.a(target, picasso.c, bitmap, s_2.NETWORK, false, picasso.j)
    }
}
