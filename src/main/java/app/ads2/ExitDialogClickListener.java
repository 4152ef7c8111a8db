/*
 * Click handler for a dialog tied to an AdManager. It calls one of the callbacks on the manager's
 * receiver, which it casts to ViewCallbacks. msgType is fixed to "EXIT" in the constructor, so
 * mode 0 calls onSkip and every other mode calls onShow.
 */
package app.ads2;

import android.content.DialogInterface;

import app.ads.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chosen by the caller at construction. It is the only thing that picks the action; the dialog
     * and button arguments are ignored.
     */
    public final int mode;
    public final String msgType;
    public final AdManager owner;

    public ExitDialogClickListener(AdManager owner, int mode) {
        this.mode = mode;
        this.msgType = "EXIT";
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(msgType, "$msgType");
                Intrinsics.checkNotNullParameter(owner, "this$0");

                if (Intrinsics.areEqual(msgType, "EXIT")) {
                    ((ViewCallbacks) owner.receiver).onSkip();
                } else {
                    ((ViewCallbacks) owner.receiver).onLoad();
                }
                break;
            // Mode 1 and any unknown mode share this branch.
            case 1:
            default:
                Intrinsics.checkNotNullParameter(msgType, "$msgType");
                Intrinsics.checkNotNullParameter(owner, "this$0");

                if (Intrinsics.areEqual(msgType, "EXIT")) {
                    ((ViewCallbacks) owner.receiver).onShow();
                } else {
                    ((ViewCallbacks) owner.receiver).onClose();
                }
                break;
        }
    }
}
