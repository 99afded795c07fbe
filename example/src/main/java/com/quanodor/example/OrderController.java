package com.quanodor.example;

import cn.dev33.satoken.annotation.SaCheckPermission;
import cn.dev33.satoken.annotation.SaCheckRole;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.quanodor.core.database.utils.PageUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单的分页、插入和替换
 */
@RestController
public class OrderController {

    @Autowired
    private OrderMapper orderMapper;

    @SaCheckPermission("order:list")
    @GetMapping("/orders")
    public IPage<Order> list() {
        return orderMapper.selectPage(PageUtils.getPageInfo(), null);
    }

    @SaCheckRole("admin")
    @PostMapping("/orders")
    public int insert(@RequestBody Order order) {
        return orderMapper.insertIgnore(order);
    }

    @SaCheckRole("admin")
    @PutMapping("/orders")
    public int replace(@RequestBody Order order) {
        return orderMapper.replace(order);
    }
}
