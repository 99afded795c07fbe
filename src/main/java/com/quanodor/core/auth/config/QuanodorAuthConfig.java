package com.quanodor.core.auth.config;

import cn.dev33.satoken.interceptor.SaAnnotationInterceptor;

import com.quanodor.core.common.factory.YamlPropertySourceFactory;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * satoken配置文件
 *
 */
@Configuration
@RefreshScope
@PropertySource(value = "classpath:quanodor-token.yml", factory = YamlPropertySourceFactory.class)
public class QuanodorAuthConfig implements WebMvcConfigurer {
    /**
     * 注册sa-token的拦截器
     */
    public void addInterceptors(InterceptorRegistry registry) {
        // 注册注解拦截器，作用于所有接口地址
        registry.addInterceptor(new SaAnnotationInterceptor()).addPathPatterns("/**");
    }
}
