/*
 * Feeds the help fragment's adapter whenever the observed article list changes. A null list is
 * replaced with an empty one, so the adapter is cleared rather than left showing old items.
 */
package app.ui;

import app.adapter.ArrayListAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

public final class ListObserver2 implements Observer {
    public final HelpListFragment owner;

    public ListObserver2(HelpListFragment helpListFragment) {
        this.owner = helpListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ArrayList list = (ArrayList) obj;
        ArrayListAdapter arrayListAdapter = this.owner.adapter;
        if (list == null) {
            arrayListAdapter.submitList(new ArrayList());
        } else {
            arrayListAdapter.submitList(list);
        }
        Objects.toString(list);
    }
}
