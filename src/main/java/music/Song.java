package music;

import android.net.Uri;

/** One track of the device's media store. */
public class Song {
    public String title;
    public String artist;
    /** Length in milliseconds. */
    public long duration;
    public Uri uri;
}
