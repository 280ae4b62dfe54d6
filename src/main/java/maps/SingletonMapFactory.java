/*
 * Builds an unmodifiable one-entry map with Map.ofEntries; a null key or value throws
 * NullPointerException.
 */
package maps;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SingletonMapFactory {
   public static Map createSingletonMap(Object key, Object value) {
      AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(key, value);
      return Map.ofEntries(new Map.Entry[]{entry});
   }
}
