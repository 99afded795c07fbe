/*
 * Pairs each injected mapper method name with its MyBatis script; the three %s take the table
 * name, the column list and the values list.
 */
package com.quanodor.core.database.log.injector;

/**
 * 自定义的mapper方法及其SQL
 */
public enum MateSqlMethod {

    /**
     * 插入一条数据，主键重复时跳过
     */
    INSERT_IGNORE_ONE("insertIgnore", "<script>\nINSERT IGNORE INTO %s %s VALUES %s\n</script>"),
    /**
     * 插入一条数据，主键重复时替换
     */
    REPLACE_ONE("replace", "<script>\nREPLACE INTO %s %s VALUES %s\n</script>");

    private final String method;
    private final String sql;

    MateSqlMethod(String method, String sql) {
        this.method = method;
        this.sql = sql;
    }

    public String getMethod() {
        return method;
    }

    public String getSql() {
        return sql;
    }
}
