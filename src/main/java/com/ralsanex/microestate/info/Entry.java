/*
 * Empty serializable base type extended by the sign-up info classes.
 */
package com.ralsanex.microestate.info;

import java.io.Serializable;

/**
 * 基本实体类
 */
public class Entry implements Serializable {
	private static final long serialVersionUID = -6159783667728920595L;
}
