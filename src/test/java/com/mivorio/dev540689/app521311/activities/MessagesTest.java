/*
 * Tests the message rows of RecyclerViewAdapter hosted in a bare Activity, each test starting from
 * a two-row list of "first" and "second". Taps on row buttons are checked through the clipboard,
 * started intents, toasts and the favourite heart. The heart test rebuilds the adapter with
 * showMessages and reads the preferences file, so it checks stored state rather than adapter
 * state. The last test instead launches MenuHome to check the toolbar's share item and the rate
 * helper.
 */
package com.mivorio.dev540689.app521311.activities;

import static com.mivorio.dev540689.app521311.Host.app;
import static com.mivorio.dev540689.app521311.Host.idle;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.row;
import static com.mivorio.dev540689.app521311.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.Host;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.RecyclerData.msgsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * A plain activity built anew before each test. The rows start their intents from it, so
     * started activities are read from its shadow.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Host.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        showMessages();
    }

    private void showMessages() {
        RecyclerView list = new RecyclerView(activity);
        // The list takes the recyclerView id because row looks it up by that id. idle lets it lay
        // out its rows before a test asks for a holder.
        list.setId(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerViewAdapter(activity, Arrays.asList(new msgsList("first"), new msgsList("second"))));
        activity.setContentView(list);
        idle();
    }

    private RecyclerView.ViewHolder message(int position) {
        return row(activity, R.id.recyclerView, position);
    }

    private void tap(int position, int button) {
        // Clicks a button inside the row's item view, then idles so any work the click posted has
        // run before the asserts.
        message(position).itemView.findViewById(button).performClick();
        idle();
    }

    @Test
    public void rowsShowTheirTextAndCopyAndShareIt() {
        assertEquals("second", ((TextView) message(1).itemView.findViewById(R.id.menu_item_name)).getText().toString());

        tap(0, R.id.btn_copy);
        ClipData clip = app().getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("first", clip.getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.app_name), clip.getDescription().getLabel().toString());

        // Share wraps the text in a chooser: the inner intent under EXTRA_INTENT carries the row's
        // text as EXTRA_TEXT.
        tap(1, R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("second", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppSendNeedsWhatsApp() {
        // With no com.whatsapp package installed, the button only toasts and starts nothing. Once
        // installPackage registers that package, the same tap starts an intent whose wrapped
        // intent targets it.
        tap(0, R.id.btn_whatsapp);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsApp);
        tap(0, R.id.btn_whatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("first", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The favourites as a new process would read them: the preferences file. */
    private static String savedFavourites() throws Exception {
        return new String(Files.readAllBytes(app().getSharedPreferencesPath(app().getString(R.string.app_name)).toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void heartIsKeptAcrossAdapters() throws Exception {
        tap(1, R.id.btn_favourite);
        assertEquals(R.drawable.like_32, shown((ImageView) message(1).itemView.findViewById(R.id.btn_favourite)));
        // New adapters over new items must still show row 1 as liked, so the heart state does not
        // live in the adapter.
        showMessages();
        assertEquals(R.drawable.like_32, shown((ImageView) message(1).itemView.findViewById(R.id.btn_favourite)));
        assertEquals(R.drawable.like_off, shown((ImageView) message(0).itemView.findViewById(R.id.btn_favourite)));
        tap(0, R.id.btn_favourite);
        // The XML text is searched for ">first<", an element whose whole value is first. Row 1,
        // tapped twice, must leave no ">second<" and show like_off after a rebuild.
        assertTrue(savedFavourites().contains(">first<"));
        tap(1, R.id.btn_favourite);
        assertFalse(savedFavourites().contains(">second<"));
        showMessages();
        assertEquals(R.drawable.like_off, shown((ImageView) message(1).itemView.findViewById(R.id.btn_favourite)));
    }

    @Test
    public void toolbarShareAndRateReachTheStore() throws Exception {
        MenuHome menu = launch(MenuHome.class);
        // With no activity accepting ACTION_SEND text/plain, the share item only toasts
        // Utils.NotAvailableMessage. After a made-up activity with such a filter is registered,
        // the share intent starts, its text beginning with the app name and ending with
        // Config.GG_APPS plus the package name.
        shadowOf(menu).clickMenuItem(R.id.sher);
        assertEquals(Utils.NotAvailableMessage, ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        ComponentName mail = new ComponentName("mail.app", "mail.app.Send");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mail, send);
        shadowOf(menu).clickMenuItem(R.id.sher);
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(app().getString(R.string.app_name)));
        assertTrue(text.endsWith(Config.GG_APPS + app().getPackageName()));

        // The rate helper is called directly and must start a view intent at Utils.GGMarket plus
        // the package name.
        Utils.setRateApplication(menu);
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Utils.GGMarket + app().getPackageName(), store.getDataString());
    }
}
