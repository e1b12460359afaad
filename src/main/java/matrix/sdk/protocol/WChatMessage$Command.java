package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable Command message built by its Builder. Presence follows the same bits: 0x1 code, 0x2
 * id, 0x4 data.
 */
public final class WChatMessage$Command extends GeneratedMessage implements WChatMessage$CommandOrBuilder {
	public static final int CODE_FIELD_NUMBER = 1;
	int bitField0;
	ByteString code;
	public static final int ID_FIELD_NUMBER = 2;
	int id;
	public static final int DATA_FIELD_NUMBER = 3;
	ByteString data;
	/**
	 * -1 means not yet computed, 0 means false and 1 means true. The message is immutable, so one
	 * answer holds for its lifetime.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * -1 means not yet computed. Caching is valid because fields never change after build.
	 */
	private int memoizedSerializedSize = -1;

	private static final WChatMessage$Command DEFAULT_INSTANCE = new WChatMessage$Command();

	static {
		// The default instance has bitField0 of 0, so all fields are absent even though values are
		// filled in.
		DEFAULT_INSTANCE.code = ByteString.EMPTY;
		DEFAULT_INSTANCE.id = 0;
		DEFAULT_INSTANCE.data = ByteString.EMPTY;
	}

	private WChatMessage$Command() {}

	private WChatMessage$Command(WChatMessage$Command$Builder builder) {
		super(builder);
	}

	WChatMessage$Command(WChatMessage$Command$Builder builder, byte unused) {
		this(builder);
	}

	public static WChatMessage$Command getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return WChatMessage.commandDescriptor;
	}

	public static WChatMessage$Command$Builder newBuilder() {
		return new WChatMessage$Command$Builder();
	}

	public static WChatMessage$Command$Builder newBuilder(WChatMessage$Command prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	/**
	 * Returns null instead of throwing when the stream is already at its end before a length
	 * prefix.
	 */
	public static WChatMessage$Command parseDelimitedFrom(InputStream input) throws IOException {
		WChatMessage$Command$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		}
		return null;
	}

	public static WChatMessage$Command parseDelimitedFrom(InputStream input, ExtensionRegistryLite extReg)
			throws IOException {
		WChatMessage$Command$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extReg)) {
			return builder.buildParsed();
		}
		return null;
	}

	public static WChatMessage$Command parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(ByteString data, ExtensionRegistryLite extReg)
			throws InvalidProtocolBufferException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(data, extReg)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(CodedInputStream input) throws IOException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(CodedInputStream input, ExtensionRegistryLite extReg)
			throws IOException {
		return newBuilder().mergeFrom(input, extReg).buildParsed();
	}

	public static WChatMessage$Command parseFrom(InputStream input) throws IOException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(InputStream input, ExtensionRegistryLite extReg) throws IOException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(input, extReg)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static WChatMessage$Command parseFrom(byte[] data, ExtensionRegistryLite extReg)
			throws InvalidProtocolBufferException {
		return ((WChatMessage$Command$Builder) newBuilder().mergeFrom(data, extReg)).buildParsed();
	}

	public final ByteString getCode() {
		return this.code;
	}

	public final ByteString getData() {
		return this.data;
	}

	public final WChatMessage$Command getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public final int getId() {
		return this.id;
	}

	public final int getSerializedSize() {
		// Size includes only present fields plus unknown fields. For example, a 3-byte code costs
		// 1 tag byte, 1 length byte and 3 data bytes, which is 5. An id of 1 costs 2 bytes, but
		// any negative id costs 11 because int32 is sign-extended to a 10-byte varint.
		int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		int size = 0;
		if ((this.bitField0 & 0x1) == 1) {
			size += CodedOutputStream.computeBytesSize(1, this.code);
		}
		if ((this.bitField0 & 0x2) == 2) {
			size += CodedOutputStream.computeInt32Size(2, this.id);
		}
		if ((this.bitField0 & 0x4) == 4) {
			size += CodedOutputStream.computeBytesSize(3, this.data);
		}
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	public final boolean hasCode() {
		return (this.bitField0 & 0x1) == 1;
	}

	public final boolean hasData() {
		return (this.bitField0 & 0x4) == 4;
	}

	public final boolean hasId() {
		return (this.bitField0 & 0x2) == 2;
	}

	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return WChatMessage.commandAccessorTable;
	}

	/**
	 * Only the required code decides this. A message parsed without code fails here, and
	 * buildParsed turns that into a parse error.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasCode()) {
			this.memoizedIsInitialized = (byte) 0;
			return false;
		}
		this.memoizedIsInitialized = (byte) 1;
		return true;
	}

	public final WChatMessage$Command$Builder newBuilderForType() {
		return newBuilder();
	}

	protected final WChatMessage$Command$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return new WChatMessage$Command$Builder(parent, (byte) 0);
	}

	public final WChatMessage$Command$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * Java serialization goes through the library's replacement form, not these fields.
	 */
	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public final void writeTo(CodedOutputStream output) throws IOException {
		// Fills the memoized size before writing. Fields are written in field-number order under
		// the same presence bits the size used, so the two always agree.
		getSerializedSize();
		if ((this.bitField0 & 0x1) == 1) {
			output.writeBytes(1, this.code);
		}
		if ((this.bitField0 & 0x2) == 2) {
			output.writeInt32(2, this.id);
		}
		if ((this.bitField0 & 0x4) == 4) {
			output.writeBytes(3, this.data);
		}
		getUnknownFields().writeTo(output);
	}
}
