/*
 * Lazily creates the single WeimiInstance with double-checked locking on a volatile field, setting
 * the shared managerCenter and wChatStore before publishing it, so any thread that sees the
 * instance also sees both set.
 */
package matrix.sdk;

import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

public class WeimiInstance extends WChatApiImpl{
	private static volatile WeimiInstance instance = null;
	private WeimiInstance(){}
	
	public static WeimiInstance getInstance(){
		if(instance == null){
			
			synchronized(WeimiInstance.class){
				if(instance == null){
					WeimiInstance created = new WeimiInstance();
					managerCenter = ManagerCenter.getInstance();
					wChatStore = WChatStore.getWChatStore();
					instance = created;
				}
			}
		}
		return instance;
	}
}
