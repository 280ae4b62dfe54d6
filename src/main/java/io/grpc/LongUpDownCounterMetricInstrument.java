package io.grpc;

import java.util.List;

/**
 * A metric instrument for recording up-down counter values represented by a {@code long}.
 */
@Internal
public final class LongUpDownCounterMetricInstrument extends PartialMetricInstrument {

  /**
   * Adds no fields or checks of its own. Every argument, including both label key lists, goes
   * unchanged to PartialMetricInstrument.
   */
  public LongUpDownCounterMetricInstrument(
      int index,
      String name,
      String description,
      String unit,
      List<String> requiredLabelKeys,
      List<String> optionalLabelKeys,
      boolean enabledByDefault) {
    super(
        index,
        name,
        description,
        unit,
        requiredLabelKeys,
        optionalLabelKeys,
        enabledByDefault);
  }
}
