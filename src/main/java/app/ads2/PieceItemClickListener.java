/*
 * A tap on an AdapterView item toggles the BabyActivityPiece thumbnail screen and loads the tapped
 * level.
 */
package app.ads2;

import android.view.View;
import android.widget.AdapterView;

import com.belveren.babypuzzle.BabyActivityPiece;
import kotlin.jvm.internal.Intrinsics;

public final class PieceItemClickListener implements AdapterView.OnItemClickListener {
    public final BabyActivityPiece activity;

    public PieceItemClickListener(BabyActivityPiece activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BabyActivityPiece activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toggleThumbScreen();
        // The item position, starting at 0, becomes levelIndex before loadLevel runs.
        activity.levelIndex = i;
        activity.loadLevel();
    }
}
