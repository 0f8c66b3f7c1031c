/*
 * Intro screen with a reminder switch tied to LaunchViewModel.roundOn, a next button and a notice
 * view. A switch change updates roundOn and the saved state "rmOn" only when the value differs.
 * Every switch callback also posts the checked value to the parent fragment manager under
 * "e.f_intro_notify.check_notify". The notice view follows the model's noticeLive through an
 * observer tied to the view lifecycle.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.report.LaunchViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import app.observer.LiveDataObserver;
import app.listener.ClickListener;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class NotifySwitchFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    public SwitchMaterial switchView;
    public LaunchViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder_intro, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The listener is detached and the view dropped, so no switch callback can post a result
        // after the view is gone.
        super.onDestroyView();
        SwitchMaterial switchMaterial = this.switchView;
        if (switchMaterial != null) {
            switchMaterial.setOnCheckedChangeListener(null);
            this.switchView = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SwitchMaterial switchStart = view.findViewById(R.id.switch_reminder);
        this.switchView = switchStart;

        LaunchViewModel viewModel = (LaunchViewModel) new ComponentDelegate(requireActivity()).createViewModel(LaunchViewModel.class);
        this.viewModel = viewModel;

        boolean roundOn = viewModel.roundOn;
        // The switch is set before its listener is attached. The initial sync therefore neither
        // writes settings nor posts an event.
        switchStart.setChecked(roundOn);
        switchView.setOnCheckedChangeListener(this);

        View noticeView = view.findViewById(R.id.noticeView);

        MaterialButton nextButton = view.findViewById(R.id.nextButton);
        int gravity = 3;
        nextButton.setOnClickListener(new ClickListener(gravity, this));

        LaunchViewModel viewModel2 = this.viewModel;
        LifecycleOwner owner = getViewLifecycleOwner();
        int flags = 17;
        LiveDataObserver observer = new LiveDataObserver(flags, noticeView);
        viewModel2.noticeLive.observe(owner, observer);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (viewModel == null) return;
        if (view.getId() == R.id.switch_reminder) {
            LaunchViewModel viewModel = this.viewModel;
            // Settings are written only on an actual change. The event below is posted on every
            // callback.
            if (viewModel.roundOn != isChecked) {
                viewModel.roundOn = isChecked;
                viewModel.savedState.set("rmOn", isChecked);
            }

            Bundle b = new Bundle();
            // Receivers read the value under this "ed." key, not under the "e." request key.
            b.putBoolean("ed.f_intro_notify.check_notify", isChecked);
            getParentFragmentManager().setFragmentResult("e.f_intro_notify.check_notify", b);
        }
    }
}
