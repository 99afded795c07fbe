/*
 * Creates RedisUtil from the Redis auto-configuration's StringRedisTemplate, which sets the static
 * template behind its lock methods. Until this bean is built, RedisUtil's static calls have no
 * template.
 */
package com.quanodor.core.redis.config;

import com.quanodor.core.redis.lock.aop.LockMethodInterceptor;
import com.quanodor.core.redis.utils.RedisUtil;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 把StringRedisTemplate交给RedisUtil，并让锁切面在redis配置之后判断条件
 */
@Configuration
@AutoConfigureAfter(RedisAutoConfiguration.class)
@AutoConfigureBefore(LockMethodInterceptor.class)
public class QuanodorRedisConfig {

    /**
     * The constructor's side effect is what matters here, not the instance.
     */
    @Bean
    public RedisUtil redisUtil(StringRedisTemplate stringRedisTemplate) {
        return new RedisUtil(stringRedisTemplate);
    }
}
