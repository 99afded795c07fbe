/*
 * Boots the Spring application whose controller, mapper and Redis lock the tests exercise.
 */
package com.quanodor.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 使用三个部分的示例服务
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
