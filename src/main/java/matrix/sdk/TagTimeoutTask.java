/*
 * Timer task bound to one tag: when it fires, it posts an exception notice holding a code-601
 * WChatException that names the tag to the client notify channel, then removes that tag from
 * tagTimeList.
 */
package matrix.sdk;

import java.util.TimerTask;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;

final class TagTimeoutTask extends TimerTask{
	private final String tag;
	final BasicImpl impl;
	TagTimeoutTask(BasicImpl impl,String tag){
		this.impl = impl;
		this.tag = tag;
	}
	@Override
	public final void run() {
		WChatException e = new WChatException(this.tag,601);
		WeimiNotice notice = new WeimiNotice(
				NoticeType.exception,e,e.getMessage());
		NotifyCenter.clientNotifyChannel.add(notice);
		BasicImpl.wChatStore.tagTimeList.remove(tag);
	}
}
