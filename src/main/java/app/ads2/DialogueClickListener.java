/*
 * Closes the MoreApplicationsDialogue activity with a result code picked by the button that was
 * tapped.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belveren.babypuzzle.MoreApplicationsDialogue;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener shared by the dialog's two buttons. choice 0 returns RESULT_OK (the menu then
 * finishes), and any other value returns 556.
 */
public final class DialogueClickListener implements View.OnClickListener {
    public final int choice;
    public final MoreApplicationsDialogue dialogue;

    public DialogueClickListener(MoreApplicationsDialogue moreApplicationsDialogue, int i) {
        this.choice = i;
        this.dialogue = moreApplicationsDialogue;
    }

    public final void onClick(View view) {
        MoreApplicationsDialogue moreApplicationsDialogue = this.dialogue;
        switch (this.choice) {
            case 0:
                Intrinsics.checkNotNullParameter(moreApplicationsDialogue, "this$0");
                // setResult comes before finish, so the result is set when the activity closes;
                // the Intent carries no extras.
                moreApplicationsDialogue.setResult(Activity.RESULT_OK, new Intent());
                moreApplicationsDialogue.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(moreApplicationsDialogue, "this$0");
                // Any choice other than 0, such as 1 or -1, takes this branch.
                moreApplicationsDialogue.setResult(556, new Intent());
                moreApplicationsDialogue.finish();
                return;
        }
    }
}
