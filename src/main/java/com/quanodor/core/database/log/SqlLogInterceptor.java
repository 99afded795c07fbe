/*
 * Logs each statement's SQL at info level before it runs, while the sql switch of the shared
 * properties object is on. Queries receive the bound SQL from MyBatis-Plus. Updates, which include
 * inserts and deletes, build it from the parameter.
 */
package com.quanodor.core.database.log;

import com.baomidou.mybatisplus.extension.plugins.inner.InnerInterceptor;
import com.quanodor.core.database.log.props.QuanodorMybatisProperties;

import java.sql.SQLException;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * quanodor.mybatis.sql开启时，执行前打印SQL
 */
public class SqlLogInterceptor implements InnerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(SqlLogInterceptor.class);

    /**
     * Read on every statement rather than copied, so a refreshed value applies without a restart.
     */
    private final QuanodorMybatisProperties properties;

    public SqlLogInterceptor(QuanodorMybatisProperties properties) {
        this.properties = properties;
    }

    @Override
    public void beforeQuery(Executor executor, MappedStatement ms, Object parameter, RowBounds rowBounds,
                            ResultHandler resultHandler, BoundSql boundSql) throws SQLException {
        logSql(ms, boundSql);
    }

    @Override
    public void beforeUpdate(Executor executor, MappedStatement ms, Object parameter) throws SQLException {
        // Updates get no BoundSql argument, so one is built here from the parameter.
        logSql(ms, ms.getBoundSql(parameter));
    }

    private void logSql(MappedStatement ms, BoundSql boundSql) {
        if (properties.isSql()) {
            // Runs of whitespace collapse to one space, so a newline between t_order and (id)
            // becomes a single space; values stay as ? placeholders.
            log.info("{}: {}", ms.getId(), boundSql.getSql().replaceAll("\\s+", " "));
        }
    }
}
