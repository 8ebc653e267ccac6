/*
 * Request codes kept distinct so each returned result can be matched to the request that started
 * it.
 */
package mx.com.zenlezo.presentation.base;

public class RequestCode {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECTED = 2;
    public static final int CERRAR_ESCANER = 3;
    public static final int REFRESCAR_PAQUETES = 4;
    public static final int CERRAR_REGISTRO_MANUAL = 5;
    public static final int REESTABLECER_TOTAL_PAGANDO = 6;
}
