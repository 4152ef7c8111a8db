/*
 * Performs one of two UI updates on a BabyActivityPair when run, chosen by the mode given at
 * construction. Mode 0 sizes the board llMain as a square as tall as the screen, centres it
 * horizontally, gives the close button ivClose a tenth of the screen height at the left edge, and
 * then calls resetGame. Any other mode shows llExitScreen and hides the board and the close
 * button. An unset view stops the run with an exception before it is touched.
 */
package app.ads2;

import android.view.View;
import android.widget.FrameLayout;

import com.belveren.babypuzzle.BabyActivityPair;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLayoutTask implements Runnable {

    /**
     * Selects the branch in run: 0 is the layout pass, and every other value, negative ones
     * included, is the exit-screen pass.
     */
    public final int mode;

    public final BabyActivityPair view;

    public ActivityLayoutTask(BabyActivityPair view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void run() {
        BabyActivityPair activity = this.view;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The board is screenHeight by screenHeight. On a 1920 by 1080 screen it is 1080
                // square, and the centring below sets x to (1920 - 1080) / 2.0 = 420.
                FrameLayout.LayoutParams boardParams = new FrameLayout.LayoutParams(activity.screenHeight, activity.screenHeight);
                if (activity.llMain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    // If it returns, throw null still raises a NullPointerException, so a
                    // missing view never reaches setLayoutParams.
                    throw null;
                }
                activity.llMain.setLayoutParams(boardParams);
                if (activity.llMain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    throw null;
                }
                // center the square board horizontally
                activity.llMain.setX((activity.screenWidth - activity.screenHeight) / 2.0f);
                // The cast truncates toward zero, so a height of 1080 gives 108, and 1085 gives
                // 108.5, cut to 108.
                int closeSize = (int) (activity.screenHeight * 0.1d);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                if (activity.ivClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                activity.ivClose.setLayoutParams(closeParams);
                if (activity.ivClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                // x 0 pins the button to the left edge of its parent.
                activity.ivClose.setX(0.0f);
                // resetGame runs only after both views have their new sizes and positions.
                activity.resetGame();
                return;
            default:
                // Nothing is resized here; only visibility changes, so sizes from an earlier
                // mode-0 run stay in place.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.llExitScreen == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llExitScreen");
                    throw null;
                }
                // The hidden board and button keep their layout space, unlike with GONE.
                activity.llExitScreen.setVisibility(View.VISIBLE);
                if (activity.llMain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    throw null;
                }
                activity.llMain.setVisibility(View.INVISIBLE);
                if (activity.ivClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                activity.ivClose.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
