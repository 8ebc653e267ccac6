package mx.com.zenlezo.presentation.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the context and the view's CompositeSubscription, which presenters add their
 * requests to.
 */
public abstract class BasePresenter<T> {
    protected T view;
    protected Context context;
    protected CompositeSubscription subscription;

    public BasePresenter(Context context, T view, CompositeSubscription subscription){
        this.context = context;
        this.view = view;
        this.subscription = subscription;
    }
}
