package matrix.sdk.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for HttpReq, whose only field is the repeated headers (field 10). Headers live either in
 * the plain list or in headersBuilder_, never both; once the field builder exists, headers is null
 * and every method goes through headersBuilder_.
 */
public final class Weimi$HttpReq$Builder extends GeneratedMessage.Builder<Weimi$HttpReq$Builder> implements Weimi$HttpReqOrBuilder
{
    /**
     * Bit 0 set means headers is a private ArrayList this builder may change; clear means it may
     * be shared with a built message or another message and must be copied before any write.
     */
    private int bitField0_;
    private List<Weimi$Attribute> headers;
    private RepeatedFieldBuilder<Weimi$Attribute, Weimi$Attribute$Builder, Weimi$AttributeOrBuilder> headersBuilder_;

    Weimi$HttpReq$Builder()
    {
        this.headers = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private Weimi$HttpReq$Builder(GeneratedMessage.BuilderParent parent)
    {
        super(parent);
        this.headers = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    Weimi$HttpReq$Builder(GeneratedMessage.BuilderParent parent, byte ignored)
    {
        this(parent);
    }

    private void ensureHeadersIsMutable()
    {
        // Copy-on-write: the first change after sharing copies the list, so a message that already
        // holds the old list never sees the change.
        if ((0x1 & this.bitField0_) != 1)
        {
            this.headers = new ArrayList<Weimi$Attribute>(this.headers);
            this.bitField0_ |= 1;
        }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Weimi.httpReqDescriptor;
    }

    private RepeatedFieldBuilder<Weimi$Attribute, Weimi$Attribute$Builder, Weimi$AttributeOrBuilder> getHeadersFieldBuilder()
    {
        if (this.headersBuilder_ == null)
        {
            // The second argument tells the field builder whether it owns the list or must copy it
            // before changing it.
            RepeatedFieldBuilder fieldBuilder = new RepeatedFieldBuilder(this.headers, (0x1 & this.bitField0_) == 1, getParentForChildren(), isClean());
            this.headersBuilder_ = fieldBuilder;
            // Dropped so no stale copy is read after the field builder takes over.
            this.headers = null;
        }
        return this.headersBuilder_;
    }

    static Weimi$HttpReq$Builder create()
    {
        return new Weimi$HttpReq$Builder();
    }

    // Builds the message for the parse methods, reporting a missing field as a parse error.
    static Weimi$HttpReq buildParsed(Weimi$HttpReq$Builder builder) throws InvalidProtocolBufferException
    {
        Weimi$HttpReq result = builder.buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        return result;
    }

    private void maybeForceBuilderInitialization()
    {
        // When this flag is set, the field builder is created up front so nested builders are
        // tracked from the start.
        if (Weimi$HttpReq.alwaysUseFieldBuilders)
            getHeadersFieldBuilder();
    }

    public final Weimi$HttpReq$Builder addAllHeaders(Iterable<? extends Weimi$Attribute> values)
    {
        if (this.headersBuilder_ == null)
        {
            ensureHeadersIsMutable();
            addAll(values, this.headers);
            onChanged();
            return this;
        }
        this.headersBuilder_.addAllMessages(values);
        return this;
    }

    public final Weimi$HttpReq$Builder addHeaders(int index, Weimi$Attribute$Builder builderForValue)
    {
        if (this.headersBuilder_ == null)
        {
            ensureHeadersIsMutable();
            this.headers.add(index, builderForValue.build());
            onChanged();
            return this;
        }
        this.headersBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    public final Weimi$HttpReq$Builder addHeaders(int index, Weimi$Attribute value)
    {
        if (this.headersBuilder_ == null)
        {
            if (value == null)
                throw new NullPointerException();
            ensureHeadersIsMutable();
            this.headers.add(index, value);
            onChanged();
            return this;
        }
        this.headersBuilder_.addMessage(index, value);
        return this;
    }

    public final Weimi$HttpReq$Builder addHeaders(Weimi$Attribute$Builder builderForValue)
    {
        if (this.headersBuilder_ == null)
        {
            ensureHeadersIsMutable();
            this.headers.add(builderForValue.build());
            onChanged();
            return this;
        }
        this.headersBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public final Weimi$HttpReq$Builder addHeaders(Weimi$Attribute value)
    {
        if (this.headersBuilder_ == null)
        {
            if (value == null)
                throw new NullPointerException();
            ensureHeadersIsMutable();
            this.headers.add(value);
            onChanged();
            return this;
        }
        this.headersBuilder_.addMessage(value);
        return this;
    }

    public final Weimi$Attribute$Builder addHeadersBuilder()
    {
        // Creates the field builder if needed and switches the builder to it for good.
        return (Weimi$Attribute$Builder)getHeadersFieldBuilder().addBuilder(Weimi$Attribute.getDefaultInstance());
    }

    public final Weimi$Attribute$Builder addHeadersBuilder(int index)
    {
        return (Weimi$Attribute$Builder)getHeadersFieldBuilder().addBuilder(index, Weimi$Attribute.getDefaultInstance());
    }

    @Override
    public final Weimi$HttpReq build()
    {
        Weimi$HttpReq result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public final Weimi$HttpReq buildPartial()
    {
        Weimi$HttpReq result = new Weimi$HttpReq(this, (byte) 0);
        // Local copy of the bits; nothing below reads it.
        int i = this.bitField0_;
        if (this.headersBuilder_ == null)
        {
            if ((0x1 & this.bitField0_) == 1)
            {
                // The message keeps this same list, so it is frozen and bit 0 cleared; the next
                // change here copies it again.
                this.headers = Collections.unmodifiableList(this.headers);
                this.bitField0_ &= -2;
            }
            result.headers = this.headers;
        }
        else
        {
            result.headers = this.headersBuilder_.build();
        }
        onBuilt();
        return result;
    }

    @Override
    public final Weimi$HttpReq$Builder clear()
    {
        super.clear();
        if (this.headersBuilder_ == null)
        {
            this.headers = Collections.emptyList();
            this.bitField0_ &= -2;
            return this;
        }
        this.headersBuilder_.clear();
        return this;
    }

    public final Weimi$HttpReq$Builder clearHeaders()
    {
        if (this.headersBuilder_ == null)
        {
            this.headers = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }
        this.headersBuilder_.clear();
        return this;
    }

    @Override
    public final Weimi$HttpReq$Builder clone()
    {
        // Goes through a built message, so the clone shares no mutable state with this builder.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public final Weimi$HttpReq getDefaultInstanceForType()
    {
        return Weimi$HttpReq.getDefaultInstance();
    }

    public final Descriptors.Descriptor getDescriptorForType()
    {
        return Weimi$HttpReq.getDescriptor();
    }

    @Override
    public final Weimi$Attribute getHeaders(int index)
    {
        if (this.headersBuilder_ == null)
            return (Weimi$Attribute)this.headers.get(index);
        return (Weimi$Attribute)this.headersBuilder_.getMessage(index);
    }

    public final Weimi$Attribute$Builder getHeadersBuilder(int index)
    {
        return (Weimi$Attribute$Builder)getHeadersFieldBuilder().getBuilder(index);
    }

    public final List<Weimi$Attribute$Builder> getHeadersBuilderList()
    {
        return getHeadersFieldBuilder().getBuilderList();
    }

    @Override
    public final int getHeadersCount()
    {
        if (this.headersBuilder_ == null)
            return this.headers.size();
        return this.headersBuilder_.getCount();
    }

    @Override
    public final List<Weimi$Attribute> getHeadersList()
    {
        // Read-only view of the live list, so later changes here are visible through it.
        if (this.headersBuilder_ == null)
            return Collections.unmodifiableList(this.headers);
        return this.headersBuilder_.getMessageList();
    }

    @Override
    public final Weimi$AttributeOrBuilder getHeadersOrBuilder(int index)
    {
        if (this.headersBuilder_ == null)
            return (Weimi$AttributeOrBuilder)this.headers.get(index);
        return (Weimi$AttributeOrBuilder)this.headersBuilder_.getMessageOrBuilder(index);
    }

    @Override
    public final List<? extends Weimi$AttributeOrBuilder> getHeadersOrBuilderList()
    {
        if (this.headersBuilder_ != null)
            return this.headersBuilder_.getMessageOrBuilderList();
        return Collections.unmodifiableList(this.headers);
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return Weimi.httpReqAccessorTable;
    }

    /**
     * Always true: no header needs checking before build.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    @Override
    public final Weimi$HttpReq$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        // Starts from the unknown fields already held, so fields kept from earlier merges stay.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
                // Tag 0 means end of input.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // 82 = (10 << 3) | 2: field 10 with length-delimited wire type.
                case 82:
                    Weimi$Attribute$Builder attributeBuilder = Weimi$Attribute.newBuilder();
                    input.readMessage(attributeBuilder, extensionRegistry);
                    // buildPartial so a header missing fields does not fail here; buildParsed
                    // checks the whole message at the end.
                    addHeaders(attributeBuilder.buildPartial());
                    break;
                default:
                    // A false return means an end-group tag, which also ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                    {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final Weimi$HttpReq$Builder mergeFrom(Message other)
    {
        if ((other instanceof Weimi$HttpReq))
            return mergeFrom((Weimi$HttpReq)other);
        super.mergeFrom(other);
        return this;
    }

    public final Weimi$HttpReq$Builder mergeFrom(Weimi$HttpReq other)
    {
        // Identity test: merging the default instance changes nothing.
        if (other != Weimi$HttpReq.getDefaultInstance())
        {
            if (this.headersBuilder_ == null)
            {
                if (!other.headers.isEmpty())
                {
                    // With nothing held yet, the other message's immutable list is shared, not
                    // copied; bit 0 is cleared so the first write copies it.
                    if (this.headers.isEmpty())
                    {
                        this.headers = other.headers;
                        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
                    }
                    else
                    {
                        ensureHeadersIsMutable();
                        this.headers.addAll(other.headers);
                    }
                    onChanged();
                }
            }
            else if (!other.headers.isEmpty())
            {
                if (this.headersBuilder_.isEmpty())
                {
                    // An empty field builder is dropped and the other list shared as above, then a
                    // new field builder is created over it only if the always-use flag is set.
                    this.headersBuilder_.dispose();
                    RepeatedFieldBuilder<Weimi$Attribute, Weimi$Attribute$Builder, Weimi$AttributeOrBuilder> fieldBuilder = null;
                    this.headersBuilder_ = null;
                    this.headers = other.headers;
                    this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
                    if (Weimi$HttpReq.alwaysUseFieldBuilders)
                        fieldBuilder = getHeadersFieldBuilder();
                    this.headersBuilder_ = fieldBuilder;
                }
                else
                {
                    this.headersBuilder_.addAllMessages(other.headers);
                }
            }
            mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    public final Weimi$HttpReq$Builder removeHeaders(int index)
    {
        if (this.headersBuilder_ == null)
        {
            ensureHeadersIsMutable();
            this.headers.remove(index);
            onChanged();
            return this;
        }
        this.headersBuilder_.remove(index);
        return this;
    }

    public final Weimi$HttpReq$Builder setHeaders(int index, Weimi$Attribute$Builder builderForValue)
    {
        if (this.headersBuilder_ == null)
        {
            ensureHeadersIsMutable();
            this.headers.set(index, builderForValue.build());
            onChanged();
            return this;
        }
        this.headersBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    public final Weimi$HttpReq$Builder setHeaders(int index, Weimi$Attribute value)
    {
        if (this.headersBuilder_ == null)
        {
            if (value == null)
                throw new NullPointerException();
            ensureHeadersIsMutable();
            this.headers.set(index, value);
            onChanged();
            return this;
        }
        this.headersBuilder_.setMessage(index, value);
        return this;
    }
}
