/*
 * Kind of conversation: with a single user or with a group.
 */
package matrix.sdk.message;

public enum ConvType {
  single,
  group
}
