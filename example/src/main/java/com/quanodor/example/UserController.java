package com.quanodor.example;

import cn.dev33.satoken.annotation.SaCheckLogin;
import cn.dev33.satoken.stp.StpUtil;

import com.quanodor.core.auth.exception.AuthBaseException;
import com.quanodor.core.auth.utils.UserUtils;
import com.quanodor.core.common.dto.UserInfo;
import com.quanodor.core.common.util.StringUtil;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录与当前用户
 */
@RestController
public class UserController {

    /**
     * 登录，把权限和角色存入会话，返回token
     */
    @PostMapping("/login")
    public String login(@RequestParam(defaultValue = "") String id,
                        @RequestParam(defaultValue = "") List<String> permissions,
                        @RequestParam(defaultValue = "") List<String> roles) {
        if (!StringUtil.isNotBlank(id)) {
            throw new AuthBaseException("用户id不能为空");
        }
        StpUtil.login(id);
        UserInfo user = new UserInfo();
        user.setPermissions(permissions);
        user.setRoleIds(roles);
        StpUtil.getSession().set("user", user);
        return StpUtil.getTokenValue();
    }

    @SaCheckLogin
    @GetMapping("/user")
    public UserInfo user() {
        return UserUtils.getUserInfo();
    }
}
