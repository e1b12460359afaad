package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for FolderCreateReq. Bit 1 of bitField0_ records that userChatWith was set. Bit
 * 2 records that anotherUser_ is this builder's own mutable copy, not a list shared with a built
 * message or the EMPTY list.
 */
public final class WChatMessage$FolderCreateReq$Builder extends GeneratedMessage.Builder implements WChatMessage$FolderCreateReqOrBuilder {
   private int bitField0_;
   private Object userChatWith_ = "";
   private LazyStringList anotherUser_;

   WChatMessage$FolderCreateReq$Builder() {
      this.anotherUser_ = LazyStringArrayList.EMPTY;
      boolean useFieldBuilders = WChatMessage$FolderCreateReq.alwaysUseFieldBuilders;
   }

   private WChatMessage$FolderCreateReq$Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      this.anotherUser_ = LazyStringArrayList.EMPTY;
      boolean useFieldBuilders = WChatMessage$FolderCreateReq.alwaysUseFieldBuilders;
   }

   WChatMessage$FolderCreateReq$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
      this(parent);
   }

   // Builds a parsed message; a missing required field is reported as a parse error.
   static WChatMessage$FolderCreateReq buildParsed(WChatMessage$FolderCreateReq$Builder builder) throws InvalidProtocolBufferException {
      WChatMessage$FolderCreateReq result = builder.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
      } else {
         return result;
      }
   }

   /**
    * Copy-on-write guard. Every list change must pass through here first, because anotherUser_ may
    * still be shared with an already built message or with EMPTY.
    */
   private void ensureAnotherUserIsMutable() {
      if((this.bitField0_ & 2) != 2) {
         this.anotherUser_ = new LazyStringArrayList(this.anotherUser_);
         this.bitField0_ |= 2;
      }

   }

   static WChatMessage$FolderCreateReq$Builder create() {
      return new WChatMessage$FolderCreateReq$Builder();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return WChatMessage.folderCreateReqDescriptor;
   }

   public final WChatMessage$FolderCreateReq$Builder addAllAnotherUser(Iterable values) {
      this.ensureAnotherUserIsMutable();
      addAll(values, this.anotherUser_);
      this.onChanged();
      return this;
   }

   public final WChatMessage$FolderCreateReq$Builder addAnotherUser(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureAnotherUserIsMutable();
         this.anotherUser_.add(value);
         this.onChanged();
         return this;
      }
   }

   @Override
   public final WChatMessage$FolderCreateReq build() {
      WChatMessage$FolderCreateReq result = this.buildPartial();
      if(result.isInitialized()) {
         return result;
      } else {
         throw newUninitializedMessageException(result);
      }
   }

   @Override
   public final WChatMessage$FolderCreateReq buildPartial() {
      // Only bit 1 reaches the message. Bit 2 describes which list the builder owns and means
      // nothing there.
      int toBitField0 = 1;
      WChatMessage$FolderCreateReq result = new WChatMessage$FolderCreateReq(this, (byte)0);
      if((this.bitField0_ & 1) != 1) {
         toBitField0 = 0;
      }

      result.userChatWith_ = this.userChatWith_;
      // Freezes the list and hands it to the message. Clearing bit 2 makes the next change copy
      // the list, so later edits never reach the built message.
      if((this.bitField0_ & 2) == 2) {
         this.anotherUser_ = new UnmodifiableLazyStringList(this.anotherUser_);
         this.bitField0_ &= -3;
      }

      result.anotherUser_ = this.anotherUser_;
      result.bitField0_ = toBitField0;
      this.onBuilt();
      return result;
   }

   @Override
   public final WChatMessage$FolderCreateReq$Builder clear() {
      super.clear();
      this.userChatWith_ = "";
      this.bitField0_ &= -2;
      this.anotherUser_ = LazyStringArrayList.EMPTY;
      this.bitField0_ &= -3;
      return this;
   }

   public final WChatMessage$FolderCreateReq$Builder clearAnotherUser() {
      this.anotherUser_ = LazyStringArrayList.EMPTY;
      this.bitField0_ &= -3;
      this.onChanged();
      return this;
   }

   public final WChatMessage$FolderCreateReq$Builder clearUserChatWith() {
      this.bitField0_ &= -2;
      // The default value is the empty string.
      this.userChatWith_ = WChatMessage$FolderCreateReq.getDefaultInstance().getUserChatWith();
      this.onChanged();
      return this;
   }

   @Override
   public final GeneratedMessage.Builder clone() {
      return this.cloneBuilder();
   }

   public final WChatMessage$FolderCreateReq$Builder cloneBuilder() {
      // buildPartial also freezes this builder's list, so both builders copy the list on their
      // next change to it.
      return (new WChatMessage$FolderCreateReq$Builder()).mergeFrom(this.buildPartial());
   }

   @Override
   public final String getAnotherUser(int index) {
      return (String)this.anotherUser_.get(index);
   }

   @Override
   public final int getAnotherUserCount() {
      return this.anotherUser_.size();
   }

   @Override
   public final List getAnotherUserList() {
      return Collections.unmodifiableList(this.anotherUser_);
   }

   @Override
   public final WChatMessage$FolderCreateReq getDefaultInstanceForType() {
      return WChatMessage$FolderCreateReq.getDefaultInstance();
   }

   public final Descriptors.Descriptor getDescriptorForType() {
      return WChatMessage$FolderCreateReq.getDescriptor();
   }

   @Override
   public final String getUserChatWith() {
      // After parsing, the field holds a ByteString. It is decoded as UTF-8 once and the String is
      // cached.
      Object ref = this.userChatWith_;
      if(!(ref instanceof String)) {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         this.userChatWith_ = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   @Override
   public final boolean hasUserChatWith() {
      return (this.bitField0_ & 1) == 1;
   }

   protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return WChatMessage.folderCreateReqFieldAccessorTable;
   }

   /**
    * userChatWith is the only required field. The list may be empty.
    */
   public final boolean isInitialized() {
      return this.hasUserChatWith();
   }

   @Override
   public final WChatMessage$FolderCreateReq$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

      int tag;
      do {
         tag = input.readTag();
         // A tag is the field number shifted left by 3, plus wire type 2 (length-delimited):
         // 1<<3|2 = 10 for userChatWith and 2<<3|2 = 18 for anotherUser. Tag 0 means end of input.
         switch(tag) {
         case 0:
            this.setUnknownFields(unknownFields.build());
            this.onChanged();
            return this;
         case 10:
            this.bitField0_ |= 1;
            // Stored as raw bytes. getUserChatWith decodes them on first read.
            this.userChatWith_ = input.readBytes();
            break;
         case 18:
            this.ensureAnotherUserIsMutable();
            this.anotherUser_.add(input.readBytes());
            break;
         default:
            // Returns false on an end-group tag, which ends this message. Other unknown fields are
            // kept and written back out with the message.
            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
               this.setUnknownFields(unknownFields.build());
               this.onChanged();
               return this;
            }
         }
      } while(true);
   }

   @Override
   public final WChatMessage$FolderCreateReq$Builder mergeFrom(Message other) {
      WChatMessage$FolderCreateReq$Builder builder = this;
      if(other instanceof WChatMessage$FolderCreateReq) {
         builder = this.mergeFrom((WChatMessage$FolderCreateReq)other);
      } else {
         super.mergeFrom(other);
      }
      return builder;
   }

   public final WChatMessage$FolderCreateReq$Builder mergeFrom(WChatMessage$FolderCreateReq other) {
      // Merging the default instance does nothing. The check is by identity.
      if(other != WChatMessage$FolderCreateReq.getDefaultInstance()) {
         if(other.hasUserChatWith()) {
            this.setUserChatWith(other.getUserChatWith());
         }

         if(!other.anotherUser_.isEmpty()) {
            // Shares the other message's list without copying. Bit 2 is cleared, so any later
            // change copies the list first.
            if(this.anotherUser_.isEmpty()) {
               this.anotherUser_ = other.anotherUser_;
               this.bitField0_ &= -3;
            } else {
               this.ensureAnotherUserIsMutable();
               this.anotherUser_.addAll(other.anotherUser_);
            }

            this.onChanged();
         }

         this.mergeUnknownFields(other.getUnknownFields());
      }

      return this;
   }

   /**
    * An index outside 0..count-1 throws from the underlying list.
    */
   public final WChatMessage$FolderCreateReq$Builder setAnotherUser(int index, String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureAnotherUserIsMutable();
         this.anotherUser_.set(index, value);
         this.onChanged();
         return this;
      }
   }

   public final WChatMessage$FolderCreateReq$Builder setUserChatWith(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField0_ |= 1;
         this.userChatWith_ = value;
         this.onChanged();
         return this;
      }
   }
}
