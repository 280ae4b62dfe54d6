/*
 * Provider whose get returns the immutable empty set from Collections.emptySet on each call.
 */
package inject;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
   @Override
   public final Object get() {
      return Collections.emptySet();
   }
}
