package com.quanodor.core.database.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 带有QuanodorSqlInjector注入方法的mapper
 */
public interface QuanodorBaseMapper<T> extends BaseMapper<T> {

    /**
     * 插入一条数据，主键重复时跳过
     */
    int insertIgnore(T entity);

    /**
     * 插入一条数据，主键重复时替换
     */
    int replace(T entity);
}
