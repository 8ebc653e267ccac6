package mx.com.zenlezo.presentation.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.controls.CustomToast;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.LocaleUtils;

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

    /**
     * Photo uploads report on their own thread, often after the screen has closed, so a failed
     * one is told in a toast posted to the main thread.
     */
    protected void avisarFotosNoEnviadas(Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> CustomToast.show(String.format(LocaleUtils.getString(R.string.msg_error_subir_fotos),
                ErrorMesageUtil.build(error)), R.drawable.background_toast_red, Color.WHITE, 6));
    }
}
