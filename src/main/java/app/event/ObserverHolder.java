package app.event;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.ActionWidgetConfigActivity;
import com.velrelix.app.mymoney.ui.activity.HelpActivity;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.IntroActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.PreferenceActivity;
import com.velrelix.app.mymoney.ui.activity.ResetActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back-press callback of the screens. The observers sit in a copy-on-write list, so they can be
 * iterated while observers are added or removed.
 */
public final class ObserverHolder extends OnBackPressedCallback {
    public final CopyOnWriteArrayList observers;
    public k3.f_2 target;
    public boolean sticky;
    public int kind;
    public Object payload;

    public ObserverHolder(boolean z3) {
        super(z3);
        this.sticky = z3;
        this.observers = new CopyOnWriteArrayList();
    }

    /**
     * Holders built from an activity are sticky. Holders built from the manager are not, and their
     * kind is always 7.
     */
    public ObserverHolder(PinLockActivity activity, int i10) {
        this(true);
        this.kind = i10;
        this.payload = activity;
    }

    public ObserverHolder(FragmentManager manager) {
        this(false);
        this.kind = 7;
        this.payload = manager;
    }

    /**
     * Kind = the screen: 0 widget settings, 1 help, 2 record input, 3 intro, 4 main, 5 settings,
     * 6 reset; 7 the fragment manager's own back stack.
     */
    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                // Leaving the widget settings by back is a cancel: the widget is not placed.
                ((ActionWidgetConfigActivity) payload).finishWithResult(false);
                return;
            case 1: {
                // Back walks the help history first; with nothing left it leaves the screen.
                HelpActivity help = (HelpActivity) payload;
                if (!help.handleBack()) {
                    passOn(help);
                }
                return;
            }
            case 2:
                // Same as the cancel button.
                InputActivity.finishWithResult((InputActivity) payload, null, null, 44);
                return;
            case 3: {
                // Same as the intro's back button while a page can be popped.
                IntroActivity intro = (IntroActivity) payload;
                if (intro.fragmentHandler != null
                        && intro.fragmentHandler.fragmentManager.getBackStackEntryCount() > 0) {
                    intro.onClick(intro.nextButton);
                } else {
                    passOn(intro);
                }
                return;
            }
            case 4: {
                // An open drawer is closed first.
                MainActivity main = (MainActivity) payload;
                DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
                if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    passOn(main);
                }
                return;
            }
            case 5: {
                // The settings screen tells the main screen what changed through its result code.
                PreferenceActivity settings = (PreferenceActivity) payload;
                settings.setResult(settings.viewModel.resultCode);
                settings.finish();
                return;
            }
            case 6: {
                ResetActivity reset = (ResetActivity) payload;
                reset.setResult(reset.viewModel.resultCode);
                reset.finish();
                return;
            }
            default:
                ((FragmentManager) payload).popBackStackImmediate();
        }
    }

    // Lets the default back handling of the activity run.
    private void passOn(PinLockActivity activity) {
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
