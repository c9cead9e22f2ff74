/*
 * A custom-drawn RelativeLayout with two looks chosen by constructor. Mode 0 draws a chamfered
 * frame with a fill, a dashed inner frame, filled tabs at the top and bottom centre, and solid
 * accent lines, all in the given colour string. Mode 1 draws a thick, rounded bracket open at the
 * bottom in a fixed colour string. Both modes share one Paint and one Path that onDraw resets and
 * rebuilds on every draw, so paint state set for one shape carries into the next unless changed.
 * All geometry scales with the view's own width or height.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;

import drawing.CanvasHelper;

public final class PatternIconView extends RelativeLayout {
  /**
   * Colour digits without the leading sign; each draw passes them to CanvasHelper.applyColor
   * behind "#" or a longer prefix.
   */
  public final String color;
  public final Paint paint;
  public final Path path;
  public final PathEffect pathEffect;
  public final int mode; // 0 = framed panel with dashed inner frame, 1 = rounded corner bracket
   
  public PatternIconView(Launcher launcher, String color) {
    super(launcher);
    mode = 0;
    setWillNotDraw(false);
    this.color = color;
    path = new Path();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Dashes 4 on and 10 off. The effect is only put on the paint while the inner frame is drawn.
    pathEffect = new android.graphics.DashPathEffect(new float[]{4, 10}, 0);
  }
  
  public PatternIconView(Launcher launcher, int size) {
    super(launcher);
    mode = 1;
    setWillNotDraw(false);
    color = "737373";
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    // The corner radius is a tenth of size, for example 12 for a size of 120. Unlike mode 0, the
    // effect goes on the paint right away.
    pathEffect = new CornerPathEffect(size / 10f);
    paint.setPathEffect(pathEffect);
  }
  
  @Override
  public final void onDraw(Canvas canvas) {
    switch(mode) {
      case 0: {
        super.onDraw(canvas);
        final int contentWidth = getWidth();
        final int contentHeight = getHeight();
        // Every inset is a multiple of one twentieth of the height. For a 300 by 200 view, baseDiv
        // is 10 and the stroke is 2. The outer frame runs from (30,30) to (270,30), cuts to
        // (290,50), goes down to (290,150) and comes back around through (10,50). Heights under 20
        // give baseDiv 0, which puts every inset on the edges.
        int baseDiv = contentHeight / 20;
        paint.setStrokeWidth(baseDiv
        /5f);
        path.reset();
        path.moveTo(baseDiv *3, baseDiv *3);
        path.lineTo(contentWidth - baseDiv *3, baseDiv *3); // top edge
        path.lineTo(contentWidth - baseDiv, baseDiv *5); // top right corner
        path.lineTo(contentWidth - baseDiv, contentHeight - baseDiv *5); // right edge
        path.lineTo(contentWidth - baseDiv *3, contentHeight - baseDiv *3); // bottom right corner
        path.lineTo(baseDiv *3, contentHeight - baseDiv *3); // bottom edge
        path.lineTo(baseDiv, contentHeight - baseDiv *5); // bottom left corner
        path.lineTo(baseDiv, baseDiv *5); // left edge
        path.close();
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // The fill uses the same colour digits behind a different prefix. It is drawn after the
        // stroke, so it covers the stroke's inner half.
        CanvasHelper.applyColor(new StringBuilder("#26"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        path.reset();
        // The inner frame sits one baseDiv further in on every side: (40,40) to (260,40), then to
        // (280,60) in the 300 by 200 example.
        path.moveTo(baseDiv *4, baseDiv *4);
        path.lineTo(contentWidth - baseDiv *4, baseDiv *4); // top edge
        path.lineTo(contentWidth - baseDiv *2, baseDiv *6); // top right corner
        path.lineTo(contentWidth - baseDiv *2, contentHeight - baseDiv *6); // right edge
        path.lineTo(contentWidth - baseDiv *4, contentHeight - baseDiv *4); // bottom right corner
        path.lineTo(baseDiv *4, contentHeight - baseDiv *4); // bottom edge
        path.lineTo(baseDiv *2, contentHeight - baseDiv *6); // bottom left corner
        path.lineTo(baseDiv *2, baseDiv *6); // left edge
        path.close();
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect((DashPathEffect) pathEffect);
        canvas.drawPath(path, paint);
        path.reset();
        // Top tab trapezoid in float math. For width 300 and baseDiv 10 it runs (40,30), (100,10),
        // (200,10), (260,30), so its lower edge lies on the outer frame's top edge.
        path.moveTo(contentWidth/3f - baseDiv *6, baseDiv *3);
        path.lineTo(contentWidth/3f, baseDiv);
        path.lineTo(contentWidth *2/3f, baseDiv);
        path.lineTo(contentWidth *2/3f + baseDiv *6, baseDiv *3);
        path.close();
        // Reset drops the dash effect left from the inner frame, so the stroke width and
        // anti-aliasing have to be set again after it.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(baseDiv
        /5f);
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        CanvasHelper.applyColor(new StringBuilder("#66"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        path.reset();
        // Mirror of the top tab against the bottom edge, drawn with the same paint state.
        path.moveTo(contentWidth/3f - baseDiv *6, contentHeight - baseDiv *3);
        path.lineTo(contentWidth/3f, contentHeight - baseDiv);
        path.lineTo(contentWidth *2/3f, contentHeight - baseDiv);
        path.lineTo(contentWidth *2/3f + baseDiv *6, contentHeight - baseDiv *3);
        path.close();
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        CanvasHelper.applyColor(new StringBuilder("#66"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        path.reset();
        // Four separate segments, each started by moveTo. Solid lines are drawn over the dashed
        // inner frame's two sides, and over a centred stretch of 20 baseDiv on its top and bottom
        // edges. In the example those stretches span x 50 to 250.
        path.moveTo(baseDiv *2, baseDiv *6);
        path.lineTo(baseDiv *2, contentHeight - baseDiv *6);
        path.moveTo(contentWidth - baseDiv *2, baseDiv *6);
        path.lineTo(contentWidth - baseDiv *2, contentHeight - baseDiv *6);
        path.moveTo(contentWidth/2f - baseDiv *10, baseDiv *4);
        path.lineTo(contentWidth/2f + baseDiv *10, baseDiv *4);
        path.moveTo(contentWidth/2f - baseDiv *10, contentHeight - baseDiv *4);
        path.lineTo(contentWidth/2f + baseDiv *10, contentHeight - baseDiv *4);
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        break;
      }
      default: {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // A zero size, such as before the first layout, draws nothing.
        if (width == 0 || height == 0) {
          return;
        }
        // Stroke and insets scale with one sixtieth of the width. Width 120 gives div 2, a stroke
        // of 6, and legs at x 4 and 116 reaching the bottom. Widths under 60 give div 0, a stroke
        // width of 0, and legs on the edges.
        int div = width / 60;
        paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        path.reset();
        paint.setPathEffect((CornerPathEffect) pathEffect);
        paint.setStrokeWidth(3 * div);
        // Both subpaths start at the top centre and run outward. The corner effect rounds each top
        // corner, and the round caps shape the shared start point and the open leg ends.
        path.moveTo(width / 2f, 2 * div);
        path.lineTo(width - 2 * div, 2 * div);
        path.lineTo(width - 2 * div, height);
        path.moveTo(width / 2f, 2 * div);
        path.lineTo(2 * div, 2 * div);
        path.lineTo(2 * div, height);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, paint);
        break;
      }
    }
  }
}
