/*
 * Declares the client calls of the chat SDK: registration, status queries, sending text, voice,
 * continuous voice, files and notices, downloading files, and short HTTP requests for
 * do-not-disturb, history and push subscriptions. In WChatApiImpl the message and file calls start
 * with an authentication check, so registerApp or testRegisterApp has to succeed first. Those
 * calls return once their requests are queued or sent; progress and failures reach the client
 * later as WeimiNotice objects on the notify channel. The short* calls return whether the HTTP
 * request was started and hand the server reply to the HttpCallback.
 */
package matrix.sdk;

import android.content.Context;

import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.util.ApiHttpClient.HttpCallback;

/**
 * 此接口中的部分方法可能会抛出WChatException
 * 需要客户端根据实际情况进行catch
 * 
 * */
public interface WChatApi {
	/**
	 * 注册用户
	 * @param context 客户端程序上下文,比如applicationContext
	 * @param weimiAccount WeiMe账号
	 * @param appKey 客户端分配的AppKey
	 * @param weimiPwd WeiMe密码
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @see #AuthResultData
	 * */
	AuthResultData registerApp(Context context,String weimiAccount,String 
			appKey,String weimiPwd,int timeoutSecond)throws WChatException;
	
	/**
	 * Same parameters and result as registerApp, but WChatApiImpl initializes the SDK against the
	 * test platform rather than production before authenticating; initSDK still gets the device
	 * info and appKey, and a timeout of 0 likewise becomes 60 seconds.
	 */
	AuthResultData testRegisterApp(Context context,String weimiAccount,String 
			appKey,String weimiPwd,int timeoutSecond)throws WChatException;
	
	/***
	 * 获取网络状态的接口
	 * */
	NetworkType getNetworkType();
	
	/**
	 * 主动激活客户端在线
	 * */
	void active();
	
	/**
	 * 获取当前用户ID
	 * @return 返回用户的ID
	 * */
	String getUID();
	
	/**
	 * WChatApiImpl returns managerCenter's user-agent string, the same value the short* requests
	 * send in their X-WVersion header.
	 */
	String getXWVersionInfo();
	
	/**
	 *添加群消息免打扰
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 会话类型(群聊或单聊)
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	
	boolean shortAddBlack(String receiverId,ConvType convType,HttpCallback callback,int timeoutSecond);
	
	/**
	 *取消群消息免打扰
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 会话类型(群聊或单聊)
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	
	boolean shortDelBlack(String receiverId,ConvType convType,HttpCallback callback,int timeoutSecond);
	
	/**
	 *获取群消息免打扰
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	
	boolean shortGetBlack(HttpCallback callback,int timeoutSecond);
	
	/**
	 *根据时间获取历史消息
	 * @param 聊天对象id
	 * @param 时间戳
	 * @param 条数
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	
	boolean shortGetHistoryByTime(String tId, long timestamp, int num,HttpCallback callback,int timeoutSecond);
	
	/**
	 *创建推送通知服务
	 * @param 开始日期
	 * @param 结束日期
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	boolean shortPushCreate(String timeStart,String timeEnd,HttpCallback callback,int timeoutSecond);
	
	/**
	 *查询推送通知服务
	 * @param 回调函数
	 * @return true为成功发送，fale为失败
	 * */
	boolean shortPushShowUser(HttpCallback callback,int timeoutSecond);
	
	/**
	 * 发送文本消息
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 发送文本信息
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息(话费的设备流量就取决于该值的大小)
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @see #WChatException
	 * @return true为成功发送，fale为失败
	 * */
	boolean sendText(String msgID,String toId,String text,ConvType convType,
					byte[] extra,int timeoutSecond)throws WChatException;
	
	/**
	 * 发送语音信息
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 语音信息
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息(话费的设备流量就取决于该值的大小)
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @see #WChatException
	 * */
	boolean sendVoice(String msgID,String toId,byte[] music,ConvType convType,
			byte[] extra,int timeoutSecond)throws WChatException;
	
	/**
	 * 发送连续语音信息
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param spanId 用于标识本条语音信息属于的那个宽带的ID，用于服务器将其放到一个组里面去
	 * @param spanSequenceNo 用于客户端依次播放
	 * @param continueVoiceEnd 为true时表示连续语音结束，序号按-1发送
	 * @param 语音信息
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息(话费的设备流量就取决于该值的大小)
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @see #WChatException
	 * */
	boolean sendVoiceContinue(String uniqueMsgId,String toId,String spanId,int spanSequenceNo,boolean continueVoiceEnd,byte[] music,ConvType convType,
			byte[] extra,int timeoutSecond)throws WChatException;
		
	/**
	 * 发送指定类型的文件，同时发送该文件的分享码用来方便其他用户的获取
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param file文件存储的绝对路径
	 * @param 发送该文件时文件的名称
	 * @param 要发送文件的类型
	 * @param 要发送的分块的位置,为null时发送全部分块
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息(话费的设备流量就取决于该值的大小)
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @return 返回文件被分块的最大值，用于下次按分块信息请求文件
	 * @see #ConvType
	 * @see #MetaMessageType
	 * */
	int sendFile(String msgId,String toId,String filePath,String filename,MetaMessageType fileType,int[] indexes,
									ConvType convType,byte[] extra,byte[] key,int timeoutSecond)throws WChatException;
	
	
	/**
	 * 下载整个文件
	 * @param 文件ID
	 * @param 下载文件的名字,文件的最终存放路径
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * */
	boolean downloadAllFile(String fileId,String fileName, int timeoutSecond)throws WChatException;
	
	
	
	/**
	 * 下载文件
	 * @param 文件ID
	 * @param 下载文件的名字,文件的最终存放路径
	 * @param 要下载文件的总大小
	 * 如果要下载图片类型(图片,语音)的文件,可能需要做分块处理,因此需要首先根据sendFile返回的结果计算出文件被分块的总数，然后指出客户端要下载的分块是哪一(些)块
	 * @param indexes 分片号数组
	 * @param sliceSize 分片大小
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @return 该文件已在下载中时返回false
	 * */
	boolean downloadFile(String fileId,String fileName,int fileLength,int[] indexes,int slicesize, int timeoutSecond)throws WChatException;

	/**
	 * 文件转发
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 文件ID
	 * @param 文件的名称
	 * @param 转发文件的类型
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息
	 * @param key
	 * @param 文件的总大小
	 * @param sliceSize 分片大小,如果为0,则使用默认分片大小
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * */
	boolean forwardFile(String msgID,String toID,String fileId,String filename,
			MetaMessageType forwardFileType,ConvType convType,
			byte[] extra,byte[] key,int fileSize,int sliceSize,int timeoutSecond) throws WChatException;

	/**
	 * 发送文本信息服务器转型
	 * @param 消息ID
	 * @param 接收者ID(单聊接收者userid群聊组ID)
	 * @param 发送文本信息
	 * @param 会话类型(群聊或单聊)
	 * @param 附加信息(话费的设备流量就取决于该值的大小)
	 * @param 请求超时时间,单位是秒,如果为0,则默认60秒
	 * @see #WChatException
	 * */
	boolean sendMixedText(String msgID,String toId,String text,ConvType convType,
			byte[] extra,int timeoutSecond)throws WChatException;

	/**
	 * 实时通知
	 * @param 接收者ID
	 * @param 通知类型
	 * @param 通知内容
	 * @return true为成功发送，fale为失败
	 * */
	boolean sendNoticeMessage(String toId,int type,String content)throws WChatException;
}
