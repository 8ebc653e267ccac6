/*
 * Shows a dialog with no title bar that lists the current user's accesses in a RecyclerView and
 * passes a tapped access to a listener. The Builder puts the listener on a new instance and then
 * shows it through the fragment manager of a fragment or an activity. The listener is held only in
 * a field, so an instance the system recreates has none and closes itself in onActivityCreated.
 * onStart widens the window to the full screen width.
 */
package mx.com.zenlezo.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.ui.adapters.AccesosAdapter;
import mx.com.zenlezo.ui.adapters.IClickListener;

public class AccesosDialogFragment extends DialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AccesosAdapter adapter;
    /**
     * Held only in memory and not in the arguments, so it is null after recreation;
     * onActivityCreated checks this before it builds the adapter.
     */
    private IClickListener<Acceso> listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accesos, container, false);
        ButterKnife.bind(this, view);

        // A window feature has to be requested before the dialog's content is set, and the dialog
        // takes this view as its content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the RecyclerView skip measuring itself again when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog the system recreated has no listener to hand a tapped access to, so it closes.
        if (listener == null) { dismiss(); return; }
        // The accesses are read from the stored user when the dialog is created, and the adapter
        // also gets this dialog.
        adapter = new AccesosAdapter(UserPreferences.getUsuario().getAccesos(), listener, this);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(IClickListener<Acceso> listener) {
        this.listener = listener;
    }

    /**
     * Sets the listener before the dialog is shown, so it is already there when onActivityCreated
     * runs.
     */
    public static class Builder {

        private IClickListener<Acceso> listener;

        public Builder(IClickListener<Acceso> listener) {
            this.listener = listener;
        }

        public AccesosDialogFragment build() {
            AccesosDialogFragment dialog = new AccesosDialogFragment();
            dialog.setListener(listener);

            return dialog;
        }

        public AccesosDialogFragment show(Fragment fragment) {
            AccesosDialogFragment dialog = this.build();
            // Uses the manager that holds the given fragment, with a fixed tag.
            dialog.show(fragment.getFragmentManager(), "AccesosDialogFragment");
            return dialog;
        }

        public AccesosDialogFragment show(AppCompatActivity activity) {
            AccesosDialogFragment dialog = this.build();
            dialog.show(activity.getSupportFragmentManager(), "AccesosDialogFragment");
            return dialog;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart; its width is set to fill the screen and its height wraps
        // the list.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
