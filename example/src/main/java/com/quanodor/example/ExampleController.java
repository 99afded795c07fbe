/*
 * Exposes login and order endpoints guarded by Sa-Token annotations. Login stores the caller's
 * permissions and roles as a UserInfo in the session and returns the token. Later requests carry
 * that token, and the annotations check login, the order:list permission or the admin role before
 * a method runs. The order endpoints delegate to OrderMapper: listing pages by request parameters,
 * insert skips a duplicate id under a Redis lock, and replace overwrites.
 */
package com.quanodor.example;

import cn.dev33.satoken.annotation.SaCheckLogin;
import cn.dev33.satoken.annotation.SaCheckPermission;
import cn.dev33.satoken.annotation.SaCheckRole;
import cn.dev33.satoken.stp.StpUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.quanodor.core.auth.exception.AuthBaseException;
import com.quanodor.core.auth.utils.UserUtils;
import com.quanodor.core.common.dto.UserInfo;
import com.quanodor.core.common.util.StringUtil;
import com.quanodor.core.database.utils.PageUtils;
import com.quanodor.core.redis.lock.annotation.CacheLock;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录、当前用户、订单的分页、插入和替换
 */
@RestController
public class ExampleController {

    @Autowired
    private OrderMapper orderMapper;

    /**
     * 登录，把权限和角色存入会话，返回token
     */
    @PostMapping("/login")
    public String login(@RequestParam(defaultValue = "") String id,
                        @RequestParam(defaultValue = "") List<String> permissions,
                        @RequestParam(defaultValue = "") List<String> roles) {
        // A missing id binds to the empty default, so an absent, empty or whitespace-only id is
        // rejected before any login happens.
        if (!StringUtil.isNotBlank(id)) {
            throw new AuthBaseException("用户id不能为空");
        }
        // Login must come first, because getSession and getTokenValue read the login just made for
        // this id.
        StpUtil.login(id);
        UserInfo user = new UserInfo();
        // A comma-separated parameter such as permissions=a,b binds as the two entries a and b.
        user.setPermissions(permissions);
        user.setRoleIds(roles);
        // Stored under "user"; the test reads the same lists back from GET /user.
        StpUtil.getSession().set("user", user);
        return StpUtil.getTokenValue();
    }

    @SaCheckLogin
    @GetMapping("/user")
    public UserInfo user() {
        return UserUtils.getUserInfo();
    }

    @SaCheckPermission("order:list")
    @GetMapping("/orders")
    public IPage<Order> list() {
        // Page number and size come from the current and size request parameters, and a null
        // wrapper adds no condition; for example, three rows with current=2 and size=2 give one
        // record and total 3.
        return orderMapper.selectPage(PageUtils.getPageInfo(), null);
    }

    /**
     * The lock key is "order" plus the order's toString, e.g. order:Order(id=1, item=apple), held
     * for the default five seconds, so an identical body sent meanwhile is refused.
     */
    @SaCheckRole("admin")
    @CacheLock(prefix = "order")
    @PostMapping("/orders")
    public int insert(@RequestBody Order order) {
        // Returns affected rows: 1 for a new id, or 0 when the id exists and the insert is
        // ignored.
        return orderMapper.insertIgnore(order);
    }

    @SaCheckRole("admin")
    @PutMapping("/orders")
    public int replace(@RequestBody Order order) {
        // Returns 1 for a new id and 2 when an existing row is replaced, because MySQL counts the
        // delete and the insert.
        return orderMapper.replace(order);
    }
}
