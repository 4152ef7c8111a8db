// Stand-in for UMP's consent-information requester: r is the executor the info update runs on.
package m1;

import java.util.concurrent.Executor;

public final class k_2 {
    public final Executor r = Runnable::run;
}
