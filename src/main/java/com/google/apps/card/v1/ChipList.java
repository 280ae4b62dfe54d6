package com.google.apps.card.v1;

public final class ChipList extends
    com.google.protobuf.GeneratedMessageLite<
        ChipList, ChipList.Builder> implements
    ChipListOrBuilder {
  private ChipList() {
    chips_ = emptyProtobufList();
  }
  public enum Layout
      implements com.google.protobuf.Internal.EnumLite {
    LAYOUT_UNSPECIFIED(0),
    WRAPPED(1),
    HORIZONTAL_SCROLLABLE(2),
    UNRECOGNIZED(-1),
    ;

    public static final int LAYOUT_UNSPECIFIED_VALUE = 0;
    public static final int WRAPPED_VALUE = 1;
    public static final int HORIZONTAL_SCROLLABLE_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        return com.google.protobuf.Internal.throwCannotGetNumberOfUnrecognized();
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Layout valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Layout forNumber(int value) {
      switch (value) {
        case 0: return LAYOUT_UNSPECIFIED;
        case 1: return WRAPPED;
        case 2: return HORIZONTAL_SCROLLABLE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Layout>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Layout> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Layout>() {
            @java.lang.Override
            public Layout findValueByNumber(int number) {
              return Layout.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return LayoutVerifier.INSTANCE;
    }

    private static final class LayoutVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LayoutVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Layout.forNumber(number) != null;
            }
          };

    private final int value;

    private Layout(int value) {
      this.value = value;
    }

  }

  public static final int LAYOUT_FIELD_NUMBER = 1;
  private int layout_;
  @java.lang.Override
  public int getLayoutValue() {
    return layout_;
  }
  @java.lang.Override
  public com.google.apps.card.v1.ChipList.Layout getLayout() {
    com.google.apps.card.v1.ChipList.Layout result = com.google.apps.card.v1.ChipList.Layout.forNumber(layout_);
    return result == null ? com.google.apps.card.v1.ChipList.Layout.UNRECOGNIZED : result;
  }
  private void setLayoutValue(int value) {
      layout_ = value;
  }
  private void setLayout(com.google.apps.card.v1.ChipList.Layout value) {
    layout_ = value.getNumber();
    
  }
  private void clearLayout() {
    
    layout_ = 0;
  }

  public static final int CHIPS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<com.google.apps.card.v1.Chip> chips_;
  @java.lang.Override
  public java.util.List<com.google.apps.card.v1.Chip> getChipsList() {
    return chips_;
  }
  public java.util.List<? extends com.google.apps.card.v1.ChipOrBuilder> 
      getChipsOrBuilderList() {
    return chips_;
  }
  @java.lang.Override
  public int getChipsCount() {
    return chips_.size();
  }
  @java.lang.Override
  public com.google.apps.card.v1.Chip getChips(int index) {
    return chips_.get(index);
  }
  public com.google.apps.card.v1.ChipOrBuilder getChipsOrBuilder(
      int index) {
    return chips_.get(index);
  }
  // Replaces a shared immutable list with a modifiable copy before changes
  private void ensureChipsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.google.apps.card.v1.Chip> tmp = chips_;
    if (!tmp.isModifiable()) {
      chips_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setChips(
      int index, com.google.apps.card.v1.Chip value) {
    value.getClass();
  ensureChipsIsMutable();
    chips_.set(index, value);
  }
  private void addChips(com.google.apps.card.v1.Chip value) {
    value.getClass();
  ensureChipsIsMutable();
    chips_.add(value);
  }
  private void addChips(
      int index, com.google.apps.card.v1.Chip value) {
    value.getClass();
  ensureChipsIsMutable();
    chips_.add(index, value);
  }
  private void addAllChips(
      java.lang.Iterable<? extends com.google.apps.card.v1.Chip> values) {
    ensureChipsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, chips_);
  }
  private void clearChips() {
    chips_ = emptyProtobufList();
  }
  private void removeChips(int index) {
    ensureChipsIsMutable();
    chips_.remove(index);
  }

  public static com.google.apps.card.v1.ChipList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.ChipList parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.ChipList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.ChipList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.apps.card.v1.ChipList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.apps.card.v1.ChipList, Builder> implements
      com.google.apps.card.v1.ChipListOrBuilder {
    // Construct using com.google.apps.card.v1.ChipList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getLayoutValue() {
      return instance.getLayoutValue();
    }
    public Builder setLayoutValue(int value) {
      copyOnWrite();
      instance.setLayoutValue(value);
      return this;
    }
    @java.lang.Override
    public com.google.apps.card.v1.ChipList.Layout getLayout() {
      return instance.getLayout();
    }
    public Builder setLayout(com.google.apps.card.v1.ChipList.Layout value) {
      copyOnWrite();
      instance.setLayout(value);
      return this;
    }
    public Builder clearLayout() {
      copyOnWrite();
      instance.clearLayout();
      return this;
    }

    @java. lang. Override
    public java.util.List<com.google.apps.card.v1.Chip> getChipsList() {
      return java.util.Collections.unmodifiableList(
          instance.getChipsList());
    }
    @java.lang.Override
    public int getChipsCount() {
      return instance.getChipsCount();
    }
    @java.lang.Override
    public com.google.apps.card.v1.Chip getChips(int index) {
      return instance.getChips(index);
    }
    public Builder setChips(
        int index, com.google.apps.card.v1.Chip value) {
      copyOnWrite();
      instance.setChips(index, value);
      return this;
    }
    public Builder setChips(
        int index, com.google.apps.card.v1.Chip.Builder builderForValue) {
      copyOnWrite();
      instance.setChips(index, builderForValue.build());
      return this;
    }
    public Builder addChips(com.google.apps.card.v1.Chip value) {
      copyOnWrite();
      instance.addChips(value);
      return this;
    }
    public Builder addChips(
        int index, com.google.apps.card.v1.Chip value) {
      copyOnWrite();
      instance.addChips(index, value);
      return this;
    }
    public Builder addChips(
        com.google.apps.card.v1.Chip.Builder builderForValue) {
      copyOnWrite();
      instance.addChips(builderForValue.build());
      return this;
    }
    public Builder addChips(
        int index, com.google.apps.card.v1.Chip.Builder builderForValue) {
      copyOnWrite();
      instance.addChips(index, builderForValue.build());
      return this;
    }
    public Builder addAllChips(
        java.lang.Iterable<? extends com.google.apps.card.v1.Chip> values) {
      copyOnWrite();
      instance.addAllChips(values);
      return this;
    }
    public Builder clearChips() {
      copyOnWrite();
      instance.clearChips();
      return this;
    }
    public Builder removeChips(int index) {
      copyOnWrite();
      instance.removeChips(index);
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
        return new com.google.apps.card.v1.ChipList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "layout_",
            "chips_",
            com.google.apps.card.v1.Chip.class,
          };
          // Encoded field schema used by the lite runtime to (de)serialize the fields above
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\f\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.apps.card.v1.ChipList> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.apps.card.v1.ChipList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.apps.card.v1.ChipList>(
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


  private static final com.google.apps.card.v1.ChipList DEFAULT_INSTANCE;
  static {
    ChipList defaultInstance = new ChipList();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ChipList.class, defaultInstance);
  }

  public static com.google.apps.card.v1.ChipList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.google.apps.card.v1.ChipList> PARSER;

  public static com.google.protobuf.Parser<com.google.apps.card.v1.ChipList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
