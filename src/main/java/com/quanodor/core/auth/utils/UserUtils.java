/*
 * Reads the UserInfo kept under "user" in the current login's Sa-Token session.
 */
package com.quanodor.core.auth.utils;

import cn.dev33.satoken.stp.StpUtil;

import com.quanodor.core.common.dto.UserInfo;

/**
 * 用户工具类
 *
 */
public class UserUtils {

    public static UserInfo getUserInfo() {
        return (UserInfo) StpUtil.getSession().get("user");
    }
}
