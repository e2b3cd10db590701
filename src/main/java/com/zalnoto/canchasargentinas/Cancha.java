/*
 * Holds one cancha's data, set field by field through the setters, and hands maps-utils clustering
 * its place as a LatLng.
 */
package com.zalnoto.canchasargentinas;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Una cancha de la base, tal como la muestran el mapa y el panel informativo.
 */
public class Cancha implements ClusterItem {

    String nombre;
    String direccion;
    String telefonos;
    /**
     * Boxed, so it stays null until setCantidadCanchas runs, like the other package fields.
     */
    Integer cantidadCanchas;
    Integer[] tipos;
    private double longitud;
    private double latitud;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setTelefonos(String telefonos) {
        this.telefonos = telefonos;
    }

    public void setCantidadCanchas(int cantidadCanchas) {
        this.cantidadCanchas = cantidadCanchas;
    }

    public void setTipos(Integer[] tipos) {
        this.tipos = tipos;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    @Override
    public LatLng getPosition() {
        // LatLng takes latitude first; a new one is built on each call.
        return new LatLng(latitud, longitud);
    }
}
