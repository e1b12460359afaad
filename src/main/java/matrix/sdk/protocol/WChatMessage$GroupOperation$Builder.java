package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Mutable builder for GroupOperation. Bits in presenceFlags mark a field as set: 1 groupId, 2
 * type, 4 username, 8 extend. The same bit layout is copied into the built message.
 */
public final class WChatMessage$GroupOperation$Builder extends GeneratedMessage.Builder implements WChatMessage$GroupOperationOrBuilder {
   private int presenceFlags;
   private Object groupId;
   private ByteString type;
   private Object username;
   private Object extend;

   WChatMessage$GroupOperation$Builder() {
      this.groupId = "";
      this.type = ByteString.EMPTY;
      this.username = "";
      this.extend = "";
      boolean alwaysUseFieldBuilders = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
   }

   private WChatMessage$GroupOperation$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      this.groupId = "";
      this.type = ByteString.EMPTY;
      this.username = "";
      this.extend = "";
      boolean alwaysUseFieldBuilders = WChatMessage$GroupOperation.alwaysUseFieldBuilders;
   }

   WChatMessage$GroupOperation$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
      // The byte argument only selects this overload and is ignored.
      this(parent);
   }

   // Builds a message read from the wire; missing required fields become a parse error.
   static WChatMessage$GroupOperation buildParsed(WChatMessage$GroupOperation$Builder builder) throws InvalidProtocolBufferException {
      WChatMessage$GroupOperation operation = builder.buildPartial();
      if(!operation.isInitialized()) {
         throw newUninitializedMessageException(operation).asInvalidProtocolBufferException();
      }
      return operation;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.groupOperationDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.groupOperationFieldAccessorTable;
   }

   public WChatMessage$GroupOperation build() {
      WChatMessage$GroupOperation operation = this.buildPartial();
      if(!operation.isInitialized()) {
         throw newUninitializedMessageException(operation);
      }
      return operation;
   }

   /**
    * Copies every field and presence bit without checking the required fields. The built message
    * shares these field objects with the builder.
    */
   public WChatMessage$GroupOperation buildPartial() {
      WChatMessage$GroupOperation operation = new WChatMessage$GroupOperation(this, (byte)0);
      int fromFlags = this.presenceFlags;
      int toFlags = 0;
      if((fromFlags & 1) == 1) {
         toFlags |= 1;
      }

      operation.groupId = this.groupId;
      if((fromFlags & 2) == 2) {
         toFlags |= 2;
      }

      operation.type = this.type;
      if((fromFlags & 4) == 4) {
         toFlags |= 4;
      }

      operation.username = this.username;
      if((fromFlags & 8) == 8) {
         toFlags |= 8;
      }

      operation.extend = this.extend;
      operation.presenceFlags = toFlags;
      this.onBuilt();
      return operation;
   }

   public WChatMessage$GroupOperation$Builder clear() {
      super.clear();
      this.groupId = "";
      // Each mask clears one presence bit: -2 clears 1, -3 clears 2, -5 clears 4 and -9 clears 8.
      this.presenceFlags &= -2;
      this.type = ByteString.EMPTY;
      this.presenceFlags &= -3;
      this.username = "";
      this.presenceFlags &= -5;
      this.extend = "";
      this.presenceFlags &= -9;
      return this;
   }

   public boolean hasGroupId() {
      return (this.presenceFlags & 1) == 1;
   }

   public String getGroupId() {
      Object value = this.groupId;
      if(!(value instanceof String)) {
         // Bytes stored by mergeFrom are decoded as UTF-8 on first read, and the String replaces
         // them for later calls.
         String text = ((ByteString)value).toStringUtf8();
         this.groupId = text;
         return text;
      } else {
         return (String)value;
      }
   }

   public WChatMessage$GroupOperation$Builder setGroupId(String value) {
      // Null is rejected. An empty string is accepted and still marks the field as set.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceFlags |= 1;
         this.groupId = value;
         this.onChanged();
         return this;
      }
   }

   public WChatMessage$GroupOperation$Builder clearGroupId() {
      this.presenceFlags &= -2;
      // Clearing restores the default value and drops the presence bit, so hasGroupId returns
      // false afterwards.
      this.groupId = WChatMessage$GroupOperation.getDefaultInstance().getGroupId();
      this.onChanged();
      return this;
   }

   public boolean hasType() {
      return (this.presenceFlags & 2) == 2;
   }

   public ByteString getType() {
      return this.type;
   }

   public WChatMessage$GroupOperation$Builder setType(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceFlags |= 2;
         this.type = value;
         this.onChanged();
         return this;
      }
   }

   public WChatMessage$GroupOperation$Builder clearType() {
      this.presenceFlags &= -3;
      this.type = WChatMessage$GroupOperation.getDefaultInstance().getType();
      this.onChanged();
      return this;
   }

   public boolean hasUsername() {
      return (this.presenceFlags & 4) == 4;
   }

   public String getUsername() {
      Object value = this.username;
      if(!(value instanceof String)) {
         String text = ((ByteString)value).toStringUtf8();
         this.username = text;
         return text;
      } else {
         return (String)value;
      }
   }

   public WChatMessage$GroupOperation$Builder setUsername(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceFlags |= 4;
         this.username = value;
         this.onChanged();
         return this;
      }
   }

   public WChatMessage$GroupOperation$Builder clearUsername() {
      this.presenceFlags &= -5;
      this.username = WChatMessage$GroupOperation.getDefaultInstance().getUsername();
      this.onChanged();
      return this;
   }

   public boolean hasExtend() {
      return (this.presenceFlags & 8) == 8;
   }

   public String getExtend() {
      Object value = this.extend;
      if(!(value instanceof String)) {
         String text = ((ByteString)value).toStringUtf8();
         this.extend = text;
         return text;
      } else {
         return (String)value;
      }
   }

   public WChatMessage$GroupOperation$Builder setExtend(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceFlags |= 8;
         this.extend = value;
         this.onChanged();
         return this;
      }
   }

   public WChatMessage$GroupOperation$Builder clearExtend() {
      this.presenceFlags &= -9;
      this.extend = WChatMessage$GroupOperation.getDefaultInstance().getExtend();
      this.onChanged();
      return this;
   }

   /**
    * groupId and type are required. username and extend may stay unset.
    */
   public boolean isInitialized() {
      return this.hasGroupId() && this.hasType();
   }

   public WChatMessage$GroupOperation$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

      while(true) {
         int tag = input.readTag();
         switch(tag) {
         // Tag 0 means the input ended, so the unknown fields gathered so far are committed before
         // returning.
         case 0:
            this.setUnknownFields(unknownFields.build());
            this.onChanged();
            return this;
         // Each tag is (field number << 3) | 2, the length-delimited wire type. For example, field
         // 1 gives 10, and fields 2, 3 and 4 give 18, 26 and 34. Raw bytes are stored as read and
         // only turned into text when a getter is called.
         case 10:
            this.presenceFlags |= 1;
            this.groupId = input.readBytes();
            break;
         case 18:
            this.presenceFlags |= 2;
            this.type = input.readBytes();
            break;
         case 26:
            this.presenceFlags |= 4;
            this.username = input.readBytes();
            break;
         case 34:
            this.presenceFlags |= 8;
            this.extend = input.readBytes();
            break;
         default:
            // parseUnknownField returns false on an end-group tag. Parsing of this message stops
            // there, and the unknown fields are kept.
            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
               this.setUnknownFields(unknownFields.build());
               this.onChanged();
               return this;
            }
         }
      }
   }

   public WChatMessage$GroupOperation$Builder mergeFrom(Message other) {
      return other instanceof WChatMessage$GroupOperation?this.mergeFrom((WChatMessage$GroupOperation)other):(WChatMessage$GroupOperation$Builder)super.mergeFrom(other);
   }

   public WChatMessage$GroupOperation$Builder mergeFrom(WChatMessage$GroupOperation other) {
      // Merging the default instance changes nothing. Otherwise only the fields set in other
      // overwrite this builder, and unset fields keep their current values.
      if(other != WChatMessage$GroupOperation.getDefaultInstance()) {
         if(other.hasGroupId()) {
            this.setGroupId(other.getGroupId());
         }

         if(other.hasType()) {
            this.setType(other.getType());
         }

         if(other.hasUsername()) {
            this.setUsername(other.getUsername());
         }

         if(other.hasExtend()) {
            this.setExtend(other.getExtend());
         }

         this.mergeUnknownFields(other.getUnknownFields());
      }

      return this;
   }

   public GeneratedMessage.Builder clone() {
      return this.cloneBuilder();
   }

   public WChatMessage$GroupOperation$Builder cloneBuilder() {
      // Clones through buildPartial, so a builder that still lacks required fields can be cloned
      // without an exception.
      return new WChatMessage$GroupOperation$Builder().mergeFrom(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return WChatMessage$GroupOperation.getDescriptor();
   }

   public WChatMessage$GroupOperation getDefaultInstanceForType() {
      return WChatMessage$GroupOperation.getDefaultInstance();
   }
}
