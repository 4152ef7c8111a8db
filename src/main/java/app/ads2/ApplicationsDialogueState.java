package app.ads2;

import ads.TaskStatus;
import com.belveren.babypuzzle.MoreApplicationsDialogue;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;

/**
 * status starts at PENDING. state is null until MoreAppsLoadRoutine assigns it. When
 * addressOverride is set (runs and tests set a loopback address), it is used instead of the given
 * address.
 */
public final class ApplicationsDialogueState {

    public static String addressOverride;

    public final String address;

    public final MoreApplicationsDialogue dialogue;

    public Deferred<String> state;

    public TaskStatus status = TaskStatus.PENDING;

    public ApplicationsDialogueState(MoreApplicationsDialogue moreApplicationsDialogue, String address) {
        Intrinsics.checkNotNullParameter(moreApplicationsDialogue, "this$0");
        this.dialogue = moreApplicationsDialogue;
        this.address = addressOverride != null ? addressOverride : address;
    }

}
