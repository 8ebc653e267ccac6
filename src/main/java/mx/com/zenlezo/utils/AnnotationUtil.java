/*
 * Finds the first public method, in the order getMethods returns them, that carries a given
 * annotation, and calls it through reflection. invokeMethod uses findAnnotatedMethod to read a
 * value from a model object without knowing the method's name.
 */
package mx.com.zenlezo.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class AnnotationUtil {

    public static <T extends Annotation> Method findAnnotatedMethod(Class<?> viewHolderClass, Class<T> annotationClass) {

        Method annotatedMethod = null;

        for (Method method : viewHolderClass.getMethods()) {
            if (method.isAnnotationPresent(annotationClass)) {
                annotatedMethod = method;
                break;
            }
        }
        return annotatedMethod;
    }

    public static <M, T extends Annotation> Object invokeMethod(M model, Class<T> annotationClass) {
        // If no method has the annotation, method is null and the invoke call throws inside the
        // try, so the error is printed and null is returned.
        Method method = AnnotationUtil.findAnnotatedMethod(model.getClass(), annotationClass);
        Object response = null;
        try {
            response = method.invoke(model);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }
}
