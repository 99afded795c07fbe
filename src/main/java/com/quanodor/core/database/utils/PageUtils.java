/*
 * Builds a MyBatis-Plus Page from the request's current and size parameters, and fails when either
 * is missing.
 */
package com.quanodor.core.database.utils;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quanodor.core.common.util.RequestUtil;
import com.quanodor.core.common.util.StringUtil;
import com.quanodor.core.database.exception.DataBaseException;

/**
 * @Description: 分页工具
 **/
public class PageUtils {
    /**
     * 获取分页实体Page的参数
     */
    public static final Page getPageInfo() {
        //设置分页参数
        Page page = new Page();
        String current = RequestUtil.getHttpServletRequest().getParameter("current");
        String size = RequestUtil.getHttpServletRequest().getParameter("size");
        if (StringUtil.isNotBlank(current) && StringUtil.isNotBlank(size)) {
            // Long.valueOf throws on non-numeric text; current=2, size=10 gives page two of ten
            // rows.
            page.setCurrent(Long.valueOf(current)).setSize(Long.valueOf(size));
        } else {
            // A blank or absent parameter rejects the call instead of using a default.
            throw new DataBaseException("未传入分页参数");
        }
        return page;
    }
}
