/*
 * Supplies Sa-Token with each logged-in account's permissions and roles by reading the UserInfo
 * stored under the "user" key of that account's session; login types other than "login" get an
 * empty list.
 */
package com.quanodor.core.auth.service;

import cn.dev33.satoken.stp.StpInterface;
import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.core.collection.ListUtil;

import com.quanodor.core.common.dto.UserInfo;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserAuthListImpl implements StpInterface {
    /**
     * 这是我们项目中实现权限认证的地方调用的是UserInfo里的permissions
     */
    @Override
    public List<String> getPermissionList(Object loginId, String loginType) {
        if ("login".equals(loginType)) {
            // 通过loginId获取对应的所拥有的权限列表并返回 UserInfo为自定义的用户实体类
            UserInfo user = (UserInfo) StpUtil.getSessionByLoginId(loginId).get("user");
            // Requires a UserInfo under "user" in the session; with none there, user is null and
            // this call throws NullPointerException.
            return user.getPermissions();
        } else {
            return ListUtil.empty();
        }
    }

    /**
     * 这是我们项目中实现角色认证的地方调用的是UserInfo里的roleIds
     */
    @Override
    public List<String> getRoleList(Object loginId, String loginType) {
        if ("login".equals(loginType)) {
            //通过loginId获取对应的所拥有的角色列表并返回
            UserInfo user = (UserInfo) StpUtil.getSessionByLoginId(loginId).get("user");
            return user.getRoleIds();
        } else {
            // Other login types get no roles.
            return ListUtil.empty();
        }
    }
}
