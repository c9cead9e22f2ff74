/*
 * Builds the drawer as one vertical LinearLayout: a header with the title and two layout switches,
 * a rounded search bar, an empty-state message, the sections list taking the leftover height, and
 * the dock row. Each refresh of the sections goes through showApps. showApps filters
 * Globals.allApps by the search text and installs a new FavoritesSectionAdapter. Typing, tapping a
 * switch and onAppsChanged all call it. The grid or list choice is kept in Preferences and read
 * through isListMode, so the switch tints and the section adapter always agree.
 */
package favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import apps.AppItem;
import common.BatteryStatus;
import common.FavoritesHost;
import common.Globals;
import common.LayoutConfig;
import common.Preferences;
import common.TextStyle;
import listeners.TintHelper;

/**
 * The app drawer: a title with the grid and list switches, a search box, the installed apps in
 * sections by initial letter, and a dock row of the favourite apps.
 */
public class FavoritesView extends LinearLayout implements FavoritesHost {

    /**
     * The number of columns in each section's grid, used by FavoritesSectionAdapter when list mode
     * is off.
     */
    public static final int COLUMNS = 4;

    public Typeface typeface;
    public TextStyle labelStyle;
    public TextStyle folderLabelStyle;
    public TextStyle listStyle;
    public TextView titleView;
    public TextView emptyView;
    public EditText searchEditText;
    public LinearLayoutManager layoutManager;
    public RecyclerView sectionsRecyclerView;
    public RecyclerView dockRecyclerView;
    public View searchBar;
    public ImageView searchIcon;
    public ImageView gridButton;
    public ImageView listButton;
    public Preferences preferences;
    /** The dock row's apps. */
    public List<AppItem> favorites = new ArrayList<>();

    public FavoritesView(Context context, Preferences preferences) {
        super(context);
        this.preferences = preferences;
        LayoutConfig config = Globals.layoutConfig;
        int padding = config.padding;
        // Header and search bar height is one eighth of screen width, for example 135 px on a 1080
        // px screen. It is also the size of the search icon and of each switch button.
        int barHeight = config.width / 8;
        typeface = config.typeface;
        // Each kind of label gets its own TextStyle, all starting from the config typeface and
        // size, so restyling one kind leaves the others unchanged.
        labelStyle = new TextStyle(config.typeface, config.fontSize);
        folderLabelStyle = new TextStyle(config.typeface, config.fontSize);
        listStyle = new TextStyle(config.typeface, config.fontSize);
        setOrientation(VERTICAL);
        // The alpha byte E6 (230 of 255) makes the black backdrop about 90% opaque.
        setBackgroundColor(Color.parseColor("#E6000000"));

        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding * 2, 0, padding * 2, 0);
        addView(header);
        titleView = new TextView(context);
        // Width 0 with weight 1 lets the title take all the spare width, which pushes the two
        // switches to the right edge.
        titleView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleView.setText(context.getString(R.string.apps));
        BatteryStatus.styleText(titleView, 18, config.fontSize, config.fontColor, typeface, 1);
        header.addView(titleView);
        // Each switch stores its own type string; isListMode matches only "LIST_TYPE", so any
        // other stored value means grid.
        gridButton = switchButton(context, R.drawable.ic_grid, barHeight, "GRID_TYPE");
        header.addView(gridButton);
        listButton = switchButton(context, R.drawable.ic_list, barHeight, "LIST_TYPE");
        header.addView(listButton);

