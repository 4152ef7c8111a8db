// Stand-in for the disk cache behind ConsentManager's cache-editor constructor (dead path): v values
// per entry, o the file system, g(editor, success) completes an edit.
package h5;

public final class g_2 {
    public int v;
    public m5.a o;

    public void g(app.ads2.ConsentManager editor, boolean success) {
    }
}
