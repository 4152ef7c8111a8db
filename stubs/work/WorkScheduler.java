// Stand-in for an obfuscated work scheduler that b_2's fall-through (any mode outside 0..6, a dead
// path) hands a task to: its executor is a TaskQueue.
package work;

import queue.TaskQueue;

public final class WorkScheduler {
    public final Object executor = new TaskQueue();
}
