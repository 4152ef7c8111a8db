// Stand-in for Play Billing's internal log event: what its logger records about one call.
package com.google.android.gms.internal.play_billing;

public final class y1_2 {
    private final String text;

    public y1_2(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
