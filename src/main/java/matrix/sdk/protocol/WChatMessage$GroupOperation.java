package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Message with required groupId and type and optional username and extend. Presence bits are 1, 2,
 * 4 and 8 in that order. Both memo fields assume the message is not changed after it is built.
 */
public final class WChatMessage$GroupOperation extends GeneratedMessage implements WChatMessage$GroupOperationOrBuilder {
   private static final WChatMessage$GroupOperation defaultInstance = new WChatMessage$GroupOperation();
   int presenceFlags;
   public static final int GROUPID_FIELD_NUMBER = 1;
   Object groupId;
   public static final int TYPE_FIELD_NUMBER = 2;
   ByteString type;
   public static final int USERNAME_FIELD_NUMBER = 3;
   Object username;
   public static final int EXTEND_FIELD_NUMBER = 4;
   Object extend;
   /**
    * The memo values mean -1 for not yet checked, 0 for missing a required field and 1 for
    * complete.
    */
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   static {
      defaultInstance.groupId = "";
      defaultInstance.type = ByteString.EMPTY;
      defaultInstance.username = "";
      defaultInstance.extend = "";
   }

   private WChatMessage$GroupOperation() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private WChatMessage$GroupOperation(WChatMessage$GroupOperation$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   WChatMessage$GroupOperation(WChatMessage$GroupOperation$Builder builder, byte unused) {
      this(builder);
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.groupOperationDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.groupOperationFieldAccessorTable;
   }

   public boolean hasGroupId() {
      return (this.presenceFlags & 1) == 1;
   }

   public String getGroupId() {
      Object value = this.groupId;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         // The decoded String is cached only when the bytes are valid UTF-8. Invalid input is
         // decoded again on every call, and the original bytes stay in place for re-serialization.
         if(Internal.isValidUtf8(bytes)) {
            this.groupId = text;
         }

         return text;
      }
   }

   /**
    * Encodes the String once and keeps the bytes. This lets getSerializedSize and writeTo reuse
    * them instead of encoding twice.
    */
   private ByteString getGroupIdBytes() {
      Object value = this.groupId;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.groupId = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public boolean hasType() {
      return (this.presenceFlags & 2) == 2;
   }

   public ByteString getType() {
      return this.type;
   }

   public boolean hasUsername() {
      return (this.presenceFlags & 4) == 4;
   }

   public String getUsername() {
      Object value = this.username;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.username = text;
         }

         return text;
      }
   }

   private ByteString getUsernameBytes() {
      Object value = this.username;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.username = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public boolean hasExtend() {
      return (this.presenceFlags & 8) == 8;
   }

   public String getExtend() {
      Object value = this.extend;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.extend = text;
         }

         return text;
      }
   }

   private ByteString getExtendBytes() {
      Object value = this.extend;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.extend = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else if(!this.hasGroupId()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasType()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first memoizes it and converts the string fields to cached bytes before
      // any output is written.
      this.getSerializedSize();
      if((this.presenceFlags & 1) == 1) {
         output.writeBytes(1, this.getGroupIdBytes());
      }

      if((this.presenceFlags & 2) == 2) {
         output.writeBytes(2, this.type);
      }

      if((this.presenceFlags & 4) == 4) {
         output.writeBytes(3, this.getUsernameBytes());
      }

      if((this.presenceFlags & 8) == 8) {
         output.writeBytes(4, this.getExtendBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.presenceFlags & 1) == 1) {
            // Each field costs one tag byte, plus the length as a varint, plus the bytes. For
            // example, groupId "g1" takes 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(1, this.getGroupIdBytes());
         }

         if((this.presenceFlags & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.type);
         }

         if((this.presenceFlags & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getUsernameBytes());
         }

         if((this.presenceFlags & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getExtendBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         // The memo is never reset, so the size stays valid only while the fields it was computed
         // from stay the same.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static WChatMessage$GroupOperation parseFrom(InputStream input) throws IOException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$GroupOperation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static WChatMessage$GroupOperation parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$GroupOperation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public static WChatMessage$GroupOperation parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(data));
   }

   public static WChatMessage$GroupOperation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   /**
    * Returns null when the stream ends before a length prefix is read. A message missing required
    * fields still throws.
    */
   public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream input) throws IOException {
      WChatMessage$GroupOperation$Builder builder = newBuilder();
      if(!builder.mergeDelimitedFrom(input)) {
         return null;
      } else {
         return WChatMessage$GroupOperation$Builder.buildParsed(builder);
      }
   }

   public static WChatMessage$GroupOperation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      WChatMessage$GroupOperation$Builder builder = newBuilder();
      if(!builder.mergeDelimitedFrom(input, extensionRegistry)) {
         return null;
      } else {
         return WChatMessage$GroupOperation$Builder.buildParsed(builder);
      }
   }

   public static WChatMessage$GroupOperation parseFrom(CodedInputStream input) throws IOException {
      return WChatMessage$GroupOperation$Builder.buildParsed((WChatMessage$GroupOperation$Builder)newBuilder().mergeFrom(input));
   }

   public static WChatMessage$GroupOperation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // No cast is needed here, because this mergeFrom overload already returns the builder type.
      return WChatMessage$GroupOperation$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
   }

   public WChatMessage$GroupOperation$Builder newBuilderForType() {
      return newBuilder();
   }

   public static WChatMessage$GroupOperation$Builder newBuilder() {
      return new WChatMessage$GroupOperation$Builder();
   }

   public static WChatMessage$GroupOperation$Builder newBuilder(WChatMessage$GroupOperation prototype) {
      // The new builder receives only the fields set in the prototype, along with its unknown
      // fields.
      return newBuilder().mergeFrom(prototype);
   }

   public WChatMessage$GroupOperation$Builder toBuilder() {
      return newBuilder(this);
   }

   protected WChatMessage$GroupOperation$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new WChatMessage$GroupOperation$Builder(parent, (byte)0);
   }

   public static WChatMessage$GroupOperation getDefaultInstance() {
      return defaultInstance;
   }

   public WChatMessage$GroupOperation getDefaultInstanceForType() {
      return defaultInstance;
   }
}
