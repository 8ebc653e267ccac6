package mx.com.zenlezo.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zenlezo.R;

/**
 * Bottom sheet that lists plain strings and reports the tapped item's index to the listener.
 */
public class OptionsBottomSheetDialogFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lvOptions)
    ListView lvOptions;

    static final String OPTIONS = "options";

    OptionsBottomSheetListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_options_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreated has no listener to report a tap to, so it closes itself.
        if (listener == null) { dismiss(); return; }
        // options must be set before the view is created; an empty array shows an empty sheet.
        // Options are kept in the arguments, so they are restored on recreation.
        lvOptions.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getArguments().getStringArray(OPTIONS)));
        lvOptions.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sheet is dismissed before the callback. position is the index into options, e.g. 2
        // for the third string. listener is non-null here, since a sheet without one closed
        // itself in onViewCreated.
        dismiss();
        listener.onItemBottomSheetClick(position);
    }

    public void setOptions(String[] options) {
        Bundle args = new Bundle();
        args.putStringArray(OPTIONS, options);
        setArguments(args);
    }

    public void setListener(OptionsBottomSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Builder that sets both the options, kept in the arguments, and the listener before showing.
     */
    public static class Builder {

        private String[] options;
        private OptionsBottomSheetListener listener;

        public Builder(String[] options, OptionsBottomSheetListener listener) {
            this.options = options;
            this.listener = listener;
        }

        public OptionsBottomSheetDialogFragment build() {
            OptionsBottomSheetDialogFragment dialog = new OptionsBottomSheetDialogFragment();
            dialog.setListener(listener);
            dialog.setOptions(options);

            return dialog;
        }

        public OptionsBottomSheetDialogFragment show(Fragment fragment) {
            OptionsBottomSheetDialogFragment dialog = this.build();
            dialog.show(fragment.getFragmentManager(), "AccesosDialogFragment");
            return dialog;
        }

        public OptionsBottomSheetDialogFragment show(AppCompatActivity activity) {
            OptionsBottomSheetDialogFragment dialog = this.build();
            dialog.show(activity.getSupportFragmentManager(), "OptionsBottomSheetDialogFragment");
            return dialog;
        }
    }

    public interface OptionsBottomSheetListener {
        void onItemBottomSheetClick(int position);
    }
}
