/*
 * Function1 closure that stores a list, two Function3 callbacks and three paths at construction
 * and supplies them, in that stored order, to a recursive path helper on each invoke.
 */
package kotlin.io.path;

import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Forwards the captured values and the given FileVisitorBuilder to PathsKt__PathRecursiveFunctionsKt.c
public final class j0 implements Function1 {
   public final ArrayList b;
   public final Function3 c;
   public final Path d;
   public final Path e;
   public final Path f;
   public final Function3 g;

   public j0(ArrayList b, Function3 c, Path d, Path e, Path f, Function3 g) {
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
   }

   @Override
   public final Object invoke(Object builder) {
      // Throws ClassCastException if the argument is anything other than a FileVisitorBuilder.
      return PathsKt__PathRecursiveFunctionsKt.c(this.b, this.c, this.d, this.e, this.f, this.g, (FileVisitorBuilder)builder);
   }
}
