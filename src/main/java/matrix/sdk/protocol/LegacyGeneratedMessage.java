/*
 * Stores each message's unknown field set once, at construction, and returns that same set from
 * then on.
 */
package matrix.sdk.protocol;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UnknownFieldSet;

// Base of the messages written in protoc 2.4.1's form: from protobuf-java 2.5.0 on, GeneratedMessage
// no longer keeps a message's unknown fields, and getUnknownFields() must be overridden.
abstract class LegacyGeneratedMessage extends GeneratedMessage {
	private final UnknownFieldSet unknownFields;

	LegacyGeneratedMessage() {
		// A message built without a builder, such as a default instance, has no unknown fields.
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	LegacyGeneratedMessage(GeneratedMessage.Builder<?> builder) {
		super(builder);
		// Taken from the builder, so fields outside the schema survive a parse and are written
		// again on serialization.
		unknownFields = builder.getUnknownFields();
	}

	/**
	 * Final, so subclasses can only return what the constructor stored.
	 */
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}
}
