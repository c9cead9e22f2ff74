package ui.player;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;
import com.alvaria.hitech.productive.launcher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import app.clock.BatteryGaugeView;
import app.clock.ConditionView;
import app.clock.DateDialView;
import app.clock.DialView;
import app.clock.DigitalClockView;
import app.clock.TemperatureUnitToggle;
import app.clock.MirroredGaugeView;
import app.clock.AppsButtonView;
import app.clock.ProgressRingView;
import app.clock.RingBadgeView;
import app.clock.TemperatureArcView;
import app.clock.SettingsRingView;
import app.clock.ShapeIconView;
import app.clock.TempGaugeView;
import app.clock.TempRangeView;
import app.clock.WidgetActionHandler;
import app.core.IconConfig;
import app.icon.ColorIconView;
import app.icon.IconView;
import app.music.EqualizerView;
import music.MusicView;
import app.ring.DashedRingView;
import app.ring.SpinningRingView;
import app.ui.widget.CircleGaugeView;
import app.ui.widget.HexagonView;
import app.widget.ItemClickListener;
import common.BatteryStatus;
import common.LayoutConfig;
import common.Preferences;
import common.WidgetRefresher;
import search.SearchAnimationListener;
import searchui.SearchAnimator;
import searchui.SearchState;

public final class MusicPlayerLayout {

    /**
     * context and activity both come from the same Launcher argument in the constructor; context
     * is the one used to build every view and load every animation here.
     */
    public final Context context;
    public final Activity activity;

    /**
     * Supplies musicView, the player view whose seek bar, time labels, button containers, name
     * labels and equalizer are reused. It must be assigned before buildLayout or any add or layout
     * method, since each of them reads this.source.musicView directly.
     */
    public LayoutConfig source;

    /**
     * Created anew on each buildLayout call and returned from it. Most widgets, the player view
     * and the two bottom dock icons are added here, while the apps strip and the four top dock
     * icons go into containerLayout.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout discLayout;
    public RelativeLayout playButton;
    public RelativeLayout previousButton;
    public RelativeLayout songsListButton;
    public RelativeLayout repeatButton;
    public RelativeLayout shuffleButton;
    public RelativeLayout nextButton;
    public RelativeLayout albumButton;
    /**
     * Set from the player view's equalizer container in buildLayout, after that container's
     * children are removed; it is faded together with the bottom controls.
     */
    public EqualizerView equalizerView;

    /**
     * Holds the base layout passed to buildLayout; it receives the apps strip and the four top-row
     * dock icons.
     */
    public RelativeLayout containerLayout;

    /**
     * Holds the DateDialView built below the disc; the same object is stored as
     * Launcher.launcherIcons.dateDial and is shown or hidden by animateDisc.
     */
    public DateDialView lyricsView;
    public SlidingUpPanelLayout slidingPanel;
    public TemperatureUnitToggle footerView;
    public RelativeLayout discPanel;
    public DashedRingView discRing2;

    /**
     * The DialView built in buildLayout; it holds the round buttons for musicNodeView and
     * notesView and gets the scale-in set when home mode is applied.
     */
    public DialView controlPanel;
    public SettingsRingView settingsRing;
    public ConditionView bottomBar;

    public TextView songNameView;
    public TextView singerNameView;
    public TextView startTimeView;
    public TextView endTimeView;

    /**
     * albumArtView, musicNodeView and notesView are recoloured with the current theme colour in
     * every branch of the three animate methods, so a theme change reaches them on the next mode
     * switch.
     */
    public IconView albumArtView;
    public ColorIconView musicNodeView;
    public IconView notesView;
    /**
     * Both side panels start shifted a full screen width to the side and INVISIBLE;
     * updateAnimations and animateBottomControls pass 0 to SearchAnimator.translateX for them.
     */
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    /**
     * The inner panels fill their side panel and carry its gauge views, so animateTopControls can
     * switch a whole side between VISIBLE and GONE with one view.
     */
    public RelativeLayout leftInnerPanel;
    public RelativeLayout rightInnerPanel;
    /**
     * The reload icon inside the right panel's ProgressRingView, tinted white in buildLayout.
     */
    public ImageView reloadIcon;

    // ── Keyboard ───────────────────────────────────────────────────
    public CustomKeyboard keyboard;

    /**
     * Written with fixed icon settings in the constructor and passed to several gauge views in
     * buildLayout.
     */
    public final Preferences preferences;
    public final int blankPage = -1;
    public final float alphaScale = 0.1f;
    public final String defaultAccentColor = "00f3b2";

    public final String[][] colorPairPresets = {
            {"00000000", "ff0000"},
    };
    public final String[] colorPresets = {
            "00000000", "ffffff", defaultAccentColor
    };

    public final String whiteColor = "FFFFFF";
    public final String accentColor = "00f3b2";

    public final int iconSize = 88;
    public final int smallSize = 20;
    public final int mediumSize = 70;
    public final int largeSize = 100;
    public final int fullSize = 100;
    public final int maxSize = 100;
    public final int ringSize = 70;
    public final int textPadding = 15;

    public final int pageCount = 3;
    public final int appListPage = 1;
    public final int homePage = 1;
    public final int maxItems = 5;
    public final int notesPage = 2;
    public final int maxLines = 2;
    public final int offset = 1;

    public final String appListType = "THEME_APP_LIST_TYPE_DOCK";
    /**
     * Read during field initialisation, which runs before the constructor body, so
     * Launcher.instance must already be set when this class is created.
     */
    public final String launcherKey = Launcher.instance.getLauncherKey();
    public final String fontPath = "fonts/Alata-Regular.ttf";

    /**
     * Takes the same Launcher for both context and activity. Each construction writes the six
     * entries below through preferences, so whatever was stored under these keys is replaced each
     * time. The app name comes from the string resource, and both icon colours are set to white.
     */
    public MusicPlayerLayout(Launcher context, Launcher activity, Preferences preferences) {
        this.context = context;
        this.activity = activity;
        this.preferences = preferences;
        preferences.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        preferences.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferences.putColor(R.string.pref_key__white_icon_color, "ffffff");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferences.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Returns a new set on each call, so the two views animated in updateAnimations get separate
     * instances. AnimationSet(true) shares one interpolator across its children. The set plays a
     * scale from 10 percent to full size about the view's centre over 500 ms.
     */
    public static AnimationSet createSpinAnimation() {
        AnimationSet set = new AnimationSet(true);

        float halfX = 0.5f;
        float halfY = 0.5f;
        long duration = 500L;
        int repeatCount = 4;

        Animation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, halfX,
                Animation.RELATIVE_TO_SELF, halfY
        );
        rotate.setDuration(duration);
        rotate.setRepeatCount(repeatCount);
        rotate.setInterpolator(new LinearInterpolator());

        // Scales both axes from 0.1 to 1. The RELATIVE_TO_SELF pivot of 0.5 on each axis is the
        // view's own centre, and a repeat count of 0 plays it once.
        Animation scale = new ScaleAnimation(
                0.1f, 1f,
                0.1f, 1f,
                Animation.RELATIVE_TO_SELF, halfX,
                Animation.RELATIVE_TO_SELF, halfY
        );
        scale.setDuration(duration);
        scale.setRepeatCount(0);
        scale.setInterpolator(new LinearInterpolator());

        // Only the scale animation is added to the set
        set.addAnimation(scale);
        return set;
    }

