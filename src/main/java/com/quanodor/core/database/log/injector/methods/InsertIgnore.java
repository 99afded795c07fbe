/*
 * Passes INSERT_IGNORE_ONE to the inherited insert method, so rows with duplicate keys are
 * skipped.
 */
package com.quanodor.core.database.log.injector.methods;

import com.quanodor.core.database.log.injector.MateSqlMethod;

/**
 * 插入时，主键 重复时作废插入
 * 如果存在就跳过
 */
public class InsertIgnore extends AbstractInsertMethod {

    public InsertIgnore( ) {
        super( MateSqlMethod.INSERT_IGNORE_ONE );
    }
}
