/*
 * Read view of a text paragraph message: its text, maximum lines and text syntax as number or
 * enum.
 */
package com.google.apps.card.v1;

public interface TextParagraphOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.lang.String getText();

  com.google.protobuf.ByteString getTextBytes();

  int getMaxLines();

  int getTextSyntaxValue();

  com.google.apps.card.v1.TextParagraph.TextSyntax getTextSyntax();
}
