/*
 * Passes REPLACE_ONE to the inherited insert method, which replaces rows with duplicate keys.
 */
package com.quanodor.core.database.log.injector.methods;

import com.quanodor.core.database.log.injector.MateSqlMethod;

/**
 * 插入时我主键重复时删除重复记录插入
 */
public class Replace extends AbstractInsertMethod{

	 public Replace() {
	        super(MateSqlMethod.REPLACE_ONE );
	    }
}
