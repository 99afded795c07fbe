/*
 * Order mapper; insertIgnore and replace come from QuanodorSqlInjector.
 */
package com.quanodor.example;

import com.quanodor.core.database.mapper.QuanodorBaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OrderMapper extends QuanodorBaseMapper<Order> {
}
