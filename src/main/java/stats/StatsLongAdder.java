/*
 * Adds each long to a Guava StatsAccumulator; any other accumulator object throws
 * ClassCastException.
 */
package stats;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjLongConsumer;

public final class StatsLongAdder implements ObjLongConsumer {
    @Override
    public final void accept(Object accumulator, long value) {
        ((StatsAccumulator) accumulator).add(value);
    }
}
