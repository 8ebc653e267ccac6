/*
 * Package status option with an id and a display name, marked for UI code by @IdMethod and
 * @TextMethod, with two fixed options built by factories.
 */
package mx.com.zenlezo.domain;

import lombok.Getter;
import lombok.Setter;
import mx.com.zenlezo.ui.annotation.IdMethod;
import mx.com.zenlezo.ui.annotation.TextMethod;

@Getter
@Setter
public class EstadoPaquete {
    private String id;
    private String nombre;

    public EstadoPaquete(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    @IdMethod
    public String getId() {
        return id;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    /**
     * Each factory call builds a new instance, and the class does not override equals, so compare
     * options by id.
     */
    public static EstadoPaquete todos() {
        return new EstadoPaquete("0", "Todos");
    }

    public static EstadoPaquete noEntregados() {
        return new EstadoPaquete("3", "No Entregados");
    }
}
