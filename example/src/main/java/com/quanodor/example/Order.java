/*
 * Order row in t_order; its Lombok toString forms the insert lock key.
 */
package com.quanodor.example;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 订单
 */
@Data
@TableName("t_order")
public class Order {

    private Long id;

    private String item;
}
