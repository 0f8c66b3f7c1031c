/*
 * Shows a switch tied to LaunchViewModel.creditOn. When the view is created, the switch takes its
 * state from the model. User changes are written back to the field and to the model's saved state
 * under "crOn".
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.report.LaunchViewModel;
import androidx.fragment.app.Fragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class CrSwitchFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    public SwitchMaterial switchView;
    public LaunchViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud_intro, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The listener is detached and the view dropped, so a late switch callback cannot reach
        // this fragment once its view is gone. viewModel is kept.
        super.onDestroyView();
        SwitchMaterial switchMaterial = this.switchView;
        if (switchMaterial != null) {
            switchMaterial.setOnCheckedChangeListener(null);
            this.switchView = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        switchView = view.findViewById(R.id.switch_automatic);
        // The listener goes on before the model is fetched. An early callback returns at the null
        // check, and the setChecked below passes the model's own value, so the change test skips
        // the write.
        switchView.setOnCheckedChangeListener(this);
        ComponentDelegate delegate = new ComponentDelegate(requireActivity());
        Class<LaunchViewModel> modelClass = LaunchViewModel.class;
        LaunchViewModel viewModel = (LaunchViewModel) delegate.createViewModel(modelClass);
        this.viewModel = viewModel;

        SwitchMaterial switchMaterial = this.switchView;
        boolean creditOn = viewModel.creditOn;
        switchMaterial.setChecked(creditOn);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (this.viewModel == null) {
            return;
        }
        if (view.getId() == R.id.switch_automatic) {
            LaunchViewModel viewModel = this.viewModel;
            // The field and the saved state are written only on a real change, which keeps "crOn"
            // in step with creditOn.
            if (viewModel.creditOn != isChecked) {
                viewModel.creditOn = isChecked;
                viewModel.savedState.set("crOn", isChecked);
            }
        }
    }
}
