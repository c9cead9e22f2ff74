package music;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.R;
import com.alvaria.hitech.productive.launcher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import common.Globals;
import common.Preferences;

/**
 * Plays Globals.songs with one MediaPlayer. The views live in Globals.layoutConfig.musicView;
 * the song index and seek position are kept in the preferences (pref_key__song_index,
 * pref_key__seek_timer). While a song plays, a one-second tick moves the seek bar and the time
 * labels.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    public Context context;
    public Activity activity;
    public Preferences preferences;
    public FocusChangeListener focusChangeListener;
    public AudioManager audioManager;
    public int songIndex;
    public int seekPosition;
    public int listWidth;
    public int listHeight;
    public MediaPlayer mediaPlayer;
    public boolean showCdImage;
    public String backgroundColor;
    public String textColor;
    public Typeface typeface;
    public int fontSize;
    public TextView allSongsTextView;
    public TextView noSongsTextView;
    public RecyclerView songsRecyclerView;
    public WrapContentGridLayoutManager layoutManager;
    public SongsAdapter songsAdapter;
    public boolean shuffle;
    public boolean repeat;
    /** Index of the song the media player is prepared with, -1 for none. */
    public int preparedIndex = -1;
    public final Random random = new Random();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second while playing and stops rescheduling as soon as playback stops;
     * mediaPlayer must be set before the first tick.
     */
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The song list is as wide as the launcher and fills its height below the header bar, which
     * is one eighth of the width tall.
     */
    public MusicPlayer(Context context, Activity activity, String primaryColor, int width, int height, boolean showCdImage,
                       Typeface typeface, String textColor, int fontSize, Preferences preferences) {
        this.context = context;
        this.activity = activity;
        this.backgroundColor = primaryColor;
        this.listWidth = width;
        // For 1080×2000 the header is 135 tall and the list 1865.
        this.listHeight = height - width / 8;
        this.showCdImage = showCdImage;
        this.typeface = typeface;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Song> songs() {
        return Globals.songs;
    }

    /** Pauses a playing song; otherwise plays the current one from its kept position. */
    public void playPause() {
        // Reuses the prepared player when it holds the current song; otherwise prepares that song
        // again at the kept position.
        if (mediaPlayer.isPlaying()) {
            pause();
        } else if (preparedIndex == songIndex) {
            start();
        } else {
            playSong(songIndex, seekPosition);
        }
    }

    /** Prepares song index from its content uri and plays it from position (ms). */
    public void playSong(int index, int position) {
        ArrayList<Song> songs = songs();
        // With no songs nothing changes, not even the index.
        if (songs.isEmpty()) {
            return;
        }
        songIndex = index;
        seekPosition = position;
        // Cleared before reset so that a failed prepare leaves no song marked as prepared.
        preparedIndex = -1;
        try {
            // reset puts the player back in its idle state from any state, so setDataSource may
            // follow.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, songs.get(index).uri);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // On failure the index and position are still stored and shown, but nothing plays.
            Log.w("MusicPlayer", "cannot play " + songs.get(index).uri, e);
            savePosition();
            showSong();
            return;
        }
        preparedIndex = index;
        // Seeking comes after prepare, because MediaPlayer does not allow seekTo before it.
        mediaPlayer.seekTo(position);
        savePosition();
        showSong();
        start();
    }

    /** Starts the prepared song, asking for audio focus first. */
    public void start() {
        if (audioManager != null) {
            // The result of the focus request is not checked; playback starts whatever it returns.
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.start();
        // Removing the tick first keeps a single tick chain when start is called twice.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    /** Pauses playback and keeps the position. */
    public void pause() {
        // Only a playing player is paused, because MediaPlayer treats pause in some other states
        // as an error.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTick);
        // This follows the pause, so the stored position is where playback stopped.
        savePosition();
        updateProgress();
    }

    /** Stops playback (before the activity is recreated) and keeps the position. */
    public void stop() {
        pause();
        // Only a prepared player is stopped. A stopped player needs prepare again, so
        // preparedIndex returns to -1 and playPause prepares anew.
        if (preparedIndex != -1) {
            mediaPlayer.stop();
            preparedIndex = -1;
        }
    }

    public void next() {
        int count = songs().size();
        if (count > 0) {
            // With 5 songs, next from index 4 wraps to 0. Shuffle may pick the current song again.
            playSong(shuffle ? random.nextInt(count) : (songIndex + 1) % count, 0);
        }
    }

    public void previous() {
        int count = songs().size();
        if (count > 0) {
            // Adding count keeps the result non-negative: previous from index 0 of 5 songs gives
            // 4.
            playSong(shuffle ? random.nextInt(count) : (songIndex - 1 + count) % count, 0);
        }
    }

    /** The song ended: play it again with repeat on, else the next one. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeat) {
            playSong(songIndex, 0);
        } else {
            next();
        }
    }

    /** A drag on the seek bar moves playback (or the kept position when nothing is prepared). */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ArrayList<Song> songs = songs();
        // Only user drags act here; the setProgress calls from updateProgress arrive with fromUser
        // false, so they never seek.
        if (!fromUser || songs.isEmpty()) {
            return;
        }
        if (preparedIndex == songIndex) {
            // Computed in long so that progress times duration cannot overflow an int. Progress 50
            // of 100 on a 200000 ms song gives 100000.
            seekPosition = (int) ((long) progress * mediaPlayer.getDuration() / seekBar.getMax());
            mediaPlayer.seekTo(seekPosition);
        } else {
            // With no prepared song, the media store duration is scaled the same way.
            seekPosition = (int) (progress * songs.get(songIndex).duration / seekBar.getMax());
        }
        // Only the position is stored here; the song index stays as it was.
        preferences.putInt(R.string.pref_key__seek_timer, seekPosition);
        updateProgress();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Stores the song index and the playback position. */
    public void savePosition() {
        // The live position is read only when the player holds the current song; otherwise the
        // kept seekPosition is stored.
        if (preparedIndex == songIndex && preparedIndex != -1) {
            seekPosition = mediaPlayer.getCurrentPosition();
        }
        preferences.putInt(R.string.pref_key__song_index, songIndex);
        preferences.putInt(R.string.pref_key__seek_timer, seekPosition);
    }

    /** Shows the current song's name and artist and marks its row in the list. */
    public void showSong() {
        BaseMusicView view = Globals.layoutConfig.musicView;
        ArrayList<Song> songs = songs();
        if (!songs.isEmpty()) {
            // songIndex must lie within the list; onPostExecute resets it when the list gets
            // shorter.
            Song song = songs.get(songIndex);
            view.getSongNameView().setText(song.title);
            view.getSingerNameView().setText(song.artist);
        }
        // This needs songsAdapter, which LoadSongsTask sets.
        songsAdapter.notifyDataSetChanged();
        updateProgress();
    }

    /** Moves the seek bar and time labels to the playback position; the equalizer follows playing. */
    public void updateProgress() {
        BaseMusicView view = Globals.layoutConfig.musicView;
        ArrayList<Song> songs = songs();
        if (songs.isEmpty()) {
            return;
        }
        boolean prepared = preparedIndex == songIndex;
        // Using long keeps position times the bar's max from overflowing.
        long position = prepared ? mediaPlayer.getCurrentPosition() : seekPosition;
        long duration = prepared ? mediaPlayer.getDuration() : songs.get(songIndex).duration;
        view.getSongStartTimeView().setText(formatTime(position));
        view.getSongEndTimeView().setText(formatTime(duration));
        SeekBar seekBar = view.getSeekBarView();
        // A zero duration gives progress 0 instead of a division by zero. 60000 of 240000 ms with
        // max 100 gives 25.
        seekBar.setProgress(duration > 0 ? (int) (position * seekBar.getMax() / duration) : 0);
        view.getEqualizerView().setPlaying(mediaPlayer.isPlaying());
    }

    /** Milliseconds as mm:ss, e.g. 185000 gives 03:05. */
    public static String formatTime(long millis) {
        // Truncates, so 185999 ms also shows 03:05. Minutes never roll over into hours: 3700000 ms
        // shows 61:40.
        long seconds = millis / 1000;
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads the device's music from the media store into Globals.songs, then fills the song list
     * (rows marked in color) or shows the empty-list text.
     */
    public class LoadSongsTask extends AsyncTask<Void, Void, ArrayList<Song>> {
        public final Context context;
        public final String color;

        public LoadSongsTask(Context context, String color) {
            this.context = context;
            this.color = color;
        }

        @Override
        protected ArrayList<Song> doInBackground(Void... voids) {
            ArrayList<Song> songs = new ArrayList<>();
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
            // Only rows whose IS_MUSIC is not 0, sorted by title.
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE + " ASC");
            // A null cursor gives an empty list, which shows the empty-list text.
            if (cursor == null) {
                return songs;
            }
            String unknown = context.getString(R.string.Unknown);
            try {
                while (cursor.moveToNext()) {
                    Song song = new Song();
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    song.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                    song.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    song.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    song.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    if (song.title == null) {
                        song.title = unknown;
                    }
                    // UNKNOWN_STRING is the media store's placeholder for a missing artist.
                    if (song.artist == null || MediaStore.UNKNOWN_STRING.equals(song.artist)) {
                        song.artist = unknown;
                    }
                    songs.add(song);
                }
            } finally {
                // The cursor is closed even when getColumnIndexOrThrow throws on a missing column.
                cursor.close();
            }
            return songs;
        }

        /** A kept index beyond the new list starts again at the first song. */
        @Override
        protected void onPostExecute(ArrayList<Song> songs) {
            // Runs on the main thread. The shared list is refilled in place, so anyone holding
            // Globals.songs sees the new songs.
            songs().clear();
            songs().addAll(songs);
            if (songIndex >= songs.size()) {
                songIndex = 0;
                seekPosition = 0;
            }
            // A new adapter is made on every load and uses this player's typeface.
            songsAdapter = new SongsAdapter(MusicPlayer.this, color);
            songsAdapter.typeface = typeface;
            songsRecyclerView.setAdapter(songsAdapter);
            noSongsTextView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
            showSong();
        }
    }
}
