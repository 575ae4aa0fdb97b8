/*
 * Robolectric tests of the favourite hearts. Offline surahs from MenuList and Player are stored
 * through DB_Helper, and online ones from mList and PlayerActivity through DB_HelperFv. MenuFav
 * lists the first store on its main list and the second behind the button_qorae tab. Each test
 * acts through list rows, player buttons and dialogs, then checks both the stored rows and the
 * heart drawable, where addfavourite_surat marks a stored surah and removefavourite_surat a
 * removed one. Opening a favourite must start the matching player with the surah's extras.
 */
package com.mivorio.dev540689.app521311;

import static com.mivorio.dev540689.app521311.Host.app;
import static com.mivorio.dev540689.app521311.Host.click;
import static com.mivorio.dev540689.app521311.Host.idle;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.next;
import static com.mivorio.dev540689.app521311.Host.row;
import static com.mivorio.dev540689.app521311.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.Holder.ViewHolderDB;
import com.mivorio.dev540689.app521311.Holder.ViewHolderDB1;
import com.mivorio.dev540689.app521311.Holder.ViewHolderList;
import com.mivorio.dev540689.app521311.activities.MenuFav;
import com.mivorio.dev540689.app521311.activities.MenuList;
import com.mivorio.dev540689.app521311.activities.Player;
import com.mivorio.dev540689.app521311.activities.PlayerActivity;
import com.mivorio.dev540689.app521311.activities.mList;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.RewayatHafs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Clicks the heart and idles the looper so the store and the icon change settle; the same view
     * is returned so its drawable can be read.
     */
    private static ImageView heart(ViewHolderList holder) {
        holder.mFavourite.performClick();
        idle();
        return holder.mFavourite;
    }

    /**
     * The latest dialog must be on screen before its button is looked up.
     */
    private static View dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void heartInMenuListStoresTheSurahAndMenuFavListsIt() {
        MenuList list = launch(MenuList.class);
        assertEquals(114, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(R.drawable.addfavourite_surat, shown(heart(row(list, R.id.recyclerView, 0))));
        heart(row(list, R.id.recyclerView, 2));
        // Row 0 is fetched again after the second heart to show that storing surah 2 left row 0's
        // state intact.
        assertEquals(R.drawable.addfavourite_surat, shown(row(list, R.id.recyclerView, 0).itemView.findViewById(R.id.fav)));

        MenuFav fav = launch(MenuFav.class);
        assertEquals(View.GONE, fav.findViewById(R.id.relative_empty).getVisibility());
        // Surahs 0 and 2 were stored in that order, so favourite row 1 holds index 2, and its
        // number shows index plus one, "3".
        ViewHolderDB second = row(fav, R.id.recyclerview_fav, 1);
        assertEquals(RewayatHafs.surah[2], second.surahTitle.getText().toString());
        assertEquals(RewayatHafs.surahEng[2], second.surahTitle2.getText().toString());
        assertEquals("3", second.number.getText().toString());

        // Clicking the row must open Player with every extra taken from index 2 of the same lists.
        second.relativeLayout.performClick();
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(Player.class.getName(), open.getComponent().getClassName());
        assertEquals(RewayatHafs.surah[2], open.getStringExtra(Player.mItemsNames));
        assertEquals(RewayatHafs.AUDIOAMR[2], open.getStringExtra(Player.mItemsPaths));
        assertEquals(Database.NameImage[2], open.getStringExtra(Player.mItemsNames4));
        assertEquals(2, open.getIntExtra(Player.mPosition, -1));

        // A second heart on row 0 removes it, leaving only the row for index 2.
        assertEquals(R.drawable.removefavourite_surat, shown(heart(row(list, R.id.recyclerView, 0))));
        assertEquals(1, new DB_Helper(app()).getAllPlaylistRows().size());
    }

    @Test
    public void heartInMListStoresTheOnlineSurahForTheSecondTab() {
        mList list = launch(mList.class);
        heart(row(list, R.id.recyclerView, 1));
        heart(row(list, R.id.recyclerView, 4));
        assertEquals(R.drawable.addfavourite_surat, shown(row(list, R.id.recyclerView, 4).itemView.findViewById(R.id.fav)));
        // mList hearts never touch the DB_Helper store.
        assertEquals(0, new DB_Helper(app()).getAllPlaylistRows().size());

        MenuFav fav = launch(MenuFav.class);
        click(fav, R.id.button_qorae);
        ViewHolderDB1 first = row(fav, R.id.recyclerview_fav1, 0);
        assertEquals(RewayatHafs.surah[1], first.surahTitle.getText().toString());
        // Row 0 of the second tab is the first online favourite, index 1, numbered "2".
        assertEquals("2", first.number.getText().toString());
        first.relativeLayout.performClick();
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(RewayatHafs.RewayatHafss[1], open.getStringExtra(PlayerActivity.mItemsPaths));
        assertEquals(1, open.getIntExtra(PlayerActivity.mPosition, -1));
        // Both online hearts, indexes 1 and 4, are stored.
        assertEquals(2, new DB_HelperFv(app()).getAllPlaylistRows1().size());
    }

    @Test
    public void heartInPlayersTogglesTheSameRows() {
        MenuList offline = launch(MenuList.class);
        row(offline, R.id.recyclerView, 3).itemView.performClick();
        Player player = next(offline, Player.class);
        // The Player heart adds surah 3 to the same store that MenuList reads, so a freshly
        // launched list shows it stored; a second click removes it again.
        click(player, R.id.unfav);
        assertEquals(R.drawable.addfavourite_surat, shown(player.findViewById(R.id.unfav)));
        assertEquals(RewayatHafs.surah[3], new DB_Helper(app()).getAllPlaylistRows().get(0).getName());
        assertEquals(R.drawable.addfavourite_surat, shown(((ViewHolderList) row(launch(MenuList.class), R.id.recyclerView, 3)).mFavourite));
        click(player, R.id.unfav);
        assertEquals(R.drawable.removefavourite_surat, shown(player.findViewById(R.id.unfav)));
        assertEquals(0, new DB_Helper(app()).getAllPlaylistRows().size());

        mList online = launch(mList.class);
        row(online, R.id.recyclerView, 5).itemView.performClick();
        PlayerActivity playerActivity = next(online, PlayerActivity.class);
        click(playerActivity, R.id.unfav);
        DataListFav stored = new DB_HelperFv(app()).getAllPlaylistRows1().get(0);
        assertEquals(RewayatHafs.RewayatHafss[5], stored.getPath());
        // The online store keeps the position as the string "5", not as a number.
        assertEquals("5", stored.getPosition());
        assertEquals(R.drawable.addfavourite_surat, shown(((ViewHolderList) row(launch(mList.class), R.id.recyclerView, 5)).mFavourite));
        click(playerActivity, R.id.unfav);
        assertEquals(0, new DB_HelperFv(app()).getAllPlaylistRows1().size());
    }

    @Test
    public void trashDeletesOnlyAfterYesAndTheEmptyStateShows() {
        DB_Helper db = new DB_Helper(app());
        // Two rows are written straight to the store so the test starts from a known list.
        for (int i : new int[]{0, 1}) {
            db.addChansonToPlaylist(RewayatHafs.surah[i], RewayatHafs.AayatNumber[i], RewayatHafs.surahEng[i],
                    RewayatHafs.madaniyamakiya[i], Database.NameImage[i], RewayatHafs.AUDIOAMR[i], i);
        }
        MenuFav fav = launch(MenuFav.class);
        ViewHolderDB first = row(fav, R.id.recyclerview_fav, 0);
        first.trash.performClick();
        idle();
        // Answering no must leave both rows.
        dialogButton(R.id.btn_no).performClick();
        assertEquals(2, db.getAllPlaylistRows().size());

        // Each pass deletes row 0 with yes, so the count goes from 2 to 1 and then to 0, and the
        // list's children must match.
        for (int left = 1; left >= 0; left--) {
            ((ViewHolderDB) row(fav, R.id.recyclerview_fav, 0)).trash.performClick();
            idle();
            dialogButton(R.id.btn_yes).performClick();
            idle();
            assertEquals(left, db.getAllPlaylistRows().size());
            // Laying the list out again makes its child count reflect the deletion.
            row(fav, R.id.recyclerview_fav, 0);
            assertEquals(left, ((RecyclerView) fav.findViewById(R.id.recyclerview_fav)).getChildCount());
        }
        // A fresh MenuFav with no rows shows the empty state.
        assertEquals(View.VISIBLE, launch(MenuFav.class).findViewById(R.id.relative_empty).getVisibility());
    }
}
