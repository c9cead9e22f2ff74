/*
 * Feeds a RecyclerView with one of three launcher widgets, fixed by mode: a ClockWidget cell, a
 * GridAppsWidget row or a ListAppsWidget row. onCreateViewHolder builds the widget, sets up its
 * paints and geometry from itemWidth, attaches touch and click listeners and wraps it in the
 * matching holder. onBindViewHolder then passes the item at the holder's position to that widget.
 * Mode 0 items are AppInfo objects; in the other modes each item is a HashMap that fills one row.
 * setItems replaces the data and calls notifyDataSetChanged so every holder is bound again.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import a5.ListAppsClickListener;
import a5.ListAppsHolder;
import a5.ListAppsWidget;

import c5.AppInfo;

import com.google.android.gms.common.internal.t_2;
import com.alvaria.hitech.productive.launcher.Launcher;

import f.DelegatingClickListener;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import z4.GridAppsHolder;
import z4.GridAppsWidget;

public final class AppListAdapter extends Adapter {
  /**
   * Width in pixels that each widget's geometry is worked out from; it is also used as the layout
   * width in pixels.
   */
  public final int itemWidth;
  /**
   * The element type depends on mode: AppInfo for 0 and HashMap otherwise. Storing the wrong type
   * makes the casts in onBindViewHolder throw ClassCastException.
   */
  public List items;
  public final int mode; // picks the item widget: 0 = clock, 1 = grid, any other = list
  /**
   * Read from the static Launcher.instance, so the launcher must exist before either constructor
   * runs. Field initializers run after super() and before the constructor body, which is why the
   * no-argument constructor can already read its width.
   */
  public final Launcher mLauncher = Launcher.instance;


  public AppListAdapter() {
    super();
    mode = 0;
    itemWidth = mLauncher.width;
    items = new ArrayList<>();
  }


  /**
   * Keeps the passed list without copying. With mode 0, setItems later clears and refills this
   * same list, so the caller's list changes too.
   */
  public AppListAdapter(int width, int mode, List items) {
    super();
    this.mode = mode;
    this.items = items;
    itemWidth = width;
  }




  /**
   * Every call builds a new widget whatever viewType is, since the adapter uses only one view type
   * per mode. All layout numbers are integer percentages of itemWidth, truncated at each step.
   */
  @Override
  public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    switch(mode) {
      case 0: {
        // A clock cell is a quarter of itemWidth; itemWidth 1080 gives 270.
        int widgetSize = itemWidth / 4;
        final ClockWidget clockWidget = new ClockWidget(mLauncher);
        // Views marked will-not-draw skip onDraw, so the flag is cleared to let the widget's own
        // drawing run.
        clockWidget.setWillNotDraw(false);
        clockWidget.itemSize = widgetSize;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clockWidget.strokePaint = strokePaint;
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        clockWidget.rect = new RectF();
        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        clockWidget.labelPaint = labelPaint;
        labelPaint.setColor(Color.WHITE);
        // The label size is the launcher font size plus 11 dp, converted to pixels for this
        // display and truncated to int.
        labelPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Launcher.instance.getFontSize() + 11,
            clockWidget.getResources().getDisplayMetrics()));
        Paint.Align align = Paint.Align.CENTER;
        labelPaint.setTextAlign(align);
        TextPaint smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        clockWidget.smallTextPaint = smallTextPaint;
        int smallTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, clockWidget.getResources().getDisplayMetrics());
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTextAlign(align);
        // Traced from 270: margin 121, icon 149, gap 26, content height 26 + 149 + 96 = 271.
        clockWidget.marginSize = widgetSize * 45 / 100;
        int iconSize = widgetSize - clockWidget.marginSize;
        clockWidget.iconSize = iconSize;
        clockWidget.iconGap = iconSize * 18 / 100;
        clockWidget.contentHeight = clockWidget.iconGap + iconSize + iconSize * 65 / 100;
        // Multiplies the widget's starting iconScale by the icon size. It must run exactly once
        // per widget, because a second call would multiply again.
        clockWidget.iconScale = iconSize * clockWidget.iconScale;
        clockWidget.setOnTouchListener(new PanelWidget(mLauncher, clockWidget, 0));
        clockWidget.setLayoutParams(new ViewGroup.LayoutParams(widgetSize, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is created before the click listener because the listener receives it.
        final ClockWidgetHolder itemViewHolder = new ClockWidgetHolder(clockWidget);
        itemViewHolder.widget = clockWidget;
        clockWidget.setOnClickListener(new DelegatingClickListener(itemViewHolder, 29));
        return itemViewHolder;
      }
      case 1: {
        final GridAppsWidget w = new GridAppsWidget(mLauncher);
        // Grid rows always have four columns, which matches the divide by 4 in the cell width
        // below.
        w.columnCount = 4;
        w.setWillNotDraw(false);
        w.widgetWidth = itemWidth;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        w.strokePaint = strokePaint;
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.labelPaint = labelPaint;
        labelPaint.setColor(Color.WHITE);
        w.applyTextSize(labelPaint, 18);
        labelPaint.setTypeface(Launcher.instance.getTypeface());
        Paint.Align align = Paint.Align.CENTER;
        labelPaint.setTextAlign(align);
        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.titlePaint = titlePaint;
        int titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, w.getResources().getDisplayMetrics());
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTypeface(Launcher.instance.getTypeface());
        titlePaint.setTextAlign(align);
        TextPaint smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.smallTextPaint = smallTextPaint;
        int smallTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, w.getResources().getDisplayMetrics());
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTextAlign(align);
        w.rect = new RectF();
        // Ten percent of the width is kept as padding before the rest is split into cells. For
        // 1080: padding 108, cell 243, margin 85, icon 158, gap 28, cell height 28 + 158 + 102 =
        // 288.
        w.horizontalPadding = itemWidth * 10 / 100;
        int cellWidth = (itemWidth - w.horizontalPadding) / 4;
        w.cellWidth = cellWidth;
        w.cellMargin = cellWidth * 35 / 100;
        int iconSize = cellWidth - w.cellMargin;
        w.iconSize = iconSize;
        w.iconGap = iconSize * 18 / 100;
        w.cellHeight = w.iconGap + iconSize + iconSize * 65 / 100;
        w.iconScale = iconSize * w.iconScale;
        w.setOnTouchListener(new PanelWidget(mLauncher, w, 2));
        w.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        final GridAppsHolder itemViewHolder = new GridAppsHolder(w);
        itemViewHolder.widget = w;
        w.setOnClickListener(new t_2(itemViewHolder, 5));
        return itemViewHolder;
      }
      default: {
        final ListAppsWidget w = new ListAppsWidget(mLauncher);
        w.setWillNotDraw(false);
        w.widgetWidth = itemWidth;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        w.strokePaint = strokePaint;
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.labelPaint = labelPaint;
        labelPaint.setColor(Color.WHITE);
        w.applyTextSize(labelPaint, 18);
        Paint.Align align = Paint.Align.CENTER;
        labelPaint.setTextAlign(align);
        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.titlePaint = titlePaint;
        titlePaint.setColor(Color.WHITE);
        w.applyTextSize(titlePaint, 14);
        // Only this title paint is left-aligned; every other text paint in the three widgets is
        // centred.
        titlePaint.setTextAlign(Paint.Align.LEFT);
        TextPaint smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        w.smallTextPaint = smallTextPaint;
        int smallTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, w.getResources().getDisplayMetrics());
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTextAlign(align);
        w.rect = new RectF();
        // For 1080: padding 108, content 972, icon 155, gap 27, row height 27 * 2 + 155 = 209,
        // text gap 31.
        w.horizontalPadding = itemWidth * 10 / 100;
        w.contentWidth = itemWidth - w.horizontalPadding;
        int iconSize = w.contentWidth * 16 / 100;
        w.iconSize = iconSize;
        w.iconGap = iconSize * 18 / 100;
        w.rowHeight = w.iconGap * 2 + iconSize;
        w.textGap = iconSize * 20 / 100;
        w.iconScale = iconSize * w.iconScale;
        w.setOnTouchListener(new PanelWidget(mLauncher, w, 3));
        w.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ListAppsHolder itemViewHolder = new ListAppsHolder(w);
        itemViewHolder.widget = w;
        w.setOnClickListener(new ListAppsClickListener(itemViewHolder, 0));
        return itemViewHolder;
      }
    }
  }


  @Override
  public final int getItemCount() {
    switch(mode) {
      case 0: return items.size();
      case 1: return items.size();
      default: return items.size();
    }
  }


  /**
   * The position comes from the holder's c() call, not from the pos argument. If that value is
   * outside items, nothing is bound and a recycled widget keeps its earlier content.
   */
  @Override
  public final void onBindViewHolder(ViewHolder viewHolder, int pos) {
    switch(mode) {
      case 0: {
        final ClockWidgetHolder itemViewHolder = (ClockWidgetHolder) viewHolder;
        final int position = itemViewHolder.c();
        if (items == null || position < 0 || position >= items.size()) return;
        final AppInfo shortcut = (AppInfo) items.get(position);
        itemViewHolder.widget.setConfiguredApp(shortcut);
        break;
      }
      case 1: {
        final GridAppsHolder itemViewHolder = (GridAppsHolder) viewHolder;
        final int position = itemViewHolder.c();
        if (items == null || position < 0 || position >= items.size()) return;
        // The whole HashMap goes to setApps, so one list entry fills one row widget.
        final HashMap shortcuts = (HashMap) items.get(position);
        itemViewHolder.widget.setApps(shortcuts);
        break;
      }
      default: {
        final ListAppsHolder itemViewHolder = (ListAppsHolder) viewHolder;
        final int position = itemViewHolder.c();
        if (items == null || position < 0 || position >= items.size()) return;
        final HashMap shortcuts = (HashMap) items.get(position);
        itemViewHolder.widget.setApps(shortcuts);
        break;
      }
    }
  }


  // mode 0 refills its own list, the other modes take over the given list
  public final void setItems(List source) {
    // Mode 0 copies, so later edits to source do not reach the adapter. Passing the adapter's own
    // items list would clear it before the copy and leave it empty. Modes 1 and up share source,
    // so the caller's later edits appear at the next notify.
    switch(mode) {
      case 0:
        items.clear();
        items.addAll(source);
        notifyDataSetChanged();
        break;
      case 1:
        items = source;
        notifyDataSetChanged();
        break;
      default:
        items = source;
        notifyDataSetChanged();
        break;
    }
  }
}
