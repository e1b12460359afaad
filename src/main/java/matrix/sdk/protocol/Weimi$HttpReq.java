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
import java.util.Collections;
import java.util.List;

/**
 * Immutable protobuf message with one repeated field, headers (field 10, a list of Attribute).
 */
public final class Weimi$HttpReq extends GeneratedMessage
        implements Weimi$HttpReqOrBuilder
{
    public static final int HEADERS_FIELD_NUMBER = 10;
    /**
     * Shared empty message; mergeFrom in the builder compares against it by identity.
     */
    private static final Weimi$HttpReq DEFAULT_INSTANCE = new Weimi$HttpReq();
    /**
     * After build this list is the one the builder held, frozen when the builder owned it; it is
     * not copied again.
     */
    List<Weimi$Attribute> headers;
    /**
     * -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the message is immutable, so the first result is kept.
     */
    private int memoizedSerializedSize = -1;

    private Weimi$HttpReq()
    {
        this.headers = Collections.emptyList();
    }

    private Weimi$HttpReq(Weimi$HttpReq$Builder builder)
    {
        super(builder);
    }

    Weimi$HttpReq(Weimi$HttpReq$Builder builder, byte ignored)
    {
        this(builder);
    }

    public static Weimi$HttpReq getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Weimi.httpReqDescriptor;
    }

    public static Weimi$HttpReq$Builder newBuilder()
    {
        return Weimi$HttpReq$Builder.create();
    }

    public static Weimi$HttpReq$Builder newBuilder(Weimi$HttpReq prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public static Weimi$HttpReq parseDelimitedFrom(InputStream input)
            throws IOException
    {
        Weimi$HttpReq$Builder builder = newBuilder();
        // Null when the stream ends before a length prefix, so callers can tell a clean end of
        // input from a bad message.
        if (!builder.mergeDelimitedFrom(input))
            return null;
        // buildParsed reports missing fields as InvalidProtocolBufferException, not as
        // UninitializedMessageException.
        return Weimi$HttpReq$Builder.buildParsed(builder);
    }

    public static Weimi$HttpReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        Weimi$HttpReq$Builder builder = newBuilder();
        if (!builder.mergeDelimitedFrom(input, extensionRegistry))
            return null;
        return Weimi$HttpReq$Builder.buildParsed(builder);
    }

    public static Weimi$HttpReq parseFrom(ByteString data)
            throws InvalidProtocolBufferException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static Weimi$HttpReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static Weimi$HttpReq parseFrom(CodedInputStream input)
            throws IOException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static Weimi$HttpReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static Weimi$HttpReq parseFrom(InputStream input)
            throws IOException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(input));
    }

    public static Weimi$HttpReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static Weimi$HttpReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(data));
    }

    public static Weimi$HttpReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return Weimi$HttpReq$Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
    }

    @Override
    public final Weimi$HttpReq getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Weimi$Attribute getHeaders(int index)
    {
        return (Weimi$Attribute)this.headers.get(index);
    }

    @Override
    public final int getHeadersCount()
    {
        return this.headers.size();
    }

    @Override
    public final List<Weimi$Attribute> getHeadersList()
    {
        // Returned directly; an immutable list when it came from a built builder.
        return this.headers;
    }

    @Override
    public final Weimi$AttributeOrBuilder getHeadersOrBuilder(int index)
    {
        return (Weimi$AttributeOrBuilder)this.headers.get(index);
    }

    @Override
    public final List<? extends Weimi$AttributeOrBuilder> getHeadersOrBuilderList()
    {
        return this.headers;
    }

    public final int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        for (int i = 0; i < this.headers.size(); i++)
            size += CodedOutputStream.computeMessageSize(10, this.headers.get(i));
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return Weimi.httpReqAccessorTable;
    }

    public final boolean isInitialized()
    {
        byte b = this.memoizedIsInitialized;
        if (b != -1)
            return b == 1;
        // Always 1: headers hold no check that could fail here.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Weimi$HttpReq$Builder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected final Weimi$HttpReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new Weimi$HttpReq$Builder(parent, (byte) 0);
    }

    @Override
    public final Weimi$HttpReq$Builder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException
    {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills the memoized sizes first, so the length prefixes written below match the bytes
        // that follow.
        getSerializedSize();
        for (int i = 0; i < this.headers.size(); i++)
            output.writeMessage(10, this.headers.get(i));
        getUnknownFields().writeTo(output);
    }
}
