/*
 * Routes the result of an activity-result launch back to a fragment, and wraps single fragment
 * transactions for adding, hiding, showing and replacing. For a result, the handler builds an E_2
 * over its FragmentManager and takes the first entry of its D with pollFirst. That entry's f is
 * used to find the fragment through c.e, and its g is used as the request code. Mode 1 turns a
 * permission map into names and grant codes, and every other mode passes an ActivityResult's code
 * and data to the fragment. Each transaction method ends with executePendingTransactions, so its
 * change is applied before it returns.
 */
package com.velrelix.app.mymoney.util;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import j0.A_2;
import j0.E_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives a result through onActivityResult. A mode of 1 treats it as a permission-request map; any other mode
 * treats it as an IntentSender result.
 */
public final class FragmentResultHandler implements ActivityResultCallback {

    /**
     * Shared by the result path and every transaction method; it is public and not final, so
     * reassigning it changes which manager later calls use.
     */
    public FragmentManager fragmentManager;

    /**
     * Fixed at construction. Only the value 1 selects the permission path; any other value, such
     * as 0 or 2, takes the IntentSender path.
     */
    public final int mode;

    public FragmentResultHandler(FragmentManager fragmentMgr, int mode)
    {
        this.mode = mode;
        fragmentManager = fragmentMgr;
    }

	@Override
    public void onActivityResult(Object result) {
		switch (this.mode) {
		case 1:
			// Result of a permission request
			Map<String, Boolean> map = (Map<String, Boolean>) result;
			// Names and booleans are both read from the same map, so the i-th name lines up with
			// the i-th grant code built below.
			String[] ka = map.keySet().toArray(new String[0]);
			ArrayList<Boolean> va = new ArrayList<Boolean>(map.values());
            int[] grantResults = new int[va.size()];
            for (int i = 0; i < va.size(); i++) {
                // Each true becomes PERMISSION_GRANTED and each false becomes PERMISSION_DENIED,
                // giving the int array that onRequestPermissionsResult takes.
                grantResults[i] = va.get(i) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            E_2 manager = new E_2(this.fragmentManager);

            A_2 requestState = (A_2) manager.D.pollFirst();
            // When pollFirst returns null, the result is only logged and no fragment is called.
            if (requestState == null) {
                Log.w("FragmentManager", "No permissions were requested for " + this);
            } else {
                String who = requestState.f;
                Fragment fragment = manager.c.e(who);
                // If no fragment is found for the stored key, the result is logged and dropped
                // rather than delivered.
                if (fragment == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
                } else {
                    fragment.onRequestPermissionsResult(requestState.g, ka, grantResults);
                }
            }
			return;
		default: {
			// Result of a started IntentSender
			ActivityResult activityResult = (ActivityResult) result;
			E_2 fm = new E_2(this.fragmentManager);
			A_2 launchedState = (A_2) fm.D.pollFirst();
			if (launchedState == null) {
				Log.w("FragmentManager", "No IntentSenders were started for " + this);
			} else {
				B.k_2 store = fm.c;
				String who = launchedState.f;
				Fragment fragment = store.e(who);
				if (fragment == null) {
					Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
				} else {
					int resultCode = activityResult.getResultCode();
					// The polled entry's g becomes the request code, passed with the launcher's
					// result code and returned Intent.
					fragment.onActivityResult(launchedState.g, resultCode, activityResult.getData());
				}
			}
			return;
		}
		}
	}

	public void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = fragmentManager;
        j0.a_2 transaction = new j0.a_2(fm);
        transaction.e(2131362098, fragment, tag, 1);
        transaction.d(false);
        // Runs the pending transaction at once, so the fragment is attached by the time
        // addFragment returns.
        this.fragmentManager.executePendingTransactions();
    }

    public void hideFragment(Fragment fragment) {
        // A null fragment makes the call a no-op, and no transaction is created.
        if (fragment != null) {
            FragmentManager fm = fragmentManager;
            j0.a_2 transaction = new j0.a_2(fm);
            transaction.f = 4099;
            transaction.g(fragment);
            transaction.d(false);
            this.fragmentManager.executePendingTransactions();
        }
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fm = fragmentManager;
        j0.a_2 transaction = new j0.a_2(fm);
        transaction.b = 2130772015;
        transaction.c = 2130772018;
        transaction.d = 2130772014;
        transaction.e = 2130772019;
        transaction.e(2131362097, fragment, tag, 2);
        // The back-stack request is only honoured when transaction.h is true. Otherwise an
        // IllegalStateException is thrown before d(false) is reached, so nothing is applied.
        if (addToBackStack) {
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            } else {
                transaction.g = true;
                transaction.i = null;
            }
        }
        transaction.d(false);
        this.fragmentManager.executePendingTransactions();
    }


    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = fragmentManager;
            j0.a_2 transaction = new j0.a_2(fm);
            transaction.f = 4099;
            transaction.h(fragment);
            transaction.d(false);
            this.fragmentManager.executePendingTransactions();
        }
    }

}
