// Stand-in for leju.common.update.AutoUpdate: only declared as a field type by the app (MoreView),
// never created or called, so it has no members.
package leju.common.update;

public class AutoUpdate {
}
