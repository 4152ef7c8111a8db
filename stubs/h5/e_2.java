// Stand-in for the disk cache's entry (dead path): e readable, f current editor, d dirty files.
package h5;

import java.io.File;

public final class e_2 {
    public boolean e;
    public app.ads2.ConsentManager f;
    public File[] d;
}
