/*
 * Read view of an HTTP header message: its key and value, each as text or bytes.
 */
package com.google.rpc;

public interface HttpHeaderOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getKey();

  com.google.protobuf.ByteString getKeyBytes();

  String getValue();

  com.google.protobuf.ByteString getValueBytes();
}
