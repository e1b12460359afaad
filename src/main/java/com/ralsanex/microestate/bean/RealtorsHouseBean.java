package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * A house of an agent (LejuLib.getRealtorsHouse); no field of it is read.
 */
@SuppressWarnings("serial")
public class RealtorsHouseBean implements Serializable {
}
