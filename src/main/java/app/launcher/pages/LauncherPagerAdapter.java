/*
 * Builds and serves the page views for a ViewPager in one of four modes, chosen by the
 * constructor: launcher home pages, two shortcut pages, theme setting pages and theme preview
 * cards. Each constructor builds every page up front and stores it in a list owned by its source
 * object, or in the static ThemeSelectorScreen.pages. From then on, instantiateItem only attaches
 * the prebuilt view at the requested position and returns the view itself as the key. destroyItem
 * detaches it again, and isViewFromObject matches the two by identity. For launcher pages,
 * buildPage picks each page's content by comparing its index with the page slots recorded in
 * Launcher.pagerHelper.
 */
package app.launcher.pages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import colors.ColorSelectHandler;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;
import com.alvaria.hitech.productive.launcher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import common.BatteryStatus;
import common.Globals;
import common.Preferences;

import dock.DockPanelHolder;

import editor.NoteEditorView;

import geometry.Geometry;

import misc.MiscPageBuilder;

import model.ThemeItem;


import androidx.viewpager.widget.PagerAdapter;

import ui.player.MusicPlayerLayout;


import app.clock.OutlineIconView;
import app.clock.QuoteTextView;
import app.clock.ShapeIconView;

import app.ui.items.ShortcutPageSource;

import theme.AppGridBuilder;
import theme.ColorPickerView;
import theme.IconPaddingView;
import theme.PageTouchHandler;
import theme.PageViewFactory;
import theme.ScreenPageState;
import theme.ThemeSelectorScreen;

import app.ui.widget.CircleGaugeView;
import app.ui.widget.HexagonView;

import java.util.ArrayList;

/**
 * The pageType values map to sources as follows: 0 is a Launcher, 1 a ShortcutPageSource, 2 a
 * ThemeSelectorScreen and 3 a ScreenPageState. Every override switches on pageType and casts
 * source to match.
 */
public final class LauncherPagerAdapter extends PagerAdapter {

	// Selects which kind of source object the pages are taken from.
	private final int pageType;
	/**
	 * Holds the object passed to the constructor. Every method casts it back according to
	 * pageType, so the two fields must always be set together.
	 */
	final Object source;

	/**
	 * Launcher pages: clears launcher.pages and builds one page per pagerHelper.pageCount, in index
	 * order, so list position equals page index.
	 */
	public LauncherPagerAdapter(Launcher launcher) {
		// pageType 0 is also the only mode in which buildPage may run, because buildPage casts
		// source to Launcher.
		this.pageType = 0;
		this.source = launcher;
		launcher.pages.clear();
		for (int i = 0; i < launcher.pagerHelper.pageCount; i++) {
			// buildPage returns null for the blank page slot, so that entry in launcher.pages is
			// null.
			launcher.pages.add(buildPage(i));
			// After the loop this holds pageCount - 1. When pageCount is 0 the loop never runs and
			// the previous value stays.
			launcher.lastPageIndex = i;
		}
	}

