package com.google.apps.card.v1;

/**
 * <pre>
 * Details about how to show the expand and collapse buttons of the
 * collapsible widget.
 * </pre>
 */
public final class CollapseControl extends
    com.google.protobuf.GeneratedMessageLite<
        CollapseControl, CollapseControl.Builder> implements
    CollapseControlOrBuilder {
  private CollapseControl() {
  }
  private int bitField0_;
  public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 1;
  private int horizontalAlignment_;
  /**
   * <pre>
   * The horizontal alignment of the expand and collapse buttons.
   * </pre>
   *
   * @return The enum numeric value on the wire for horizontalAlignment.
   */
  @Override
  public int getHorizontalAlignmentValue() {
    return horizontalAlignment_;
  }
  /**
   * <pre>
   * The horizontal alignment of the expand and collapse buttons.
   * </pre>
   *
   * @return The horizontalAlignment, or UNRECOGNIZED for an unknown number.
   */
  @Override
  public com.google.apps.card.v1.Widget.HorizontalAlignment getHorizontalAlignment() {
    com.google.apps.card.v1.Widget.HorizontalAlignment result =
        com.google.apps.card.v1.Widget.HorizontalAlignment.forNumber(horizontalAlignment_);
    return result == null ? com.google.apps.card.v1.Widget.HorizontalAlignment.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * The horizontal alignment of the expand and collapse buttons.
   * </pre>
   *
   * @param value The enum numeric value on the wire for horizontalAlignment to set.
   */
  private void setHorizontalAlignmentValue2(int value) {
    horizontalAlignment_ = value;
  }
  /**
   * <pre>
   * The horizontal alignment of the expand and collapse buttons.
   * </pre>
   *
   * @param value The horizontalAlignment to set.
   */
  private void setHorizontalAlignment2(com.google.apps.card.v1.Widget.HorizontalAlignment value) {
    horizontalAlignment_ = value.getNumber();
    
  }
  /**
   * <pre>
   * The horizontal alignment of the expand and collapse buttons.
   * </pre>
   */
  private void clearHorizontalAlignment2() {
    
    horizontalAlignment_ = 0;
  }

  public static final int EXPAND_BUTTON_FIELD_NUMBER = 2;
  private com.google.apps.card.v1.Button expandButton_;
  /**
   * <pre>
   * The expand button.
   * </pre>
   */
  @Override
  public boolean hasExpandButton() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * The expand button.
   * </pre>
   */
  @Override
  public com.google.apps.card.v1.Button getExpandButton() {
    return expandButton_ == null ? com.google.apps.card.v1.Button.getDefaultInstance() : expandButton_;
  }
  /**
   * <pre>
   * The expand button.
   * </pre>
   */
  private void setExpandButton2(com.google.apps.card.v1.Button value) {
    value.getClass();
  expandButton_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <pre>
   * The expand button.
   * </pre>
   */
  private void mergeExpandButton2(com.google.apps.card.v1.Button value) {
    value.getClass();
    if (expandButton_ != null &&
        expandButton_ != com.google.apps.card.v1.Button.getDefaultInstance()) {
      expandButton_ =
        com.google.apps.card.v1.Button.newBuilder(expandButton_).mergeFrom(value).buildPartial();
    } else {
      expandButton_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * The expand button.
   * </pre>
   */
  private void clearExpandButton2() {  expandButton_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int COLLAPSE_BUTTON_FIELD_NUMBER = 3;
  private com.google.apps.card.v1.Button collapseButton_;
  /**
   * <pre>
   * The collapse button.
   * </pre>
   */
  @Override
  public boolean hasCollapseButton() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * The collapse button.
   * </pre>
   */
  @Override
  public com.google.apps.card.v1.Button getCollapseButton() {
    return collapseButton_ == null ? com.google.apps.card.v1.Button.getDefaultInstance() : collapseButton_;
  }
  /**
   * <pre>
   * The collapse button.
   * </pre>
   */
  private void setCollapseButton2(com.google.apps.card.v1.Button value) {
    value.getClass();
  collapseButton_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <pre>
   * The collapse button.
   * </pre>
   */
  private void mergeCollapseButton2(com.google.apps.card.v1.Button value) {
    value.getClass();
    if (collapseButton_ != null &&
        collapseButton_ != com.google.apps.card.v1.Button.getDefaultInstance()) {
      collapseButton_ =
        com.google.apps.card.v1.Button.newBuilder(collapseButton_).mergeFrom(value).buildPartial();
    } else {
      collapseButton_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * The collapse button.
   * </pre>
   */
  private void clearCollapseButton2() {  collapseButton_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static com.google.apps.card.v1.CollapseControl parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.CollapseControl parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.CollapseControl parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.CollapseControl parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.apps.card.v1.CollapseControl prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Details about how to show the expand and collapse buttons of the
   * collapsible widget.
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.apps.card.v1.CollapseControl, Builder> implements
      com.google.apps.card.v1.CollapseControlOrBuilder {
    // Construct using com.google.apps.card.v1.CollapseControl.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The horizontal alignment of the expand and collapse buttons.
     * </pre>
     *
     * @return The enum numeric value on the wire for horizontalAlignment.
     */
    @Override
    public int getHorizontalAlignmentValue() {
      return instance.getHorizontalAlignmentValue();
    }
    /**
     * <pre>
     * The horizontal alignment of the expand and collapse buttons.
     * </pre>
     *
     * @param value The enum numeric value on the wire for horizontalAlignment to set.
     * @return This builder for chaining.
     */
    public Builder setHorizontalAlignmentValue(int value) {
      copyOnWrite();
      instance.setHorizontalAlignmentValue2(value);
      return this;
    }
    /**
     * <pre>
     * The horizontal alignment of the expand and collapse buttons.
     * </pre>
     *
     * @return The horizontalAlignment.
     */
    @Override
    public com.google.apps.card.v1.Widget.HorizontalAlignment getHorizontalAlignment() {
      return instance.getHorizontalAlignment();
    }
    /**
     * <pre>
     * The horizontal alignment of the expand and collapse buttons.
     * </pre>
     *
     * @param value The horizontalAlignment to set.
     * @return This builder for chaining.
     */
    public Builder setHorizontalAlignment(com.google.apps.card.v1.Widget.HorizontalAlignment value) {
      copyOnWrite();
      instance.setHorizontalAlignment2(value);
      return this;
    }
    /**
     * <pre>
     * The horizontal alignment of the expand and collapse buttons.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearHorizontalAlignment() {
      copyOnWrite();
      instance.clearHorizontalAlignment2();
      return this;
    }

    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    @Override
  
    public boolean hasExpandButton() {
      return instance.hasExpandButton();
    }
    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    @Override
  
    public com.google.apps.card.v1.Button getExpandButton() {
      return instance.getExpandButton();
    }
    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    public Builder setExpandButton(com.google.apps.card.v1.Button value) {
      copyOnWrite();
      instance.setExpandButton2(value);
      return this;
      }
    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    public Builder setExpandButton(
        com.google.apps.card.v1.Button.Builder builderForValue) {
      copyOnWrite();
      instance.setExpandButton2(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    public Builder mergeExpandButton(com.google.apps.card.v1.Button value) {
      copyOnWrite();
      instance.mergeExpandButton2(value);
      return this;
    }
    /**
     * <pre>
     * The expand button.
     * </pre>
     */
    public Builder clearExpandButton() {  copyOnWrite();
      instance.clearExpandButton2();
      return this;
    }

    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    @Override
  
    public boolean hasCollapseButton() {
      return instance.hasCollapseButton();
    }
    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    @Override
  
    public com.google.apps.card.v1.Button getCollapseButton() {
      return instance.getCollapseButton();
    }
    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    public Builder setCollapseButton(com.google.apps.card.v1.Button value) {
      copyOnWrite();
      instance.setCollapseButton2(value);
      return this;
      }
    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    public Builder setCollapseButton(
        com.google.apps.card.v1.Button.Builder builderForValue) {
      copyOnWrite();
      instance.setCollapseButton2(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    public Builder mergeCollapseButton(com.google.apps.card.v1.Button value) {
      copyOnWrite();
      instance.mergeCollapseButton2(value);
      return this;
    }
    /**
     * <pre>
     * The collapse button.
     * </pre>
     */
    public Builder clearCollapseButton() {  copyOnWrite();
      instance.clearCollapseButton2();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.apps.card.v1.CollapseControl();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "horizontalAlignment_",
            "expandButton_",
            "collapseButton_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\u1009\u0000" +
              "\u0003\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.apps.card.v1.CollapseControl> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.apps.card.v1.CollapseControl.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.apps.card.v1.CollapseControl>(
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
    // Any other method, SET_MEMOIZED_IS_INITIALIZED included, is unsupported.
    throw null;
  }


  private static final com.google.apps.card.v1.CollapseControl DEFAULT_INSTANCE;
  static {
    CollapseControl defaultInstance = new CollapseControl();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CollapseControl.class, defaultInstance);
  }

  public static com.google.apps.card.v1.CollapseControl getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CollapseControl> PARSER;

  public static com.google.protobuf.Parser<CollapseControl> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
