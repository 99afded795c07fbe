package com.quanodor.core.redis.lock.generator;

import org.aspectj.lang.JoinPoint;

/**
 * Both advices call this for one method call, so it must return the same key each time.
 */
public interface LockKeyGeneratorService {

    /**
     * 获取锁的字符
     *
     * @param joinPoint 切点
     * @return 锁key
     */
    String getLockKey(JoinPoint joinPoint);
}
