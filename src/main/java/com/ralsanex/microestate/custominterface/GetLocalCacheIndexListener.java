/*
 * Callback that reports the size of the local cache table with the given name.
 */
package com.ralsanex.microestate.custominterface;

/**
 * 提供本地数据库表的长度
 * 
 * 
 */
public interface GetLocalCacheIndexListener {

	int getLocalCacheSize(String tableName);

}
