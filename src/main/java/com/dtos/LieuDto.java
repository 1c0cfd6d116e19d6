package com.dtos;

/**
 * A lieu as the Lieu API sends and receives it in JSON.
 */
public class LieuDto {

    private Long id;
    private String nom;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

}
