/*
 * Serializable user record kept in the session under "user", holding the permission codes and role
 * ids given at login.
 */
package com.quanodor.core.common.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 存在会话"user"里的用户信息
 */
@Data
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 权限码
     */
    private List<String> permissions;
    /**
     * 角色
     */
    private List<String> roleIds;
}
