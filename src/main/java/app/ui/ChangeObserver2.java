/*
 * Forwards ReportViewModel2 values to an AccountListFragment's adapter: kind 0 submits a list, and
 * every other kind reads a Boolean and redraws all rows when it is true.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ChangeObserver2 implements Observer {
	public final int kind;
	public final AccountListFragment owner;
	public ChangeObserver2(final AccountListFragment owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onChanged(final Object obj) {
		switch (kind) {
			case 0: {
				ArrayList list = (ArrayList) obj;
				// A null list is skipped, leaving the current rows in place.
				if (list != null)
					owner.adapter.submitList(list);
				break;
			}
			default: {
				boolean loading = (Boolean) obj;
				if (loading)
					owner.adapter.notifyDataSetChanged();
				break;
			}
		}

	}
	
}
