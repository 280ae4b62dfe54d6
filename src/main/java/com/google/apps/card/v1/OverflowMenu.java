package com.google.apps.card.v1;

/**
 * <pre>
 * An overflow menu.
 * </pre>
 *
 * Protobuf type {@code com.google.apps.card.v1.OverflowMenu}
 */
public final class OverflowMenu extends
    com.google.protobuf.GeneratedMessageLite<
        OverflowMenu, OverflowMenu.Builder> implements
    OverflowMenuOrBuilder {
  private OverflowMenu() {
    items_ = emptyProtobufList();
  }
  public interface OverflowMenuItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    boolean hasStartIcon();
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    com.google.apps.card.v1.Icon getStartIcon();

    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    boolean hasOnClick();
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    com.google.apps.card.v1.OnClick getOnClick();

    /**
     * <pre>
     * Whether the item is disabled.
     * </pre>
     *
     * <code>bool disabled = 4;</code>
     * @return The disabled.
     */
    boolean getDisabled();
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * Protobuf type {@code com.google.apps.card.v1.OverflowMenu.OverflowMenuItem}
   */
  public static final class OverflowMenuItem extends
      com.google.protobuf.GeneratedMessageLite<
          OverflowMenuItem, OverflowMenuItem.Builder> implements
      OverflowMenuItemOrBuilder {
    private OverflowMenuItem() {
      text_ = "";
    }
    private int bitField0_;
    public static final int START_ICON_FIELD_NUMBER = 1;
    private com.google.apps.card.v1.Icon startIcon_;
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    @java.lang.Override
    public boolean hasStartIcon() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    @java.lang.Override
    public com.google.apps.card.v1.Icon getStartIcon() {
      return startIcon_ == null ? com.google.apps.card.v1.Icon.getDefaultInstance() : startIcon_;
    }
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    private void setStartIcon(com.google.apps.card.v1.Icon value) {
      value.getClass();
  startIcon_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeStartIcon(com.google.apps.card.v1.Icon value) {
      value.getClass();
  if (startIcon_ != null &&
        startIcon_ != com.google.apps.card.v1.Icon.getDefaultInstance()) {
      startIcon_ =
        com.google.apps.card.v1.Icon.newBuilder(startIcon_).mergeFrom(value).buildPartial();
    } else {
      startIcon_ = value;
    }
    bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * The item's icon.
     * </pre>
     *
     * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
     */
    private void clearStartIcon() {  startIcon_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private java.lang.String text_;
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return text_;
    }
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @param value The text to set.
     */
    private void setText(
        java.lang.String value) {
      value.getClass();
  
      text_ = value;
    }
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     */
    private void clearText() {
      
      text_ = getDefaultInstance().getText();
    }
    /**
     * <pre>
     * The item's label text.
     * </pre>
     *
     * <code>string text = 2;</code>
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      
    }

    public static final int ON_CLICK_FIELD_NUMBER = 3;
    private com.google.apps.card.v1.OnClick onClick_;
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    @java.lang.Override
    public boolean hasOnClick() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    @java.lang.Override
    public com.google.apps.card.v1.OnClick getOnClick() {
      return onClick_ == null ? com.google.apps.card.v1.OnClick.getDefaultInstance() : onClick_;
    }
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    private void setOnClick(com.google.apps.card.v1.OnClick value) {
      value.getClass();
  onClick_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeOnClick(com.google.apps.card.v1.OnClick value) {
      value.getClass();
  if (onClick_ != null &&
        onClick_ != com.google.apps.card.v1.OnClick.getDefaultInstance()) {
      onClick_ =
        com.google.apps.card.v1.OnClick.newBuilder(onClick_).mergeFrom(value).buildPartial();
    } else {
      onClick_ = value;
    }
    bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     * The item's on-click action.
     * </pre>
     *
     * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
     */
    private void clearOnClick() {  onClick_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int DISABLED_FIELD_NUMBER = 4;
    private boolean disabled_;
    /**
     * <pre>
     * Whether the item is disabled.
     * </pre>
     *
     * <code>bool disabled = 4;</code>
     * @return The disabled.
     */
    @java.lang.Override
    public boolean getDisabled() {
      return disabled_;
    }
    /**
     * <pre>
     * Whether the item is disabled.
     * </pre>
     *
     * <code>bool disabled = 4;</code>
     * @param value The disabled to set.
     */
    private void setDisabled(boolean value) {
      
      disabled_ = value;
    }
    /**
     * <pre>
     * Whether the item is disabled.
     * </pre>
     *
     * <code>bool disabled = 4;</code>
     */
    private void clearDisabled() {
      
      disabled_ = false;
    }

    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.google.apps.card.v1.OverflowMenu.OverflowMenuItem prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * Protobuf type {@code com.google.apps.card.v1.OverflowMenu.OverflowMenuItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.apps.card.v1.OverflowMenu.OverflowMenuItem, Builder> implements
        com.google.apps.card.v1.OverflowMenu.OverflowMenuItemOrBuilder {
      // Construct using com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      @java.lang.Override
      public boolean hasStartIcon() {
        return instance.hasStartIcon();
      }
      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      @java.lang.Override
      public com.google.apps.card.v1.Icon getStartIcon() {
        return instance.getStartIcon();
      }
      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      public Builder setStartIcon(com.google.apps.card.v1.Icon value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setStartIcon(value);
        return this;
        }
      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      public Builder setStartIcon(
          com.google.apps.card.v1.Icon.Builder builderForValue) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setStartIcon(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      public Builder mergeStartIcon(com.google.apps.card.v1.Icon value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).mergeStartIcon(value);
        return this;
      }
      /**
       * <pre>
       * The item's icon.
       * </pre>
       *
       * <code>.google.apps.card.v1.Icon start_icon = 1;</code>
       */
      public Builder clearStartIcon() {  copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).clearStartIcon();
        return this;
      }

      /**
       * <pre>
       * The item's label text.
       * </pre>
       *
       * <code>string text = 2;</code>
       * @return The text.
       */
      @java.lang.Override
      public java.lang.String getText() {
        return instance.getText();
      }
      /**
       * <pre>
       * The item's label text.
       * </pre>
       *
       * <code>string text = 2;</code>
       * @return The bytes for text.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <pre>
       * The item's label text.
       * </pre>
       *
       * <code>string text = 2;</code>
       * @param value The text to set.
       * @return This builder for chaining.
       */
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setText(value);
        return this;
      }
      /**
       * <pre>
       * The item's label text.
       * </pre>
       *
       * <code>string text = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearText() {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).clearText();
        return this;
      }
      /**
       * <pre>
       * The item's label text.
       * </pre>
       *
       * <code>string text = 2;</code>
       * @param value The bytes for text to set.
       * @return This builder for chaining.
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setTextBytes(value);
        return this;
      }

      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      @java.lang.Override
      public boolean hasOnClick() {
        return instance.hasOnClick();
      }
      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      @java.lang.Override
      public com.google.apps.card.v1.OnClick getOnClick() {
        return instance.getOnClick();
      }
      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      public Builder setOnClick(com.google.apps.card.v1.OnClick value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setOnClick(value);
        return this;
        }
      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      public Builder setOnClick(
          com.google.apps.card.v1.OnClick.Builder builderForValue) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setOnClick(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      public Builder mergeOnClick(com.google.apps.card.v1.OnClick value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).mergeOnClick(value);
        return this;
      }
      /**
       * <pre>
       * The item's on-click action.
       * </pre>
       *
       * <code>.google.apps.card.v1.OnClick on_click = 3;</code>
       */
      public Builder clearOnClick() {  copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).clearOnClick();
        return this;
      }

      /**
       * <pre>
       * Whether the item is disabled.
       * </pre>
       *
       * <code>bool disabled = 4;</code>
       * @return The disabled.
       */
      @java.lang.Override
      public boolean getDisabled() {
        return instance.getDisabled();
      }
      /**
       * <pre>
       * Whether the item is disabled.
       * </pre>
       *
       * <code>bool disabled = 4;</code>
       * @param value The disabled to set.
       * @return This builder for chaining.
       */
      public Builder setDisabled(boolean value) {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).setDisabled(value);
        return this;
      }
      /**
       * <pre>
       * Whether the item is disabled.
       * </pre>
       *
       * <code>bool disabled = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDisabled() {
        copyOnWrite();
        ((com.google.apps.card.v1.OverflowMenu.OverflowMenuItem) instance).clearDisabled();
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
          return new com.google.apps.card.v1.OverflowMenu.OverflowMenuItem();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "startIcon_",
            "text_",
            "onClick_",
            "disabled_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u0208\u0003\u1009\u0001\u0004\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> parser = PARSER;
          if (parser == null) {
            synchronized (com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem>(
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


    private static final com.google.apps.card.v1.OverflowMenu.OverflowMenuItem DEFAULT_INSTANCE;
    static {
      OverflowMenuItem defaultInstance = new OverflowMenuItem();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        OverflowMenuItem.class, defaultInstance);
    }

    public static com.google.apps.card.v1.OverflowMenu.OverflowMenuItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OverflowMenuItem> PARSER;

    public static com.google.protobuf.Parser<OverflowMenuItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int ITEMS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> items_;
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  @java.lang.Override
  public java.util.List<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> getItemsList() {
    return items_;
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  public java.util.List<? extends com.google.apps.card.v1.OverflowMenu.OverflowMenuItemOrBuilder> 
      getItemsOrBuilderList() {
    return items_;
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  @java.lang.Override
  public int getItemsCount() {
    return items_.size();
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  @java.lang.Override
  public com.google.apps.card.v1.OverflowMenu.OverflowMenuItem getItems(int index) {
    return items_.get(index);
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  public com.google.apps.card.v1.OverflowMenu.OverflowMenuItemOrBuilder getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }
  private void ensureItemsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> tmp = items_;
    if (!tmp.isModifiable()) {
      items_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void setItems(
      int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.set(index, value);
    }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void addItems(com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(value);
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void addItems(
      int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(index, value);
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void addAllItems(
      java.lang.Iterable<? extends com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> values) {
    ensureItemsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, items_);
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void clearItems() {
    items_ = emptyProtobufList();
  }
  /**
   * <pre>
   * Specifies an item in the overflow menu.
   * </pre>
   *
   * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
   */
  private void removeItems(int index) {
    ensureItemsIsMutable();
    items_.remove(index);
  }

  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.OverflowMenu parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.OverflowMenu parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.apps.card.v1.OverflowMenu parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.apps.card.v1.OverflowMenu prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * An overflow menu.
   * </pre>
   *
   * Protobuf type {@code com.google.apps.card.v1.OverflowMenu}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.apps.card.v1.OverflowMenu, Builder> implements
      com.google.apps.card.v1.OverflowMenuOrBuilder {
    // Construct using com.google.apps.card.v1.OverflowMenu.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> getItemsList() {
      return java.util.Collections.unmodifiableList(
          instance.getItemsList());
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    @java.lang.Override
    public int getItemsCount() {
      return instance.getItemsCount();
    }/**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    @java.lang.Override
    public com.google.apps.card.v1.OverflowMenu.OverflowMenuItem getItems(int index) {
      return instance.getItems(index);
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder setItems(
        int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).setItems(index, value);
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder setItems(
        int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.Builder builderForValue) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).setItems(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder addItems(com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).addItems(value);
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder addItems(
        int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem value) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).addItems(index, value);
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder addItems(
        com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.Builder builderForValue) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).addItems(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder addItems(
        int index, com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.Builder builderForValue) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).addItems(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder addAllItems(
        java.lang.Iterable<? extends com.google.apps.card.v1.OverflowMenu.OverflowMenuItem> values) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).addAllItems(values);
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder clearItems() {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).clearItems();
      return this;
    }
    /**
     * <pre>
     * Specifies an item in the overflow menu.
     * </pre>
     *
     * <code>repeated .google.apps.card.v1.OverflowMenu.OverflowMenuItem items = 1;</code>
     */
    public Builder removeItems(int index) {
      copyOnWrite();
      ((com.google.apps.card.v1.OverflowMenu) instance).removeItems(index);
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
        return new com.google.apps.card.v1.OverflowMenu();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "items_",
            com.google.apps.card.v1.OverflowMenu.OverflowMenuItem.class,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.apps.card.v1.OverflowMenu> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.apps.card.v1.OverflowMenu.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.apps.card.v1.OverflowMenu>(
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


  private static final com.google.apps.card.v1.OverflowMenu DEFAULT_INSTANCE;
  static {
    OverflowMenu defaultInstance = new OverflowMenu();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      OverflowMenu.class, defaultInstance);
  }

  public static com.google.apps.card.v1.OverflowMenu getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<OverflowMenu> PARSER;

  public static com.google.protobuf.Parser<OverflowMenu> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
