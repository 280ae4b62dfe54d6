/*
 * Creates a FileSystemLoopException with the given message and returns it without throwing it.
 */
package kotlin.io.path;

import java.nio.file.FileSystemLoopException;

public abstract class t {
   public static FileSystemLoopException a(String message) {
      return new FileSystemLoopException(message);
   }
}