	/**
	 * Builds one preview card per theme item, drawn as a scaled-down home screen with an 8 by 4
	 * icon grid and a 4-cell dock inside a frame. Tapping a card calls apply() on the state
	 * object.
	 */
	public LauncherPagerAdapter(ScreenPageState screenPageState) {
		this.pageType = 3;
		this.source = screenPageState;
		ScreenPageState st = (ScreenPageState) this.source;
		st.pages.clear();
		for (int pageIndex = 0; pageIndex < st.pageCount; pageIndex++) {
			ArrayList arrayList2 = st.pages;
			ScreenPageState s = (ScreenPageState) this.source;
			// The card is 56% of the screen in each direction. Height is computed in integers
			// before it becomes a float. For example, 1080 by 1920 gives 604 by 1075.
			int customWidth = (st.width * 56) / 100;
			float customHeight = ((st.height * 56) / 100);

			float widthAsFloat = customWidth;
			RelativeLayout relativeLayout = new RelativeLayout(s.context);
			// -1 is MATCH_PARENT. The margins are set on this same params object right after, so
			// they still apply.
			android.view.ViewGroup.MarginLayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(s.width, -1);
			relativeLayout.setLayoutParams(layoutParams);
			layoutParams.setMargins(0, 0, 0, 0);
			relativeLayout.setBackgroundColor(0);
			// 49 is the Gravity TOP flag combined with CENTER_HORIZONTAL.
			relativeLayout.setGravity(49);
			RelativeLayout relativeLayout2 = new RelativeLayout(s.context);
			// Dividing by widthAsFloat and multiplying back leaves customHeight up to float
			// rounding, so this box is full page width by about 56% of the screen height.
			android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(s.width, (int) (((float) ((customHeight / widthAsFloat) * widthAsFloat))));
			// Rule 13 is RelativeLayout CENTER_IN_PARENT. In these layouts 14 is
			// CENTER_HORIZONTAL, 12 ALIGN_PARENT_BOTTOM, 11 ALIGN_PARENT_RIGHT, 10
			// ALIGN_PARENT_TOP and 15 CENTER_VERTICAL.
			layoutParams2.addRule(13);
			relativeLayout2.setLayoutParams(layoutParams2);
			relativeLayout.addView(relativeLayout2);
			AppGridBuilder appGridBuilder = new AppGridBuilder();
			// Grid names start at index 4 because the dock loop below takes names 0 to 3.
			appGridBuilder.nameIndex = 4;
			int pageWidth = s.width;
			// s.items needs at least pageCount entries, one ThemeItem per card.
			ThemeItem themeItem = (ThemeItem) s.items.get(pageIndex);
			appGridBuilder.cellSize = customWidth;
			appGridBuilder.item = themeItem;
			// cellSize and item are assigned before prepare(). The provider, baseHeight and
			// baseWidth are read only after it.
			appGridBuilder.prepare();
			// Only the item for the currently active theme has its colors, color groups and icon
			// padding refreshed from the provider. An empty provider array leaves the item's
			// existing value in place.
			if (themeItem.type == Launcher.instance.getThemeId()) {
				if (appGridBuilder.provider.getColors().length > 0) {
					themeItem.colors = appGridBuilder.provider.getColors();
				}
				if (appGridBuilder.provider.getColorGroup().length > 0) {
					// The provider's single group becomes the only entry of colorGroups, so
					// colorGroups[0] is that group.
					themeItem.colorGroups = new String[][]{appGridBuilder.provider.getColorGroup()};
				}
				themeItem.iconPadding = appGridBuilder.provider.getIconPadding();
			}
			float baseHeight = appGridBuilder.baseHeight;
			float baseWidth = appGridBuilder.baseWidth;
			float aspectRatio = baseHeight / baseWidth;
			int cellSize = appGridBuilder.cellSize;
			// Cells keep the base aspect ratio. For example, cellSize 604 with
			// baseHeight/baseWidth = 2.0 gives cellHeight 1208.
			appGridBuilder.cellHeight = (int) (aspectRatio * cellSize);
			appGridBuilder.cardWidth = cellSize;
			appGridBuilder.cardHeight = appGridBuilder.cellHeight;
			// Each level shrinks the one above it. For cellSize 604, innerWidth is 94% (567),
			// gridWidth 80% of that (453), and rowHeight 25% of gridWidth (113).
			int innerWidth = (cellSize * 94) / 100;
			appGridBuilder.innerWidth = innerWidth;
			appGridBuilder.innerHeight = (int) (aspectRatio * innerWidth);
			int gridWidth = (innerWidth * 80) / 100;
			appGridBuilder.gridWidth = gridWidth;
			appGridBuilder.rowHeight = (gridWidth * 25) / 100;
			ArrayList arrayList3 = new ArrayList();
			appGridBuilder.names = arrayList3;
			// The names list must hold at least 36 entries: indices 0 to 3 for the dock and 4 to
			// 35 for the 32 grid cells. Otherwise get throws IndexOutOfBoundsException.
			PageViewFactory.populate(arrayList3);
			RelativeLayout relativeLayout3 = new RelativeLayout(appGridBuilder.context);
			android.widget.RelativeLayout.LayoutParams layoutParams3 = new android.widget.RelativeLayout.LayoutParams(customWidth, appGridBuilder.cellHeight);
			relativeLayout3.setLayoutParams(layoutParams3);
			// Shifts the card right by 22% of the page width, 237.6 for 1080. Combined with its
			// 56% width, this leaves 22% on each side.
			relativeLayout3.setX(((float) (pageWidth * 22)) / 100.0f);
			RelativeLayout relativeLayout4 = new RelativeLayout(appGridBuilder.context);
			android.widget.RelativeLayout.LayoutParams layoutParams4 = new android.widget.RelativeLayout.LayoutParams(appGridBuilder.innerWidth, appGridBuilder.innerHeight);
			relativeLayout4.setLayoutParams(layoutParams4);
			int innerHeight = appGridBuilder.innerHeight;
			// Moves the inner screen down by 3% of its own height.
			relativeLayout4.setY(((float) (innerHeight * 3)) / 100.0f);
			layoutParams4.addRule(14);
			int rowHeight = appGridBuilder.rowHeight;
			// Multiplying by 100 and dividing by 100 leaves the row height unchanged.
			int rowSize = (rowHeight * 100) / 100;
			RelativeLayout relativeLayout5 = new RelativeLayout(appGridBuilder.context);
			// Sized for exactly 8 rows. The box is then bottom-aligned and lifted by 1.5 row
			// heights, for example -169.5 for a 113 row.
			android.widget.RelativeLayout.LayoutParams layoutParams5 = new android.widget.RelativeLayout.LayoutParams(appGridBuilder.gridWidth, rowHeight * 8);
			relativeLayout5.setLayoutParams(layoutParams5);
			layoutParams5.addRule(14);
			layoutParams5.addRule(12);
			relativeLayout5.setY(-((float) (appGridBuilder.rowHeight * 150)) / 100.0f);
			// The counter starts at a multiple of 4, so the modulo check breaks after every fourth
			// cell. The column bound of 24 is never reached.
			int cellCounter = 4;
			int cellRowHeight = appGridBuilder.rowHeight;
			for (int row = 0; row < 8; row++) {
				LinearLayout linearLayout = new LinearLayout(appGridBuilder.context);
				linearLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, rowSize));
				linearLayout.setOrientation(0);
				// RelativeLayout does not stack its children, so each row is moved down by its own
				// index times the row size. Row 3 of a 113 row sits at 339.
				linearLayout.setY(rowSize * row);
				// Each row takes the next four names.
				for (int column = 4; column < 24; column++) {
					String str = (String) appGridBuilder.names.get(appGridBuilder.nameIndex);
					appGridBuilder.nameIndex++;
					linearLayout.addView(appGridBuilder.createCell(cellRowHeight, str));
					cellCounter++;
					if (cellCounter % 4 == 0) {
						break;
					}
				}
				relativeLayout5.addView(linearLayout);
			}
			relativeLayout4.addView(relativeLayout5);
			int dockRowHeight = appGridBuilder.rowHeight;
			RelativeLayout relativeLayout6 = new RelativeLayout(appGridBuilder.context);
			// The dock container is 120% of a row tall, 135 for a 113 row. The cell row inside it
			// is exactly one row high.
			android.widget.RelativeLayout.LayoutParams layoutParams6 = new android.widget.RelativeLayout.LayoutParams(appGridBuilder.gridWidth, (dockRowHeight * 120) / 100);
			relativeLayout6.setLayoutParams(layoutParams6);
			layoutParams6.addRule(12);
			layoutParams6.addRule(14);
			LinearLayout linearLayout2 = new LinearLayout(appGridBuilder.context);
			linearLayout2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(appGridBuilder.gridWidth, (dockRowHeight * 100) / 100));
			linearLayout2.setOrientation(0);
			// The transparent rounded background behind the dock row has a corner radius of 30% of
			// the row height, for example 33 for a 113 row.
			BatteryStatus.setRoundedBackground(linearLayout2, "00262626", "00000000", 0, (dockRowHeight * 30) / 100);
			relativeLayout6.addView(linearLayout2);
			// The dock always shows the first four names.
			for (int dockCell = 0; dockCell < 4; dockCell++) {
				linearLayout2.addView(appGridBuilder.createCell(dockRowHeight, (String) appGridBuilder.names.get(dockCell)));
			}
			relativeLayout4.addView(relativeLayout6);
			relativeLayout3.addView(relativeLayout4);
			// Added after the grid, so the background draws above it in child order.
			relativeLayout3.addView(PageViewFactory.createBackground(appGridBuilder.cardWidth, appGridBuilder.cardHeight));
			// The indicator is 83% of the card width and 3.2% of the card height. A 604 by 1208
			// card gives 501 by 38.
			View createIndicator = PageViewFactory.createIndicator((appGridBuilder.cardWidth * 83) / 100, (appGridBuilder.cardHeight * 32) / 1000);
			createIndicator.setY(appGridBuilder.topOffset * 3.0f);
			relativeLayout3.addView(createIndicator);
			relativeLayout2.addView(relativeLayout3);
			// The listener calls apply() on the shared state and not on the card's item, whatever
			// card is tapped.
			relativeLayout2.setOnClickListener(view -> s.apply());
			// The outer full-width container is stored, not the centred card box, so the pager
			// lays out full-page views.
			arrayList2.add(relativeLayout);
		}
	}

	/**
	 * Always builds exactly two pages, which matches the fixed count of 2 in getCount.
	 */
	public LauncherPagerAdapter(ShortcutPageSource shortcutPageSource) {
		this.pageType = 1;
		this.source = shortcutPageSource;
		ShortcutPageSource shortcutSource = (ShortcutPageSource) this.source;
		ArrayList arrayList = (ArrayList) shortcutSource.pages;
		// The pages come from a new ShortcutPageSource(1) and a MiscPageBuilder(3), not from the
		// passed source. The list is cleared first so it never holds more than these two.
		arrayList.clear();
		((ArrayList) shortcutSource.pages).add((RelativeLayout) new ShortcutPageSource(1).buildPage());
		((ArrayList) shortcutSource.pages).add((RelativeLayout) new MiscPageBuilder(3).buildPage());
	}

	/**
	 * Builds itemCount setting pages and picks the kind of each page from the screen's key list.
	 */
	public LauncherPagerAdapter(ThemeSelectorScreen themeSelectorScreen) {
		super();
		this.pageType = 2;
		this.source = themeSelectorScreen;
		int i = 0;
		// pages is static and shared by every adapter built for this screen, so building a new
		// adapter discards the pages of the previous one.
		ThemeSelectorScreen.pages.clear();
		while (true) {
			ThemeSelectorScreen selectorScreen = (ThemeSelectorScreen) this.source;
			// The source is cast again on each pass, but it never changes during the loop.
			if (i >= selectorScreen.itemCount) break;
			ArrayList arrayList2 = ThemeSelectorScreen.pages;
			ThemeSelectorScreen selectorScreen2 = (ThemeSelectorScreen) this.source;
			RelativeLayout relativeLayout = new RelativeLayout(selectorScreen2.context);
			// Keys are read from currentIndex, not from i, and currentIndex is advanced after each
			// page. A second construction therefore continues further along the key list. A null
			// key throws NullPointerException in the string switch.
			String str = (String) selectorScreen2.keys.get(selectorScreen2.currentIndex);

			// An unknown key leaves -1, which falls to the default branch and builds a color page,
			// the same as ICON_COLOR.
			int pageKind = -1;
			switch (str) {
				case "ICON_GRADIENT":
					pageKind = 0;
					break;
				case "BG_COLOR":
					pageKind = 1;
					break;
				case "ICON_PADDING":
					pageKind = 2;
					break;
				case "ICON_COLOR":
					pageKind = 3;
					break;
				case "NEON_GRADIENT":
					pageKind = 4;
					break;
				case "BG_GRADIENT":
					pageKind = 5;
					break;
			}

			switch (pageKind) {
				// ICON_GRADIENT and BG_GRADIENT share one gradient page builder.
				case 0:
				case 5:
					relativeLayout = selectorScreen2.buildGradientPage();
					break;
				case 1:
					relativeLayout = selectorScreen2.buildBackgroundColorPage();
					break;
				case 2:
					relativeLayout = new RelativeLayout(selectorScreen2.context);
					relativeLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
					int dp = BatteryStatus.dp(20.0f);
					// The control spans the screen minus 20 dp on each side. If dp(20) is 55 on a
					// 1080 screen, width is 970 and the height below (16%) is 155.
					int width = Launcher.instance.screenWidth - dp * 2;
					IconPaddingView iconPaddingView = new IconPaddingView(selectorScreen2.context);
					iconPaddingView.paddingValue = 0.0f;
					iconPaddingView.setWillNotDraw(false);
					// Paint flag 1 is ANTI_ALIAS_FLAG.
					iconPaddingView.strokePaint = new Paint(1);
					iconPaddingView.strokePaint.setColor(-1);
					iconPaddingView.strokePaint.setStyle(Paint.Style.STROKE);
					iconPaddingView.strokePaint.setStrokeWidth(3.0f);
					iconPaddingView.bounds = new RectF();
					TextPaint textPaint = new TextPaint(1);
					iconPaddingView.titlePaint = textPaint;
					textPaint.setColor(-1);
					// Unit 1 is COMPLEX_UNIT_DIP, so the title is 14 dp converted to pixels and
					// truncated. The value text below uses 10 dp.
					iconPaddingView.titlePaint.setTextSize((int) TypedValue.applyDimension(1, 14.0f, iconPaddingView.getResources().getDisplayMetrics()));
					iconPaddingView.titlePaint.setTextAlign(Paint.Align.LEFT);
					iconPaddingView.titlePaint.setTypeface(Launcher.instance.getTypeface());
					TextPaint textPaint2 = new TextPaint(1);
					iconPaddingView.valuePaint = textPaint2;
					textPaint2.setColor(-1);
					iconPaddingView.valuePaint.setTextSize((int) TypedValue.applyDimension(1, 10.0f, iconPaddingView.getResources().getDisplayMetrics()));
					iconPaddingView.valuePaint.setTextAlign(Paint.Align.CENTER);
					iconPaddingView.valuePaint.setTypeface(Launcher.instance.getTypeface());
					iconPaddingView.setOnTouchListener(new PageTouchHandler(selectorScreen2.context, iconPaddingView, 3));
					int height = (width * 16) / 100;
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
					layoutParams.setMargins(dp, BatteryStatus.dp(10), 0, 0);
					iconPaddingView.setLayoutParams(layoutParams);
					layoutParams.addRule(15);
					relativeLayout.addView(iconPaddingView);
					// The control starts from the item's current padding. Each change reported
					// back is written straight into currentItem, so the edit is live on the item
					// and not copied.
					iconPaddingView.setIconPaddingValue(selectorScreen2.currentItem.iconPadding);
					iconPaddingView.setOnIconPaddingChange(value -> selectorScreen2.currentItem.iconPadding = value);
					break;
				case 4:
					relativeLayout = new RelativeLayout(selectorScreen2.context);
					Geometry.setSize(-1, -1, relativeLayout);
					float screenWidth = Launcher.instance.screenWidth;
					// The picker fits 7 swatches with 6 gaps per row. On a 1080 screen, spacing is
					// 30.24, pickerWidth 1019 and swatchSize (1019 - 181.44) / 7 = 119.
					float spacing = 0.028f * screenWidth;
					int pickerWidth = (int) (screenWidth - 2.0f * spacing);
					int swatchSize = (int) ((pickerWidth - 6.0f * spacing) / 7.0f);
					ColorPickerView colorPickerView = new ColorPickerView(selectorScreen2.context, swatchSize, spacing);
					// The height holds two swatch rows and three gaps, 328 for the numbers above.
					RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(pickerWidth, (int) (spacing * 3.0f + swatchSize * 2));
					colorPickerView.setLayoutParams(pickerParams);
					pickerParams.addRule(14);
					colorPickerView.setBackgroundColor(0);
					relativeLayout.addView(colorPickerView);
					ThemeItem currentItem = selectorScreen2.currentItem;
					// The picker is preset from the first color group only when the item has
					// colors. Otherwise it keeps its own initial state.
					if (currentItem.colors.length > 0) {
						colorPickerView.setColorCode(currentItem.colorGroups[0]);
					}
					colorPickerView.setOnColorSelectListener(new ColorSelectHandler(selectorScreen2, colorPickerView, 5));
					break;
				case 3:
				default:
					relativeLayout = selectorScreen2.buildColorPage();
					break;
			}
			// Advancing the shared index here is what moves the next page on to the next key.
			selectorScreen2.currentIndex++;
			arrayList2.add(relativeLayout);
			i++;
		}
	}

	@Override
	public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
		switch (pageType) {
			case 0:
				viewGroup.removeView((View) obj);
				break;
			case 1:
				viewGroup.removeView((View) obj);
				break;
			case 2:
				viewGroup.removeView((View) obj);
				break;
			default:
				viewGroup.removeView((View) obj);
				break;
		}
	}

	@Override
	public final int getCount() {
		switch (this.pageType) {
			default:
				return ((ScreenPageState) this.source).pageCount;
			case 1:
				return 2;
			case 2:
				return ((ThemeSelectorScreen) this.source).itemCount;
			case 0:
				return Launcher.pagerHelper.pageCount;
		}
	}

	@Override
	public final void finishUpdate(ViewGroup viewGroup) {
	}

	@Override
	public final RelativeLayout instantiateItem(ViewGroup viewGroup, int position) {
		RelativeLayout relativeLayout;
		switch (pageType) {
			case 1:
				relativeLayout = (RelativeLayout) ((ArrayList) ((ShortcutPageSource) this.source).pages).get(position);
				viewGroup.addView(relativeLayout);
				break;
			case 2:
				relativeLayout = (RelativeLayout) ThemeSelectorScreen.pages.get(position);
				viewGroup.addView(relativeLayout);
				break;
			case 0:
				relativeLayout = (RelativeLayout) ((Launcher) this.source).pages.get(position);
				viewGroup.addView(relativeLayout);
				// For launcher pages, a new touch listener is installed each time the page is
				// attached, replacing the previous one.
				relativeLayout.setOnTouchListener(new LauncherCommand(this, Launcher.instance, 1));
				break;
			default:
				relativeLayout = (RelativeLayout) ((ScreenPageState) this.source).pages.get(position);
				viewGroup.addView(relativeLayout);
				break;
		}
		return relativeLayout;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		boolean isTrue = false;
		switch (pageType) {
			case 1:
				if (view == obj) isTrue = true;
				return isTrue;
			case 2:
				if (view == obj) isTrue = true;
				return isTrue;
			case 0:
				if (view == obj) isTrue = true;
				return isTrue;
			default:
				if (view == obj) isTrue = true;
				return isTrue;
		}
	}

	/**
	 * Picks a page's content by testing the index against the helper's slots in this order: the
	 * dock app list, the side app list, the home page, index 0 (quotes), the blank page (null) and
	 * the notes page. Any other index gets a plain white page. An earlier match wins, so for
	 * example a dock slot at index 0 hides the quotes page.
	 */
	public final RelativeLayout buildPage(int i) {
		// The cast to Launcher means this method must only run with pageType 0.
		LayoutInflater layoutInflater = (LayoutInflater) ((Launcher) this.source).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// appListType must be non-null here, because equals is called on it.
		if (Launcher.pagerHelper.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.pagerHelper.appListPage == i) {
			RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
			Launcher launcher2 = (Launcher) this.source;
			RelativeLayout relativeLayout2 = (RelativeLayout) relativeLayout.findViewById(R.id.dockSeat);
			// The dock seat and the collapsed panel both use dockHeight, so when collapsed the
			// panel shows exactly the dock seat.
			android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, launcher2.dockHeight);
			relativeLayout2.setLayoutParams(layoutParams);
			Launcher launcher3 = Launcher.instance;
			ImageView imageView = new ImageView(launcher3);
			// The arrow is 2 spacing units square, placed 3 units from the top and turned 180
			// degrees, so the down-arrow image points up.
			int arrowSize = Launcher.instance.spacing * 2;
			android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(arrowSize, arrowSize);
			layoutParams2.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
			layoutParams2.addRule(14);
			layoutParams2.addRule(10);
			imageView.setLayoutParams(layoutParams2);
			imageView.setImageResource(R.drawable.arrow_down);
			imageView.setRotation(180.0f);
			relativeLayout2.addView(imageView);
			// The panel, the all-apps layout and the dock holder are stored on the launcher, so
			// building this page again replaces them.
			launcher2.slidingPanel = (SlidingUpPanelLayout) relativeLayout.findViewById(R.id.sliding_layout_base);
			launcher2.slidingPanel.setPanelHeight(launcher2.dockHeight);
			launcher2.slidingPanel.setShadowHeight(0);
			SlidingUpPanelLayout slidingUpPanelLayout = launcher2.slidingPanel;
			if (slidingUpPanelLayout != null) {
				slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
			launcher2.allAppsLayout = (RelativeLayout) relativeLayout.findViewById(R.id.slidingLayoutAllApps);
			// The all-apps layout starts fully transparent.
			launcher2.allAppsLayout.setAlpha(0.0f);
			RelativeLayout relativeLayout3 = (RelativeLayout) relativeLayout.findViewById(R.id.fragmentHomeBase);
			SlidingUpPanelLayout slidingUpPanelLayout2 = launcher2.slidingPanel;
			// Slide events go to PanelStateHandler, which is given the launcher and the dock seat.
			PanelStateHandler panelStateHandler = new PanelStateHandler(launcher2, relativeLayout2);
			slidingUpPanelLayout2.addPanelSlideListener(panelStateHandler);
			launcher2.dockPanelHolder = new DockPanelHolder(launcher2.allAppsLayout);
			// The home content is built with the dock seat as its argument. The separate home-page
			// branch below passes null.
			View buildLayout = launcher2.pagerHelper.buildLayout(relativeLayout2);
			relativeLayout3.addView(buildLayout);
			Launcher launcher4 = Launcher.instance;
			// This listener uses mode 0, while instantiateItem uses mode 1 with the adapter as
			// first argument.
			buildLayout.setOnTouchListener(new LauncherCommand(launcher2, launcher4, 0));
			return relativeLayout;
		}
		// The side app-list slot gets an empty full-size page wrapped by a new DockPanelHolder.
		if (Launcher.pagerHelper.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.pagerHelper.appListPage == i) {
			Launcher launcher5 = Launcher.instance;
			RelativeLayout relativeLayout4 = new RelativeLayout(launcher5);
			Geometry.setSize(-1, -1, relativeLayout4);
			((Launcher) this.source).dockPanelHolder = new DockPanelHolder(relativeLayout4);
			return relativeLayout4;
		}
		MusicPlayerLayout musicPlayerLayout = Launcher.pagerHelper;
		if (musicPlayerLayout.homePage == i) {
			// The home slot uses the helper's layout without a dock seat.
			return musicPlayerLayout.buildLayout(null);
		}
		// Index 0 is the quotes page. It resizes and refills the shared quote views held by
		// quotesView.
		if (i == 0) {
			MusicPlayerLayout musicPlayerLayout2 = Launcher.pagerHelper;
			Launcher launcher7 = Launcher.instance;
			int width = launcher7.screenWidth;
			int height = launcher7.screenHeight;
			int spacing = launcher7.spacing;
			String themeColor = launcher7.getThemeColor();
			Context context = musicPlayerLayout2.context;
			RelativeLayout relativeLayout5 = new RelativeLayout(context);
			relativeLayout5.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
			relativeLayout5.setBackgroundColor(0);
			// For a 1080 by 1920 screen, quoteWidth is 864, the frame is 108 + 864 = 972 wide
			// (90%), and the frame height is 1152 - 32 = 1120.
			int quoteWidth = (width * 4) / 5;
			int frameWidth = width / 10 + quoteWidth;
			int frameHeight = (height * 3) / 5 - height / 60;
			OutlineIconView outlineIconView = new OutlineIconView(context);
			outlineIconView.attached = false;
			float frameWidthF = frameWidth;
			float frameHeightF = frameHeight;
			// The drawing fields are set only when a size is non-zero. Otherwise the view keeps
			// its defaults.
			if (frameWidthF != 0.0f || frameHeightF != 0.0f) {
				outlineIconView.width = frameWidthF;
				outlineIconView.height = frameHeightF;
				// The drawing unit is one fortieth of the frame width, 24.3 for 972.
				outlineIconView.unit = frameWidthF / 40.0f;
				outlineIconView.text = themeColor;
				outlineIconView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				outlineIconView.path = new Path();
			}
			android.widget.RelativeLayout.LayoutParams frameParams = new android.widget.RelativeLayout.LayoutParams(frameWidth, frameHeight);
			outlineIconView.setLayoutParams(frameParams);
			outlineIconView.setVisibility(0);
			outlineIconView.setBackgroundColor(0);
			frameParams.addRule(13);
			Launcher.launcherIcons.registerView(outlineIconView);
			relativeLayout5.addView(outlineIconView);
			RelativeLayout quotesFullScreenBV = musicPlayerLayout2.source.quotesView.getQuotesFullScreenBV();
			Geometry.setSize(width, height, quotesFullScreenBV);
			// A View can have only one parent, and adding it again while attached throws
			// IllegalStateException. The shared view is therefore detached first.
			if (musicPlayerLayout2.source.quotesView.getQuotesFullScreenBV().getParent() != null) {
				((ViewGroup) musicPlayerLayout2.source.quotesView.getQuotesFullScreenBV().getParent()).removeView(musicPlayerLayout2.source.quotesView.getQuotesFullScreenBV());
			}
			relativeLayout5.addView(quotesFullScreenBV);
			RelativeLayout quoteHeadingBV = musicPlayerLayout2.source.quotesView.getQuoteHeadingBV();
			// The heading box is two thirds of the width by one twelfth of the height (720 by 160
			// here) and sits 144 down, one fifth of its width.
			int headingWidth = (width * 2) / 3;
			int headingHeight = height / 12;
			android.widget.RelativeLayout.LayoutParams layoutParams3 = new android.widget.RelativeLayout.LayoutParams(headingWidth, headingHeight);
			quoteHeadingBV.setLayoutParams(layoutParams3);
			layoutParams3.addRule(14);
			quoteHeadingBV.setY(headingWidth / 5);
			Launcher launcher11 = Launcher.instance;
			int titleWidthBase = launcher11.screenWidth;
			int titleHeightBase = launcher11.screenHeight;
			Typeface typeface = Launcher.instance.getTypeface();
			int titleWidth = (titleWidthBase * 2) / 3;
			int titleHeight = titleHeightBase / 12;
			QuoteTextView quoteTextView = new QuoteTextView(context);
			quoteTextView.quote = "";
			quoteTextView.attached = false;
			quoteTextView.typeface = typeface;
			quoteTextView.context = context;
			// As with the frame, the title text, stroke and path are set only for a non-zero size.
			if (titleWidth != 0 || titleHeight != 0) {
				quoteTextView.width = titleWidth;
				quoteTextView.height = titleHeight;
				// The margin is a sixtieth of the title width (12 for 720), and the stroke is
				// three times that (36).
				quoteTextView.margin = titleWidth / 60;
				quoteTextView.quote = context.getResources().getString(R.string.today_quotes);
				quoteTextView.path = new Path();
				quoteTextView.paint = new Paint(1);
				quoteTextView.paint.setStrokeWidth(quoteTextView.margin * 3);
				quoteTextView.paint.setStyle(Paint.Style.STROKE);
			}
			android.widget.RelativeLayout.LayoutParams titleParams = new android.widget.RelativeLayout.LayoutParams(titleWidth, titleHeight);
			quoteTextView.setLayoutParams(titleParams);
			quoteTextView.setBackgroundColor(0);
			titleParams.addRule(13);
			Launcher.launcherIcons.registerView(quoteTextView);
			quoteHeadingBV.addView(quoteTextView);
			Preferences preferences = musicPlayerLayout2.preferences;
			// The image here, the quote text and the author name below each take a separate value
			// from preferences.next().
			int quoteIndex = preferences.next();
			musicPlayerLayout2.source.quotesView.getAuthorImageBV().removeAllViews();
			RelativeLayout authorImageBV = musicPlayerLayout2.source.quotesView.getAuthorImageBV();
			// The author image is a square a quarter of the frame width, 243 for 972.
			int authorImageSize = frameWidth / 4;
			android.widget.RelativeLayout.LayoutParams layoutParams4 = new android.widget.RelativeLayout.LayoutParams(authorImageSize, authorImageSize);
			authorImageBV.setLayoutParams(layoutParams4);
			layoutParams4.addRule(13);
			authorImageBV.setBackgroundColor(0);
			int quoteOffset = frameHeight / 15;
			// Moves the image up from the centre. For frameHeight 1120, Y = -(560 - 140) + 74 =
			// -346.
			authorImageBV.setY(-(frameHeight / 2 - frameHeight / 8) + quoteOffset);
			RelativeLayout relativeLayout6 = new RelativeLayout(context);
			relativeLayout6.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
			authorImageBV.addView(relativeLayout6);
			ImageView imageView2 = new ImageView(context);
			android.widget.RelativeLayout.LayoutParams layoutParams5 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
			layoutParams5.addRule(13);
			imageView2.setLayoutParams(layoutParams5);
			int imagePadding = Launcher.instance.spacing;
			imageView2.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
			relativeLayout6.addView(imageView2);
			String author = Globals.quotes.get(quoteIndex).author;
			// Chooses the picture for the author of the quote at quoteIndex.
			setAuthorImage(imageView2, author);
			musicPlayerLayout2.source.quotesView.getQuoteDataBV().removeAllViews();
			RelativeLayout quoteDataBV = musicPlayerLayout2.source.quotesView.getQuoteDataBV();
			// The quote text box is four fifths of the frame width, 777 for 972, with height
			// WRAP_CONTENT (-2).
			int quoteDataWidth = (frameWidth * 4) / 5;
			android.widget.RelativeLayout.LayoutParams layoutParams6 = new android.widget.RelativeLayout.LayoutParams(quoteDataWidth, -2);
			quoteDataBV.setLayoutParams(layoutParams6);
			quoteDataBV.setY(quoteOffset);
			quoteDataBV.setBackgroundColor(0);
			layoutParams6.addRule(13);
			RelativeLayout relativeLayout7 = new RelativeLayout(context);
			relativeLayout7.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -2));
			quoteDataBV.addView(relativeLayout7);
			TextView textView = new TextView(context);
			android.widget.RelativeLayout.LayoutParams layoutParams7 = new android.widget.RelativeLayout.LayoutParams(-1, -2);
			layoutParams7.setMargins(0, 0, 0, spacing);
			layoutParams7.addRule(14);
			textView.setLayoutParams(layoutParams7);
			// Gravity 1 centres the text horizontally, and at most five lines are shown.
			textView.setGravity(1);
			textView.setMaxLines(5);
			textView.setBackgroundColor(0);
			textView.setTextColor(-1);
			textView.setTypeface(Launcher.instance.getTypeface());
			// Adds 10 dp of extra space between lines and a 0.6 line-height multiplier.
			textView.setLineSpacing(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()), 0.6f);
			textView.setText(Globals.quotes.get(preferences.next()).text);
			relativeLayout7.addView(textView);
			musicPlayerLayout2.source.quotesView.getAuthorNameBV().removeAllViews();
			RelativeLayout authorNameBV = musicPlayerLayout2.source.quotesView.getAuthorNameBV();
			android.widget.RelativeLayout.LayoutParams layoutParams8 = new android.widget.RelativeLayout.LayoutParams(frameWidth, -2);
			authorNameBV.setLayoutParams(layoutParams8);
			layoutParams8.addRule(13);
			// The author name sits below the centre by half minus a tenth of the frame height, 560
			// - 112 = 448.
			authorNameBV.setY(frameHeightF / 2.0f - frameHeightF / 10.0f);
			RelativeLayout relativeLayout8 = new RelativeLayout(context);
			relativeLayout8.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -2));
			authorNameBV.addView(relativeLayout8);
			TextView textView2 = new TextView(context);
			android.widget.RelativeLayout.LayoutParams layoutParams9 = new android.widget.RelativeLayout.LayoutParams(-1, -2);
			layoutParams9.addRule(13);
			// Gravity 8388613 is END, so the name is right-aligned, with 3 spacing units on the
			// left and 3.5 on the right.
			textView2.setGravity(8388613);
			textView2.setPadding(spacing * 3, 0, (spacing * 7) / 2, 0);
			textView2.setLayoutParams(layoutParams9);
			textView2.setText(Globals.quotes.get(preferences.next()).author);
			BatteryStatus.styleText(textView2, 10, Launcher.instance.getTextSize(), "ffffff", Launcher.instance.getTypeface(), 0);
			relativeLayout8.addView(textView2);
			Launcher launcher14 = Launcher.instance;
			int buttonAreaWidth = launcher14.screenWidth;
			int buttonAreaHeight = launcher14.screenHeight;
			// Buttons are a tenth of the width (108 here). Both sit 192 up from the bottom and 180
			// either side of centre.
			int buttonSize = buttonAreaWidth / 10;
			RelativeLayout previousButtonBV = musicPlayerLayout2.source.quotesView.getPreviousButtonBV();
			android.widget.RelativeLayout.LayoutParams layoutParams10 = new android.widget.RelativeLayout.LayoutParams(buttonSize, buttonSize);
			previousButtonBV.setLayoutParams(layoutParams10);
			// The division is done in integers before the conversion to float, so for 1920 the
			// result is exactly -192.
			float buttonY = -buttonAreaHeight / 10;
			previousButtonBV.setY(buttonY);
			previousButtonBV.setX(-buttonAreaWidth / 6);
			layoutParams10.addRule(14);
			layoutParams10.addRule(12);
			ShapeIconView shapeIconView = new ShapeIconView(buttonSize, buttonSize, 1, musicPlayerLayout2.context, themeColor);
			shapeIconView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(buttonSize, buttonSize));
			// The previous button uses the same shape as the next button, turned 180 degrees.
			shapeIconView.setRotation(180.0f);
			shapeIconView.setBackgroundColor(0);
			previousButtonBV.addView(shapeIconView);
			Launcher.launcherIcons.registerView(shapeIconView);
			RelativeLayout nextButtonBV = musicPlayerLayout2.source.quotesView.getNextButtonBV();
			// The next button reuses the previous button's params object, so both share the same
			// size and rules. Adding the rules again changes nothing.
			nextButtonBV.setLayoutParams(layoutParams10);
			layoutParams10.addRule(14);
			layoutParams10.addRule(12);
			nextButtonBV.setX(buttonAreaWidth / 6);
			nextButtonBV.setY(buttonY);
			ShapeIconView shapeIconView2 = new ShapeIconView(buttonSize, buttonSize, 1, musicPlayerLayout2.context, themeColor);
			shapeIconView2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(buttonSize, buttonSize));
			shapeIconView2.setBackgroundColor(0);
			nextButtonBV.addView(shapeIconView2);
			Launcher.launcherIcons.registerView(shapeIconView2);
			// The share and copy buttons are an eighth of the width (135 here). They are
			// bottom-aligned and inset 3 spacing units from the left and right edges.
			int actionSize = width / 8;
			RelativeLayout shareButtonBV = musicPlayerLayout2.source.quotesView.getShareButtonBV();
			android.widget.RelativeLayout.LayoutParams layoutParams11 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			shareButtonBV.setLayoutParams(layoutParams11);
			layoutParams11.addRule(12);
			shareButtonBV.setX(Launcher.instance.spacing * 3);
			HexagonView hexagonView = new HexagonView(actionSize, actionSize, context, themeColor);
			android.widget.RelativeLayout.LayoutParams layoutParams12 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			layoutParams12.addRule(13);
			hexagonView.setLayoutParams(layoutParams12);
			hexagonView.setBackgroundColor(0);
			shareButtonBV.addView(hexagonView);
			Launcher.launcherIcons.registerView(hexagonView);
			// The share icon gets 1.5 spacing units of padding; the copy icon below gets 1 unit.
			int sharePadding = (Launcher.instance.spacing * 3) / 2;
			ImageView imageView3 = new ImageView(context);
			android.widget.RelativeLayout.LayoutParams layoutParams13 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			layoutParams13.addRule(13);
			imageView3.setLayoutParams(layoutParams13);
			imageView3.setImageResource(R.drawable.set_share);
			imageView3.setPadding(sharePadding, sharePadding, sharePadding, sharePadding);
			hexagonView.addView(imageView3);
			RelativeLayout copyButtonBV = musicPlayerLayout2.source.quotesView.getCopyButtonBV();
			android.widget.RelativeLayout.LayoutParams layoutParams14 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			copyButtonBV.setLayoutParams(layoutParams14);
			layoutParams14.addRule(12);
			layoutParams14.addRule(11);
			copyButtonBV.setX(-Launcher.instance.spacing * 3);
			HexagonView hexagonView2 = new HexagonView(actionSize, actionSize, context, themeColor);
			android.widget.RelativeLayout.LayoutParams layoutParams15 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			layoutParams15.addRule(13);
			hexagonView2.setLayoutParams(layoutParams15);
			hexagonView2.setBackgroundColor(0);
			copyButtonBV.addView(hexagonView2);
			Launcher.launcherIcons.registerView(hexagonView2);
			int copyPadding = Launcher.instance.spacing;
			ImageView imageView4 = new ImageView(context);
			android.widget.RelativeLayout.LayoutParams layoutParams16 = new android.widget.RelativeLayout.LayoutParams(actionSize, actionSize);
			layoutParams16.addRule(13);
			imageView4.setLayoutParams(layoutParams16);
			imageView4.setImageResource(R.drawable.copy);
			imageView4.setPadding(copyPadding, copyPadding, copyPadding, copyPadding);
			hexagonView2.addView(imageView4);
			return relativeLayout5;
		}
		MusicPlayerLayout notesPlayer = Launcher.pagerHelper;
		// The blank slot has no view. The constructor stores null for it.
		if (notesPlayer.blankPage == i) {
			return null;
		}
		// The notes page resizes and refills the shared views held by notesView.
		if (notesPlayer.notesPage == i) {
			Launcher launcher15 = Launcher.instance;
			int width2 = launcher15.screenWidth;
			int height2 = launcher15.screenHeight;
			Context context2 = notesPlayer.context;
			RelativeLayout relativeLayout9 = new RelativeLayout(context2);
			relativeLayout9.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
			relativeLayout9.setBackgroundColor(0);
			RelativeLayout notesFullScreenBV = notesPlayer.source.notesView.getNotesFullScreenBV();
			Geometry.setSize(width2, height2, notesFullScreenBV);
			if (notesPlayer.source.notesView.getNotesFullScreenBV().getParent() != null) {
				((ViewGroup) notesPlayer.source.notesView.getNotesFullScreenBV().getParent()).removeView(notesPlayer.source.notesView.getNotesFullScreenBV());
			}
			relativeLayout9.addView(notesFullScreenBV);
			// The keyboard is created before the title and description fields register with it.
			// Those registrations are guarded by the same check.
			if (BatteryStatus.isCustomKeyboard()) {
				Activity activity = notesPlayer.activity;
				notesPlayer.keyboard = new CustomKeyboard(activity, context2, R.xml.qwerty_layout);
			}
			int notesWidth = Launcher.instance.screenWidth;
			RelativeLayout addNoteStartButtonBV = notesPlayer.source.notesView.getAddNoteStartButtonBV();
			// The start button is 40% of the width (432 for 1080), and its gauge icon 10% (108).
			int startButtonSize = notesWidth * 40 / 100;
			android.widget.RelativeLayout.LayoutParams layoutParams17 = new android.widget.RelativeLayout.LayoutParams(startButtonSize, startButtonSize);
			layoutParams17.addRule(13);
			addNoteStartButtonBV.setLayoutParams(layoutParams17);
			LinearLayout linearLayout3 = new LinearLayout(context2);
			linearLayout3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
			linearLayout3.setGravity(17);
			int startPadding = Launcher.instance.spacing;
			linearLayout3.setPadding(startPadding, startPadding, startPadding, startPadding);
			linearLayout3.setOrientation(1);
			addNoteStartButtonBV.addView(linearLayout3);
			TextView textView3 = new TextView(context2);
			android.widget.RelativeLayout.LayoutParams layoutParams18 = new android.widget.RelativeLayout.LayoutParams(-1, -2);
			layoutParams18.addRule(13);
			textView3.setGravity(17);
			textView3.setLayoutParams(layoutParams18);
			textView3.setPadding(5, Launcher.instance.spacing, 5, 5);
			textView3.setText(context2.getResources().getString(R.string.addnote));
			int textSize = Launcher.instance.getTextSize();
			Launcher launcher17 = Launcher.instance;
			BatteryStatus.styleText(textView3, 20, textSize, launcher17.textColor, launcher17.getTypeface(), 1);
			linearLayout3.addView(textView3);
			int gaugeSize = notesWidth * 10 / 100;
			String themeColor2 = Launcher.instance.getThemeColor();
			CircleGaugeView circleGaugeView = new CircleGaugeView(gaugeSize, gaugeSize, context2, themeColor2);
			android.widget.RelativeLayout.LayoutParams layoutParams19 = new android.widget.RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
			circleGaugeView.setLayoutParams(layoutParams19);
			layoutParams19.addRule(13);
			circleGaugeView.setBackgroundColor(0);
			linearLayout3.addView(circleGaugeView);
			Launcher.launcherIcons.registerView(circleGaugeView);
			ImageView imageView5 = new ImageView(context2);
			android.widget.RelativeLayout.LayoutParams layoutParams20 = new android.widget.RelativeLayout.LayoutParams(gaugeSize, gaugeSize);
			layoutParams20.addRule(13);
			imageView5.setLayoutParams(layoutParams20);
			imageView5.setImageResource(R.drawable.add);
			int addPadding = Launcher.instance.spacing;
			imageView5.setPadding(addPadding, addPadding, addPadding, addPadding);
			circleGaugeView.addView(imageView5);
			// The notes dialog uses bars a tenth of the screen height tall, 192 for 1920.
			int barHeight = Launcher.instance.screenHeight / 10;
			RelativeLayout addNotesDialogBV = notesPlayer.source.notesView.getAddNotesDialogBV();
			android.widget.RelativeLayout.LayoutParams layoutParams21 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
			addNotesDialogBV.setLayoutParams(layoutParams21);
			layoutParams21.addRule(11);
			// -16777216 is opaque black.
			addNotesDialogBV.setBackgroundColor(-16777216);
			String themeColor3 = Launcher.instance.getThemeColor();
			ShapeIconView shapeIconView3 = new ShapeIconView(context2, themeColor3);
			shapeIconView3.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
			shapeIconView3.setBackgroundColor(0);
			Launcher.launcherIcons.registerView(shapeIconView3);
			addNotesDialogBV.addView(shapeIconView3);
			Context context3 = notesPlayer.context;
			// The editor leaves room on the right for the square save button: 1080 - 192 = 888
			// wide.
			int editorWidth = width2 - barHeight;
			Typeface editorTypeface = Launcher.instance.getTypeface();
			NoteEditorView noteEditorView = new NoteEditorView(editorWidth, barHeight, context3, editorTypeface);
			noteEditorView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(editorWidth, barHeight));
			noteEditorView.setBackgroundColor(0);
			Launcher.launcherIcons.registerView(noteEditorView);
			addNotesDialogBV.addView(noteEditorView);
			RelativeLayout saveNoteButtonBV = notesPlayer.source.notesView.getSaveNoteButtonBV();
			android.widget.RelativeLayout.LayoutParams layoutParams22 = new android.widget.RelativeLayout.LayoutParams(barHeight, barHeight);
			saveNoteButtonBV.setLayoutParams(layoutParams22);
			layoutParams22.addRule(11);
			ImageView imageView6 = new ImageView(context2);
			android.widget.RelativeLayout.LayoutParams layoutParams23 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
			layoutParams23.addRule(13);
			imageView6.setLayoutParams(layoutParams23);
			imageView6.setImageResource(R.drawable.right_check);
			int checkPadding = Launcher.instance.spacing;
			imageView6.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
			saveNoteButtonBV.addView(imageView6);
			notesPlayer.source.notesView.getTitleEditTextBV().removeAllViews();
			RelativeLayout titleEditTextBV = notesPlayer.source.notesView.getTitleEditTextBV();
			int titleWidth = Launcher.instance.screenWidth;
			titleEditTextBV.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(titleWidth, barHeight));
			// The title bar sits one bar below the top. The description starts two bars down, at
			// 384.
			titleEditTextBV.setY(barHeight);
			String themeColor4 = Launcher.instance.getThemeColor();
			ShapeIconView shapeIconView4 = new ShapeIconView(context2, themeColor4);
			int titleBackgroundWidth = Launcher.instance.screenWidth;
			shapeIconView4.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(titleBackgroundWidth, barHeight));
			shapeIconView4.setBackgroundColor(0);
			Launcher.launcherIcons.registerView(shapeIconView4);
			// The title box was just emptied, so its background is its only child. The edit field
			// then goes inside that background.
			titleEditTextBV.addView(shapeIconView4, 0);
			EditText editText = new EditText(context2);
			editText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
			editText.setHint(context2.getResources().getString(R.string.title));
			editText.setHintTextColor(-3355444);
			editText.setY(Launcher.instance.spacing / 4.0f);
			editText.setTypeface(Launcher.instance.getTypeface());
			editText.setBackgroundColor(0);
			// Gravity 16 centres the text vertically. The description uses 8388611, START.
			editText.setGravity(16);
			int titlePadding = Launcher.instance.spacing * 2;
			editText.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
			editText.setTextColor(-1);
			shapeIconView4.addView(editText, 0);
			if (BatteryStatus.isCustomKeyboard()) {
				notesPlayer.keyboard.registerEditText(editText);
			}
			notesPlayer.source.notesView.getDescriptionEditTextBV().removeAllViews();
			RelativeLayout descriptionEditTextBV = notesPlayer.source.notesView.getDescriptionEditTextBV();
			int descriptionWidth = Launcher.instance.screenWidth;
			descriptionEditTextBV.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(descriptionWidth, -1));
			int doubleBarHeight = barHeight + barHeight;
			descriptionEditTextBV.setY(doubleBarHeight);
			descriptionEditTextBV.setMinimumHeight(doubleBarHeight);
			Launcher launcher20 = Launcher.instance;
			int descriptionHeightBase = (launcher20.screenHeight * 71) / 100;
			// Starts from 71% of the screen height (1363 for 1920), passes it through Geometry.fit
			// with the screen width, and subtracts the navigation bar height.
			int descriptionHeight = Geometry.fit(launcher20.screenWidth, 55, 100, descriptionHeightBase) - BatteryStatus.navigationHeight();
			RelativeLayout relativeLayout13 = new RelativeLayout(context2);
			Geometry.setSize(-1, descriptionHeight, relativeLayout13);
			descriptionEditTextBV.addView(relativeLayout13, 0);
			relativeLayout13.setBackgroundColor(0);
			EditText editText2 = new EditText(context2);
			editText2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
			editText2.setHint(context2.getResources().getString(R.string.description));
			editText2.setTypeface(Launcher.instance.getTypeface());
			editText2.setHintTextColor(-3355444);
			editText2.setBackgroundColor(0);
			editText2.setGravity(8388611);
			int descriptionPadding = Launcher.instance.spacing * 2;
			editText2.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding);
			editText2.setTextColor(-1);
			editText2.setMinimumHeight(doubleBarHeight);
			editText2.setMaxHeight(descriptionHeight);
			relativeLayout13.addView(editText2, 0);
			editText2.setBackgroundColor(0);
			if (BatteryStatus.isCustomKeyboard()) {
				notesPlayer.keyboard.registerEditText(editText2);
			}
			Launcher launcher22 = Launcher.instance;
			int showNotesWidth = launcher22.screenWidth;
			int headingButtonSize = launcher22.screenHeight / 10;
			View showNotesBV = notesPlayer.source.notesView.getShowNotesBV();
			int showNotesHeight = Launcher.instance.screenHeight;
			showNotesBV.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(showNotesWidth, showNotesHeight));
			RelativeLayout addNoteHeadingButtonBV = notesPlayer.source.notesView.getAddNoteHeadingButtonBV();
			android.widget.RelativeLayout.LayoutParams layoutParams26 = new android.widget.RelativeLayout.LayoutParams(headingButtonSize, headingButtonSize);
			addNoteHeadingButtonBV.setLayoutParams(layoutParams26);
			layoutParams26.addRule(11);
			// The heading add button is half a bar (96) and sits 2 spacing units in from the right
			// edge.
			int headingGaugeSize = headingButtonSize / 2;
			String themeColor5 = Launcher.instance.getThemeColor();
			CircleGaugeView circleGaugeView2 = new CircleGaugeView(headingGaugeSize, headingGaugeSize, context2, themeColor5);
			android.widget.RelativeLayout.LayoutParams layoutParams27 = new android.widget.RelativeLayout.LayoutParams(headingGaugeSize, headingGaugeSize);
			circleGaugeView2.setLayoutParams(layoutParams27);
			circleGaugeView2.setX(-Launcher.instance.spacing * 2);
			layoutParams27.addRule(15);
			layoutParams27.addRule(11);
			circleGaugeView2.setBackgroundColor(0);
			addNoteHeadingButtonBV.addView(circleGaugeView2);
			Launcher.launcherIcons.registerView(circleGaugeView2);
			ImageView imageView7 = new ImageView(context2);
			android.widget.RelativeLayout.LayoutParams layoutParams28 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
			layoutParams28.addRule(13);
			imageView7.setLayoutParams(layoutParams28);
			imageView7.setImageResource(R.drawable.add);
			int headingAddPadding = Launcher.instance.spacing;
			imageView7.setPadding(headingAddPadding, headingAddPadding, headingAddPadding, headingAddPadding);
			circleGaugeView2.addView(imageView7, 0);
			ArrayList notes = Globals.notes;
			// With an empty list only the start button is made visible; otherwise only the notes
			// list is. A null list leaves both as they are.
			if (notes != null) {
				if (notes.size() == 0) {
					notesPlayer.source.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
				} else {
					notesPlayer.source.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
				}
			}
			return relativeLayout9;
		}
		Launcher launcher23 = Launcher.instance;
		RelativeLayout relativeLayout14 = new RelativeLayout(launcher23);
		// -1 is opaque white, the background of any index that matches no slot.
		relativeLayout14.setBackgroundColor(-1);
		return relativeLayout14;
	}

	/**
	 * The author's picture, or the generic contacts image for an unlisted author; the quotes page
	 * and its next and previous buttons use it.
	 */
	public static void setAuthorImage(ImageView imageView, String author) {
		// Compares case-insensitively against a fixed list, and the first match wins. A null
		// author matches nothing, because equalsIgnoreCase returns false for null.
		if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_apj);
		} else if ("William Shakespeare".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_william_shakespeare);
		} else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_swami_vivekanand);
		} else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_abraham_lincoln);
		} else if ("Buddha".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_buddha);
		} else if ("Nelson Mandela".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_nelson_mandela);
		} else if ("Albert Einstein".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_albert_einstein);
		} else if ("Aristotle".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_aristotle);
		} else if ("Henry Ford".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_henry_ford);
		} else if ("Plato".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_plato);
		} else if ("Thomas Edison".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_thomas_edison);
		} else if ("Oscar Wilde".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_oscar_wilde);
		} else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_martin_luther);
		} else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_gandhi);
		} else if ("Mother Teresa".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_mother_teresa);
		} else if ("Walt Whitman".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_walt_whitman);
		} else if ("Stephen King".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_stephen_king);
		} else if ("Napoleon Hill".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_napoleon_hill);
		} else if ("Jim Rohn".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_jim_rohn);
		} else if ("Robert Frost".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_robert_frost);
		} else if ("Steve Jobs".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_steve_jobs);
		} else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_benjamin_franklin);
		} else if ("Bruce Lee".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_bruce_lee);
		} else if ("Elon Musk".equalsIgnoreCase(author)) {
			imageView.setImageResource(R.drawable.quote_elon_musk);
		} else {
			// Any author not in the list gets the generic contacts image.
			imageView.setImageResource(R.drawable.contacts);
		}
	}
}
