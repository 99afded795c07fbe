/*
 * Extends the default MyBatis-Plus method list with insertIgnore and replace for every mapper. A
 * mapper interface that declares those names, as QuanodorBaseMapper does, gets statements bound to
 * them.
 */
package com.quanodor.core.database.log.injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.quanodor.core.database.log.injector.methods.InsertIgnore;
import com.quanodor.core.database.log.injector.methods.Replace;

import java.util.List;

/**
 * 默认方法之外注入insertIgnore和replace
 */
public class QuanodorSqlInjector extends DefaultSqlInjector {

    @Override
    public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
        List<AbstractMethod> methodList = super.getMethodList(mapperClass, tableInfo);
        methodList.add(new InsertIgnore());
        methodList.add(new Replace());
        return methodList;
    }
}
