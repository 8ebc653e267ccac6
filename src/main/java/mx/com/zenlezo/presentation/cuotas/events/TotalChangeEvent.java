/*
 * Pairs one CuotaPagando with an isAdd flag. Both are set in the constructor and only read
 * afterwards.
 */
package mx.com.zenlezo.presentation.cuotas.events;

import mx.com.zenlezo.domain.CuotaPagando;

public class TotalChangeEvent {

    private CuotaPagando pagando;
    private boolean isAdd;

    public TotalChangeEvent(CuotaPagando item, boolean isAdd) {
        this.pagando = item;
        this.isAdd = isAdd;
    }

    public CuotaPagando getPagando() {
        return pagando;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
