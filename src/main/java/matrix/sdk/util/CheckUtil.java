/*
 * Each check throws WChatException on bad input (605, or 603 or 607) and otherwise returns nothing
 * or a byte count. Callers add up the counts from the field checks and pass the total to
 * InputLengthCheck, which compares it with the meta limit held by ManagerCenter.
 */
package matrix.sdk.util;

import java.io.UnsupportedEncodingException;

import matrix.sdk.message.ConvType;
import matrix.sdk.message.WChatException;

/**
 * Argument checks of the API calls. The size checks return the bytes the value takes in a
 * message, so a caller can add them up for InputLengthCheck.
 */
public class CheckUtil {
    public static void AuthCheck(boolean authed) throws WChatException {
        if (!authed) {
            throw new WChatException("用户未认证", 607);
        }
    }

    public static int StringCheck(String value, String name) throws WChatException {
        if (value == null || value.length() == 0) {
            throw new WChatException(name + "不能为空", 605);
        }
        try {
            // Counts UTF-8 bytes, not characters: "héllo" has 5 characters but takes 6 bytes.
            return value.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            throw new WChatException(name + "编码失败", e, 605);
        }
    }

    public static int IntCheck(int value, String name) throws WChatException {
        if (value < 0) {
            throw new WChatException(name + "不能为负数", 605);
        }
        // An int always costs 4 bytes, whatever its value.
        return 4;
    }

    public static int ByteArrayCheck(byte[] value, String name) throws WChatException {
        if (value == null || value.length == 0) {
            throw new WChatException(name + "不能为空", 605);
        }
        return value.length;
    }

    /**
     * A single chat may not be addressed to the user himself.
     */
    public static int TouidCheck(String to, String uid, ConvType convType) throws WChatException {
        // Checked before the id, so a missing type reports 603 even when the id is also empty.
        if (convType == null) {
            throw new WChatException("聊天类型需要指定", 603);
        }
        int length = StringCheck(to, "toId");
        // StringCheck has already thrown on a null or empty id, so equals cannot hit null here.
        // Chat types other than single may use the user's own id.
        if (ConvType.single == convType && to.equals(uid)) {
            throw new WChatException("不能给自己发消息", 605);
        }
        return length;
    }

    /**
     * The fields and the extra bytes together must fit in one meta.
     */
    public static void InputLengthCheck(int length, byte[] extra) throws WChatException {
        if (extra != null) {
            // For example, fields of 900 bytes plus 200 extra bytes are checked as 1100 against
            // the limit; a total equal to the limit passes.
            length += extra.length;
        }
        if (length > ManagerCenter.getInstance().getMetaMaxLength()) {
            throw new WChatException("输入内容超长", 605);
        }
    }

    /**
     * 0 means the default: 60 seconds for each of the steps or slices the call waits for.
     */
    public static int TimeoutCheck(int timeoutSecond, int steps) throws WChatException {
        if (timeoutSecond < 0) {
            throw new WChatException("超时时间不能为负数", 605);
        }
        // For example, 0 with 3 steps gives 180 seconds. Any positive value is returned unchanged,
        // not multiplied by steps.
        return timeoutSecond == 0 ? 60 * steps : timeoutSecond;
    }
}
