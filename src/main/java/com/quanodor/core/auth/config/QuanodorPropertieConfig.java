package com.quanodor.core.auth.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * Binds properties under the "quanodor" prefix; it declares no fields yet, so nothing is bound.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "quanodor")
@RefreshScope
public class QuanodorPropertieConfig {

}
