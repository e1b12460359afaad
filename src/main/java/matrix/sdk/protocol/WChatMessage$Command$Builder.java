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
 * Builder for Command. bitField0 records which fields were set: 0x1 is code, 0x2 is id and 0x4 is
 * data. A field counts as absent when its bit is clear, even if its value is not the default.
 */
public final class WChatMessage$Command$Builder extends GeneratedMessage.Builder implements WChatMessage$CommandOrBuilder {
	private int bitField0;
	private ByteString code = ByteString.EMPTY;
	private int id;
	private ByteString data = ByteString.EMPTY;

	WChatMessage$Command$Builder() {
		boolean useFieldBuilders = WChatMessage$Command.alwaysUseFieldBuilders;
	}

	private WChatMessage$Command$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		boolean useFieldBuilders = WChatMessage$Command.alwaysUseFieldBuilders;
	}

	WChatMessage$Command$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
		this(parent);
	}

	// Builds the message, reporting missing required fields as a parse error.
	WChatMessage$Command buildParsed() throws InvalidProtocolBufferException {
		WChatMessage$Command command = buildPartial();
		if (!command.isInitialized()) {
			throw newUninitializedMessageException(command).asInvalidProtocolBufferException();
		}
		return command;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return WChatMessage.commandDescriptor;
	}

	public final WChatMessage$Command build() {
		WChatMessage$Command command = buildPartial();
		if (!command.isInitialized()) {
			throw newUninitializedMessageException(command);
		}
		return command;
	}

	public final WChatMessage$Command buildPartial() {
		// Start with code marked present, then drop that bit below if the builder never set code.
		// Values are copied whatever the bits say, so only the bits tell "set to default" apart
		// from "never set".
		int resultBits = 1;
		WChatMessage$Command command = new WChatMessage$Command(this, (byte) 0);
		int fromBits = this.bitField0;
		if ((fromBits & 0x1) != 1) {
			resultBits = 0;
		}
		command.code = this.code;
		if ((fromBits & 0x2) == 2) {
			resultBits |= 2;
		}
		command.id = this.id;
		int finalBits = resultBits;
		if ((fromBits & 0x4) == 4) {
			finalBits |= 4;
		}
		command.data = this.data;
		command.bitField0 = finalBits;
		onBuilt();
		return command;
	}

	public final WChatMessage$Command$Builder clear() {
		super.clear();
		this.code = ByteString.EMPTY;
		// Masks -2, -3 and -5 clear bits 0x1, 0x2 and 0x4, keeping the value reset and the
		// presence bit in step.
		this.bitField0 &= -2;
		this.id = 0;
		this.bitField0 &= -3;
		this.data = ByteString.EMPTY;
		this.bitField0 &= -5;
		return this;
	}

	public final WChatMessage$Command$Builder clearCode() {
		this.bitField0 &= -2;
		this.code = WChatMessage$Command.getDefaultInstance().getCode();
		onChanged();
		return this;
	}

	public final WChatMessage$Command$Builder clearData() {
		this.bitField0 &= -5;
		this.data = WChatMessage$Command.getDefaultInstance().getData();
		onChanged();
		return this;
	}

	public final WChatMessage$Command$Builder clearId() {
		this.bitField0 &= -3;
		this.id = 0;
		onChanged();
		return this;
	}

	public final WChatMessage$Command$Builder clone() {
		// Copies through buildPartial, so a builder still missing the required code can be cloned
		// without throwing.
		return new WChatMessage$Command$Builder().mergeFrom(buildPartial());
	}

	public final ByteString getCode() {
		return this.code;
	}

	public final ByteString getData() {
		return this.data;
	}

	public final WChatMessage$Command getDefaultInstanceForType() {
		return WChatMessage$Command.getDefaultInstance();
	}

	public final Descriptors.Descriptor getDescriptorForType() {
		return WChatMessage$Command.getDescriptor();
	}

	public final int getId() {
		return this.id;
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
	 * Only code is required. id and data may be absent.
	 */
	public final boolean isInitialized() {
		return hasCode();
	}

	public final WChatMessage$Command$Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
		// Reads tags until the input ends. Fields that repeat overwrite earlier values, so the
		// last occurrence wins.
		for (;;) {
			int tag = stream.readTag();
			switch (tag) {
			// Tag 0 means end of input. Unknown fields gathered so far are kept on the builder.
			case 0:
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			// Tags are (field number << 3) | wire type. 10 = 1<<3|2 is length-delimited code, 16 =
			// 2<<3|0 is varint id, and 26 = 3<<3|2 is length-delimited data.
			case 10:
				this.bitField0 |= 1;
				this.code = stream.readBytes();
				break;
			case 16:
				this.bitField0 |= 2;
				this.id = stream.readInt32();
				break;
			case 26:
				this.bitField0 |= 4;
				this.data = stream.readBytes();
				break;
			default:
				// Fields this class does not know are kept so they survive a re-serialize. A false
				// return, such as at an end-group tag, stops parsing.
				if (parseUnknownField(stream, unknownFields, lite, tag)) {
					break;
				}
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			}
		}
	}

	public final WChatMessage$Command$Builder mergeFrom(Message message) {
		WChatMessage$Command$Builder builder = this;
		if ((message instanceof WChatMessage$Command)) {
			builder = mergeFrom((WChatMessage$Command) message);
		} else {
			super.mergeFrom(message);
		}
		return builder;
	}

	public final WChatMessage$Command$Builder mergeFrom(WChatMessage$Command msg) {
		// The shared default instance has nothing set, so merging it changes nothing. Otherwise
		// only present fields overwrite this builder's values.
		if (msg != WChatMessage$Command.getDefaultInstance()) {
			if (msg.hasCode()) {
				setCode(msg.getCode());
			}
			if (msg.hasId()) {
				setId(msg.getId());
			}
			if (msg.hasData()) {
				setData(msg.getData());
			}
			mergeUnknownFields(msg.getUnknownFields());
		}
		return this;
	}

	public final WChatMessage$Command$Builder setCode(ByteString code) {
		// Null is rejected here. A null code would otherwise fail later during size computation or
		// writing.
		if (code == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 1;
		this.code = code;
		onChanged();
		return this;
	}

	public final WChatMessage$Command$Builder setData(ByteString data) {
		if (data == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 4;
		this.data = data;
		onChanged();
		return this;
	}

	public final WChatMessage$Command$Builder setId(int id) {
		this.bitField0 |= 2;
		this.id = id;
		onChanged();
		return this;
	}
}
