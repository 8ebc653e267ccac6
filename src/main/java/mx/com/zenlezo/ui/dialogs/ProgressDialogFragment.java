/*
 * Shows a progress dialog with an indeterminate spinner tinted red and a title taken from a string
 * resource id stored in the arguments. The Builder adds it with a transaction committed with state
 * loss allowed and only logs an IllegalStateException, and dismiss(activity) removes it the same
 * way. Unless setCancelable is called, the dialog cannot be cancelled.
 */
package mx.com.zenlezo.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import mx.com.zenlezo.R;
import mx.com.zenlezo.utils.LocaleUtils;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Used both as the fragment tag in show and as the log tag.
     */
    private final static String TAG = "ProgressDialogFragment";

    private static final String TITLE = "title";

    /**
     * The system needs a public no-argument constructor to recreate the fragment, and the title
     * comes back from the arguments.
     */
    public ProgressDialogFragment() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, since the AlertDialog supplies the container for the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);

        ProgressBar progress = view.findViewById(R.id.progress);
        // MULTIPLY scales the spinner drawable's colors by red, turning its opaque parts red.
        progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        // Needs the arguments that the Builder sets; the stored value is a resource id, turned
        // into text here.
        String message = LocaleUtils.getString(getArguments().getInt(TITLE));

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(message)
                .create();
    }

    /**
     * Removes the fragment with state loss allowed, so it can run after the activity saved its
     * state. show adds no back stack entry, so none is left for back to pop.
     */
    public void dismiss(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public static class Builder {
        private Bundle args = new Bundle();
        private boolean cancelable;

        /**
         * title is a string resource id and stays one until onCreateDialog resolves it.
         */
        public Builder(int title) {
            args.putInt(TITLE, title);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ProgressDialogFragment build() {
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Same steps as AlertDialogFragment's show: no back stack entry, state loss allowed, and
         * an IllegalStateException only logged, with the dialog returned so the caller can later
         * pass it the activity in dismiss.
         */
        public ProgressDialogFragment show(FragmentActivity activity) {
            ProgressDialogFragment dialog = this.build();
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
}
