/*
 * Holds a single shared static array of eleven int identifiers, filled once when the class is
 * initialized.
 */
package app.attr;

public abstract class AttrIds {
    public static final int[] attrs;

    static {
        attrs = new int[] {16842948, 16842993, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968780, 2130968855, 2130968877, 2130968887};
    }
}