    /**
     * Places the album button in the player's album container; buildLayout calls it with width =
     * pillInnerHeight and height1 = screenWidth. The container is emptied, sized to a quarter of
     * height1 and shifted from the vertical centre. A RingBadgeView fills the container, and a
     * music-note ImageView a sixth of height1 square sits centred inside the ring. colorHex is
     * written into the ring's text field.
     */
    public final void addAlbumButton(int width, final int height1, final Context context, String colorHex) {
        // With height1 = 1080 the container and ring are 270 px square, and the X offset size / 6
        // is 45 px.
        int size = height1 / 4;
        albumButton = ((MusicView) this.source.musicView).getAlbumButtonView();
        albumButton.removeAllViews();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(size, size);
        albumButton.setLayoutParams(params2);
        // The rule is added after setLayoutParams, but on the same params object the view now
        // holds, so it still takes effect at the next layout pass.
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        albumButton.setX(size / 6);
        // Moves the button up by two thirds of width; with width 450 this is 225 + 75 = 300 px
        // above the vertical centre.
        int offset = (width / 2) + (width / 6);
        albumButton.setY(-offset);
        albumButton.setBackgroundColor(0);
        RingBadgeView ringBadgeView = new RingBadgeView(context);
        ringBadgeView.attached = false;
        // The ring's geometry fields are filled only for a nonzero size; when height1 is below 4,
        // size is 0 and these fields are not set.
        if (size != 0) {
            ringBadgeView.width = size;
            ringBadgeView.text = colorHex;
            ringBadgeView.height = size / 14;
            ringBadgeView.centerX = size / 2;
            ringBadgeView.centerY = size / 2;
            ringBadgeView.bounds = new RectF();
            ringBadgeView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        ringBadgeView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringBadgeView.setBackgroundColor(0);
        albumButton.addView(ringBadgeView);
        Launcher.launcherIcons.registerView(ringBadgeView);
        ImageView iconView = new ImageView(context);
        // The icon is a sixth of height1, 180 px for 1080, smaller than the 270 px ring so that it
        // sits inside it.
        size = height1 / 6;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the icon in the ring.
        params.addRule(13);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setAdjustViewBounds(true);
        iconView.setImageResource(R.drawable.music_node);
        ringBadgeView.addView(iconView);
    }

    /**
     * Fills the next-button container with a CircleGaugeView ring, an eighth of width square in
     * the theme colour, and nests a smaller next icon in the ring. buildLayout passes screenWidth
     * and the launcher padding. Removing the container's children first keeps repeated builds from
     * stacking rings. The left column of buttons shares X = width / 10 and CENTER_VERTICAL, and
     * each button differs only by its Y offset.
     */
    public final void addNextButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getNextButtonView()).removeAllViews();
        nextButton = ((MusicView) this.source.musicView).getNextButtonView();
        // With width 1080 the ring is 135 px and the icon, set further down, is 108 px.
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        nextButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        int offset = height1 / 2;
        // Sits below the vertical centre by half the padding plus a seventh of width; with padding
        // 20 and width 1080 that is 10 + 154 = 164 px. addRepeatButton uses the negated value, so
        // the right column mirrors the left.
        nextButton.setY(offset + width / 7);
        nextButton.setX(width / 10);
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        nextButton.addView(ringView);
        Launcher.launcherIcons.registerView(ringView);
        ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        // height1, the padding, is used as inner padding on all four sides, which shrinks the
        // drawn icon inside its 108 px box.
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.next);
        ringView.addView(iconView);
    }

    /**
     * Same construction as addNextButton with the play icon, placed lowest of the left column.
     */
    public final void addPlayButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getPlayButtonView()).removeAllViews();
        playButton = ((MusicView) this.source.musicView).getPlayButtonView();
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        playButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // width / 3 - 2 * height1: with width 1080 and padding 20 this is 360 - 40 = 320 px below
        // the centre. addSongsListButton uses the negated value on the right.
        playButton.setY(width / 3 - (height1 * 2));
        playButton.setX(width / 10);
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        playButton.addView(ringView);
        Launcher.launcherIcons.registerView(ringView);
        ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.play);
        ringView.addView(iconView);
    }

    /**
     * Same construction as addNextButton with the previous icon, placed on the vertical centre of
     * the left column.
     */
    public final void addPreviousButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getPreviousButtonView()).removeAllViews();
        previousButton = ((MusicView) this.source.musicView).getPreviousButtonView();
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        previousButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // Y 0 keeps the button on the centre line; addShuffleButton does the same on the right.
        previousButton.setY(0f);
        previousButton.setX(width / 10);
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        previousButton.addView(ringView);
        Launcher.launcherIcons.registerView(ringView);
        final ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.previous);
        ringView.addView(iconView);
    }

    /**
     * Builds the repeat button of the right column, which mirrors the left column:
     * ALIGN_PARENT_RIGHT with X = -(width / 10) and a negated Y. Unlike the left-column buttons,
     * the icon is added to the container itself rather than nested in the ring.
     */
    public final void addRepeatButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getRepeatButtonView()).removeAllViews();
        repeatButton = ((MusicView) this.source.musicView).getRepeatButtonView();
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        repeatButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // Anchors the button to the right edge, so the negative X below moves it inward by a tenth
        // of width.
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int halfMargin = height1 / 2;
        // Mirror of the next button: with padding 20 and width 1080 it sits 164 px above the
        // centre.
        repeatButton.setY(-(halfMargin + (width / 7)));
        repeatButton.setX(-(width / 10));
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        // Index 0 puts the ring first, so the icon at index 1 is drawn over it. The icon's centre
        // rule then centres it in the container, which has the same size as the ring.
        repeatButton.addView(ringView, 0);
        Launcher.launcherIcons.registerView(ringView);
        ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.repeate_image);
        repeatButton.addView(iconView, 1);
    }

    /**
     * Sizes and places the player's seek bar and the two time labels on one row. buildLayout
     * passes screenWidth, a tenth of screenHeight as topMargin, and the padding as loc. Both
     * labels are reset to 00:00 in white with the launcher typeface.
     */
    public final void layoutSeekBar(int screenWidth, int topMargin, int loc) {
        // containerHeight is three paddings and also the label height, and barHeight is half a
        // padding. With loc 20 these are 60 and 10, so the seek bar is 70 px tall.
        int containerHeight = 3 * loc;
        int barHeight = loc / 2;
        // screenWidth - screenWidth / 2 is half the width rounded up: 540 for 1080 and 541 for
        // 1081.
        RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(
                screenWidth - (screenWidth / 2),
                barHeight + containerHeight
        );
        this.source.musicView.getSeekBarView().setLayoutParams(seekBarParams);
        seekBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // containerHeight / 2 is integer division before the float result. With topMargin 200
        // (screen height 2000) and containerHeight 60, the row sits at y = 170. Both labels reuse
        // this Y, so the bar and both times share one top line.
        float seekBarY = topMargin - (containerHeight / 2);
        this.source.musicView.getSeekBarView().setY(seekBarY);

        // Each time label is an eighth of the screen width wide, 135 px on a 1080 px screen.
        int startEndRadius = screenWidth / 8;
        startTimeView = this.source.musicView.getSongStartTimeView();
        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(startEndRadius, containerHeight);
        startTimeView.setLayoutParams(startParams);
        startTimeView.setGravity(Gravity.CENTER);
        startTimeView.setText("00:00");
        startTimeView.setTextColor(Color.WHITE);
        startTimeView.setMaxLines(1);
        startTimeView.setEllipsize(TextUtils.TruncateAt.END);

        startTimeView.setTypeface(Launcher.instance.getTypeface());
        // The start label is inset a tenth of the width from the left, matching the left button
        // column; the end label is anchored right and moved in by the same amount.
        startTimeView.setX(screenWidth / 10);
        startTimeView.setY(seekBarY);

        endTimeView = this.source.musicView.getSongEndTimeView();
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(startEndRadius, containerHeight);
        endTimeView.setLayoutParams(endParams);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        endTimeView.setGravity(Gravity.CENTER);
        endTimeView.setText("00:00");
        endTimeView.setTextColor(Color.WHITE);
        endTimeView.setMaxLines(1);
        endTimeView.setEllipsize(TextUtils.TruncateAt.END);

        endTimeView.setTypeface(Launcher.instance.getTypeface());
        endTimeView.setX(-(screenWidth / 10));
        endTimeView.setY(seekBarY);
    }

    /**
     * Builds the shuffle button at the vertical centre of the right column, mirroring
     * addPreviousButton. As in addRepeatButton, the ring goes in at index 0 and the icon at index
     * 1 of the container itself.
     */
    public final void addShuffleButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getShuffleButtonView()).removeAllViews();
        shuffleButton = ((MusicView) this.source.musicView).getShuffleButtonView();
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        shuffleButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shuffleButton.setY(0f);
        shuffleButton.setX(-(width / 10));
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        shuffleButton.addView(ringView, 0);
        Launcher.launcherIcons.registerView(ringView);
        ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.shuffel_image);
        shuffleButton.addView(iconView, 1);
    }

    /**
     * Styles the player's singer label: as wide as width, bottom-anchored and horizontally
     * centred, with white text in the launcher typeface on a scrolling single line. The text is
     * reset to the Unknown string resource. buildLayout passes half the screen width and a
     * negative marginBottom, which lifts the label above the bottom edge.
     */
    public final void layoutSingerName(int width, final Context context, int padding, int marginBottom) {
        singerNameView = this.source.musicView.getSingerNameView();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        singerNameView.setLayoutParams(params2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Horizontal padding is twice the given padding and vertical padding half of it: 40 and 10
        // px for a padding of 20.
        singerNameView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        // With screenHeight 2000, buildLayout passes -40, so the label sits 40 px above the
        // bottom; the song name is lifted 120 px and so appears above this label.
        singerNameView.setY(marginBottom);
        singerNameView.setX(0f);
        singerNameView.setText(context.getResources().getString(R.string.Unknown));
        // A TextView scrolls as a marquee only when it is single-line and selected or focused,
        // which is why setSingleLine and setSelected(true) follow. The repeat limit of 5000 passes
        // keeps it scrolling.
        singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerNameView.setMarqueeRepeatLimit(5000);
        singerNameView.setSingleLine(true);
        singerNameView.setSelected(true);
        singerNameView.setGravity(Gravity.CENTER);
        singerNameView.setMaxLines(1);
        singerNameView.setTextColor(Color.WHITE);
        singerNameView.setTypeface(Launcher.instance.getTypeface());
    }

    /**
     * Builds the songs-list button at the top of the right column, mirroring addPlayButton with Y
     * negated, and nests the playlist icon inside the ring.
     */
    public final void addSongsListButton(int width, final int height1, final Context context) {
        (((MusicView) this.source.musicView).getSongsListButtonView()).removeAllViews();
        songsListButton = ((MusicView) this.source.musicView).getSongsListButtonView();
        int size = width / 8;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
        songsListButton.setLayoutParams(params1);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        songsListButton.setY(-(width / 3 - (height1 * 2)));
        songsListButton.setX(-(width / 10));
        CircleGaugeView ringView = new CircleGaugeView(size, size, context, Launcher.instance.getThemeColor());
        ringView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringView.setBackgroundColor(0);
        songsListButton.addView(ringView);
        Launcher.launcherIcons.registerView(ringView);
        ImageView iconView = new ImageView(context);
        size = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        iconView.setLayoutParams(params);
        params.addRule(13);
        iconView.setPadding(height1, height1, height1, height1);
        iconView.setImageResource(R.drawable.playlist);
        ringView.addView(iconView);
    }

    /**
     * Styles the song title the same way as layoutSingerName but leaves its text unchanged;
     * buildLayout lifts it further above the bottom.
     */
    public final void layoutSongName(int width, int padding, int marginBottom) {
        songNameView = this.source.musicView.getSongNameView();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        songNameView.setLayoutParams(params2);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songNameView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        songNameView.setY(marginBottom);
        songNameView.setX(0f);
        songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameView.setMarqueeRepeatLimit(5000);
        songNameView.setSingleLine(true);
        songNameView.setSelected(true);
        songNameView.setGravity(Gravity.CENTER);
        songNameView.setMaxLines(1);
        songNameView.setTextColor(Color.WHITE);
        songNameView.setTypeface(Launcher.instance.getTypeface());
    }

    /**
     * Applies the mode held in the static flags SearchState.isHomeMode,
     * isMusicControlsShown and isInfoPanelsShown. Whichever branch runs
     * clears the other flags, so after a call at most one mode flag stays set. The isHomeMode branch is
     * checked first and takes priority.
     */
    public final void updateAnimations() {
        Context ctx = context;
        // The animators below count from 0 to 90 in 100 ms; what each value does is left to
        // SearchAnimationListener, which is told the mode by its second argument.
        int heightRatio = 90;
        long duration = 100L;

        // isHomeMode shows the disc, gauges and date dial with the spin-in effect and hides both
        // control groups.
        if (SearchState.isHomeMode) {
            // Each of the two views receives its own new set from createSpinAnimation.
            controlPanel.startAnimation(createSpinAnimation());
            discPanel.startAnimation(createSpinAnimation());
            // In home mode animateDisc gets state 1, which makes the battery gauge container, date
            // dial and settings ring VISIBLE; state 0 for both control groups sets them GONE.
            animateDisc(ctx, R.anim.fade_out, 1);
            animateBottomControls(ctx, 0);
            animateTopControls(ctx, 0);
            SearchState.isInfoPanelsShown = false;
            SearchState.isMusicControlsShown = false;
        } else {
            // isMusicControlsShown brings both side panels back to x = 0 and shows the bottom music
            // controls; the animator runs 0..90 over 100 ms through SearchAnimationListener with mode 1.
            if (SearchState.isMusicControlsShown) {
                ValueAnimator anim = ValueAnimator.ofInt(0, heightRatio);
                anim.setDuration(duration);
                anim.addUpdateListener(new SearchAnimationListener(this, 1));
                anim.start();

                float zeroX = 0f;
                float zeroY = 0f;
                // Both panels get 0 from SearchAnimator.translateX, the reverse of the
                // ±screenWidth shift applied in buildLayout.
                SearchAnimator.translateX(leftPanel, zeroX);
                SearchAnimator.translateX(rightPanel, zeroY);

                // Music mode: the top group gets 0 (GONE), the bottom group 1 (VISIBLE) and the
                // disc group 0 (GONE).
                animateTopControls(ctx, 0);
                animateBottomControls(ctx, 1);
                animateDisc(ctx, R.anim.fade_in, 0);

                SearchState.isHomeMode = false;
                SearchState.isInfoPanelsShown = false;
            }
            // Not an else: if isMusicControlsShown and isInfoPanelsShown were both set on entry, the
            // branch above clears isHomeMode and isInfoPanelsShown, so this block is skipped then.
            if (SearchState.isInfoPanelsShown) {
                ValueAnimator anim = ValueAnimator.ofInt(0, heightRatio);
                anim.setDuration(duration);
                anim.addUpdateListener(new SearchAnimationListener(this, 2));
                anim.start();

                float zeroX = 0f;
                float zeroY = 0f;
                SearchAnimator.translateX(leftPanel, zeroX);
                SearchAnimator.translateX(rightPanel, zeroY);

                // Info mode: the disc group and bottom group are set GONE, and the top group
                // (condition view, footer and both inner panels) is set VISIBLE.
                animateDisc(ctx, R.anim.fade_in, 0);
                animateBottomControls(ctx, 0);
                animateTopControls(ctx, 1);

                SearchState.isHomeMode = false;
                SearchState.isMusicControlsShown = false;
            }
        }
    }

    /**
     * Shows or hides the player's labels, seek bar, time labels, seven buttons and equalizer as
     * one group. opacity 0 starts fade_in on each view and sets visibility 8, View.GONE; opacity 1
     * starts fade_out and sets 0, View.VISIBLE. Any other value changes nothing. Every field used
     * must already be set by buildLayout, or the calls throw NullPointerException.
     */
    public final void animateBottomControls(Context ctx, int opacity) {
        int visible = 8;
        int invisible = 0;

        if (opacity == 0) {
            songNameView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            songNameView.setVisibility(visible);

            singerNameView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            singerNameView.setVisibility(visible);

            this.source.musicView.getSeekBarView()
                    .startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            this.source.musicView.getSeekBarView().setVisibility(visible);

            startTimeView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            startTimeView.setVisibility(visible);

            endTimeView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            endTimeView.setVisibility(visible);

            playButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            playButton.setVisibility(visible);

            previousButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            previousButton.setVisibility(visible);

            nextButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            nextButton.setVisibility(visible);

            albumButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            albumButton.setVisibility(visible);

            songsListButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            songsListButton.setVisibility(visible);

            repeatButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            repeatButton.setVisibility(visible);

            shuffleButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            shuffleButton.setVisibility(visible);

            equalizerView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            );
            equalizerView.setVisibility(visible);

            // Both branches end by recolouring the three icon views with the current theme colour.
            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
        if (opacity == 1) {
            songNameView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            songNameView.setVisibility(invisible);

            singerNameView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            singerNameView.setVisibility(invisible);

            this.source.musicView.getSeekBarView()
                    .startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
            this.source.musicView.getSeekBarView().setVisibility(invisible);

            startTimeView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            startTimeView.setVisibility(invisible);

            endTimeView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            endTimeView.setVisibility(invisible);

            playButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            playButton.setVisibility(invisible);

            previousButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            previousButton.setVisibility(invisible);

            nextButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            nextButton.setVisibility(invisible);

            albumButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            albumButton.setVisibility(invisible);

            songsListButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            songsListButton.setVisibility(invisible);

            repeatButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            repeatButton.setVisibility(invisible);

            shuffleButton.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            shuffleButton.setVisibility(invisible);

            equalizerView.startAnimation(
                    AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            );
            equalizerView.setVisibility(invisible);

            // Only the branch that makes the group VISIBLE passes 0 to SearchAnimator.translateX
            // for both side panels.
            float zeroX = 0f;
            float zeroY = 0f;
            SearchAnimator.translateX(leftPanel, zeroX);
            SearchAnimator.translateX(rightPanel, zeroY);

            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
    }

    /**
     * Shows or hides the condition view, footer and both inner side panels. visibilityState 0
     * plays fade_in and sets GONE. 1 plays fade_out and sets VISIBLE, in the order bottom bar,
     * inner panels, footer. Other values do nothing.
     */
    public final void animateTopControls(Context ctx, int visibilityState) {
        int visibleVal = 0;
        int goneVal = 8;

        if (visibilityState == 0) {
            bottomBar.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            bottomBar.setVisibility(goneVal);

            footerView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            footerView.setVisibility(goneVal);

            leftInnerPanel.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            leftInnerPanel.setVisibility(goneVal);

            rightInnerPanel.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            rightInnerPanel.setVisibility(goneVal);

            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
        if (visibilityState == 1) {
            bottomBar.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
            bottomBar.setVisibility(visibleVal);

            leftInnerPanel.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
            leftInnerPanel.setVisibility(visibleVal);

            rightInnerPanel.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
            rightInnerPanel.setVisibility(visibleVal);

            footerView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
            footerView.setVisibility(visibleVal);

            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
    }

    /**
     * Shows or hides the battery gauge container, the date dial and the settings ring. discLayout
     * and lyricsView always use the fixed zoom animations, and animResId applies only to
     * settingsRing. visibilityState 0 plays zoom_in_two and zoom_in and sets GONE; 1 plays
     * zoom_out_two and zoom_out and sets VISIBLE.
     */
    public final void animateDisc(Context ctx, int animResId, int visibilityState) {
        int hiddenVal = 8;
        int shownVal = 0;

        if (visibilityState == 0) {
            discLayout.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.zoom_in_two));
            discLayout.setVisibility(hiddenVal);

            lyricsView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.zoom_in));
            lyricsView.setVisibility(hiddenVal);

            settingsRing.startAnimation(AnimationUtils.loadAnimation(ctx, animResId));
            settingsRing.setVisibility(hiddenVal);

            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
        if (visibilityState == 1) {
            discLayout.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.zoom_out_two));
            discLayout.setVisibility(shownVal);

            lyricsView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.zoom_out));
            lyricsView.setVisibility(shownVal);

            settingsRing.startAnimation(AnimationUtils.loadAnimation(ctx, animResId));
            settingsRing.setVisibility(shownVal);

            albumArtView.setColor(Launcher.instance.getThemeColor());
            musicNodeView.setColor(Launcher.instance.getThemeColor());
            notesView.setColor(Launcher.instance.getThemeColor());
        }
    }

    /**
     * Builds the whole screen in a new rootLayout and returns it for the caller to attach. base
     * must be non-null, since it is used directly below; it becomes containerLayout and receives
     * the apps strip and the top dock icons. The order of sections matters at the end: the player
     * view must be attached before its controls are laid out, and updateAnimations runs last.
     * Sizes below are traced for a 1080 x 2000 screen with padding 20.
     */
    public final RelativeLayout buildLayout(RelativeLayout base) {
        // A new root is made on every call, so the fields below always point at the views of the
        // latest build.
        this.rootLayout = new RelativeLayout(context);
        this.rootLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        );

        this.containerLayout = base != null ? base : this.containerLayout;
        this.slidingPanel = Launcher.instance.slidingPanel;

        int screenWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        int innerPadding = Launcher.instance.padding;

        String moreAppsHex = Launcher.instance.getThemeColor();
        // Prefixing the theme colour with #00 gives a fully transparent colour. Color.parseColor
        // needs the theme value to be six hex digits here, or it throws IllegalArgumentException.
        base.setBackgroundColor(Color.parseColor("#00" + moreAppsHex));

        // ── Apps button ────────────────────────────────────────────
        int bottomHeight = screenWidth / 4;

        // The apps strip spans the full width and is a quarter of it in height, 1080 x 270,
        // anchored to the bottom of base.
        AppsButtonView moreApps = new AppsButtonView(context);
        moreApps.title = "";
        moreApps.label = "";
        moreApps.attached = false;
        moreApps.mContext = context;
        moreApps.typeface = Launcher.instance.getTypeface();

        // The condition holds whenever screenWidth is nonzero, since bottomHeight is zero whenever
        // screenWidth is. The drawing fields are then filled, and title gets the theme colour.
        if (screenWidth != 0 || bottomHeight != 0) {
            moreApps.viewWidth = screenWidth;
            moreApps.viewHeight = bottomHeight;
            moreApps.title = moreAppsHex;
            // unit is a fortieth of the width, 27 px for 1080; the paint stroke is a sixth of
            // unit, and offset is a third of bottomHeight, 90 px.
            moreApps.unit = screenWidth / 40;
            moreApps.margin = bottomHeight;
            moreApps.offset = bottomHeight / 3;
            moreApps.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            moreApps.paint.setStrokeWidth(moreApps.unit / 6);
            moreApps.paint.setStyle(Paint.Style.STROKE);
            moreApps.arrowPath = new Path();
            moreApps.labelPath = new Path();
            moreApps.label = context.getResources().getString(R.string.apps);
        }

        moreApps.setOnTouchListener(new WidgetActionHandler(moreApps, context, screenWidth, bottomHeight, 1));

        RelativeLayout.LayoutParams maParams = new RelativeLayout.LayoutParams(screenWidth, bottomHeight);
        moreApps.setLayoutParams(maParams);
        maParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The alpha byte 00 in #00FF00FF makes the background fully transparent; the same string
        // is used for most containers below.
        moreApps.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerView(moreApps);

        // arrow icon inside more apps
        int arrowSize = screenWidth / 8;
        // The arrow is an eighth of the width square, 135 px. It is centred horizontally, turned
        // -90 degrees and dropped two paddings from the strip's top.
        ShapeIconView arrowIcon = new ShapeIconView(
                arrowSize, arrowSize, 1, context, moreAppsHex);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        arrowIcon.setLayoutParams(arrowParams);
        arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arrowIcon.setRotation(-90f);
        arrowIcon.setY(innerPadding * 2);
        arrowIcon.setBackgroundColor(0);
        moreApps.addView(arrowIcon);
        Launcher.launcherIcons.registerView(arrowIcon);

        base.addView(moreApps);

        // ── Settings ring ──────────────────────────────────────────
        Context ctx = context;
        int halfWidth = screenWidth / 2;
        int tenthWidth = screenWidth / 10;
        // menuWidth is six tenths of the width, 108 + 540 = 648 px; with the 135 px arrowSize it
        // sizes both the settings ring and the clock pill.
        int menuWidth = tenthWidth + halfWidth;

        Typeface moreAppsTypeface = Launcher.instance.getTypeface();

        // The settings ring sits bottom-centre in rootLayout, turned 180 degrees; animateDisc
        // fades it together with the gauge and the date dial.
        this.settingsRing = new SettingsRingView(menuWidth, arrowSize, ctx, moreAppsTypeface, moreAppsHex);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(menuWidth, arrowSize);
        settingsRing.setLayoutParams(menuParams);
        menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        settingsRing.setRotation(180f);
        settingsRing.setBackgroundColor(Color.parseColor("#00FF00FF"));
        rootLayout.addView(settingsRing);

        Launcher.launcherIcons.registerView(settingsRing);

        // ── Quote button ───────────────────────────────────────────
        RelativeLayout parentLay = rootLayout;
        // The quote hexagon is a ninth of the width square, 120 px, placed 54 px in from the left
        // and 13 px from the top; the notes hexagon below mirrors it from the right edge.
        int quotePadding = screenWidth / 20;
        int quoteTop = screenWidth / 80;
        int quoteSize = screenWidth / 9;
        String quoteHex = Launcher.instance.getThemeColor();

        HexagonView quoteButton = new HexagonView(
                quoteSize, quoteSize, context, quoteHex);
        RelativeLayout.LayoutParams quoteParams = new RelativeLayout.LayoutParams(quoteSize, quoteSize);
        quoteButton.setLayoutParams(quoteParams);
        quoteButton.setBackgroundColor(0);
        quoteButton.setX(quotePadding);
        quoteButton.setY(quoteTop);
        Launcher.launcherIcons.registerView(quoteButton);

        int quoteInnerPad = Launcher.instance.padding * 2;
        ImageView quoteIcon = new ImageView(context);
        // The icon is a seventh of the width, 154 px, larger than its 120 px hexagon;
        // CENTER_IN_PARENT centres it, and two paddings on each side shrink the drawn image.
        int quoteIconSize = (screenWidth / 7);
        RelativeLayout.LayoutParams qiParams = new RelativeLayout.LayoutParams(quoteIconSize, quoteIconSize);
        qiParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        quoteIcon.setLayoutParams(qiParams);
        quoteIcon.setBackgroundColor(0);
        quoteIcon.setPadding(quoteInnerPad, quoteInnerPad, quoteInnerPad, quoteInnerPad);
        quoteButton.addView(quoteIcon);

        quoteIcon.setImageResource(R.drawable.quotes);
        // SimpleClickListener is built with 1 here, with 2 for the notes button and with 0 for the
        // reload button.
        quoteButton.setOnClickListener(new SimpleClickListener(1));

        parentLay.addView(quoteButton);

        // ── Notes button ───────────────────────────────────────────
        int notesPadding = -screenWidth / 20;
        String notesHex = Launcher.instance.getThemeColor();
        HexagonView notesButton = new HexagonView(
                quoteSize, quoteSize, context, notesHex);
        RelativeLayout.LayoutParams notesParams = new RelativeLayout.LayoutParams(quoteSize, quoteSize);
        notesButton.setLayoutParams(notesParams);
        notesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        notesButton.setBackgroundColor(0);
        // notesPadding is (-1080) / 20 = -54; with ALIGN_PARENT_RIGHT this insets the button 54 px
        // from the right edge.
        notesButton.setX(notesPadding);
        notesButton.setY(quoteTop);
        Launcher.launcherIcons.registerView(notesButton);

        int notesInnerPad = Launcher.instance.padding * 2;
        ImageView notesIcon = new ImageView(context);
        int notesIconSize = (screenWidth / 7);
        RelativeLayout.LayoutParams niParams = new RelativeLayout.LayoutParams(notesIconSize, notesIconSize);
        niParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notesIcon.setLayoutParams(niParams);
        notesIcon.setBackgroundColor(0);
        notesIcon.setPadding(notesInnerPad, notesInnerPad, notesInnerPad, notesInnerPad);
        notesButton.addView(notesIcon);

        notesIcon.setImageResource(R.drawable.notes);
        notesButton.setOnClickListener(new SimpleClickListener(2));

        parentLay.addView(notesButton);

        // ── Digital clock ──────────────────────────────────────────
        RelativeLayout layout = rootLayout;
        Context ctx2 = context;
        // The clock pill is 648 x 135 at the top centre of rootLayout, since it has no vertical
        // rule; the clock inside is a third of the width, 360 px, centred in the pill.
        ShapeIconView pill = new ShapeIconView(menuWidth, arrowSize, 2, ctx2, moreAppsHex);
        RelativeLayout.LayoutParams pillParams = new RelativeLayout.LayoutParams(menuWidth, arrowSize);
        pill.setLayoutParams(pillParams);
        pillParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pill.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerView(pill);

        int pillClockWidth = screenWidth / 3;
        Typeface pillTypeface = Launcher.instance.getTypeface();
        DigitalClockView digitalClock = new DigitalClockView(
                pillClockWidth, arrowSize, ctx2, pillTypeface);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(pillClockWidth, arrowSize);
        digitalClock.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        digitalClock.setBackgroundColor(Color.parseColor("#00FF00FF"));
        pill.addView(digitalClock);
        // The clock is stored in Launcher.launcherIcons.digitalClock rather than passed to
        // registerView.
        Launcher.launcherIcons.digitalClock = digitalClock;

        layout.addView(pill);

        // ── Disc ───────────────────────────────────────────────────
        RelativeLayout discPanelContainer = rootLayout;
        Context discCtx = context;
        // The disc is the clock width less three paddings, 360 - 60 = 300 px square, centred in
        // rootLayout; the dashed ring, spinning ring and album art are all sized from it.
        int discContainerSize = pillClockWidth - (innerPadding * 3);

        discPanel = new RelativeLayout(discCtx);
        RelativeLayout.LayoutParams discPanelParams = new RelativeLayout.LayoutParams(
                discContainerSize, discContainerSize);
        discPanel.setLayoutParams(discPanelParams);
        discPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        discPanel.setBackgroundColor(0);

        DashedRingView batteryRing = new DashedRingView(discCtx);
        batteryRing.attached = false;
        // Ring fields are filled only for a nonzero size. The stroke is a thirtieth of the size
        // (10 px), the centre is 150, and offset is the centre minus half the stroke, 145. A
        // circle of radius 145 with a 10 px stroke spans 140 to 150 px from the centre, so it
        // stays inside the box.
        if (discContainerSize != 0) {
            batteryRing.size = discContainerSize;
            batteryRing.colorHex = moreAppsHex;
            batteryRing.stroke = discContainerSize / 30;
            batteryRing.centerX = discContainerSize / 2;
            batteryRing.centerY = discContainerSize / 2;
            batteryRing.offset = batteryRing.centerX - batteryRing.stroke / 2;
            batteryRing.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            batteryRing.bounds = new RectF();
            // The DashPathEffect alternates 7 px dashes and 16 px gaps, starting 5 px into the
            // pattern.
            float[] dashPattern = {7.0f, 16.0f};
            batteryRing.dash = new DashPathEffect(dashPattern, 5.0f);
        }
        discRing2 = batteryRing;
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(
                discContainerSize, discContainerSize);
        discRing2.setLayoutParams(ringParams);
        ringParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        discRing2.setBackgroundColor(0);
        discPanel.addView(discRing2);
        Launcher.launcherIcons.registerView(discRing2);

        // Spinning ring over the disc
        boolean discPrefEnabled = preferences.getBoolean(
                R.string.pref_key__animation_status, true);

        SpinningRingView innerTile = new SpinningRingView(discCtx);
        innerTile.attached = false;
        // Whether the ring animates follows the animation preference, which is true when unset.
        innerTile.animating = discPrefEnabled;

        // The pivot is given in pixels, 150,150 for a 300 px disc, so the ring turns about its own
        // centre. One turn takes 20 s at constant speed and repeats forever. The animation is
        // stored on the view and not started here.
        RotateAnimation spinAnim = new RotateAnimation(
                0f, 360f, discContainerSize / 2, discContainerSize / 2);
        innerTile.spin = spinAnim;
        spinAnim.setInterpolator(new LinearInterpolator());
        spinAnim.setRepeatCount(Animation.INFINITE);
        spinAnim.setDuration(20000L);

        if (discContainerSize != 0) {
            innerTile.size = discContainerSize;
            innerTile.colorHex = moreAppsHex;
            innerTile.stroke = discContainerSize / 30;
            innerTile.centerX = discContainerSize / 2;
            innerTile.centerY = discContainerSize / 2;
            innerTile.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            innerTile.bounds = new RectF();
        }

        // ringParams is the same object already set on discRing2, so both views share one size and
        // rule, and any later change to it affects both.
        innerTile.setLayoutParams(ringParams);
        innerTile.setBackgroundColor(0);
        discRing2.addView(innerTile);
        Launcher.launcherIcons.registerView(innerTile);

        // animatedViews list in the widget registry
        WidgetRefresher matchRegistry = Launcher.launcherIcons;
        // The list is created on first use, and each buildLayout call appends the new spinning
        // ring, so it gains one entry per build.
        if (matchRegistry.animatedViews == null) {
            matchRegistry.animatedViews = new ArrayList<>();
        }
        matchRegistry.animatedViews.add(innerTile);

        // Album art in the disc center
        int circleSize = discContainerSize / 3;
        // The album art is a third of the disc, 100 px, centred on the ring.
        albumArtView = new IconView(
                circleSize, circleSize, 0, discCtx, moreAppsHex);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumArtView.setLayoutParams(circleParams);
        albumArtView.setBackgroundColor(0);
        discRing2.addView(albumArtView);
        Launcher.launcherIcons.registerView(albumArtView);

        // The spinning ring, which lies on top of the dashed ring, receives the disc's clicks
        // through ItemClickListener, which is given the disc size and this layout.
        innerTile.setOnClickListener(new ItemClickListener(discContainerSize, discCtx, this));

        discPanelContainer.addView(discPanel);

        // ── Control dial ───────────────────────────────────────────
        RelativeLayout controlLay = rootLayout;
        Context controlCtx = context;
        // The dial's width comes from the screen height, 46 percent (920 px for 2000), and its
        // height is bottomHeight, 270 px.
        int controlWidth = screenHeight * 46 / 100;
        int controlHeight = bottomHeight;

        DialView control = new DialView(controlCtx);
        control.attached = false;

        // The fields are filled when either size is nonzero. With the sizes above, the stroke is
        // 23 px, the centre is 460,135, and the radius is the centre X minus half a stroke, about
        // 449 px.
        if (controlWidth != 0 || controlHeight != 0) {
            control.colorHex = moreAppsHex;
            control.strokeWidth = controlWidth / 40;
            control.centerX = controlWidth / 2;
            control.centerY = controlHeight / 2;
            control.radius = control.centerX - control.strokeWidth / 2;
            control.arcBounds = new RectF();
            control.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        controlPanel = control;
        RelativeLayout.LayoutParams ctrlParams = new RelativeLayout.LayoutParams(controlWidth, controlHeight);
        controlPanel.setLayoutParams(ctrlParams);
        ctrlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        controlPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerView(controlPanel);

        // Control dial left button
        ViewGroup controlDialTop = controlPanel;
        // The left dial button is a ninth of the width square (120 px), vertically centred and 83
        // px in from the left (1080 / 13); the right button uses -83 with ALIGN_PARENT_RIGHT.
        int dialSize = screenWidth / 13;
        int dialIconSize = (screenWidth / 9);
        String dialHex = Launcher.instance.getThemeColor();

        CircleGaugeView controlTop = new CircleGaugeView(dialIconSize, dialIconSize, controlCtx, dialHex);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(dialIconSize, dialIconSize);
        controlTop.setLayoutParams(topParams);
        topParams.addRule(RelativeLayout.CENTER_VERTICAL);
        controlTop.setY(0f);
        controlTop.setX(dialSize);
        controlTop.setBackgroundColor(0);
        Launcher.launcherIcons.registerView(controlTop);

        int dialInnerLayoutPad = Launcher.instance.padding;
        String dialIconHex = Launcher.instance.getThemeColor();
        ColorIconView batteryIcon = new ColorIconView(controlCtx);
        batteryIcon.attached = false;
        batteryIcon.colorHex = dialIconHex;
        // The icon drawable and its size are set only when the size is nonzero.
        if (dialIconSize != 0) {
            batteryIcon.width = dialIconSize;
            batteryIcon.height = dialIconSize;
            batteryIcon.icon = controlCtx.getResources().getDrawable(R.drawable.music_node2);
        }
        musicNodeView = batteryIcon;
        RelativeLayout.LayoutParams biParams = new RelativeLayout.LayoutParams(dialIconSize, dialIconSize);
        biParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicNodeView.setLayoutParams(biParams);
        musicNodeView.setBackgroundColor(0);
        controlTop.addView(musicNodeView);
        Launcher.launcherIcons.registerView(musicNodeView);

        // The two dial buttons use MusicClickListener, with 0 for this one and 1 for the right
        // one.
        controlTop.setOnClickListener(new MusicClickListener(0, controlCtx, this));

        controlDialTop.addView(controlTop);

        // Control dial right button
        ViewGroup controlDialBottom = controlPanel;
        int bottomDialSize = -screenWidth / 13;
        String bottomDialHex = Launcher.instance.getThemeColor();

        CircleGaugeView controlBottom = new CircleGaugeView(dialIconSize, dialIconSize, controlCtx, bottomDialHex);
        RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(dialIconSize, dialIconSize);
        controlBottom.setLayoutParams(botParams);
        controlBottom.setX(bottomDialSize);
        botParams.addRule(RelativeLayout.CENTER_VERTICAL);
        botParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        controlBottom.setY(0f);
        controlBottom.setBackgroundColor(0);
        Launcher.launcherIcons.registerView(controlBottom);

        String flashlightHex = Launcher.instance.getThemeColor();
        notesView = new IconView(dialIconSize, dialIconSize, 1, controlCtx, flashlightHex);
        RelativeLayout.LayoutParams flParams = new RelativeLayout.LayoutParams(dialIconSize, dialIconSize);
        flParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notesView.setLayoutParams(flParams);
        notesView.setBackgroundColor(0);
        controlBottom.addView(notesView);
        Launcher.launcherIcons.registerView(notesView);

        controlBottom.setOnClickListener(new MusicClickListener(1, controlCtx, this));

        controlDialBottom.addView(controlBottom);
        // The dial and both its buttons go into rootLayout after the disc, so they are drawn over
        // it.
        controlLay.addView(controlPanel);

        // ── Battery gauge above the disc ───────────────────────────
        RelativeLayout rpmLay = rootLayout;
        Context rpmCtx = context;
        // The gauge container is arrowSize plus half the width by bottomHeight, 675 x 270.
        int rpmWidth = arrowSize + halfWidth;
        int rpmHeight = bottomHeight;

        discLayout = new RelativeLayout(rpmCtx);
        RelativeLayout.LayoutParams discLayoutParams = new RelativeLayout.LayoutParams(rpmWidth, rpmHeight);
        discLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        discLayout.setLayoutParams(discLayoutParams);
        // Moved up by half its height plus half the clock width, 135 + 180 = 315 px above the
        // centre; the date dial below uses the same rule downward.
        discLayout.setY(-(rpmHeight / 2 + pillClockWidth / 2));
        discLayout.setBackgroundColor(Color.parseColor("#00FF00FF"));

        // Visibility at build time follows isHomeMode. updateAnimations later
        // sets it again.
        int vis1 = SearchState.isHomeMode ? View.VISIBLE : View.GONE;
        discLayout.setVisibility(vis1);

        RelativeLayout discInner = discLayout;
        Typeface rpmTypeface = Launcher.instance.getTypeface();
        int rpmRows = Launcher.instance.screenWidth;
        BatteryGaugeView rpmGauge = new BatteryGaugeView(
                rpmCtx, rpmWidth, rpmHeight, moreAppsHex, rpmTypeface, rpmRows);
        RelativeLayout.LayoutParams rpmParams = new RelativeLayout.LayoutParams(rpmWidth, rpmHeight);
        rpmParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rpmGauge.setLayoutParams(rpmParams);
        rpmGauge.setBackgroundColor(0);
        // The gauge goes into Launcher.launcherIcons.batteryGauge rather than to registerView.
        Launcher.launcherIcons.batteryGauge = rpmGauge;
        discInner.addView(rpmGauge);
        rpmLay.addView(discLayout);

        // ── Date dial below the disc ───────────────────────────────
        RelativeLayout fuelLay = rootLayout;
        Context fuelCtx = context;
        // The date dial is 342 px tall (1080 / 15 + 270) and 756 px wide (1080 / 5 + 540), and is
        // moved down 171 + 180 = 351 px from the centre.
        int fuelHeight = screenWidth / 15 + bottomHeight;
        int fuelWidth = screenWidth / 5 + halfWidth;

        Typeface fuelTypeface = Launcher.instance.getTypeface();
        int fuelRows = Launcher.instance.screenWidth;
        this.lyricsView = new DateDialView(
                fuelWidth, fuelHeight, fuelRows, fuelCtx, fuelTypeface, moreAppsHex);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(fuelWidth, fuelHeight);
        dateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lyricsView.setLayoutParams(dateParams);

        lyricsView.setY(fuelHeight / 2 + pillClockWidth / 2);
        lyricsView.setBackgroundColor(Color.parseColor("#00FF00FF"));

        // Like discLayout, the dial starts VISIBLE only in home mode.
        int vis2 = SearchState.isHomeMode ? View.VISIBLE : View.GONE;
        lyricsView.setVisibility(vis2);

        Launcher.launcherIcons.dateDial = lyricsView;
        fuelLay.addView(lyricsView);

        // ── Left panel ─────────────────────────────────────────────
        RelativeLayout leftPanelParent = rootLayout;
        Context leftCtx = context;
        int leftWidth = halfWidth;
        // Each side panel is half the width wide and the width less arrowSize tall, 540 x 945,
        // vertically centred.
        int leftHeight = screenWidth - arrowSize;

        this.leftPanel = new RelativeLayout(leftCtx);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(leftWidth, leftHeight);
        this.leftPanel.setLayoutParams(leftParams);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.leftPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // Shifted a full screen width to the left and made INVISIBLE; the right panel is shifted
        // the other way.
        SearchAnimator.translateX(this.leftPanel, -screenWidth);
        this.leftPanel.setVisibility(View.INVISIBLE);

        // Each corner shape is 405 x 450: the panel width less arrowSize, by the panel width less
        // a twelfth of the screen.
        int pillInnerWidth = leftWidth - arrowSize;
        int pillInnerHeight = leftWidth - (screenWidth / 12);
        ShapeIconView pillLeft = new ShapeIconView(pillInnerWidth, pillInnerHeight, 0, leftCtx, moreAppsHex);
        pillLeft.setLayoutParams(new RelativeLayout.LayoutParams(pillInnerWidth, pillInnerHeight));
        pillLeft.setBackgroundColor(Color.parseColor("#00FF00FF"));
        this.leftPanel.addView(pillLeft);
        Launcher.launcherIcons.registerView(pillLeft);

        ShapeIconView pillLeft2 = new ShapeIconView(pillInnerWidth, pillInnerHeight, 0, leftCtx, moreAppsHex);
        RelativeLayout.LayoutParams clockLeftParams2 = new RelativeLayout.LayoutParams(pillInnerWidth, pillInnerHeight);
        pillLeft2.setLayoutParams(clockLeftParams2);
        clockLeftParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pillLeft2.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // rotationX 180 flips the lower shape upside down, so the pair mirror each other top and
        // bottom.
        pillLeft2.setRotationX(180f);
        this.leftPanel.addView(pillLeft2);

        Launcher.launcherIcons.registerView(pillLeft2);

        // inner panel left
        this.leftInnerPanel = new RelativeLayout(leftCtx);
        // -1 is MATCH_PARENT, so the inner panel fills its side panel and animateTopControls can
        // hide all its gauges at once.
        RelativeLayout.LayoutParams lipParams = new RelativeLayout.LayoutParams(-1, -1);
        this.leftInnerPanel.setLayoutParams(lipParams);
        this.leftInnerPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        this.leftPanel.addView(this.leftInnerPanel);

        RelativeLayout panelInner = this.leftInnerPanel;
        Typeface panelTypeface = Launcher.instance.getTypeface();
        Preferences panelPrefs = preferences;
        TempGaugeView panelRing = new TempGaugeView(
                pillClockWidth, arrowSize, leftCtx, panelTypeface, panelPrefs, moreAppsHex);
        RelativeLayout.LayoutParams panelRingParams = new RelativeLayout.LayoutParams(pillClockWidth, arrowSize);
        panelRing.setLayoutParams(panelRingParams);
        panelRingParams.addRule(RelativeLayout.CENTER_VERTICAL);
        panelRing.setY(Launcher.instance.padding);
        panelRing.setX((Launcher.instance.padding * 3) / 2);
        panelRing.setBackgroundColor(0);
        // The gauge views in the side panels, the condition view and the footer go through
        // registerTicker, while shapes and buttons use registerView.
        Launcher.launcherIcons.registerTicker(panelRing);
        // Index 0 places this gauge below the views added to the panel after it.
        panelInner.addView(panelRing, 0);

        Typeface statusTypeface1 = Launcher.instance.getTypeface();
        Preferences statusPrefs1 = preferences;
        TempRangeView statusPill1 = new TempRangeView(
                leftCtx, pillClockWidth, arrowSize, statusTypeface1, statusPrefs1, 0);
        statusPill1.setLayoutParams(new RelativeLayout.LayoutParams(pillClockWidth, arrowSize));
        statusPill1.setX(0f);
        // Dropped by a tenth of the corner shape height, 45 px.
        statusPill1.setY(pillInnerHeight / 10);
        statusPill1.setBackgroundColor(0);
        panelInner.addView(statusPill1);
        Launcher.launcherIcons.registerTicker(statusPill1);

        int sbiWidth = screenWidth / 6;
        int sbiHeight = screenWidth / 6;
        Typeface statusTypeface3 = Launcher.instance.getTypeface();
        Preferences statusPrefs3 = preferences;
        TemperatureArcView statusRing = new TemperatureArcView(
                sbiWidth, sbiHeight, leftCtx, statusTypeface3, statusPrefs3, moreAppsHex);
        RelativeLayout.LayoutParams statusRingParams = new RelativeLayout.LayoutParams(sbiWidth, sbiHeight);
        statusRing.setLayoutParams(statusRingParams);
        statusRingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        statusRingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Float division gives X -90 and Y -56.25 px, pulling the 180 px arc in from the bottom
        // centre; the right panel's reload button mirrors it with X +90.
        statusRing.setX(-screenWidth / 12.0f);
        statusRing.setY(-pillInnerHeight / 8.0f);
        statusRing.setBackgroundColor(0);
        panelInner.addView(statusRing);
        Launcher.launcherIcons.registerTicker(statusRing);

        leftPanelParent.addView(this.leftPanel);

        // ── Right panel ────────────────────────────────────────────
        RelativeLayout statusNestedRoot = rootLayout;
        Context statusCtx2 = context;
        this.rightPanel = new RelativeLayout(statusCtx2);
        int rightWidth = halfWidth;
        int rightHeight = screenWidth - arrowSize;
        RelativeLayout.LayoutParams rightParamsStruct = new RelativeLayout.LayoutParams(rightWidth, rightHeight);
        this.rightPanel.setLayoutParams(rightParamsStruct);
        rightParamsStruct.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParamsStruct.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.rightPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        // Shifted a full width to the right and made INVISIBLE, mirroring the left panel.
        SearchAnimator.translateX(this.rightPanel, screenWidth);
        this.rightPanel.setVisibility(View.INVISIBLE);

        ShapeIconView sbip = new ShapeIconView(pillInnerWidth, pillInnerHeight, 0, statusCtx2, moreAppsHex);
        RelativeLayout.LayoutParams sbipParams = new RelativeLayout.LayoutParams(pillInnerWidth, pillInnerHeight);
        sbip.setLayoutParams(sbipParams);
        sbipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // rotationY 180 mirrors the shape left to right; the lower one below is also flipped top
        // to bottom, so the four corners match.
        sbip.setRotationY(180f);
        sbip.setBackgroundColor(Color.parseColor("#00FF00FF"));
        this.rightPanel.addView(sbip);
        Launcher.launcherIcons.registerView(sbip);

        ShapeIconView sbip2 = new ShapeIconView(pillInnerWidth, pillInnerHeight, 0, statusCtx2, moreAppsHex);
        RelativeLayout.LayoutParams sbip2Params = new RelativeLayout.LayoutParams(pillInnerWidth, pillInnerHeight);
        sbip2.setLayoutParams(sbip2Params);
        sbip2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sbip2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sbip2.setBackgroundColor(Color.parseColor("#00FF00FF"));
        sbip2.setRotationX(180f);
        sbip2.setRotationY(180f);
        this.rightPanel.addView(sbip2);
        Launcher.launcherIcons.registerView(sbip2);

        // inner panel
        this.rightInnerPanel = new RelativeLayout(statusCtx2);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(-1, -1);
        this.rightInnerPanel.setLayoutParams(infoParams);
        this.rightInnerPanel.setBackgroundColor(Color.parseColor("#00FF00FF"));
        this.rightPanel.addView(this.rightInnerPanel);

        RelativeLayout infoInner = this.rightInnerPanel;
        Typeface rightTypeface1 = Launcher.instance.getTypeface();
        Preferences rightPrefs1 = preferences;
        MirroredGaugeView invertedRing = new MirroredGaugeView(
                pillClockWidth, arrowSize, statusCtx2, rightTypeface1, rightPrefs1, moreAppsHex);
        RelativeLayout.LayoutParams invertedParams = new RelativeLayout.LayoutParams(pillClockWidth, arrowSize);
        invertedRing.setLayoutParams(invertedParams);
        invertedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        invertedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        invertedRing.setY(Launcher.instance.padding);
        // Inset from the right edge by 5 * padding / 4, 25 px.
        invertedRing.setX(-((Launcher.instance.padding * 5) / 4));
        invertedRing.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerTicker(invertedRing);
        infoInner.addView(invertedRing);

        Typeface rightTypeface2 = Launcher.instance.getTypeface();
        Preferences rightPrefs2 = preferences;
        // The same TempRangeView type as on the left, built with 1 instead of 0 as its last
        // argument and anchored to the right.
        TempRangeView statusPill2 = new TempRangeView(
                statusCtx2, pillClockWidth, arrowSize, rightTypeface2, rightPrefs2, 1);
        RelativeLayout.LayoutParams pillParams2 = new RelativeLayout.LayoutParams(pillClockWidth, arrowSize);
        statusPill2.setLayoutParams(pillParams2);
        pillParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusPill2.setX(0f);
        statusPill2.setY(pillInnerHeight / 10);
        statusPill2.setBackgroundColor(Color.parseColor("#00FF00FF"));
        this.rightInnerPanel.addView(statusPill2);
        Launcher.launcherIcons.registerTicker(statusPill2);

        // reload button
        RelativeLayout reloadLay = this.rightInnerPanel;
        // The reload button is a sixth of the width square (180 px); its icon, set further down,
        // is half that and centred.
        int reloadSize = screenWidth / 6;
        float halfReload = reloadSize / 4;
        RotateAnimation reloadSpin = new RotateAnimation(0f, 360f, halfReload, halfReload);
        reloadSpin.setDuration(500L);
        reloadSpin.setInterpolator(new LinearInterpolator());
        reloadSpin.setRepeatCount(Animation.INFINITE);

        ProgressRingView reloadButton = new ProgressRingView(
                reloadSize, reloadSize, statusCtx2, moreAppsHex);
        RelativeLayout.LayoutParams reloadBtnParams = new RelativeLayout.LayoutParams(reloadSize, reloadSize);
        reloadBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        reloadBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        reloadButton.setLayoutParams(reloadBtnParams);
        // X +90 and Y -450 / 8 = -56 px under integer division, the mirror of the left panel's
        // arc.
        reloadButton.setX(screenWidth / 12);
        reloadButton.setY(-pillInnerHeight / 8);
        reloadButton.setBackgroundColor(0);
        Launcher.launcherIcons.registerView(reloadButton);

        int reloadIconSize = reloadSize / 2;
        reloadIcon = new ImageView(statusCtx2);
        RelativeLayout.LayoutParams riParams = new RelativeLayout.LayoutParams(reloadIconSize, reloadIconSize);
        riParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        reloadIcon.setLayoutParams(riParams);
        reloadIcon.setBackgroundColor(0);
        reloadButton.addView(reloadIcon);

        reloadIcon.setImageResource(R.drawable.ic_reload);
        // Colour -1 is ARGB 0xFFFFFFFF, so the icon is tinted opaque white.
        reloadIcon.setColorFilter(-1);
        reloadButton.setOnClickListener(new SimpleClickListener(0));

        reloadLay.addView(reloadButton);

        statusNestedRoot.addView(this.rightPanel);

        // ── Condition view ─────────────────────────────────────────
        RelativeLayout condLay = rootLayout;
        Context condCtx = context;
        Typeface condTypeface = Launcher.instance.getTypeface();
        Preferences condPrefs = preferences;
        // The condition view is half the width by a sixth of it, 540 x 180, at the bottom centre.
        bottomBar = new ConditionView(condCtx, halfWidth, sbiWidth, condTypeface, condPrefs);
        RelativeLayout.LayoutParams condParams = new RelativeLayout.LayoutParams(halfWidth, sbiWidth);
        bottomBar.setLayoutParams(condParams);
        condParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        condParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerTicker(bottomBar);
        condLay.addView(bottomBar);

        // ── Footer ─────────────────────────────────────────────────
        RelativeLayout footerLay = rootLayout;
        Context footerCtx = context;
        Typeface footerTypeface = Launcher.instance.getTypeface();
        String footerHex = Launcher.instance.getThemeColor();
        Preferences footerPrefs = preferences;
        // The footer is 270 x 108 at the top centre, lowered by the quote icon size of 154 px.
        footerView = new TemperatureUnitToggle(bottomHeight, tenthWidth, footerCtx, footerTypeface, footerPrefs, footerHex);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                bottomHeight, tenthWidth);
        footerView.setLayoutParams(footerParams);
        footerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footerView.setY(quoteIconSize);
        footerView.setBackgroundColor(Color.parseColor("#00FF00FF"));
        Launcher.launcherIcons.registerTicker(footerView);
        footerLay.addView(footerView);

        // ── Dock icons ─────────────────────────────────────────────
        List val = Launcher.instance.homeIcons;
        int screenW1 = Launcher.instance.screenWidth;
        // screenH1 holds the launcher padding and is used only for the X of the first bottom-row
        // icon.
        int screenH1 = Launcher.instance.padding;
        String bgHex = Launcher.instance.getThemeColor();

        // Dock icons are an eighth of the width square, 135 px. The top row sits wiTop, 33 px,
        // down from the top, with the outer icons wiEdge, 16 px, from each edge.
        int wiSize = screenW1 / 8;
        int wiTop = wiSize / 4;
        int wiEdge = wiSize / 8;
        int[] noRules = new int[0];

        // top row, left edge
        IconConfig wi1 = createIconConfig(wiSize, wiSize, wiEdge, wiTop, noRules);
        // Each slot is added only when BatteryStatus.hasIcon reports an icon at that index of
        // homeIcons. Slots 0, 2, 3 and 4 go to containerLayout, slots 5 and 6 go to rootLayout,
        // and index 1 is not placed here.
        if (BatteryStatus.hasIcon(0, val)) {
            containerLayout.addView(BatteryStatus.buildIcon(val, 0, wi1));
        }

        // top row, second from left
        int wi2Left = (screenW1 / 5) - (wiSize / 3);
        // The second icon's X is 1080 / 5 - 135 / 3 = 216 - 45 = 171 px. The third uses 1080 - 171
        // - 135 = 774, so both sit 171 px from their nearer edge.
        IconConfig wi2 = createIconConfig(wiSize, wiSize, wi2Left, wiTop, noRules);
        if (BatteryStatus.hasIcon(2, val)) {
            containerLayout.addView(BatteryStatus.buildIcon(val, 2, wi2));
        }

        // top row, second from right
        IconConfig wi3 = createIconConfig(wiSize, wiSize, screenW1 - wi2Left - wiSize, wiTop, noRules);
        if (BatteryStatus.hasIcon(3, val)) {
            containerLayout.addView(BatteryStatus.buildIcon(val, 3, wi3));
        }

        // top row, right edge
        IconConfig wi4 = createIconConfig(wiSize, wiSize, screenW1 - wiEdge - wiSize, wiTop, noRules);
        // X = 1080 - 16 - 135 = 929, which leaves the same 16 px gap at the right as slot 0 has at
        // the left.
        if (BatteryStatus.hasIcon(4, val)) {
            containerLayout.addView(BatteryStatus.buildIcon(val, 4, wi4));
        }

        // bottom row
        int[] bottomRules = {12};
        // Rule 12 is ALIGN_PARENT_BOTTOM. sideOffset is two thirds of an icon, 90 px, so the left
        // icon sits at 20 / 3 + 90 = 96 px and the right one at 1080 - 135 - 90 = 855 px.
        int sideOffset = wiSize * 2 / 3;
        IconConfig wiLt1 = createIconConfig(wiSize, wiSize, screenH1 / 3 + sideOffset, 0, bottomRules);
        if (BatteryStatus.hasIcon(5, val)) {
            // Index 0 puts the bottom icons beneath every view already in rootLayout.
            rootLayout.addView(BatteryStatus.buildIcon(val, 5, wiLt1), 0);
        }

        IconConfig wiLt2 = createIconConfig(wiSize, wiSize, screenW1 - wiSize - sideOffset, 0, bottomRules);
        if (BatteryStatus.hasIcon(6, val)) {
            rootLayout.addView(BatteryStatus.buildIcon(val, 6, wiLt2), 0);
        }

        // ── Music player view ──────────────────────────────────────
        RelativeLayout innerRoot = rootLayout;
        int screenWW = Launcher.instance.screenWidth;
        int screenHH = Launcher.instance.screenHeight;

        // The screen-sized params are set on the view returned by getMusicBaseView, while the
        // background colour and the parent check use source.musicView.
        RelativeLayout.LayoutParams redParams = new RelativeLayout.LayoutParams(screenWW, screenHH);
        ((MusicView) this.source.musicView).getMusicBaseView().setLayoutParams(redParams);
        // The centre rule is added after the params are set, but on the same params object, so it
        // still applies at the next layout pass.
        redParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.source.musicView.setBackgroundColor(0);

        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the shared player view is detached from any earlier root before it is added here.
        if (this.source.musicView.getParent() != null) {
            ((ViewGroup) this.source.musicView.getParent()).removeView(this.source.musicView);
        }

        innerRoot.addView(this.source.musicView);

        Launcher seekLauncher = Launcher.instance;
        // topMargin is a tenth of the screen height, 200 px, and loc is the padding.
        layoutSeekBar(seekLauncher.screenWidth, screenHeight * 10 / 100, seekLauncher.padding);

        // Width and height are passed as pillInnerHeight and screenWidth, so the album button
        // takes its size from the screen width and its upward offset from the corner shape height.
        addAlbumButton(pillInnerHeight, screenWidth, context, moreAppsHex);

        // These six calls use the player view's button containers, so the player view must already
        // be attached and source.musicView set.
        addPlayButton(screenWidth, innerPadding, context);
        addNextButton(screenWidth, innerPadding, context);
        addPreviousButton(screenWidth, innerPadding, context);
        addSongsListButton(screenWidth, innerPadding, context);
        addRepeatButton(screenWidth, innerPadding, context);
        addShuffleButton(screenWidth, innerPadding, context);

        // (-2000) * 6 / 100 = -120, so the song name sits 120 px above the bottom, above the
        // singer name at -40.
        int songNameMargin = (-screenHeight) * 6 / 100;
        layoutSongName(halfWidth, Launcher.instance.padding, songNameMargin);

        int singerNameBottom = (-screenHeight) * 2 / 100;
        layoutSingerName(halfWidth, context, Launcher.instance.padding, singerNameBottom);

        // equalizer view
        this.source.musicView.getEqualizerView().removeAllViews();
        // The equalizer container is emptied, then sized to a quarter of the width by a seventh of
        // the height (270 x 285), anchored right and vertically centred, and moved 30 px in and
        // 270 px down.
        equalizerView = this.source.musicView.getEqualizerView();
        int eqPanelWidth = (Launcher.instance.screenWidth / 4);
        int eqPanelHeight = (Launcher.instance.screenHeight / 7);

        RelativeLayout.LayoutParams eqParams = new RelativeLayout.LayoutParams(eqPanelWidth, eqPanelHeight);
        eqParams.addRule(RelativeLayout.CENTER_VERTICAL);
        eqParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        equalizerView.setLayoutParams(eqParams);
        equalizerView.setBackgroundColor(Color.TRANSPARENT);
        equalizerView.setX(-((innerPadding * 3) / 2));
        equalizerView.setY(bottomHeight);

        // Applies the current SearchState mode to the new views; it stays last because it touches
        // fields assigned throughout this method.
        updateAnimations();
        return rootLayout;
    }

    /**
     * Builds the IconConfig for one dock slot. widthHeight and height become the size, left and
     * _height become the x and y offsets, and unit becomes the RelativeLayout rules (empty, or
     * {12} for the bottom row). Padding, icon pack, typeface and theme colour are read from
     * Launcher.instance at each call, so they follow the launcher's current state.
     */
    public final IconConfig createIconConfig(int widthHeight, int height, int left, int _height, int[] unit) {
        IconConfig config = new IconConfig();
        config.width = widthHeight;
        config.height = height;
        Launcher launcher = Launcher.instance;
        config.padding = launcher.padding;
        config.widthPercent = 100;
        config.heightPercent = 100;
        // The icon fills 60 percent of its full-size box, the text colour is the white hex
        // constant, labels are turned off, and both click and long-click are on.
        config.iconWidthPercent = 60;
        config.iconHeightPercent = 60;
        config.iconPack = launcher.getIconPack();
        config.textColor = whiteColor;
        config.typeface = Launcher.instance.getTypeface();
        config.themeColor = Launcher.instance.getThemeColor();
        config.showLabel = false;
        config.x = left;
        config.y = _height;
        config.labelPercent = 60;
        config.rules = unit;
        config.clickEnabled = true;
        config.longClickEnabled = true;
        return config;
    }
}
