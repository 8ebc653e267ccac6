/*
 * Two callbacks, each receiving an item of type T, for two separate click actions.
 */
package mx.com.zenlezo.ui.adapters;

public interface ITwoClickListener<T> {

    void onClick(T obj);
    void onClickTwo(T obj);

}
