// Stand-in for the disk cache's file system (dead path).
package m5;

public interface a {
}
