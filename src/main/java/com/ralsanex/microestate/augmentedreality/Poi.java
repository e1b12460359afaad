/*
 * Community record extended with the bearing and distance computed from the current fix.
 */
package com.ralsanex.microestate.augmentedreality;

import com.ralsanex.microestate.secondhandhouse.bean.Community;

public class Poi extends Community {
	private static final long serialVersionUID = 1L;
	public double angle = 0, distance = 0;
}
