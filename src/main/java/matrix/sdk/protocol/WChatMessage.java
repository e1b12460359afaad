package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class WChatMessage {
	static GeneratedMessage.FieldAccessorTable featureAccessorTable;
	static Descriptors.Descriptor descriptor0;
	static GeneratedMessage.FieldAccessorTable accessorTable0;
	static Descriptors.Descriptor descriptor1;
	static GeneratedMessage.FieldAccessorTable accessorTable1;
	static Descriptors.Descriptor descriptor2;
	static GeneratedMessage.FieldAccessorTable accessorTable2;
	static Descriptors.Descriptor descriptor3;
	static GeneratedMessage.FieldAccessorTable accessorTable3;
    static Descriptors.Descriptor descriptor4;
	static GeneratedMessage.FieldAccessorTable accessorTable4;
	static Descriptors.Descriptor descriptor5;
	static GeneratedMessage.FieldAccessorTable accessorTable5;
	static Descriptors.Descriptor descriptor6;
	static GeneratedMessage.FieldAccessorTable accessorTable6;
	static Descriptors.Descriptor descriptor7;
	static GeneratedMessage.FieldAccessorTable accessorTable7;
	static Descriptors.FileDescriptor fileDescriptor;
	static Descriptors.Descriptor descriptor8;
	static GeneratedMessage.FieldAccessorTable accessorTable8;
	static Descriptors.Descriptor descriptor9;
	static GeneratedMessage.FieldAccessorTable accessorTable9;
	static Descriptors.Descriptor descriptor10;
	static GeneratedMessage.FieldAccessorTable accessorTable10;
	static Descriptors.Descriptor descriptor11;
	static GeneratedMessage.FieldAccessorTable accessorTable11;
	static Descriptors.Descriptor commandDescriptor;
	static GeneratedMessage.FieldAccessorTable commandAccessorTable;
	static Descriptors.Descriptor descriptor12;
	static GeneratedMessage.FieldAccessorTable accessorTable12;
	static Descriptors.Descriptor descriptor13;
	static GeneratedMessage.FieldAccessorTable accessorTable13;
    static Descriptors.Descriptor descriptor14;
	static GeneratedMessage.FieldAccessorTable accessorTable14;
	static Descriptors.Descriptor descriptor15;
	static GeneratedMessage.FieldAccessorTable accessorTable15;
	static Descriptors.Descriptor descriptor16;

	private WChatMessage() {}

	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {}

	static  {
        // Serialized proto file definition; the assigner fills in the descriptor and accessor fields.
        String[] descriptorData = new String[]{
                "\n\u0012WChatMessage.proto\u0012\u0013matrix.sdk.protocol\"n\n\u000fWeimiExtContent\u0012\u0011\n\tthumbnail\u0018\u0001 \u0001(\f\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\f\u0012\u0012\n\nfileLength\u0018\u0003 \u0001(\u0005\u0012\u0010\n\bfileName\u0018\u0004 \u0001(\t\u0012\u0011\n\tpieceSize\u0018\u0005 \u0001(\u0005\"\u0096\u0001\n\u0004Meta\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\f\n\u0004type\u0018\u0002 \u0002(\f\u0012\f\n\u0004from\u0018\u0003 \u0001(\t\u0012\n\n\u0002to\u0018\u0004 \u0001(\t\u0012\f\n\u0004time\u0018\u0005 \u0001(\u0005\u0012\u000f\n\u0007content\u0018\u0006 \u0001(\f\u0012\u0013\n\u000bcontent_ext\u0018\u0007 \u0001(\f\u0012\u000e\n\u0006spanId\u0018\b \u0001(\t\u0012\u0016\n\u000espanSequenceNo\u0018\t \u0001(\u0005\"D\n\tDataSlice\u0012\r\n\u0005index\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005limit\u0018\u0002 \u0002(\u0005\u0012\f\n\u0004data\u0018\u0003 \u0001(\f\u0012\u000b\n\u0003md5\u0018\u0004 \u0001(\t\"E\n\bFileData\u0012\n\n\u0002id\u0018\u0001 \u0002(\t",
                "\u0012-\n\u0005slice\u0018\u0002 \u0003(\u000b2\u001e.matrix.sdk.protocol.DataSlice\"1\n\u0007Command\u0012\f\n\u0004code\u0018\u0001 \u0002(\f\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0003 \u0001(\f\"S\n\u0006Unread\u0012\u0010\n\bfolderId\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003num\u0018\u0002 \u0002(\u0005\u0012*\n\u0007content\u0018\u0003 \u0001(\u000b2\u0019.matrix.sdk.protocol.Meta\"5\n\u0006Notice\u0012+\n\u0006unread\u0018\u0001 \u0003(\u000b2\u001b.matrix.sdk.protocol.Unread\"$\n\u0010GetItemUnreadReq\u0012\u0010\n\bfolderId\u0018\u0001 \u0003(\t\"@\n\u0011GetItemUnreadResp\u0012+\n\u0006unread\u0018\u0001 \u0003(\u000b2\u001b.matrix.sdk.protocol.Unread\"(\n\rFolderSyncReq\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003key\u0018\u0002 \u0002(\t\"R\n\u000eFolderSyncRe",
                "sp\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007nextKey\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u0012\u000f\n\u0007childId\u0018\u0004 \u0003(\t\"<\n\u000fFolderCreateReq\u0012\u0014\n\fuserChatWith\u0018\u0001 \u0002(\t\u0012\u0013\n\u000banotherUser\u0018\u0002 \u0003(\t\"O\n\u0010FolderCreateResp\u0012\u0010\n\bfolderId\u0018\u0001 \u0002(\t\u0012\u0014\n\fuserChatWith\u0018\u0002 \u0002(\t\u0012\u0013\n\u000banotherUser\u0018\u0003 \u0003(\t\"P\n\u000fFolderDeleteReq\u0012\u0014\n\fuserChatWith\u0018\u0001 \u0002(\t\u0012\u0015\n\risContentOnly\u0018\u0002 \u0002(\b\u0012\u0010\n\bfolderId\u0018\u0003 \u0001(\t\"\u0096\u0001\n\u0007SyncReq\u0012\u000b\n\u0003key\u0018\u0001 \u0002(\t\u0012\u0010\n\bfolderId\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u0012\u0011\n\tisForward\u0018\u0004 \u0001(\b\u0012\u0013\n\u000bhintChildId\u0018\u0005 \u0001(\t\u00120\n\r",
                "clientChanges\u0018\u0006 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"\u00a5\u0001\n\bSyncResp\u0012\u000f\n\u0007nextKey\u0018\u0001 \u0002(\t\u0012\u0010\n\bfolderId\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u00120\n\rclientChanges\u0018\u0004 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\u00120\n\rserverChanges\u0018\u0005 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"2\n\u0007MetaSet\u0012'\n\u0004meta\u0018\u0001 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"Q\n\u000eGroupOperation\u0012\u000f\n\u0007groupId\u0018\u0001 \u0002(\t\u0012\f\n\u0004type\u0018\u0002 \u0002(\f\u0012\u0010\n\busername\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006extend\u0018\u0004 \u0001(\t"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new WChatMessageDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
