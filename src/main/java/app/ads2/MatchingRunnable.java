/*
 * Runnable that performs one of two actions on a BabyActivityMatching, chosen by mode. A nonzero
 * mode releases the media player, shows the exit screen, and hides the matching layout and close
 * image. Zero turns the close image into a square one tenth of the screen height, moves it to the
 * left edge and starts a new round. Each view field is checked before use; a missing one ends in
 * an uninitialized-property exception.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belveren.babypuzzle.BabyActivityMatching;
import kotlin.jvm.internal.Intrinsics;

public final class MatchingRunnable implements Runnable {

    public final int mode;
    public final BabyActivityMatching activity;

    public MatchingRunnable(BabyActivityMatching activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.mode != 0) {
            // Show the exit screen
            Intrinsics.checkNotNullParameter(activity, "this$0");

            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null) {
                // The player is released but the field still holds it, so later code must not use
                // it.
                mediaPlayer.release();
            }

            if (activity.exitScreenLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llExitScreen");
                throw null;
            }
            activity.exitScreenLayout.setVisibility(View.VISIBLE);

            if (activity.matchingLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llMatching");
                throw null;
            }
            // INVISIBLE hides the views but keeps their space in the layout, unlike GONE.
            activity.matchingLayout.setVisibility(View.INVISIBLE);

            if (activity.closeImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                throw null;
            }
            activity.closeImage.setVisibility(View.INVISIBLE);

        } else {
            // Resize and place the close button
            Intrinsics.checkNotNullParameter(activity, "this$0");

            // Width and height are both (int)(screenHeight * 0.1). Example: a screenHeight of 1920
            // gives a 192 by 192 square.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int)(activity.screenHeight * 0.1),
                    (int)(activity.screenHeight * 0.1)
            );

            if (activity.closeImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                throw null;
            }
            activity.closeImage.setLayoutParams(lp);

            if (activity.closeImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                throw null;
            }
            activity.closeImage.setX(0.0f);

            // Runs only after the close image has been resized and placed.
            activity.resetMatchingRound();
        }
    }
}
