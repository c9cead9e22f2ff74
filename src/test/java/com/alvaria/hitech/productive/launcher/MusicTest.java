/*
 * Robolectric tests of the launcher's music player. A content provider answers audio media store
 * queries with the rows in `rows`, and ShadowMediaPlayer gets a duration for each song's content
 * URI. mediaStore sets this up before each test and runs the async song load inline. Each test
 * opens music mode by tapping the dial's music button, then drives the MusicView controls. It
 * checks the shown texts, the seek bar, the player's data source, audio focus, and the saved
 * song_index and seek_timer preferences.
 */
package com.alvaria.hitech.productive.launcher;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Random;

import app.ui.widget.HexagonView;
import common.Globals;
import common.Preferences;
import music.MusicPlayer;
import music.MusicView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music player, fed by a media store with three songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /** _ID, TITLE, ARTIST, DURATION; sorted by title as the query asks. */
    static final Object[][] SONGS = {
            {1L, "Alpha", "Ann", 185000L},
            {2L, "Beta", MediaStore.UNKNOWN_STRING, 60000L},
            {3L, "Gamma", "Gil", 30000L},
    };
    /**
     * Static so the provider can read it; one test swaps in an empty table, and mediaStore
     * restores SONGS.
     */
    static Object[][] rows = SONGS;

    /** The device's media store as the launcher queries it. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores projection, selection, arguments and order, and returns every row in table
         * order, which is already sorted by title.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        rows = SONGS;
        // The song load runs where the test can wait for it: its result comes on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers the provider under the authority of the external audio URI, so the launcher's
        // query reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getAuthority());
        for (Object[] song : SONGS) {
            // Keys each song's media info by the content URI the player opens, with its duration
            // in ms and no preparation delay. For example, song 2 lasts 60000 ms.
            ShadowMediaPlayer.addMediaInfo(source((Long) song[0]), new ShadowMediaPlayer.MediaInfo(((Long) song[3]).intValue(), 0));
        }
    }

    /**
     * Builds the same content URI as a DataSource, so it can be compared with the shadow player's
     * data source.
     */
    static DataSource source(long id) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
    }

    /**
     * Without this permission no songs load, as the permission test shows.
     */
    static void grantRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void songsFromTheMediaStorePlayThroughTheControls() {
        grantRead();
        Preferences preferences = Preferences.instance;
        // Index 1 is Beta. A kept 30000 ms of its 60000 ms shows "00:30" and puts the seek bar at
        // 50 percent.
        preferences.putInt(R.string.pref_key__song_index, 1);
        preferences.putInt(R.string.pref_key__seek_timer, 30000);
        Launcher launcher = Screens.startAccepted();
        MusicView view = (MusicView) Globals.layoutConfig.musicView;
        Screens.tap((View) Launcher.pagerHelper.musicNodeView.getParent());
        MusicPlayer player = launcher.musicPlayer;
        assertEquals(3, Globals.songs.size());
        assertEquals("Beta", text(view.getSongNameView()));
        // Beta's artist is MediaStore.UNKNOWN_STRING, which shows as the app's Unknown string.
        assertEquals(launcher.getString(R.string.Unknown), text(view.getSingerNameView()));
        assertEquals("00:30", text(view.getSongStartTimeView()));
        assertEquals("01:00", text(view.getSongEndTimeView()));
        assertEquals(50, view.getSeekBarView().getProgress());

        SeekBar seekBar = view.getSeekBarView();
        // 25 percent of 60000 ms is 15000 ms, shown as "00:15" and saved.
        seekTo(seekBar, 25);
        assertEquals("00:15", text(view.getSongStartTimeView()));
        assertEquals(15000, preferences.getInt(R.string.pref_key__seek_timer, 0));

        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        // Another request first, so the one that play makes is the last.
        audio.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Screens.tap(view.getPlayButtonView());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(source(2), shadowOf(player.mediaPlayer).getDataSource());
        assertSame(player.focusChangeListener, shadowOf(audio).getLastAudioFocusRequest().listener);
        // Two seconds of playback from 15000 ms gives 17000 ms, shown as "00:17".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:17", text(view.getSongStartTimeView()));

        // 75 percent of 60000 ms is 45000 ms; the player seeks there and the position is saved.
        seekTo(seekBar, 75);
        assertEquals(45000, player.mediaPlayer.getCurrentPosition(), 500);
        assertEquals(45000, preferences.getInt(R.string.pref_key__seek_timer, 0));

        // Next moves to Gamma at index 2 and previous back to Beta; each saves its index.
        Screens.tap(view.getNextButtonView());
        assertEquals("Gamma", text(view.getSongNameView()));
        assertEquals(2, preferences.getInt(R.string.pref_key__song_index, 0));
        Screens.tap(view.getPreviousButtonView());
        assertEquals("Beta", text(view.getSongNameView()));
        assertEquals(1, preferences.getInt(R.string.pref_key__song_index, 0));

        // The song switch restarts at 0, so 5 s of play leave about 5000 ms saved when the play
        // button pauses.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.tap(view.getPlayButtonView());
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(5000, preferences.getInt(R.string.pref_key__seek_timer, 0), 500);

        // The song list opens; tapping its first row plays Alpha.
        Screens.tap(view.getSongsListButtonView());
        assertEquals(View.VISIBLE, view.getMusicSongListBackView().getVisibility());
        Screens.tap(player.songsRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Alpha", text(view.getSongNameView()));
        assertTrue(player.mediaPlayer.isPlaying());
        // The open list takes the taps on it: the quote button under its header does not turn the page.
        Screens.tap(Screens.find(Launcher.pagerHelper.rootLayout, HexagonView.class));
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
        assertEquals(View.VISIBLE, view.getMusicSongListBackView().getVisibility());
    }

    /** A tap on the seek bar at percent of its track. */
    private static void seekTo(SeekBar bar, int percent) {
        // The track excludes padding. A 25 percent tap on a 400 px track lands 100 px past the
        // left padding.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        Screens.touch(bar, bar.getPaddingLeft() + track * percent / 100f, bar.getHeight() / 2f);
    }

    /** Completion replays with repeat, else plays the next song; next and previous wrap; shuffle draws from the list. */
    @Test
    public void completionRepeatShuffleAndWrapAroundChooseTheNextSong() {
        grantRead();
        Launcher launcher = Screens.startAccepted();
        MusicView view = (MusicView) Globals.layoutConfig.musicView;
        Screens.tap((View) Launcher.pagerHelper.musicNodeView.getParent());
        MusicPlayer player = launcher.musicPlayer;

        // Previous from index 0 wraps to the last song, Gamma.
        Screens.tap(view.getPreviousButtonView());
        assertEquals("Gamma", text(view.getSongNameView()));
        // Repeat on sets a colour filter on the button's second child; repeat off clears it.
        Screens.tap(view.getRepeatButtonView());
        assertNotNull(((ImageView) view.getRepeatButtonView().getChildAt(1)).getColorFilter());
        // 31 s passes Gamma's 30 s, so completion fires; with repeat on it replays index 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, player.songIndex);
        assertTrue(player.mediaPlayer.isPlaying());
        Screens.tap(view.getRepeatButtonView());
        assertNull(((ImageView) view.getRepeatButtonView().getChildAt(1)).getColorFilter());
        // With repeat off, completion moves from index 2 and wraps to Alpha at 0, which is also
        // saved.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Alpha", text(view.getSongNameView()));
        assertEquals(source(1), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(0, Preferences.instance.getInt(R.string.pref_key__song_index, -1));

        Screens.tap(view.getShuffleButtonView());
        // Seeded after the shuffle tap, so the six next taps are the first draws, each nextInt(3)
        // over the three songs, matching a Random with the same seed.
        player.random.setSeed(7);
        Random expected = new Random(7);
        for (int i = 0; i < 6; i++) {
            Screens.tap(view.getNextButtonView());
            assertEquals(expected.nextInt(3), player.songIndex);
        }
    }

    /** No permission: no songs until a granted result; a kept index beyond the list starts at the first song. */
    @Test
    public void songsLoadAfterTheGrantedPermissionResultAndAKeptIndexBeyondTheListResets() {
        // Index 5 lies beyond the three songs; the kept 9000 ms is not shown once songs load.
        Preferences.instance.putInt(R.string.pref_key__song_index, 5);
        Preferences.instance.putInt(R.string.pref_key__seek_timer, 9000);
        Launcher launcher = Screens.startAccepted();
        MusicView view = (MusicView) Globals.layoutConfig.musicView;
        Screens.tap((View) Launcher.pagerHelper.musicNodeView.getParent());
        // Without the read permission the list stays empty and play does nothing.
        assertTrue(Globals.songs.isEmpty());
        Screens.tap(view.getPlayButtonView());
        assertFalse(launcher.musicPlayer.mediaPlayer.isPlaying());

        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // A denied result loads nothing; a granted one with the same request code loads all three
        // songs and resets the index to 0.
        launcher.onRequestPermissionsResult(23, new String[]{read}, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertTrue(Globals.songs.isEmpty());
        launcher.onRequestPermissionsResult(23, new String[]{read}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertEquals(3, Globals.songs.size());
        assertEquals(0, launcher.musicPlayer.songIndex);
        assertEquals("Alpha", text(view.getSongNameView()));
        assertEquals("00:00", text(view.getSongStartTimeView()));

        // An empty table on the next granted result shows the no-songs text.
        rows = new Object[0][];
        launcher.onRequestPermissionsResult(23, new String[]{read}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertEquals(View.VISIBLE, launcher.musicPlayer.noSongsTextView.getVisibility());
    }

    /** A song the player cannot open keeps the place; losing the audio focus pauses. */
    @Test
    public void unplayableSongKeepsItsPlaceAndFocusLossPauses() {
        grantRead();
        // Opening song 1 throws, so play fails but the view still shows Alpha.
        ShadowMediaPlayer.addException(source(1), new IOException("gone"));
        Launcher launcher = Screens.startAccepted();
        MusicView view = (MusicView) Globals.layoutConfig.musicView;
        Screens.tap((View) Launcher.pagerHelper.musicNodeView.getParent());
        MusicPlayer player = launcher.musicPlayer;
        Screens.tap(view.getPlayButtonView());
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("Alpha", text(view.getSongNameView()));

        // Next opens Beta, which plays.
        Screens.tap(view.getNextButtonView());
        assertTrue(player.mediaPlayer.isPlaying());
        // Gaining focus keeps playback; a transient loss pauses it, and the saved index stays 1.
        player.focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.mediaPlayer.isPlaying());
        player.focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(1, Preferences.instance.getInt(R.string.pref_key__song_index, -1));
    }
}
