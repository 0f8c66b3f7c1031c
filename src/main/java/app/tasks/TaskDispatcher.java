/*
 * Implements several single-method callback interfaces in one class; what source and param hold
 * depends on the method called and on kind. a loads up to a configured number of events, tops them
 * up from other priorities and attaches each event's rows from event_metadata. d either deletes
 * events by id (kind 4) or passes per-key counts to e with INVALID_PAYLOD. f either wraps a
 * component call in a trace section (kind 0) or builds a named value describing the app or device.
 * g forwards a handler to two others, and onChanged refreshes an item list or, for kind 2, a
 * budget list.
 */
package app.tasks;

import L0.c_2;

import O0.i;
import O0.j_2;

import app.parcel.CategoryTotal;
import app.parcel.EntityLists;

import P1.e_2;

import app.ui.ItemListFragment;
import app.ui.BudgetListFragment;

import app.report.ReportViewModel2;

import V0.f_2;
import V0.g_2;
import V0.h_2;

import W0.b_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import androidx.lifecycle.Observer;

import com.google.firebase.FirebaseCommonRegistrar;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class TaskDispatcher implements e_2, o2.a_2, Observer, b_2, f_2 {
    /**
     * Selects the branch in d, f and onChanged; a and g do not read it.
     */
    public final int kind;

    /**
     * Arguments come in the order source, kind, param. Each branch casts source and param to the
     * types it expects, so a mismatched pairing fails with ClassCastException.
     */
    public TaskDispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.param = obj2;
    }
    public final Object source;
    public final Object param;

    @Override
    public Object a(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        h_2 store = (h_2) this.source;
        V0.a_2 config = store.i;
        // The first query uses the event's own priority and the full limit config.b.
        ArrayList events = store.d(database, (j_2) this.param, config.b);
        // Other priorities are tried in c_2 declaration order, each asked only for the room left.
        // With a limit of 10 and 4 events already found, the next query asks for 6, and the loop
        // stops once 10 are held.
        for (c_2 priority : c_2.values()) {
            if (priority != ((j_2) this.param).c) {
                int size = events.size();
                int limit = config.b;
                if (size >= limit) {
                    break;
                }
                events.addAll(store.d(database, ((j_2) this.param).b(priority), limit - events.size()));
            }
        }
        HashMap metadataByEvent = new HashMap();
        StringBuilder selection = new StringBuilder();
        // Builds a literal IN list from the event ids, comma separated with none after the last,
        // for example event_id IN (3,7,9).
        selection.append("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            selection.append(((V0.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // One query fetches the metadata for every loaded event at once, rather than one query per
        // event.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped into a set per boxed event id, and the set is created on the
                // first row for that id.
                Set metadata = (Set) metadataByEvent.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    metadataByEvent.put(eventId, metadata);
                }
                metadata.add(new g_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            V0.b_2 event = (V0.b_2) listIterator.next();
            // Events without metadata stay as loaded. Each of the others is replaced by a copy
            // whose inner value is rebuilt from event.c with every name/value pair added.
            if (metadataByEvent.containsKey(event.a)) {
                O0.h_2 builder = event.c.c();
                long id = event.a;
                Iterator it = ((Set) metadataByEvent.get(id)).iterator();
                while (it.hasNext()) {
                    g_2 entry = (g_2) it.next();
                    builder.a(entry.a, entry.b);
                }
                i internal = builder.b();
                // listIterator.set swaps the element at the current position without changing the
                // list's size or order.
                listIterator.set(new V0.b_2(id, event.b, internal));
            }
        }
        return events;
    }

    @Override
    public Object d() {
        switch (this.kind) {
            case 4:
                h_2 store = (h_2) ((U0.i) this.source).c;
                store.getClass();
                Iterable eventIds = (Iterable) this.param;
                // An empty id collection skips the DELETE, so no statement with an empty id list
                // is ever built.
                if (eventIds.iterator().hasNext()) {
                    store.a().compileStatement("DELETE FROM events WHERE _id in " + h_2.g(eventIds)).execute();
                }
                return null;
            default:
                U0.i uploader = (U0.i) this.source;
                uploader.getClass();
                HashMap<String, Integer> map = (HashMap<String, Integer>) this.param;
                // Each map entry yields one call: the int count is widened to long and the map key
                // is passed last.
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    long count = entry.getValue().intValue();
                    ((h_2) uploader.i).e(count, R0.c_2.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object f(L.e_2 container) {
        switch (this.kind) {
            case 0:
                String sectionName = (String) this.source;
                P1.b_2 component = (P1.b_2) this.param;
                try {
                    // endSection in finally keeps begin and end paired even when the component
                    // factory throws, as Android's Trace needs on the same thread.
                    Trace.beginSection(sectionName);
                    return component.f.f(container);
                } finally {
                    Trace.endSection();
                }
            default:
                // The Context comes from the container, the extractor's f field picks which value
                // is produced, and source becomes the name of the returned pair.
                Context context = (Context) container.a(Context.class);
                D2.f_2 extractor = (D2.f_2) this.param;
                String value;
                switch (extractor.f) {
                    case 10:
                        // Case 10 gives the target SDK version as text, or an empty string when no
                        // ApplicationInfo is returned.
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 11:
                        ApplicationInfo minSdkInfo = context.getApplicationInfo();
                        // Case 11: ApplicationInfo has minSdkVersion only from API 24 on, so older
                        // devices get an empty string.
                        value = (minSdkInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(minSdkInfo.minSdkVersion);
                        break;
                    case 12:
                        int sdkInt = Build.VERSION.SDK_INT;
                        PackageManager packageManager = context.getPackageManager();
                        // Case 12 checks the device type in the order tv, watch, auto (API 23+)
                        // and embedded (API 26+), and gives an empty string when none match. A
                        // device reporting both tv and watch gets tv.
                        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else {
                            value = (sdkInt < 23 || !packageManager.hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !packageManager.hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
                        }
                        break;
                    default:
                        // Any other f gives the installer package name run through
                        // FirebaseCommonRegistrar.a, or an empty string when no installer is
                        // reported.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                return new v2.a_2((String) this.source, value);
        }
    }

    /**
     * Registers the same handler on source first, then on param.
     */
    @Override
    public void g(o2.b_2 handler) {
        ((o2.a_2) this.source).g(handler);
        ((o2.a_2) this.param).g(handler);
    }

    @Override
    public void onChanged(Object obj) {
        Object target = this.source;
        Object model = this.param;
        boolean enabled = true;
        switch (this.kind) {
            default:
                EntityLists entityLists = (EntityLists) obj;
                ReportViewModel2 reportViewModel = (ReportViewModel2) model;
                ItemListFragment itemListFragment = (ItemListFragment) target;
                // A non-null list, or null for the period already shown, ends loading. A null for
                // a new period instead switches itemId and shows loading.
                if (entityLists != null || itemListFragment.itemId == reportViewModel.periodStart) {
                    itemListFragment.loadingView.hideLoading();
                    if (entityLists != null) {
                        ArrayList records = entityLists.records;
                        itemListFragment.adapter.submitList(records);
                        // An empty list gets an empty message chosen by view mode. h and q share
                        // one message, and an unrecognised mode sets no message.
                        if (records.isEmpty()) {
                            String viewMode = reportViewModel.viewMode;
                            viewMode.getClass();
                            switch (viewMode) {
                                case "y":
                                    itemListFragment.loadingView.setEmptyMessage(2131951925);
                                    break;
                                case "d":
                                    itemListFragment.loadingView.setEmptyMessage(2131951922);
                                    break;
                                case "h":
                                case "q":
                                    itemListFragment.loadingView.setEmptyMessage(2131951921);
                                    break;
                                case "w":
                                    itemListFragment.loadingView.setEmptyMessage(2131951924);
                                    break;
                                case "m":
                                    itemListFragment.loadingView.setEmptyMessage(2131951923);
                                    return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The new period is recorded first, so a later null for the same period takes the
                // branch above and only hides loading.
                itemListFragment.itemId = reportViewModel.periodStart;
                itemListFragment.adapter.submitList(new ArrayList());
                itemListFragment.loadingView.showLoading();
                return;
            case 2:
                ArrayList budgets = (ArrayList) obj;
                BudgetListFragment detailListFragment = (BudgetListFragment) target;
                if (budgets != null) {
                    detailListFragment.loadingView.hideLoading();
                    // The title formats selectedId as MMM, yyyy in the locale held by
                    // ComponentDelegate.
                    String title = detailListFragment.getString(2131951692, AppUtils.formatDate(detailListFragment.selectedId, "MMM, yyyy", ComponentDelegate.locale));
                    // The month counts as past when the current month's start is later than
                    // selectedId. The adapter's flag is true only for a current or future month
                    // with at least one budget.
                    boolean isPast = AppUtils.startOfMonth(new Date().getTime()) > detailListFragment.selectedId;
                    detailListFragment.adapter.setItems(budgets, title, isPast || budgets.isEmpty() ? false : enabled);
                    if (budgets.isEmpty()) {
                        if (isPast) {
                            detailListFragment.loadingView.setEmptyMessage(2131951918);
                        } else {
                            detailListFragment.loadingView.setEmptyMessage(2131951919);
                        }
                    }
                    // selectionMap is rebuilt from scratch on every non-null list.
                    detailListFragment.selectionMap.clear();
                    BigDecimal total = BigDecimal.ZERO;
                    Iterator budgetIterator = budgets.iterator();
                    while (budgetIterator.hasNext()) {
                        total = total.add(((Budget) budgetIterator.next()).getAmount());
                    }
                    // Shares are computed only when the total is non-zero, which avoids dividing
                    // by zero. Each share is amount / total * 100, so amounts 30 and 70 give 30.0
                    // and 70.0.
                    if (total.doubleValue() != 0.0d) {
                        for (Budget budget : (ArrayList<Budget>) budgets) {
                            if (!budget.getAmount().equals(BigDecimal.ZERO)) {
                                CategoryTotal categoryTotal = new CategoryTotal(budget.getCategory(), (budget.getAmount().doubleValue() / total.doubleValue()) * 100.0d, budget.getAmount());
                                // Entries are keyed by category id, so when two budgets share a
                                // category only the later one remains.
                                detailListFragment.selectionMap.put(budget.getCategory().getId(), categoryTotal);
                            }
                        }
                        return;
                    }
                    return;
                }
                ReportViewModel2 budgetViewModel = (ReportViewModel2) model;
                // A null list for the already selected month changes nothing. A new month clears the
                // list and shows loading under the new title.
                if (detailListFragment.selectedId == AppUtils.startOfMonth(budgetViewModel.budgetTime)) {
                    return;
                }
                // selectedId is updated before the title is formatted, so the title and later
                // comparisons both use the new month.
                detailListFragment.selectedId = AppUtils.startOfMonth(budgetViewModel.budgetTime);
                String emptyTitle = detailListFragment.getString(2131951869, AppUtils.formatDate(detailListFragment.selectedId, "MMM, yyyy", ComponentDelegate.locale));
                detailListFragment.adapter.setItems(new ArrayList<>(), emptyTitle, false);
                detailListFragment.loadingView.showLoading();
                return;
        }
    }
}
