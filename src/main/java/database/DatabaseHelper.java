/*
 * Wraps the launcher's single SQLite database. onCreate builds three tables and seeds the quotes
 * table, and init makes the process-wide instance and opens it. The read methods call open first,
 * so they still work after the connection was closed. getLockedApps joins each row's two columns
 * into one key string, and loadNotes refills a list the caller owns, in place, newest note first.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import notes.Note;

/**
 * The launcher's SQLite database: locked apps, notes and the seeded quotes. One instance, made
 * when the application starts.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The file name and schema version passed to SQLiteOpenHelper; onCreate runs only when no
     * database file of this name exists yet, so the seeding below happens once per install.
     */
    private static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    public SQLiteDatabase database;

    /**
     * Author and text pairs: index 0 is the author and index 1 the text. A pair's position plus
     * one becomes its QUOTES_SEQ key.
     */
    private static final String[][] SEED_QUOTES = {
            {"Albert Einstein", "Life is like riding a bicycle. To keep your balance you must keep moving."},
            {"Abraham Lincoln", "Whatever you are, be a good one."},
            {"Aristotle", "We are what we repeatedly do. Excellence, then, is not an act, but a habit."},
            {"Benjamin Franklin", "Well done is better than well said."},
            {"Mahatma Gandhi", "The future depends on what you do today."},
            {"Thomas Edison", "Genius is one percent inspiration and ninety-nine percent perspiration."},
            {"William Shakespeare", "We know what we are, but know not what we may be."},
            {"Plato", "The beginning is the most important part of the work."},
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void init(Context context) {
        // The application context is stored so the long-lived singleton does not keep an activity
        // alive.
        instance = new DatabaseHelper(context.getApplicationContext());
        // Opening here means database is already set when the first caller reaches getInstance
        // after init.
        instance.open();
    }

    public static DatabaseHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TAB_LOCKED_APPS (COL_ALL_APPS_PACKG TEXT, COL_ALL_APPS_ACTIVITY TEXT)");
        db.execSQL("CREATE TABLE TAB_NOTES (NOTES_ID INTEGER PRIMARY KEY AUTOINCREMENT, NOTES_TITLE TEXT, NOTES_DESCRIPTION TEXT)");
        // QUOTES_SEQ is a plain INTEGER PRIMARY KEY that the loop below sets explicitly, unlike
        // NOTES_ID, which SQLite numbers itself.
        db.execSQL("CREATE TABLE TAB_QUOTES (QUOTES_SEQ INTEGER PRIMARY KEY, QUOTES_AUTHOR TEXT, QUOTES_DATA TEXT)");
        for (int i = 0; i < SEED_QUOTES.length; i++) {
            ContentValues values = new ContentValues();
            // Keys start at 1, so the first pair is stored as 1 and the eighth as 8.
            values.put("QUOTES_SEQ", i + 1);
            values.put("QUOTES_AUTHOR", SEED_QUOTES[i][0]);
            values.put("QUOTES_DATA", SEED_QUOTES[i][1]);
            db.insert("TAB_QUOTES", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // A handle that is already open is reused; a new one is fetched only if there was never
        // one or it was closed.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    /** Locked apps as "activityName##packageName". */
    public List<String> getLockedApps() {
        open();
        List<String> lockedApps = new ArrayList<>();
        Cursor cursor = database.query("TAB_LOCKED_APPS", new String[]{"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Column 1 is the activity and column 0 the package, so a row with package "a.b" and
            // activity "a.b.Main" becomes "a.b.Main##a.b".
            lockedApps.add(cursor.getString(1) + "##" + cursor.getString(0));
        }
        cursor.close();
        return lockedApps;
    }

    /** Fills the list with the stored notes, newest first. */
    public void loadNotes(ArrayList<Note> notes) {
        open();
        // Clearing first leaves the caller's list holding only database rows; an empty table
        // leaves it empty.
        notes.clear();
        Cursor cursor = database.query("TAB_NOTES", new String[]{"NOTES_ID", "NOTES_TITLE", "NOTES_DESCRIPTION"},
                null, null, null, null, "NOTES_ID DESC");
        while (cursor.moveToNext()) {
            Note note = new Note();
            note.id = cursor.getInt(0);
            note.title = cursor.getString(1);
            note.description = cursor.getString(2);
            notes.add(note);
        }
        cursor.close();
    }
}
