// Stand-in for Okio's output-stream sink (dead path).
package q5;

import java.io.OutputStream;

public final class a {
    public a(OutputStream out, x_2 timeout) {
    }
}
