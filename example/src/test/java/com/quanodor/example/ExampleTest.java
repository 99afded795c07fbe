/*
 * Runs the example service end to end through MockMvc, against the configured database and Redis.
 * Each test starts from an empty order table and an admin token, and requests carry the token in
 * the satoken header. The tests cover login and the stored user, duplicate handling by
 * insertIgnore and replace, paging parameters, permission and role refusals, and the refreshable
 * SQL log switch. The imported Locked bean and its latches drive the CacheLock aspect.
 */
package com.quanodor.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.quanodor.core.redis.lock.annotation.CacheLock;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
@Import(ExampleTest.Locked.class)
class ExampleTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ConfigurableEnvironment environment;

    @Autowired
    private ContextRefresher contextRefresher;

    /**
     * Injected as a Spring bean so its calls pass through the CacheLock aspect; a plain new
     * instance would bypass the lock.
     */
    @Autowired
    private Locked locked;

    private String admin;

    @BeforeEach
    void setUp() throws Exception {
        // A null wrapper deletes every row, so ids from earlier tests don't collide.
        orderMapper.delete(null);
        admin = login("id=1&permissions=order:list&roles=admin");
    }

    private String login(String query) throws Exception {
        // The response body is the raw token string.
        return mvc.perform(post("/login?" + query)).andReturn().getResponse().getContentAsString();
    }

    private ResultActions send(MockHttpServletRequestBuilder request, String token, String json) throws Exception {
        return mvc.perform(request.header("satoken", token).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    void loginStoresTheUserAndErrorsBecomeJson() throws Exception {
        // Without a token the login check fails, and the error comes back as JSON with code 401.
        mvc.perform(get("/user")).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));
        // permissions=a,b binds as two entries, so index 1 below is b.
        String token = login("id=7&permissions=a,b&roles=r");
        send(get("/user"), token, "").andExpect(jsonPath("$.permissions[1]").value("b"))
            .andExpect(jsonPath("$.roleIds[0]").value("r"));
        // An empty id raises the controller's error, which is also rendered as 401 JSON carrying
        // its message.
        mvc.perform(post("/login?id=")).andExpect(status().isUnauthorized())
            .andExpect(jsonPath("$.code").value(401)).andExpect(jsonPath("$.msg").value("用户id不能为空"));
    }

    @Test
    void insertIgnoreKeepsTheFirstRowAndReplaceOverwritesIt() throws Exception {
        send(post("/orders"), admin, "{\"id\":1,\"item\":\"apple\"}").andExpect(content().string("1"));
        // With the same id again, the ignore form affects no row, returns 0, and keeps the first
        // item.
        send(post("/orders"), admin, "{\"id\":1,\"item\":\"pear\"}").andExpect(content().string("0"));
        send(get("/orders?current=1&size=5"), admin, "").andExpect(jsonPath("$.records[0].item").value("apple"));
        // Replace overwrites the item, and total staying at 1 shows the row was replaced rather
        // than added.
        send(put("/orders"), admin, "{\"id\":1,\"item\":\"plum\"}").andExpect(status().isOk());
        send(get("/orders?current=1&size=5"), admin, "").andExpect(jsonPath("$.records[0].item").value("plum"))
            .andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void pagesFromTheRequestAndNeedsBothParameters() throws Exception {
        for (int id = 1; id <= 3; id++) {
            send(post("/orders"), admin, "{\"id\":" + id + ",\"item\":\"x\"}");
        }
        // Page 2 of size 2 over three rows holds only the third row.
        send(get("/orders?current=2&size=2"), admin, "").andExpect(jsonPath("$.records.length()").value(1))
            .andExpect(jsonPath("$.total").value(3));
        // Without size, paging rejects the request; the exception escapes MockMvc with the
        // database error as its cause instead of becoming JSON.
        Exception e = assertThrows(Exception.class, () -> send(get("/orders?current=1"), admin, ""));
        assertEquals("com.quanodor.core.database.exception.DataBaseException: 未传入分页参数", e.getCause().toString());
    }

    @Test
    void missingPermissionOrRoleGives402() throws Exception {
        // This user lacks order:list and the admin role, so both the list and the insert answer
        // 402.
        String user = login("id=2&permissions=order:add&roles=user");
        send(get("/orders?current=1&size=2"), user, "").andExpect(status().is(402))
            .andExpect(jsonPath("$.code").value(402));
        send(post("/orders"), user, "{\"id\":1,\"item\":\"x\"}").andExpect(status().is(402));
    }

    @Test
    void sqlIsLoggedOnlyWhileTheRefreshedSwitchIsOn(CapturedOutput output) throws Exception {
        send(post("/orders"), admin, "{\"id\":1,\"item\":\"x\"}");
        // The log switch starts on, so the insert's SQL appears in the output.
        assertTrue(output.getOut().contains("INSERT IGNORE INTO t_order"));
        // Adding the source first overrides quanodor.mybatis.sql, and refresh rebinds the
        // properties object that the interceptor reads on each statement.
        environment.getPropertySources().addFirst(new MapPropertySource("off", Map.of("quanodor.mybatis.sql", "false")));
        contextRefresher.refresh();
        try {
            // Replacing the existing row affects two rows, and no SQL is logged now.
            send(put("/orders"), admin, "{\"id\":1,\"item\":\"y\"}").andExpect(content().string("2"));
            assertFalse(output.getOut().contains("REPLACE INTO t_order"));
        } finally {
            // Removing the source and refreshing again restores logging for later tests, even when
            // an assertion fails.
            environment.getPropertySources().remove("off");
            contextRefresher.refresh();
        }
    }

    @Test
    void cacheLockRefusesAnEqualCallWhileTheFirstHoldsTheLock() throws Exception {
        // The first thread enters hold and keeps key test:a while it waits on RELEASE.
        Future<String> first = Executors.newSingleThreadExecutor().submit(() -> locked.hold("a"));
        // Waits until the first call is inside the method, so the lock is surely held.
        Locked.ENTERED.await();
        // An equal call is refused with the duplicate-request message and never runs the body.
        RuntimeException e = assertThrows(RuntimeException.class, () -> locked.hold("a"));
        assertEquals("请勿重复请求", e.getMessage());
        // A second refusal shows that refused calls leave the holder's key in place.
        assertThrows(RuntimeException.class, () -> locked.hold("a"));
        Locked.RELEASE.countDown();
        // After release, the first call completes normally and returns its argument.
        assertEquals("a", first.get());
        // An empty prefix is rejected before the body runs.
        e = assertThrows(RuntimeException.class, () -> locked.noPrefix());
        assertEquals("lock key can't be null...", e.getMessage());
        // The method's own exception reaches the caller unchanged.
        assertThrows(IllegalStateException.class, () -> locked.fail());
        // Only the first hold ran its body; the refusals, the empty-prefix call and fail add
        // nothing.
        assertEquals(1, Locked.RUNS.get());
    }

    /**
     * The static latches and the counter are shared with the test thread, and each is used once
     * per run.
     */
    static class Locked {
        static final CountDownLatch ENTERED = new CountDownLatch(1);
        static final CountDownLatch RELEASE = new CountDownLatch(1);
        static final AtomicInteger RUNS = new AtomicInteger();

        @CacheLock(prefix = "test")
        public String hold(String value) throws InterruptedException {
            RUNS.incrementAndGet();
            ENTERED.countDown();
            // The bounded wait stops the first call from hanging past nine seconds if RELEASE is
            // never counted down.
            RELEASE.await(9, TimeUnit.SECONDS);
            return value;
        }

        @CacheLock
        public void noPrefix() {
            RUNS.incrementAndGet();
        }

        @CacheLock(prefix = "test")
        public void fail() {
            throw new IllegalStateException();
        }
    }
}
