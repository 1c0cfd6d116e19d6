/*
 * Exposes create, read, update and delete endpoints under /lieux that forward each request to a
 * remote location API over HTTP and return its response body. The remote base URL is built once
 * after property injection, so init must run before any handler. Each handler sends the matching
 * verb through one shared RestTemplate to the base URL, or the base URL plus the id, and returns
 * the body only on a 200 status.
 */
package com.controllers;

import com.dtos.LieuDto;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping(value = "/lieux")
public class LieuController {

    /**
     * Hostname and port are read from configuration as strings and are only combined in init.
     */
    @Value("${API.LIEU.HOSTNAME}")
    private String hostnameApiLieu;

    @Value("${API.LIEU.PORT}")
    private String portApiLieu;

    private String urlLieu;
    private RestTemplate restTemplate = new RestTemplate();

    @PostConstruct
    public void init() {
        this.urlLieu = "http://" + hostnameApiLieu + ":" + portApiLieu + "/lieux";
    }

    @GetMapping
    public List<LieuDto> getLieu() {
        // The anonymous ParameterizedTypeReference keeps the generic List<LieuDto> type, so the
        // JSON array is read into LieuDto elements.
        final ResponseEntity<List<LieuDto>> responseEntity = restTemplate.exchange(urlLieu, HttpMethod.GET, null,
                new ParameterizedTypeReference<List<LieuDto>>() {
                });

        final HttpStatus responseEntityStatusCode = responseEntity.getStatusCode();

        // Only 200 passes; any other status returned here, such as 201 or 204, raises a
        // RuntimeException instead of returning the body.
        if (responseEntityStatusCode != HttpStatus.OK) {
            throw new RuntimeException("Erreur lors de la récupération des lieux depuis l'API Lieu");
        }

        return responseEntity.getBody();
    }

    @PostMapping
    public LieuDto saveLieu(@RequestBody LieuDto lieuDto) {
        final ResponseEntity<LieuDto> responseEntity = restTemplate.postForEntity(urlLieu, lieuDto, LieuDto.class);

        final HttpStatus responseEntityStatusCode = responseEntity.getStatusCode();

        if (responseEntityStatusCode != HttpStatus.OK) {
            throw new RuntimeException("Erreur lors de la création d'un nouveau lieu via l'API Lieu");
        }

        return responseEntity.getBody();
    }

    @GetMapping(value = "/{lieuxId}")
    public LieuDto lieuDto(@PathVariable(value = "lieuxId") Long lieuxId) {

        final ResponseEntity<LieuDto> responseEntity = restTemplate.exchange(urlLieu + "/" + lieuxId, HttpMethod.GET, null,
                new ParameterizedTypeReference<LieuDto>() {
                });

        final HttpStatus responseEntityStatusCode = responseEntity.getStatusCode();

        if (responseEntityStatusCode != HttpStatus.OK) {
            throw new RuntimeException("Erreur lors de la récupération des lieux depuis l'API Lieu");
        }

        return responseEntity.getBody();
    }

    @PutMapping(value = "/{lieuxId}")
    public LieuDto updateLieuDto(@PathVariable(value = "lieuxId") Long lieuxId, @RequestBody LieuDto lieuDto) {
        // HttpEntity wraps the DTO as the PUT request body, because exchange takes an entity
        // rather than a bare object.
        final ResponseEntity<LieuDto> responseEntity = restTemplate.exchange(urlLieu + "/" + lieuxId, HttpMethod.PUT,
                new HttpEntity<>(lieuDto), LieuDto.class);

        final HttpStatus responseEntityStatusCode = responseEntity.getStatusCode();

        if (responseEntityStatusCode != HttpStatus.OK) {
            throw new RuntimeException("Erreur lors de la création d'un nouveau lieu via l'API Lieu");
        }

        return responseEntity.getBody();
    }

    @DeleteMapping(value = "/{lieuxId}")
    public Boolean deleteLieux(@PathVariable(value = "lieuxId") Long lieuxId) {
        // No request body is sent; the reply is read as a Boolean and returned as is.
        final ResponseEntity<Boolean> responseEntity = restTemplate.exchange(urlLieu + "/" + lieuxId, HttpMethod.DELETE, null,
                Boolean.class);

        final HttpStatus responseEntityStatusCode = responseEntity.getStatusCode();

        if (responseEntityStatusCode != HttpStatus.OK) {
            throw new RuntimeException("Erreur lors de la suppression du lieu avec l'ID : " + lieuxId);
        }

        return responseEntity.getBody();
    }

}
