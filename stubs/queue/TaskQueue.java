// Stand-in for an obfuscated executor queue (b_2's fall-through, a dead path): it keeps the tasks
// given to it.
package queue;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void enqueue(Runnable task) {
        tasks.add(task);
    }
}
