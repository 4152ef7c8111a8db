package app.sound

import android.content.Context
import android.widget.ImageView

/**
 * The image view the draggable pieces of the Piece and Shadow games are built on.
 */
open class PieceImage(context: Context) : ImageView(context)
