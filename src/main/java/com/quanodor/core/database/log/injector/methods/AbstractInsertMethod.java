/*
 * Builds the mapped statement for an insert-style MateSqlMethod. It formats the template with the
 * table name and dynamic column and value lists, parses the result as a script, and registers it
 * under the enum's method name with the matching key generator.
 */
package com.quanodor.core.database.log.injector.methods;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;
import com.quanodor.core.database.log.injector.MateSqlMethod;

import org.apache.ibatis.executor.keygen.Jdbc3KeyGenerator;
import org.apache.ibatis.executor.keygen.KeyGenerator;
import org.apache.ibatis.executor.keygen.NoKeyGenerator;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * 按MateSqlMethod插入实体的非空字段
 */
public abstract class AbstractInsertMethod extends AbstractMethod {

    private final MateSqlMethod sqlMethod;

    protected AbstractInsertMethod(MateSqlMethod sqlMethod) {
        // The method name becomes the statement id that the mapper's method of the same name binds
        // to.
        super(sqlMethod.getMethod());
        this.sqlMethod = sqlMethod;
    }

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // Each column sits in an if test per its field strategy and ends with a comma; the trim
        // adds brackets and drops the last comma, so under the default not-null strategy a null
        // item gives (id).
        String columnScript = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlColumnMaybeIf(null),
            LEFT_BRACKET, RIGHT_BRACKET, null, COMMA);
        // Built the same way from #{property} placeholders, so it lines up with the columns, e.g.
        // (#{id},#{item}).
        String valuesScript = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlPropertyMaybeIf(null),
            LEFT_BRACKET, RIGHT_BRACKET, null, COMMA);
        // Without an auto-increment key, nothing is written back to the entity.
        KeyGenerator keyGenerator = NoKeyGenerator.INSTANCE;
        String keyProperty = null;
        String keyColumn = null;
        // 自增主键回填到实体
        if (tableInfo.getKeyProperty() != null && tableInfo.getIdType() == IdType.AUTO) {
            keyGenerator = Jdbc3KeyGenerator.INSTANCE;
            keyProperty = tableInfo.getKeyProperty();
            keyColumn = tableInfo.getKeyColumn();
        }
        // The table name goes in as is, giving for example INSERT IGNORE INTO t_order followed by
        // the column and value lists inside their if tags.
        String sql = String.format(sqlMethod.getSql(), tableInfo.getTableName(), columnScript, valuesScript);
        // The script wrapper makes the driver evaluate the if and trim tags for each entity at run
        // time.
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return addInsertMappedStatement(mapperClass, modelClass, methodName, sqlSource, keyGenerator, keyProperty, keyColumn);
    }
}
