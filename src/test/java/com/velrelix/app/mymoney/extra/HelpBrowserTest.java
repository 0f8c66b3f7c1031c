/*
 * Opens the help browser from the main screen's drawer and checks by visible text that the topic
 * list loads, that tapping a topic shows its answer and its picture with the list hidden, and that
 * another topic can be opened from that answer. Every check polls with waitFor rather than
 * asserting at once.
 */
package com.velrelix.app.mymoney.extra;

import static com.velrelix.app.mymoney.TestApp.laidOut;
import static com.velrelix.app.mymoney.TestApp.tap;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpContentRepository;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.HelpActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;

import org.junit.Test;

/** J20: the help browser opened from the drawer lists its topics, opens one and follows a reference. */
public class HelpBrowserTest extends AppTestBase {

    @Test
    public void listAndOpenATopic() throws Exception {
        // Clearing the static repository instance makes the help content load again for this test,
        // rather than reusing whatever an earlier test left in it.
        HelpContentRepository.instance = null;
        MainActivity main = startMain(app);
        drawer(main, R.id.nav_help);
        HelpActivity help = follow(main, HelpActivity.class);
        waitFor(() -> shows(help, "How do I add a record?"));
        for (String topic : new String[] {"How do I back up and restore my data?",
                "I forgot my PIN. What can I do?", "How do I use the home-screen widget?"}) {
            assertTrue(topic, shows(help, topic));
        }
        tap(help.getWindow().getDecorView(), "How do I add a record?");
        waitFor(() -> shows(help, "Press the Add button on the main screen, "
                + "type the amount, pick an account and a category, then press Save."));
        // Its picture comes from assets/image.
        RecyclerView body = help.getSupportFragmentManager().findFragmentByTag("tag.f_help_detail")
                .requireView().findViewById(R.id.list);
        // Each poll lays out the detail list so its rows exist. The check passes only when a
        // visible ImageView in a row holds a BitmapDrawable, that is, once the picture has been
        // decoded and set.
        waitFor(() -> {
            laidOut(body);
            for (int i = 0; i < body.getChildCount(); i++) {
                ImageView image = body.getChildAt(i).findViewById(R.id.image);
                if (image != null && image.isShown() && image.getDrawable() instanceof BitmapDrawable) return true;
            }
            return false;
        });
        // Once a topic is open, the topic list is no longer visible.
        assertFalse(shows(help, "I forgot my PIN. What can I do?"));
        // The tap is on a reference inside the open answer, and it leads to that other topic's
        // text.
        tap(help.getWindow().getDecorView(), "How do I back up and restore my data?");
        waitFor(() -> shows(help, "Open Backup and restore from the menu, choose a folder and press Back up. "
                + "To restore, pick a backup file from the list."));
    }
}
