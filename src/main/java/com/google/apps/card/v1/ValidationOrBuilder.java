/*
 * Read view of a validation message: character limit and input type, as number or enum.
 */
package com.google.apps.card.v1;

public interface ValidationOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getCharacterLimit();

  int getInputTypeValue();

  com.google.apps.card.v1.Validation.InputType getInputType();
}
