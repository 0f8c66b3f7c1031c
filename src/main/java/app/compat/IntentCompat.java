/*
 * Gathers single calls to the typed, class-checked lookups of Bundle and Intent, the
 * ResolveInfoFlags form of package queries, and back-callback registration on an
 * OnBackInvokedDispatcher.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Record;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class IntentCompat 
{
    /**
     * Wraps MATCH_DEFAULT_ONLY in the flags object that the newer PackageManager query overloads
     * take.
     */
    static public PackageManager.ResolveInfoFlags defaultResolveInfoFlags () 
    { return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY); }

    /**
     * The key is the caller's, but the expected class is fixed to BigDecimal.
     */
    static public Serializable getSerializable (String key, Bundle bundle) 
    { return bundle.getSerializable(key, BigDecimal.class); }

    static public Object getClientCallbackMessenger (Intent intent) 
    { return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class); }

    static public Object getRecordExtra (Intent intent, String key) 
    { return intent.getParcelableExtra(key, Record.class); }

    /**
     * Reads a fixed key, so the caller chooses only which bundle to read.
     */
    static public ArrayList getBudgetList (Bundle bundle) 
    { return bundle.getParcelableArrayList("ed.box_copy_bud.buds", Budget.class); }

    /**
     * PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
     */
    static public void registerBackCallback (OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) 
    { dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback); }
}
