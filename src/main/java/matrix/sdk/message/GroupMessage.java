/*
 * Plain holder of a group operation's sender, group id, user id and type.
 */
package matrix.sdk.message;

import matrix.sdk.protocol.GroupOperationType;

public class GroupMessage {
  public String fromuid;
  public String gid;
  public String uid;
  public GroupOperationType type;
}
