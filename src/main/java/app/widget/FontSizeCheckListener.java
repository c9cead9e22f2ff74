/*
 * Handles one radio button in the font size settings. When it changes, it stores a fixed level (0,
 * 2 or 4, chosen by mode) on the launcher and in preferences, reapplies the typeface, and restyles
 * the owner's preview text at the new size. When this button becomes checked, the two other
 * buttons are unchecked first.
 */
package app.widget;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import misc.MiscPageBuilder;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

public final class FontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final int mode; // 0, 1 or other: stores font size level 0, 2 or 4
  public final MiscPageBuilder owner;
  public final AppCompatRadioButton radioOne;
  public final AppCompatRadioButton radioTwo;

  public FontSizeCheckListener(MiscPageBuilder owner, AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
  }

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean tabStatus) {
    switch(mode) {
      case 0: {
        // The level is written even when the change is an uncheck. Because it is stored after the
        // other buttons are unchecked, this button's level is the last one written, even if their
        // listeners fire during those calls.
        if (view.isChecked()) {
          radioOne.setChecked(false);
          radioTwo.setChecked(false);
        }
        Launcher launcher = Launcher.instance;
        launcher.fontSizeLevel = 0;
        // Saved so the level survives a restart; applyTypeface must come before getFontSize reads
        // the new size.
        launcher.preferences.putInt(R.string.pref_key__font_size, 0);
        Launcher.instance.applyTypeface();
        // The new pixel size is stored on the owner first, and the preview is styled from that
        // stored value.
        owner.fontSize = Launcher.instance.getFontSize();
        BatteryStatus.styleText((TextView) owner.previewView, 22, owner.fontSize, owner.textColor, owner.typeface, 0);
        ((TextView) owner.previewView).setMaxLines(Integer.MAX_VALUE);
        break;
      }
      case 1: {
        if (view.isChecked()) {
          radioOne.setChecked(false);
          radioTwo.setChecked(false);
        }
        Launcher launcher = Launcher.instance;
        // Same steps as level 0; the three branches differ only in the stored number.
        launcher.fontSizeLevel = 2;
        launcher.preferences.putInt(R.string.pref_key__font_size, 2);
        Launcher.instance.applyTypeface();
        owner.fontSize = Launcher.instance.getFontSize();
        BatteryStatus.styleText((TextView) owner.previewView, 22, owner.fontSize, owner.textColor, owner.typeface, 0);
        ((TextView) owner.previewView).setMaxLines(Integer.MAX_VALUE);
        break;
      }
      default: {
        if (view.isChecked()) {
          radioOne.setChecked(false);
          radioTwo.setChecked(false);
        }
        Launcher launcher = Launcher.instance;
        launcher.fontSizeLevel = 4;
        launcher.preferences.putInt(R.string.pref_key__font_size, 4);
        Launcher.instance.applyTypeface();
        owner.fontSize = Launcher.instance.getFontSize();
        BatteryStatus.styleText((TextView) owner.previewView, 22, owner.fontSize, owner.textColor, owner.typeface, 0);
        ((TextView) owner.previewView).setMaxLines(Integer.MAX_VALUE);
        break;
      }
    }
  }
}
