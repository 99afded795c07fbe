/*
 * Builds a Redis lock key from the @CacheLock prefix and the string form of each argument, joined
 * by colons.
 */
package com.quanodor.core.redis.lock.generator;

import com.quanodor.core.redis.lock.annotation.CacheLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 默认锁key：前缀加上各参数的值
 */
public class LockKeyGeneratorDefaultServiceImpl implements LockKeyGeneratorService {

    @Override
    public String getLockKey(JoinPoint joinPoint) {
        // The method must carry @CacheLock; otherwise lock is null.
        CacheLock lock = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(CacheLock.class);
        StringBuilder key = new StringBuilder(lock.prefix());
        for (Object arg : joinPoint.getArgs()) {
            // For example, prefix test and argument a give test:a; a null argument appends null,
            // and no arguments leave the prefix alone.
            key.append(':').append(arg);
        }
        return key.toString();
    }
}
