package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.belveren.babypuzzle.BabyActivityMatching
import com.belveren.babypuzzle.BabyActivityPair
import com.belveren.babypuzzle.BabyActivityPiece
import com.belveren.babypuzzle.BabyActivityShadow

/**
 * Back on a game screen does what its close button does. mode picks the screen: 1 Matching,
 * 2 Pair, 3 Piece, 4 Shadow. On Piece's thumbnail screen back returns to the board.
 */
class GameBackPressedCallback(val activity: Activity, val mode: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (mode) {
            1 -> (activity as BabyActivityMatching).closeDialog.showExitDialog()
            2 -> (activity as BabyActivityPair).dlgClose.showExitDialog()
            3 -> (activity as BabyActivityPiece).let {
                if (!it.pieceMode) it.exitDialog.showExitDialog() else it.toggleThumbScreen()
            }
            4 -> (activity as BabyActivityShadow).closeDialog.showExitDialog()
        }
    }
}
