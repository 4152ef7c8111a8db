// Stand-in for a library's map type (made-up name collection.ItemMap), built only by SoundEffects'
// unused (int) constructor.
package collection;

import java.util.HashMap;

public class ItemMap extends HashMap<Object, Object> {
}
