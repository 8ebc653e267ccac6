/*
 * Finds the adapter index of the item whose IdMethod-annotated method returns, as a string, the
 * given id, to preselect a spinner.
 */
package mx.com.zenlezo.utils;

import java.util.List;

import mx.com.zenlezo.ui.adapters.SimpleAdapter;
import mx.com.zenlezo.ui.annotation.IdMethod;

public class SimpleSpinerUtil {

    /**
     * Obtiene la posición donde se va mostrar el spinner
     */
    public static <T> int getPosition(SimpleAdapter simpleAdapter, String idSelected){
        int posicion = 0;
        int i = 0;
        for(Object object : simpleAdapter.getItems()){
            // The first match wins. A null idSelected throws NullPointerException, and no match
            // returns 0, the same as a match on the first item.
            if( idSelected.equals(AnnotationUtil.invokeMethod(object, IdMethod.class).toString()) ){
                posicion = i;
                break;
            }
            i++;
        }
        return posicion;
    }
}
