/*
 * Lists server environments with integer codes; valueOf(int) scans every constant and returns
 * unknown (99), not null, when no code matches.
 */
package matrix.sdk;

public enum ServerType {
	weimiPlatform(1),
	weimiActivity(2),
	weimiTestPlatform(3),
	weimiDevPlatform(4),
	unknown(99);
	private final int value;
	ServerType(int value){
    this.value=value;
   }
	public static ServerType valueOf(int pValue){ 
	       for(ServerType c: ServerType.values()){ 
	           if(pValue == c.get()){ 
	             return c; 
	           } 
	        } 
	        return unknown;
	      }
	public final int get() 
    { 
      return value; 
    }

}
