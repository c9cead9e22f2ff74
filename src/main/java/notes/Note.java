package notes;

/** One row of TAB_NOTES. */
public class Note {
    public int id;
    public String title;
    public String description;
}
