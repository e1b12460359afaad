package matrix.sdk.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.TextMessage;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatUtil;

import org.junit.Test;

public class SyncDecoderTest {
  /**
   * alice's text, as the send path builds it and the wire carries it, reaches bob as a text
   * notice from alice.
   */
  @Test
  public void sentTextDecodesToTheSameText() throws Exception {
    ManagerCenter.getInstance().setUid("alice");
    byte[] extra = {7, 8};
    WChatMessage.Meta sent = WChatUtil.generatedTextMeta("m1", "bob", "你好, bob", extra, MetaMessageType.text);
    WChatMessage.Meta received = WChatMessage.Meta.parseFrom(sent.toByteArray());

    WeimiNotice notice = SyncDecoder.process(FolderID.onConversation("bob", "alice"), received);

    assertEquals(NoticeType.textmessage, notice.getNoticeType());
    assertEquals("alice", notice.getWithtag());
    TextMessage text = (TextMessage) notice.getObject();
    assertEquals("你好, bob", text.text);
    assertEquals("m1", text.msgId);
    assertArrayEquals(extra, text.padding);
  }
}
