/*
 * Adds each int to a Guava StatsAccumulator; any other accumulator object throws
 * ClassCastException.
 */
package stats;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjIntConsumer;

public final class StatsIntAdder implements ObjIntConsumer {
    @Override
    public final void accept(Object accumulator, int value) {
        ((StatsAccumulator) accumulator).add(value);
    }
}
