/*
 * A stack with its id, name, description and the ids of its purposes and special features. The
 * lists are kept by reference and are only printed by toString.
 */
package com.obvavia.cmp.model;

import java.util.ArrayList;

/**
 * Definición de un stack: un grupo de purposes y special features
 */
public class CMPStack extends CMPAbstractModel {

    private ArrayList<Integer> purposes;
    private ArrayList<Integer> specialFeatures;
    private String description;

    public CMPStack(int id, ArrayList<Integer> purposes, ArrayList<Integer> specialFeatures, String name, String description) {
        // A stack has no URL, so null goes to the base as its url value.
        super(id, name, null);
        this.purposes = purposes;
        this.specialFeatures = specialFeatures;
        this.description = description;
    }

    @Override
    public String toString() {
        return "CMPStack{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", purposes=" + purposes +
                ", specialFeatures=" + specialFeatures +
                ", description='" + description + '\'' +
                '}';
    }
}
