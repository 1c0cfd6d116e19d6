/*
 * Drives the lieu controller through MockMvc while a mock server stands in for the remote Lieu
 * API. The tests check that each HTTP verb on /lieux is forwarded to the matching URL and verb,
 * and that the API's JSON comes back unchanged. Before each test the mock server is rebound to the
 * controller's RestTemplate. Each test declares its expected outbound request, performs the
 * inbound one, then verifies that every expectation was used.
 */
package com.controllers;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.match.MockRestRequestMatchers;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.client.RestTemplate;

/**
 * The Lieu API is Spring's mock server, bound to the controller's own RestTemplate.
 */
@SpringBootTest
@AutoConfigureMockMvc
class LieuControllerTest {

    /**
     * Base URL the controller is expected to call; requestTo matches it exactly, so a different
     * host, port or trailing slash fails the expectation.
     */
    private static final String API = "http://localhost:8081/lieux";
    /**
     * A single lieu that serves both as the API's reply and as the response the controller must
     * return.
     */
    private static final String LYON = "{\"id\":2,\"nom\":\"Lyon\"}";
    private static final MediaType JSON = MediaType.APPLICATION_JSON;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private LieuController lieuController;

    /**
     * Rebuilt before each test, so expectations never carry over from one test to the next.
     */
    private MockRestServiceServer apiLieu;

    @BeforeEach
    void bindApiLieu() {
        // The RestTemplate is read from the controller's private field by reflection, and binding
        // replaces its request factory. Its calls then hit these expectations instead of the
        // network, and any request not declared fails at once.
        apiLieu = MockRestServiceServer.bindTo((RestTemplate) ReflectionTestUtils.getField(lieuController, "restTemplate")).build();
    }

    @Test
    void listeLesLieux() throws Exception {
        apiLieu.expect(requestTo(API)).andExpect(method(HttpMethod.GET)).andRespond(withSuccess("[" + LYON + "]", JSON));
        // Strict JSON comparison: the controller's body must have exactly the fields of the API
        // reply, no more.
        mockMvc.perform(get("/lieux")).andExpect(status().isOk()).andExpect(content().json("[" + LYON + "]", true));
        // Fails the test if the declared API call was never made.
        apiLieu.verify();
    }

    @Test
    void creeUnLieu() throws Exception {
        // This body match is lenient, so the forwarded body only needs to contain nom Lyon; extra
        // fields such as an id still pass.
        apiLieu.expect(requestTo(API)).andExpect(method(HttpMethod.POST))
                .andExpect(MockRestRequestMatchers.content().json("{\"nom\":\"Lyon\"}")).andRespond(withSuccess(LYON, JSON));
        mockMvc.perform(post("/lieux").contentType(JSON).content("{\"nom\":\"Lyon\"}"))
                .andExpect(status().isOk()).andExpect(content().json(LYON, true));
        apiLieu.verify();
    }

    @Test
    void litUnLieu() throws Exception {
        // The id from the inbound path is expected on the outbound one, so /lieux/2 goes to API/2.
        apiLieu.expect(requestTo(API + "/2")).andExpect(method(HttpMethod.GET)).andRespond(withSuccess(LYON, JSON));
        mockMvc.perform(get("/lieux/2")).andExpect(status().isOk()).andExpect(content().json(LYON, true));
        apiLieu.verify();
    }

    @Test
    void metAJourUnLieu() throws Exception {
        // The PUT body, id included, is expected to reach the API as sent.
        apiLieu.expect(requestTo(API + "/2")).andExpect(method(HttpMethod.PUT))
                .andExpect(MockRestRequestMatchers.content().json(LYON)).andRespond(withSuccess(LYON, JSON));
        mockMvc.perform(put("/lieux/2").contentType(JSON).content(LYON))
                .andExpect(status().isOk()).andExpect(content().json(LYON, true));
        apiLieu.verify();
    }

    @Test
    void supprimeUnLieu() throws Exception {
        // The API replies with the bare text false, and the controller is expected to return it
        // unchanged as its body.
        apiLieu.expect(requestTo(API + "/2")).andExpect(method(HttpMethod.DELETE)).andRespond(withSuccess("false", JSON));
        mockMvc.perform(delete("/lieux/2")).andExpect(status().isOk()).andExpect(content().string("false"));
        apiLieu.verify();
    }

    @Test
    void uneReponseAutreQue200FaitEchouerLaRequete() {
        // With no method matcher this matches any verb. A 404 must surface as an exception from
        // perform, not as an error response.
        apiLieu.expect(requestTo(API + "/9")).andRespond(withStatus(HttpStatus.NOT_FOUND));
        assertThrows(Exception.class, () -> mockMvc.perform(get("/lieux/9")));
        // Clears the consumed 404 expectation, so the next call is matched against the 201 one
        // alone.
        apiLieu.reset();
        // Even a 201 with a valid body must make the request fail, so only status 200 is accepted.
        apiLieu.expect(requestTo(API)).andRespond(withStatus(HttpStatus.CREATED).contentType(JSON).body(LYON));
        assertThrows(Exception.class, () -> mockMvc.perform(post("/lieux").contentType(JSON).content(LYON)));
        // Only the 201 expectation is checked here, since reset dropped the first.
        apiLieu.verify();
    }

}
