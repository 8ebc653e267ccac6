/*
 * Event payload holding one status string, set once in the constructor and only read afterwards.
 */
package mx.com.zenlezo.presentation.base.events;

public class CondominioEstatusEvent {
    private String estatus;

    public CondominioEstatusEvent(String estatus) {
        this.estatus = estatus;
    }

    public String getEstatus() {
        return estatus;
    }
}
