/*
 * Static Redis lock helpers over a template set by the constructor, so each new instance replaces
 * it for all callers.
 */
package com.quanodor.core.redis.utils;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * redis工具类，由QuanodorRedisConfig创建时交给它StringRedisTemplate
 */
public class RedisUtil {

    private static StringRedisTemplate redisTemplate;

    public RedisUtil(StringRedisTemplate redisTemplate) {
        RedisUtil.redisTemplate = redisTemplate;
    }

    /**
     * key不存在时设置并加过期时间，返回是否加锁成功
     */
    public static Boolean getLock(String key, long expire, TimeUnit timeUnit) {
        // One atomic set-if-absent with expiry: true when the key was free, false when it is held;
        // the stored value is always 1.
        return redisTemplate.opsForValue().setIfAbsent(key, "1", expire, timeUnit);
    }

    public static void unLock(String key) {
        // Deletes the key whatever its value.
        redisTemplate.delete(key);
    }
}
