/*
 * Handles clicks for two unrelated views, chosen by which constructor built the listener. A font
 * list entry switches the launcher font and refreshes the font settings preview. The music player
 * view returns the search screen to home mode. The target, position and data fields hold different
 * types in each mode and are cast back in onClick, so each mode must be built through its own
 * constructor.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import java.util.ArrayList;

import ui.player.MusicPlayerLayout;

import app.ui.items.ShortcutPageSource;

import search.SearchAnimationListener;

import searchui.SearchAnimator;
import searchui.SearchState;

public final class ItemClickListener implements View.OnClickListener {

  public final int mode; // 0 = font list entry, 1 = music player
  public final Object target;
  public final int position;
  public final Object data;

  /**
   * position indexes items to pick the font name at click time. Only a reference to the list is
   * stored, so later edits to it change which name a click picks.
   */
  public ItemClickListener(ShortcutPageSource source, ArrayList<String> items, int position) {
    this.mode = 0;
    this.target = source;
    this.data = items;
    this.position = position;
  }

  /**
   * The position field holds the side panels' shift and data holds the Context for this mode.
   */
  public ItemClickListener(int panelShift, Context context, MusicPlayerLayout layout) {
    this.mode = 1;
    this.target = layout;
    this.position = panelShift;
    this.data = context;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        ShortcutPageSource source = (ShortcutPageSource) target;
        String fontName = ((java.util.List<String>) data).get(position);
        Launcher.instance.setFont(fontName);
        Typeface typeface = Launcher.instance.getTypeface();
        // The size is read before applyTypeface, so the preview gets the size as it was before the
        // font change.
        int sizePx = Launcher.instance.getFontSize();
        Launcher.instance.applyTypeface();
        BatteryStatus.styleText((TextView) source.previewView, 22, sizePx, source.textColor, typeface, 0);
        ((TextView) source.previewView).setMaxLines(Integer.MAX_VALUE);
        // The view at index 1 is rebuilt so it picks up the new font, then put back at the same
        // index so the children stay in order. This only happens when the container already has a
        // first child.
        if (((LinearLayout) source.container).getChildAt(0) != null) {
          ((LinearLayout) source.container).removeViewAt(1);
          ((LinearLayout) source.container).addView(source.buildContentView(), 1);
        }
        break;
      }
      default: {
        // Because of the home-mode flag, clicks do nothing while that flag stays set, including
        // after this branch sets it.
        if (!SearchState.isHomeMode) {
          // A 100 ms animation from 0 to 90 drives the layout through SearchAnimationListener,
          // running alongside the panel slides and fades started just after.
          ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 90);
          valueAnimator.setDuration(100);
          valueAnimator.addUpdateListener(new SearchAnimationListener((MusicPlayerLayout) target));
          valueAnimator.start();
          MusicPlayerLayout layerForPlayerLayout = (MusicPlayerLayout) target;
          int panelShift = position;
          // Panels slide opposite ways by 1.5 times the amount; integer math gives 15 and -15 for
          // 10, but 1 and -1 for 1.
          SearchAnimator.translateX(layerForPlayerLayout.leftPanel, -3 * panelShift / 2);
          SearchAnimator.translateX(layerForPlayerLayout.rightPanel, 3 * panelShift / 2);
          Context context = (Context) data;
          layerForPlayerLayout.animateDisc(context, R.anim.fade_out, 1);
          // The flags are read before they are reset below, so only controls that were showing get
          // their hide animation.
          if (SearchState.isMusicControlsShown) {
            layerForPlayerLayout.animateBottomControls(context, 0);
          }
          if (SearchState.isInfoPanelsShown) {
            layerForPlayerLayout.animateTopControls(context, 0);
          }
          SearchState.isHomeMode = true;
          SearchState.isInfoPanelsShown = false;
          SearchState.isMusicControlsShown = false;
          // The three views are recoloured with the current theme colour only after home mode is
          // set.
          layerForPlayerLayout.musicNodeView.setColor(Launcher.instance.getThemeColor());
          layerForPlayerLayout.albumArtView.setColor(Launcher.instance.getThemeColor());
          layerForPlayerLayout.notesView.setColor(Launcher.instance.getThemeColor());
        }
        break;
      }
    }
  }
}
