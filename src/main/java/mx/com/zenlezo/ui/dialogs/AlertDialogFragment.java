/*
 * Shows a custom alert with an optional icon, title and message and up to two buttons. The Builder
 * puts the texts and the icon into the argument Bundle, which onCreate reads back, so they survive
 * recreation. The listeners and the cancelable flag are set directly on the instance. onCreateView
 * hides every part that is empty, and each button calls its listener, if there is one, and then
 * dismisses the dialog.
 */
package mx.com.zenlezo.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import mx.com.zenlezo.R;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class AlertDialogFragment extends DialogFragment {

    @BindView(R.id.imageAlertDialog)
    ImageView image;
    @BindView(R.id.tvTitleAlertDialog)
    TextView lblTitle;
    @BindView(R.id.tvMessageAlertDialog)
    TextView lblMessage;
    @BindView(R.id.btnPositiveAlertDialog)
    Button btnPositive;
    @BindView(R.id.btnNegativeAlertDialog)
    Button btnNegative;

    /**
     * Argument keys shared by the Builder, which writes them, and onCreate, which reads them.
     */
    static final String ICON = "icon";
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String TEXT_POSITIVE_BUTTON = "positive_button";
    static final String TEXT_NEGATIVE_BUTTON = "negative_button";
    static final String TAG = "ProgressDialogFragment";

    String title;
    String message;
    /**
     * Kept only in fields, so they are null after recreation; both click handlers check for null.
     */
    AlertDialogListener positiveClickListener;
    AlertDialogListener negativeClickListener;
    /**
     * These defaults last only when there are no arguments; otherwise getString returns null for a
     * key that was never set, which the visibility checks treat as empty.
     */
    String textBtnPositive = "";
    String textBtnNegative = "";
    int resIcon;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        lblTitle.setText(title);
        // A null or empty title is GONE, so it takes no space.
        lblTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        lblMessage.setText(message);
        lblMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        btnPositive.setText(textBtnPositive);
        // Buttons use INVISIBLE rather than GONE, so a missing button still keeps its place. For
        // example, with only setPositeButton called, the negative text is null and that button is
        // hidden but still takes its space.
        btnPositive.setVisibility(textBtnPositive == null || textBtnPositive.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        btnNegative.setText(textBtnNegative);
        btnNegative.setVisibility(textBtnNegative == null || textBtnNegative.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        image.setImageResource(resIcon);
        // getInt returns 0 when setIcon was never called, so that case hides the image.
        image.setVisibility(resIcon == NumberUtils.INTEGER_ZERO ? View.GONE : View.VISIBLE);

        // The listener runs before dismiss, while the fragment is still attached.
        btnPositive.setOnClickListener(v -> {
            if (positiveClickListener != null) {
                positiveClickListener.onButtonClick();
            }
            dismiss();
        });

        btnNegative.setOnClickListener(v -> {
            if (negativeClickListener != null) {
                negativeClickListener.onButtonClick();
            }
            dismiss();
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was made without the Builder; the fields then
        // keep their defaults.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            message = getArguments().getString(MESSAGE);
            textBtnPositive = getArguments().getString(TEXT_POSITIVE_BUTTON);
            textBtnNegative = getArguments().getString(TEXT_NEGATIVE_BUTTON);
            resIcon = getArguments().getInt(ICON);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Replaces the default window background with the app's own drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_iset);
        return dialog;
    }

    public void setPositiveClickListener(AlertDialogListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(AlertDialogListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public static class Builder {
        private Bundle args = new Bundle();
        private AlertDialogListener positiveClickListener;
        private AlertDialogListener negativeClickListener;
        private boolean cancelable;

        public Builder() {
        }

        /**
         * The resource id is turned into a string with LocaleUtils when this is called, not when
         * the dialog shows.
         */
        public Builder setMessage(int message) {
            args.putString(MESSAGE, LocaleUtils.getString(message));
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(MESSAGE, message);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(TITLE, title);
            return this;
        }

        /**
         * Defaults to false, so unless this is set, back presses and taps outside do not cancel
         * the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(int resIcon) {
            args.putInt(ICON, resIcon);
            return this;
        }

        public Builder setPositeButton(String text, AlertDialogListener positiveClickListener) {
            args.putString(TEXT_POSITIVE_BUTTON, text);
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        /**
         * Sets only the text: a listener set earlier is kept, and with none the button just
         * dismisses.
         */
        public Builder setPositeButton(String text) {
            args.putString(TEXT_POSITIVE_BUTTON, text);
            return this;
        }

        public Builder setNegativeButton(String text, AlertDialogListener negativeClickListener) {
            args.putString(TEXT_NEGATIVE_BUTTON, text);
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        public Builder setNegativeButton(String text) {
            args.putString(TEXT_NEGATIVE_BUTTON, text);
            return this;
        }

        /**
         * Each call makes a new fragment from the current builder state.
         */
        public AlertDialogFragment build() {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            dialog.setPositiveClickListener(positiveClickListener);
            dialog.setNegativeClickListener(negativeClickListener);
            return dialog;
        }

        /**
         * Committing with state loss lets the dialog be added after the activity saved its state
         * without throwing. No back stack entry is added, since dismiss only removes the dialog and
         * an entry left behind would take the next back press. If the transaction still throws,
         * the error is only logged and the built but unattached dialog is returned.
         */
        public AlertDialogFragment show(FragmentActivity activity) {
            AlertDialogFragment dialog = this.build();
            try {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(dialog, TAG);
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e(TAG, "showProgressDialog", e);
            }
            return dialog;
        }
    }

    /**
     * Callback for a button tap; it takes no arguments, so one listener is needed for each button.
     */
    public interface AlertDialogListener {
        void onButtonClick();
    }
}
