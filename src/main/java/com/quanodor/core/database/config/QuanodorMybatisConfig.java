/*
 * Configures MyBatis-Plus with paging, the SQL log switch from QuanodorMybatisProperties, and the
 * injector that adds insertIgnore and replace.
 */
package com.quanodor.core.database.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.quanodor.core.database.log.SqlLogInterceptor;
import com.quanodor.core.database.log.injector.QuanodorSqlInjector;
import com.quanodor.core.database.log.props.QuanodorMybatisProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis-plus配置：分页、SQL日志、自定义方法注入
 */
@Configuration
@EnableConfigurationProperties(QuanodorMybatisProperties.class)
public class QuanodorMybatisConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor(QuanodorMybatisProperties properties) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Added before the log, so that for each query paging acts before the SQL is logged.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        interceptor.addInnerInterceptor(new SqlLogInterceptor(properties));
        return interceptor;
    }

    /**
     * As a bean, it replaces the default MyBatis-Plus injector for every mapper.
     */
    @Bean
    public QuanodorSqlInjector quanodorSqlInjector() {
        return new QuanodorSqlInjector();
    }
}
