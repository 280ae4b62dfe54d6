/*
 * Singleton holding one process-wide WeakHashMap, returned by a(); entries drop out once their
 * keys become unreachable.
 */
package androidx.work.impl.utils;

import java.util.WeakHashMap;

final class a0 {
   public static final a0 a = new a0();
   private static final WeakHashMap b = new WeakHashMap();

   private a0() {
   }

   public final WeakHashMap a() {
      return b;
   }
}
