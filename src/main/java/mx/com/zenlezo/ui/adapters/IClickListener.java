/*
 * Single callback that receives the item of type T a click concerns.
 */
package mx.com.zenlezo.ui.adapters;

public interface IClickListener<T> {
    void onClick(T obj);
}
