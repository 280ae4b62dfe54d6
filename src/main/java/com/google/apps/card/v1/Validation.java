package com.google.apps.card.v1;

public final class Validation extends com.google.protobuf.GeneratedMessageLite<
    Validation, Validation.Builder> implements
    ValidationOrBuilder {
  private Validation() {}

  public enum InputType
      implements com.google.protobuf.Internal.EnumLite {
    INPUT_TYPE_UNSPECIFIED(0),
    TEXT(1),
    INTEGER(2),
    FLOAT(3),
    EMAIL(4),
    EMOJI_PICKER(5),
    UNRECOGNIZED(-1),
    ;

    public static final int INPUT_TYPE_UNSPECIFIED_VALUE = 0;
    public static final int TEXT_VALUE = 1;
    public static final int INTEGER_VALUE = 2;
    public static final int FLOAT_VALUE = 3;
    public static final int EMAIL_VALUE = 4;
    public static final int EMOJI_PICKER_VALUE = 5;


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
    public static InputType valueOf(int value) {
      return forNumber(value);
    }

    public static InputType forNumber(int value) {
      switch (value) {
        case 0: return INPUT_TYPE_UNSPECIFIED;
        case 1: return TEXT;
        case 2: return INTEGER;
        case 3: return FLOAT;
        case 4: return EMAIL;
        case 5: return EMOJI_PICKER;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<InputType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        InputType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<InputType>() {
            @java.lang.Override
            public InputType findValueByNumber(int number) {
              return InputType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return InputTypeVerifier.INSTANCE;
    }

    private static final class InputTypeVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier
          INSTANCE = new InputTypeVerifier();
      @java.lang.Override
      public boolean isInRange(int number) {
        return InputType.forNumber(number) != null;
      }
    };

    private final int value;

    private InputType(int value) {
      this.value = value;
    }
  }

  public static final int CHARACTER_LIMIT_FIELD_NUMBER = 1;
  private int characterLimit_;

  @java.lang.Override
  public int getCharacterLimit() {
    return characterLimit_;
  }

  private void setCharacterLimit(int value) {
    
    characterLimit_ = value;
  }

  private void clearCharacterLimit() {
    
    characterLimit_ = 0;
  }

  public static final int INPUT_TYPE_FIELD_NUMBER = 2;
  private int inputType_;

  @java.lang.Override
  public int getInputTypeValue() {
    return inputType_;
  }

  @java.lang.Override
  public com.google.apps.card.v1.Validation.InputType getInputType() {
    com.google.apps.card.v1.Validation.InputType result = com.google.apps.card.v1.Validation.InputType.forNumber(inputType_);
    return result == null ? com.google.apps.card.v1.Validation.InputType.UNRECOGNIZED : result;
  }

  private void setInputTypeValue(int value) {
      inputType_ = value;
  }

  private void setInputType(com.google.apps.card.v1.Validation.InputType value) {
    inputType_ = value.getNumber();
    
  }

  private void clearInputType() {
    
    inputType_ = 0;
  }

  public static com.google.apps.card.v1.Validation parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.Validation parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.Validation parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.Validation parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.Validation parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.Validation parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.apps.card.v1.Validation prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.apps.card.v1.Validation, Builder> implements
      com.google.apps.card.v1.ValidationOrBuilder {
    // Construct using com.google.apps.card.v1.Validation.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getCharacterLimit() {
      return instance.getCharacterLimit();
    }

    public Builder setCharacterLimit(int value) {
      copyOnWrite();
      instance.setCharacterLimit(value);
      return this;
    }

    public Builder clearCharacterLimit() {
      copyOnWrite();
      instance.clearCharacterLimit();
      return this;
    }

    @java.lang.Override
    public int getInputTypeValue() {
      return instance.getInputTypeValue();
    }

    public Builder setInputTypeValue(int value) {
      copyOnWrite();
      instance.setInputTypeValue(value);
      return this;
    }

    @java.lang.Override
    public com.google.apps.card.v1.Validation.InputType getInputType() {
      return instance.getInputType();
    }

    public Builder setInputType(com.google.apps.card.v1.Validation.InputType value) {
      copyOnWrite();
      instance.setInputType(value);
      return this;
    }

    public Builder clearInputType() {
      copyOnWrite();
      instance.clearInputType();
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
        return new com.google.apps.card.v1.Validation();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "characterLimit_",
            "inputType_",
          };
          // Encoded field layout read by the lite runtime.
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
              "\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.apps.card.v1.Validation> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.apps.card.v1.Validation.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.apps.card.v1.Validation>(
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


  private static final com.google.apps.card.v1.Validation DEFAULT_INSTANCE;
  static {
    Validation defaultInstance = new Validation();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Validation.class, defaultInstance);
  }

  public static com.google.apps.card.v1.Validation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Validation> PARSER;

  public static com.google.protobuf.Parser<Validation> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
