// Stand-in for an obfuscated scheduler task (b_2's fall-through, a dead path): a Runnable that
// does nothing.
package tasks;

import work.WorkScheduler;

public final class IndexedTask implements Runnable {
    public IndexedTask(int index, WorkScheduler scheduler) {
    }

    @Override
    public void run() {
    }
}
