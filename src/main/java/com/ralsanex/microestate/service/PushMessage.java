/*
 * Reads the inherited id as an int for use as a notification id, returning 0 when Integer.valueOf
 * rejects it.
 */
package com.ralsanex.microestate.service;

import com.ralsanex.microestate.personalcenter.util.Message;

public class PushMessage extends Message {
	public int getId(){
		int mID = 0;
		try {
			mID = Integer.valueOf(id);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return mID;
	}
}
