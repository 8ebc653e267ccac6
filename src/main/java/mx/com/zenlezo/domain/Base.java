/*
 * Wraps values and callables in RxJava 1 Observables that do their work on a background scheduler;
 * just and fromCallable also deliver on the Android main thread.
 */
package mx.com.zenlezo.domain;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Base {

    protected <T> Observable<T> just(T data) {
        return Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable<T> fromCallable(Callable<T> callable) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No observeOn here, so subscribers receive results on the new thread and must switch threads
     * themselves before touching views.
     */
    protected <T> Observable<T> fromCallableNewThread(Callable<T> callable) {
        return Observable.fromCallable(callable)
                .subscribeOn(Schedulers.newThread());
    }
}
