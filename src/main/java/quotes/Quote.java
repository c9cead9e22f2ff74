package quotes;

/** One row of TAB_QUOTES. */
public class Quote {
    public String author;
    public String text;
}
