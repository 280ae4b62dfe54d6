package com.google.apps.card.v1;

import java.util.Objects;

public final class TextParagraph extends com.google.protobuf.GeneratedMessageLite<
    TextParagraph, TextParagraph.Builder> implements
    TextParagraphOrBuilder {
  private TextParagraph() {}

  public enum TextSyntax
      implements com.google.protobuf.Internal.EnumLite {
    TEXT_SYNTAX_UNSPECIFIED(0),
    HTML(1),
    MARKDOWN(2),
    UNRECOGNIZED(-1),
    ;

    public static final int TEXT_SYNTAX_UNSPECIFIED_VALUE = 0;
    public static final int HTML_VALUE = 1;
    public static final int MARKDOWN_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        return com.google.protobuf.Internal.throwCannotGetNumberOfUnrecognized();
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static TextSyntax valueOf(int value) {
      return forNumber(value);
    }

    public static TextSyntax forNumber(int value) {
      switch (value) {
        case 0: return TEXT_SYNTAX_UNSPECIFIED;
        case 1: return HTML;
        case 2: return MARKDOWN;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TextSyntax>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        TextSyntax> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TextSyntax>() {
            @java.lang.Override
            public TextSyntax findValueByNumber(int number) {
              return TextSyntax.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return TextSyntaxVerifier.INSTANCE;
    }

    private static final class TextSyntaxVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
          INSTANCE = new TextSyntaxVerifier();
      @java.lang.Override
      public boolean isInRange(int number) {
        return TextSyntax.forNumber(number) != null;
      }
    };

    private final int value;

    private TextSyntax(int value) {
      this.value = value;
    }
  }

  public static final int TEXT_FIELD_NUMBER = 1;
  private java.lang.String text_ = "";

  @java.lang.Override
  public java.lang.String getText() {
    return text_;
  }

  @java.lang.Override
  public com.google.protobuf.ByteString
      getTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text_);
  }

  private void setText(String value) {
    Objects.requireNonNull(value);
    text_ = value;
  }

  private void clearText() {
    
    text_ = getDefaultInstance().getText();
  }

  private void setTextBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();
    
  }

  public static final int MAX_LINES_FIELD_NUMBER = 2;
  private int maxLines_;

  @java.lang.Override
  public int getMaxLines() {
    return maxLines_;
  }

  private void setMaxLines(int value) {
    
    maxLines_ = value;
  }

  private void clearMaxLines() {
    
    maxLines_ = 0;
  }

  public static final int TEXT_SYNTAX_FIELD_NUMBER = 4;
  private int textSyntax_;

  @java.lang.Override
  public int getTextSyntaxValue() {
    return textSyntax_;
  }

  @java.lang.Override
  public com.google.apps.card.v1.TextParagraph.TextSyntax getTextSyntax() {
    com.google.apps.card.v1.TextParagraph.TextSyntax result = com.google.apps.card.v1.TextParagraph.TextSyntax.forNumber(textSyntax_);
    return result == null ? com.google.apps.card.v1.TextParagraph.TextSyntax.UNRECOGNIZED : result;
  }

  private void setTextSyntaxValue(int value) {
      textSyntax_ = value;
  }

  private void setTextSyntax(com.google.apps.card.v1.TextParagraph.TextSyntax value) {
    textSyntax_ = value.getNumber();
    
  }

  private void clearTextSyntax() {
    
    textSyntax_ = 0;
  }

  public static com.google.apps.card.v1.TextParagraph parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.TextParagraph parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.TextParagraph parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.TextParagraph parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.apps.card.v1.TextParagraph prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.apps.card.v1.TextParagraph, Builder> implements
      com.google.apps.card.v1.TextParagraphOrBuilder {
    // Construct using com.google.apps.card.v1.TextParagraph.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.lang.String getText() {
      return instance.getText();
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }

    public Builder setText(
        java.lang.String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }

    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }

    public Builder setTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }

    @java.lang.Override
    public int getMaxLines() {
      return instance.getMaxLines();
    }

    public Builder setMaxLines(int value) {
      copyOnWrite();
      instance.setMaxLines(value);
      return this;
    }

    public Builder clearMaxLines() {
      copyOnWrite();
      instance.clearMaxLines();
      return this;
    }

    @java.lang.Override
    public int getTextSyntaxValue() {
      return instance.getTextSyntaxValue();
    }

    public Builder setTextSyntaxValue(int value) {
      copyOnWrite();
      instance.setTextSyntaxValue(value);
      return this;
    }

    @java.lang.Override
    public com.google.apps.card.v1.TextParagraph.TextSyntax getTextSyntax() {
      return instance.getTextSyntax();
    }

    public Builder setTextSyntax(com.google.apps.card.v1.TextParagraph.TextSyntax value) {
      copyOnWrite();
      instance.setTextSyntax(value);
      return this;
    }

    public Builder clearTextSyntax() {
      copyOnWrite();
      instance.clearTextSyntax();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.apps.card.v1.TextParagraph();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "text_",
            "maxLines_",
            "textSyntax_",
          };
          // Encoded field layout read by the lite runtime.
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0004\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0004\u0004\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.apps.card.v1.TextParagraph> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.apps.card.v1.TextParagraph.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.apps.card.v1.TextParagraph>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw null;
  }


  private static final com.google.apps.card.v1.TextParagraph DEFAULT_INSTANCE;
  static {
    TextParagraph defaultInstance = new TextParagraph();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TextParagraph.class, defaultInstance);
  }

  public static com.google.apps.card.v1.TextParagraph getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TextParagraph> PARSER;

  public static com.google.protobuf.Parser<TextParagraph> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
