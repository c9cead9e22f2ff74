/*
 * Robolectric run with native graphics that renders the launcher's screens to PNG files on a fixed
 * 411x891 dp xxhdpi screen; it makes no assertions and fails only if an exception is thrown.
 * start() builds and resumes the activity and draws its first screen. If the terms dialog is
 * showing, it clicks Continue and draws the home page too. render() measures, lays out and draws
 * the decor view at full display size into a bitmap written to the given path.
 */
package com.alvaria.hitech.productive.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import common.Globals;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command: the host's part only. Starts the Launcher activity, renders its
 * first screen (the terms dialog on a first start) and, after Continue, the home page, to PNG files
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartLauncher {
    @Test
    public void start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Pending main-looper work is run so the first frame reflects the finished start.
        shadowOf(getMainLooper()).idle();
        render(launcher, "target/launcher.png");
        // If the dialog is not visible, only target/launcher.png is written.
        if (Globals.dialogLayout.getVisibility() == View.VISIBLE) {
            clickContinue(Globals.dialogLayout);
            shadowOf(getMainLooper()).idle();
            render(launcher, "target/launcher-home.png");
        }
    }

    /**
     * Depth-first search that stops at the first match; only a plain TextView (exact class, so
     * subclasses are skipped) with a click listener and exactly the Continue text is clicked.
     */
    private static boolean clickContinue(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickContinue(group.getChildAt(i))) {
                    return true;
                }
            }
        } else if (view.hasOnClickListeners() && view.getClass() == android.widget.TextView.class
                && view.getContext().getString(R.string.continu).contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        return false;
    }

    private static void render(Launcher launcher, String path) throws Exception {
        View root = launcher.getWindow().getDecorView();
        int width = launcher.getResources().getDisplayMetrics().widthPixels;
        int height = launcher.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at the full display size gives the decor view a real size
        // before drawing; at xxhdpi (3x), 411 x 891 dp gives 1233 x 2673 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen: " + file.getAbsolutePath());
    }
}
