package app.ads2;

import android.content.DialogInterface;

import app.ads.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final String msgType;
    public final AdManager owner;

    public ExitDialogClickListener(AdManager owner, int receivedMod) {
        this.mode = receivedMod;
        this.msgType = "EXIT";
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (mode) {
            case 0:
                String msgType = this.msgType;
                AdManager manager = this.owner;
                Intrinsics.checkNotNullParameter(msgType, "$msgType");
                Intrinsics.checkNotNullParameter(manager, "this$0");

                if (Intrinsics.areEqual(msgType, "EXIT")) {
                    ((ViewCallbacks) manager.receiver).onSkip();
                } else {
                    ((ViewCallbacks) manager.receiver).onLoad();
                }
                break;
            case 1:
            default:
                String msgTypeDefault = this.msgType;
                AdManager managerDefault = this.owner;
                Intrinsics.checkNotNullParameter(msgTypeDefault, "$msgType");
                Intrinsics.checkNotNullParameter(managerDefault, "this$0");

                if (Intrinsics.areEqual(msgTypeDefault, "EXIT")) {
                    ((ViewCallbacks) managerDefault.receiver).onShow();
                } else {
                    ((ViewCallbacks) managerDefault.receiver).onClose();
                }
                break;
        }
    }
}
