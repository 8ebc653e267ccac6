/*
 * Holds a display name and a value for one status option. Static factories give the four fixed
 * options, and obtenerEstatus returns all four in display order. The name is the getter marked
 * with @TextMethod; the value is what the option carries.
 */
package mx.com.zenlezo.domain;

import java.util.ArrayList;

import mx.com.zenlezo.ui.annotation.TextMethod;

public class VisitantesFrecuentesEstatus  {

    private String nombre;
    private String valor;

    public VisitantesFrecuentesEstatus() {
    }

    public VisitantesFrecuentesEstatus(String nombre, String valor) {
        this.nombre = nombre;
        this.valor = valor;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public String getValor() {
        return valor;
    }

    /**
     * The all option uses "*" as its value instead of repeating its name, unlike the other three.
     */
    public static VisitantesFrecuentesEstatus todos(){
        return new VisitantesFrecuentesEstatus("Todos", "*");
    }

    public static VisitantesFrecuentesEstatus vigente(){

        return new VisitantesFrecuentesEstatus("Vigente", "Vigente");
    }

    public static VisitantesFrecuentesEstatus pendiente(){

        return new VisitantesFrecuentesEstatus("Pendiente", "Pendiente");
    }

    public static VisitantesFrecuentesEstatus expirado(){
        return new VisitantesFrecuentesEstatus("Expirado", "Expirado");
    }


    /**
     * Needs an instance though it reads no fields. It builds new objects rather than calling the
     * static factories, so its pairs must be kept in step with them.
     */
    public ArrayList<VisitantesFrecuentesEstatus> obtenerEstatus(){
        ArrayList<VisitantesFrecuentesEstatus> items = new ArrayList<>();
        items.add(new VisitantesFrecuentesEstatus("Todos", "*"));
        items.add(new VisitantesFrecuentesEstatus("Vigente", "Vigente"));
        items.add(new VisitantesFrecuentesEstatus("Pendiente", "Pendiente"));
        items.add(new VisitantesFrecuentesEstatus("Expirado", "Expirado"));
        return items;
    }
}