        LinearLayout bar = new LinearLayout(context);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        barParams.setMargins(padding * 2, 0, padding * 2, padding);
        bar.setLayoutParams(barParams);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The first colour string is the theme hex with the alpha byte 4D prepended, while the
        // second is the plain theme hex.
        BatteryStatus.setRoundedBackground(bar, "4D" + config.primaryColor, config.primaryColor, padding / 5, 50);
        searchBar = bar;
        addView(bar);
        searchIcon = new ImageView(context);
        searchIcon.setLayoutParams(new LayoutParams(barHeight, barHeight));
        searchIcon.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        bar.addView(searchIcon);
        searchEditText = new EditText(context);
        // Weight 1 lets the text box fill the bar's width after the fixed-size icon.
        searchEditText.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        searchEditText.setBackgroundColor(Color.TRANSPARENT);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(context.getString(R.string.search_apps));
        searchEditText.setHintTextColor(Color.LTGRAY);
        // fontColor is stored without a leading '#', so it is added here before parsing.
        searchEditText.setTextColor(Color.parseColor("#" + config.fontColor));
        searchEditText.setTypeface(typeface);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every change to the text, including clearing it, rebuilds all sections with a
                // new adapter.
                showApps();
            }
        });
        bar.addView(searchEditText);

        emptyView = new TextView(context);
        emptyView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding * 4, padding, padding * 4);
        emptyView.setText(context.getString(R.string.no_apps_found));
        BatteryStatus.styleText(emptyView, 14, config.fontSize, config.fontColor, typeface, 0);
        // Stays hidden until showApps finds no matching app.
        emptyView.setVisibility(GONE);
        addView(emptyView);

        sectionsRecyclerView = new RecyclerView(context);
        // Height 0 with weight 1 gives the sections list the space left after the other children,
        // which keeps the dock at the bottom.
        sectionsRecyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layoutManager = new LinearLayoutManager(context);
        sectionsRecyclerView.setLayoutManager(layoutManager);
        addView(sectionsRecyclerView);

        // Dock cells are one sixth of screen width, 180 px on a 1080 px screen; setApps passes the
        // same size to DockAdapter.
        int dockCell = config.width / 6;
        dockRecyclerView = new RecyclerView(context);
        // Wrap-content width with horizontal centre gravity centres a dock row narrower than the
        // screen.
        LayoutParams dockParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dockCell);
        dockParams.gravity = Gravity.CENTER_HORIZONTAL;
        dockParams.setMargins(0, padding, 0, padding * 2);
        dockRecyclerView.setLayoutParams(dockParams);
        dockRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(dockRecyclerView);

        // The switch tints are set before the first fill; searchIcon and both buttons must already
        // exist, because tintSwitches tints all three.
        tintSwitches();
        // Fills the sections and the dock once during construction. showApps loops over
        // Globals.allApps, so that list must already be loaded.
        onAppsChanged("Success");
    }

    private ImageView switchButton(Context context, int image, int size, String layoutType) {
        ImageView button = new ImageView(context);
        button.setLayoutParams(new LayoutParams(size, size));
        // A quarter of the size on each side leaves the image in the middle half; a 135 px button
        // gets 33 px of padding.
        int padding = size / 4;
        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(image);
        button.setOnClickListener(view -> {
            // The preference is saved first because tintSwitches and showApps read it back through
            // isListMode.
            preferences.setFavoritesLayoutType(layoutType);
            tintSwitches();
            showApps();
        });
        return button;
    }

    /** The chosen layout's switch in the theme colour, the other one faded. */
    public void tintSwitches() {
        String color = Globals.layoutConfig.primaryColor;
        // A new StringBuilder is needed on every call because Geometry.parseColor appends the hex
        // to the prefix it is given. The search icon is always faded with alpha 66, whichever mode
        // is chosen.
        TintHelper.apply(new StringBuilder("#66"), color, searchIcon);
        // In list mode the grid switch gets "#66" plus the colour and looks faded, while the list
        // switch gets "#" plus the colour at full strength; grid mode is the reverse.
        TintHelper.apply(new StringBuilder(isListMode() ? "#66" : "#"), color, gridButton);
        TintHelper.apply(new StringBuilder(isListMode() ? "#" : "#66"), color, listButton);
    }

    public boolean isListMode() {
        // Calling equals on the constant means a null preference counts as grid instead of
        // throwing.
        return "LIST_TYPE".equals(preferences.getFavoritesLayoutType());
    }

    /** The favourites for the dock row. */
    @Override
    public void setApps(List apps) {
        this.favorites = apps;
        // A new DockAdapter wraps the given list, with cells of one sixth of the screen width.
        dockRecyclerView.setAdapter(new DockAdapter(favorites, Globals.layoutConfig.width / 6));
    }

    /** The installed apps were reloaded. */
    @Override
    public void onAppsChanged(String status) {
        // Rebuilds the sections first, then the dock from Globals.favoriteApps.
        showApps();
        setApps(Globals.favoriteApps);
    }

    /** Lists the apps whose name holds the search text, in sections by initial letter. */
    public void showApps() {
        // The query and each app name are trimmed and lowercased in the default locale, so "  Cam
        // " matches "Camera".
        String query = searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
        List<String> titles = new ArrayList<>();
        List<List<AppItem>> sections = new ArrayList<>();
        for (AppItem app : Globals.allApps) {
            // An empty query keeps every app.
            if (!query.isEmpty() && !app.name.toLowerCase(Locale.getDefault()).contains(query)) {
                continue;
            }
            // An empty name is filed under "#". Uppercasing puts "camera" and "Camera" into the
            // same "C" section.
            char first = app.name.isEmpty() ? '#' : Character.toUpperCase(app.name.charAt(0));
            // Digits, symbols and any other non-letter first characters are grouped under "#".
            String title = Character.isLetter(first) ? String.valueOf(first) : "#";
            // Sections appear in the order their first app is met in Globals.allApps, not
            // alphabetically; for apps Zeta, Alpha, Zinc the result is "Z" (Zeta, Zinc) and then
            // "A" (Alpha).
            int index = titles.indexOf(title);
            if (index < 0) {
                titles.add(title);
                sections.add(new ArrayList<>());
                index = titles.size() - 1;
            }
            sections.get(index).add(app);
        }
        // The empty-state message shows when no app matched, or when there are no apps at all.
        emptyView.setVisibility(titles.isEmpty() ? VISIBLE : GONE);
        // A new adapter is installed every time, built from the freshly grouped titles and
        // sections.
        sectionsRecyclerView.setAdapter(new FavoritesSectionAdapter(this, titles, sections));
    }
}
