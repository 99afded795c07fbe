package com.quanodor.core.database.log.props;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;

/**
 * RefreshScope lets a config refresh change the sql flag without a restart.
 */
@RefreshScope
@ConfigurationProperties("quanodor.mybatis")
public class QuanodorMybatisProperties {

	/**
	 * 是否开启 SQL 日志输出
	 */
	private boolean sql = true;

	public boolean isSql() {
		return sql;
	}

	/**
	 * Bound from quanodor.mybatis.sql and defaults to true, so SQL logging stays on unless set to
	 * false.
	 */
	public void setSql(boolean sql) {
		this.sql = sql;
	}

}
