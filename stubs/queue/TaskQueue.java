// Stand-in for an obfuscated executor queue (b_2's fall-through, a dead path): enqueue takes a task
// and does nothing with it.
package queue;

public final class TaskQueue {
    public void enqueue(Runnable task) {
    }
}
