/*
 * Lists HTTP request kinds with integer codes; valueOf(int) maps a code back and returns null when
 * none matches.
 */
package matrix.sdk;

public enum RequestType{
	POST(0),
	GET(1),
	MUTIPART(2);
	private final int value;
	RequestType(int value){
    this.value=value;
   }
	public final int get() 
    { 
      return value; 
    }
	public static RequestType valueOf(int pValue){ 
	   for(RequestType c: RequestType.values()){ 
	       if(pValue == c.get()){ 
	         return c; 
	       } 
	    } 
	    return null;
	  }
}
