package com.google.rpc;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Objects;

/**
 * A message representing a message header.
 *
 *
 * Protobuf type {@code com.google.rpc.HttpHeader}
 */
public final class HttpHeader extends
    com.google.protobuf.GeneratedMessageLite<
        HttpHeader, HttpHeader.Builder> implements
    HttpHeaderOrBuilder {
  private HttpHeader() {
    key_ = "";
    value_ = "";
  }
  public static final int KEY_FIELD_NUMBER = 1;
  private String key_;
  /**
   * The HTTP header key.
   * 
   *
   * `string key = 1;`
   * @return The key.
   */
  @Override
  public String getKey() {
    return key_;
  }
  /**
   * The HTTP header key.
   * 
   *
   * `string key = 1;`
   * @return The bytes for key.
   */
  @Override
  public com.google.protobuf.ByteString
      getKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(key_);
  }
  /**
   * The HTTP header key.
   * 
   *
   * `string key = 1;`
   * @param value The key to set.
   */
  private void M(
      String value) {
    Objects.requireNonNull(value);

    key_ = value;
  }
  /**
   * The HTTP header key.
   * 
   *
   * `string key = 1;`
   */
  private void K() {

    key_ = getDefaultInstance().getKey();
  }
  /**
   * The HTTP header key.
   * 
   *
   * `string key = 1;`
   * @param value The bytes for key to set.
   */
  private void N(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    key_ = value.toStringUtf8();

  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private String value_;
  /**
   * The HTTP header value.
   * 
   *
   * `string value = 2;`
   * @return The value.
   */
  @Override
  public String getValue() {
    return value_;
  }
  /**
   * The HTTP header value.
   * 
   *
   * `string value = 2;`
   * @return The bytes for value.
   */
  @Override
  public com.google.protobuf.ByteString
      getValueBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(value_);
  }
  /**
   * The HTTP header value.
   * 
   *
   * `string value = 2;`
   * @param value The value to set.
   */
  private void O(
      String value) {
    Objects.requireNonNull(value);

    value_ = value;
  }
  /**
   * The HTTP header value.
   * 
   *
   * `string value = 2;`
   */
  private void L() {

    value_ = getDefaultInstance().getValue();
  }
  /**
   * The HTTP header value.
   * 
   *
   * `string value = 2;`
   * @param value The bytes for value to set.
   */
  private void P(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    value_ = value.toStringUtf8();

  }

  public static HttpHeader parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HttpHeader parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HttpHeader parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HttpHeader parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HttpHeader parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static HttpHeader parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HttpHeader parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HttpHeader parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HttpHeader parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static HttpHeader parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HttpHeader parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static HttpHeader parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(HttpHeader prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * A message representing a message header.
   * 
   *
   * Protobuf type {@code com.google.rpc.HttpHeader}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        HttpHeader, Builder> implements
      HttpHeaderOrBuilder {
    // Construct using HttpHeader.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * The HTTP header key.
     * 
     *
     * `string key = 1;`
     * @return The key.
     */
    @Override
    public String getKey() {
      return instance.getKey();
    }
    /**
     * The HTTP header key.
     * 
     *
     * `string key = 1;`
     * @return The bytes for key.
     */
    @Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    /**
     * The HTTP header key.
     * 
     *
     * `string key = 1;`
     * @param value The key to set.
     * @return This builder for chaining.
     */
    public Builder setKey(
        String value) {
      copyOnWrite();
      instance.M(value);
      return this;
    }
    /**
     * The HTTP header key.
     * 
     *
     * `string key = 1;`
     * @return This builder for chaining.
     */
    public Builder clearKey() {
      copyOnWrite();
      instance.K();
      return this;
    }
    /**
     * The HTTP header key.
     * 
     *
     * `string key = 1;`
     * @param value The bytes for key to set.
     * @return This builder for chaining.
     */
    public Builder setKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.N(value);
      return this;
    }

    /**
     * The HTTP header value.
     * 
     *
     * `string value = 2;`
     * @return The value.
     */
    @Override
    public String getValue() {
      return instance.getValue();
    }
    /**
     * The HTTP header value.
     * 
     *
     * `string value = 2;`
     * @return The bytes for value.
     */
    @Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return instance.getValueBytes();
    }
    /**
     * The HTTP header value.
     * 
     *
     * `string value = 2;`
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public Builder setValue(
        String value) {
      copyOnWrite();
      instance.O(value);
      return this;
    }
    /**
     * The HTTP header value.
     * 
     *
     * `string value = 2;`
     * @return This builder for chaining.
     */
    public Builder clearValue() {
      copyOnWrite();
      instance.L();
      return this;
    }
    /**
     * The HTTP header value.
     * 
     *
     * `string value = 2;`
     * @param value The bytes for value to set.
     * @return This builder for chaining.
     */
    public Builder setValueBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.P(value);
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
        return new HttpHeader();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "key_",
            "value_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<HttpHeader> parser = PARSER;
        if (parser == null) {
          synchronized (HttpHeader.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<HttpHeader>(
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


  private static final HttpHeader DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new HttpHeader();
    GeneratedMessageLite.registerDefaultInstance(
      HttpHeader.class, DEFAULT_INSTANCE);
  }

  public static HttpHeader getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<HttpHeader> PARSER;

  public static com.google.protobuf.Parser<HttpHeader> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
