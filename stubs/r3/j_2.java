// Stand-in for the disk cache's system file system (dead path): d deletes a file.
package r3;

import java.io.File;

public final class j_2 implements m5.a {
    public void d(File file) {
        file.delete();
    }
}
