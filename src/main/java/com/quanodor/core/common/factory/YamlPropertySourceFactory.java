/*
 * Lets @PropertySource load a YAML file by returning its first document as a property source.
 */
package com.quanodor.core.common.factory;

import java.io.IOException;

import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * 让@PropertySource读取yml文件
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        // Uses the declared name, or else the file name, e.g. application.yml.
        String sourceName = name != null ? name : resource.getResource().getFilename();
        // Only the first YAML document is returned, and a file with no documents makes get(0)
        // throw.
        return new YamlPropertySourceLoader().load(sourceName, resource.getResource()).get(0);
    }
}
