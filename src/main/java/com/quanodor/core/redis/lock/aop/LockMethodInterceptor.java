/*
 * Guards public methods annotated with CacheLock with a Redis lock. The around-advice builds a key
 * for the call and takes the lock, using the annotation's expiry and time unit. It runs the method
 * only when the lock was granted. The after-advice rebuilds the key from the join point and
 * releases it, so both advices must derive the same key for one call.
 */
package com.quanodor.core.redis.lock.aop;

import com.quanodor.core.redis.lock.annotation.CacheLock;
import com.quanodor.core.redis.lock.generator.LockKeyGeneratorDefaultServiceImpl;
import com.quanodor.core.redis.lock.generator.LockKeyGeneratorService;
import com.quanodor.core.redis.utils.RedisUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.util.StringUtils;

@Aspect
@Configuration
@ConditionalOnBean(RedisTemplate.class)
public class LockMethodInterceptor {

    /**
     * Shared by both advices, so the key that is locked and the key that is released come from one
     * generator.
     */
    @Autowired
    private LockKeyGeneratorService lockKeyGeneratorService;

    @Bean
    public LockKeyGeneratorService lockKeyGeneratorService() {
        // 把默认的锁key生成器加入到IOC容器中
        return new LockKeyGeneratorDefaultServiceImpl();
    }

    @Around("execution(public * *(..)) && @annotation(com.quanodor.core.redis.lock.annotation.CacheLock)")
    public Object interceptor(ProceedingJoinPoint pjp) {
        // 使用反射技术获取方法信息
        MethodSignature signature = (MethodSignature) pjp.getSignature();
        Method method = signature.getMethod();
        // 获取注解
        CacheLock lock = method.getAnnotation(CacheLock.class);
        // 判断缓存key前缀
        if (StringUtils.isEmpty(lock.prefix())) {
            // The prefix is checked before any key is built or lock requested, so a bad annotation
            // fails without touching Redis.
            throw new RuntimeException("lock key can't be null...");
        }
        // 生成redis key
        String lockKey = lockKeyGeneratorService.getLockKey(pjp);
        // 获取redis锁
        Boolean lockFlag = RedisUtil.getLock(lockKey, lock.expire(), lock.timeUnit());
        // 加锁判断
        if (lockFlag) {
            try {
                return pjp.proceed();
            } catch (RuntimeException | Error e) {
                // Unchecked exceptions pass through unchanged; only checked throwables from
                // proceed are wrapped, because this method declares none.
                throw e;
            } catch (Throwable throwable) {
                throw new RuntimeException("获取锁系统异常", throwable);
            }
        } else {
            // A key already locked means a repeated or concurrent call, which is refused here.
            throw new RuntimeException("请勿重复请求");
        }
    }
    /**
     * Runs inside the around-advice, after the method body; a call rejected there never reaches
     * it, so the holder's lock stays.
     */
    @After("execution(public * *(..)) && @annotation(com.quanodor.core.redis.lock.annotation.CacheLock)")
    public void releaseResource(JoinPoint point) {
        // 生成redis key
        String lockKey = lockKeyGeneratorService.getLockKey(point);
        // After-advice runs whether the method returned or threw, so the lock is released in both
        // cases.
        RedisUtil.unLock(lockKey);
    }
}
