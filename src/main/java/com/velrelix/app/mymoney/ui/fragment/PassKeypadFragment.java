/*
 * Supplies a ten-digit keypad that reports each tap to the parent fragment manager instead of
 * acting on it. onCreateView wires keys 0 to 9 to this fragment. onClick sends a fragment result
 * under "e.f_pass_key.click_key" whose bundle holds the digit string under "ed.f_pass_key.key".
 * Whatever listens for that request key on the parent manager decides what the digits mean.
 */
package com.velrelix.app.mymoney.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velrelix.app.mymoney.R;

public class PassKeypadFragment extends Fragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_keypad, container, false);

        view.findViewById(R.id.keyboard0).setOnClickListener(this);
        view.findViewById(R.id.keyboard1).setOnClickListener(this);
        view.findViewById(R.id.keyboard2).setOnClickListener(this);
        view.findViewById(R.id.keyboard3).setOnClickListener(this);
        view.findViewById(R.id.keyboard4).setOnClickListener(this);
        view.findViewById(R.id.keyboard5).setOnClickListener(this);
        view.findViewById(R.id.keyboard6).setOnClickListener(this);
        view.findViewById(R.id.keyboard7).setOnClickListener(this);
        view.findViewById(R.id.keyboard8).setOnClickListener(this);
        view.findViewById(R.id.keyboard9).setOnClickListener(this);

        return view;
    }

    @Override
    public final void onClick(View v) {
        // A new bundle is built for each tap; if the view id matches no digit, the bundle stays
        // empty but the result is still sent.
        Bundle result = new Bundle();
        int id = v.getId();

        if (id == R.id.keyboard0)
            result.putString("ed.f_pass_key.key", "0");
        else if (id == R.id.keyboard1)
            result.putString("ed.f_pass_key.key", "1");
        else if (id == R.id.keyboard2)
            result.putString("ed.f_pass_key.key", "2");
        else if (id == R.id.keyboard3)
            result.putString("ed.f_pass_key.key", "3");
        else if (id == R.id.keyboard4)
            result.putString("ed.f_pass_key.key", "4");
        else if (id == R.id.keyboard5)
            result.putString("ed.f_pass_key.key", "5");
        else if (id == R.id.keyboard6)
            result.putString("ed.f_pass_key.key", "6");
        else if (id == R.id.keyboard7)
            result.putString("ed.f_pass_key.key", "7");
        else if (id == R.id.keyboard8)
            result.putString("ed.f_pass_key.key", "8");
        else if (id == R.id.keyboard9)
            result.putString("ed.f_pass_key.key", "9");

        // The result goes to the parent manager, so the listener must be registered on the manager
        // that holds this fragment; when no listener is active, a later tap replaces the pending
        // result, so only the last digit is kept until one starts.
        getParentFragmentManager().setFragmentResult("e.f_pass_key.click_key", result);
    }
}
