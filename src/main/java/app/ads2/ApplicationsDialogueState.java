package app.ads2;

import com.belveren.babypuzzle.MoreApplicationsDialogue;
import com.google.android.gms.internal.ads.wl1;

/**
 * step starts at 1. state is null until ConsentSuspendLambda assigns it.
 */
public final class ApplicationsDialogueState {

    public final String name;

    public final MoreApplicationsDialogue dialogue;

    public b5.v_2 state;

    public int step = 1;

    public ApplicationsDialogueState(MoreApplicationsDialogue moreApplicationsDialogue, String str) {
        wl1.e(moreApplicationsDialogue, "this$0");
        this.dialogue = moreApplicationsDialogue;
        this.name = str;
    }

}
