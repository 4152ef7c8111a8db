package app.ads2;

import android.view.View;
import android.widget.FrameLayout;

import com.belveren.babypuzzle.BabyActivityPair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two layout jobs on a BabyActivityPair, chosen by mode. Mode 0 sizes and places the
 * board and close button, then resets the game. Any other value shows the exit screen.
 */
public final class ActivityLayoutTask implements Runnable {

    public final int mode;

    public final BabyActivityPair view;

    public ActivityLayoutTask(BabyActivityPair view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BabyActivityPair activity = this.view;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The board is a square with a side of screenHeight. With a width of 1920 and a
                // height of 1080, the next step sets x = (1920 - 1080) / 2 = 420.
                FrameLayout.LayoutParams my_LayoutParams = new FrameLayout.LayoutParams(activity.screenHeight, activity.screenHeight);
                View view = activity.llMain;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    // If it returns, throw null still raises a NullPointerException, so a
                    // missing view never reaches setLayoutParams.
                    throw null;
                }
                view.setLayoutParams(my_LayoutParams);
                View view2 = activity.llMain;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    throw null;
                }
                // center the square board horizontally
                view2.setX((activity.screenWidth - activity.screenHeight) / 2.0f);
                // The close button's side is 10% of the height, truncated to an int: a height of
                // 1080 gives 108.
                double d = activity.screenHeight;
                int i2 = (int) (d * 0.1d);
                FrameLayout.LayoutParams my_LayoutParams2 = new FrameLayout.LayoutParams(i2, i2);
                View view3 = activity.ivClose;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                view3.setLayoutParams(my_LayoutParams2);
                View view4 = activity.ivClose;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                view4.setX(0.0f);
                // resetGame is called only after the board and close button have their final size
                // and position.
                activity.resetGame();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view5 = activity.llExitScreen;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llExitScreen");
                    throw null;
                }
                // The hidden board and button keep their layout space, unlike with GONE.
                view5.setVisibility(View.VISIBLE);
                View view6 = activity.llMain;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llMain");
                    throw null;
                }
                view6.setVisibility(View.INVISIBLE);
                View view7 = activity.ivClose;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                view7.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
