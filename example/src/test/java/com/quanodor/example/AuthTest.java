package com.quanodor.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class AuthTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void loginStoresUserAndErrorsBecomeJson() throws Exception {
        mvc.perform(get("/user")).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));

        String token = mvc.perform(post("/login?id=7&permissions=a,b&roles=r"))
            .andReturn().getResponse().getContentAsString();
        mvc.perform(get("/user").header("satoken", token)).andExpect(status().isOk())
            .andExpect(jsonPath("$.permissions[1]").value("b")).andExpect(jsonPath("$.roleIds[0]").value("r"));

        mvc.perform(post("/login?id=")).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("用户id不能为空"));
    }
}
