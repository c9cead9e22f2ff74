/*
 * The constructor builds a KeyboardView from the given keyboard XML, hides it and adds it to the
 * bottom of the activity's content frame. registerEditText ties a field's focus and taps to show
 * and hide. Keys then arrive in onKey and onText, which look up the focused view on each event, so
 * one keyboard serves all registered fields and ignores focus on anything but an EditText.
 */
package com.alvaria.hitech.productive.launcher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The launcher's own on-screen keyboard, used in place of the system one when the custom keyboard
 * preference is on. It sits at the bottom of the activity's content, hidden until a registered
 * field gets the focus, and types into whichever field has it.
 */
public class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final Activity activity;
    public final KeyboardView keyboardView;

    public CustomKeyboard(Activity activity, Context context, int xmlRes) {
        this.activity = activity;
        this.keyboardView = new KeyboardView(context, null);
        this.keyboardView.setKeyboard(new Keyboard(context, xmlRes));
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(this);
        this.keyboardView.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this.keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The field types through this keyboard: it shows on focus or tap and hides on focus loss. */
    public void registerEditText(EditText editText) {
        // Stops the system keyboard from opening when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                show(view);
            } else {
                hide();
            }
        });
        // A tap on a field that already has focus fires no focus change, so this shows the
        // keyboard again, e.g. after Done hid it.
        editText.setOnClickListener(this::show);
    }

    public void show(View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any system keyboard already open for that window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) focus;
        Editable editable = editText.getText();
        // A selection index of -1 (no selection) is clamped to 0; start may be after end for a
        // backward selection, hence the min and max below.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        // Delete removes the selection if there is one, else the character before the cursor; e.g.
        // a cursor at 3 removes index 2, and a cursor at 0 removes nothing.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else {
            // Any other code is typed as that character and replaces the selection; e.g. code 97
            // inserts 'a'.
            editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence text) {
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            EditText editText = (EditText) focus;
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
        }
    }

    /**
     * Press, release and swipe events have no effect.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
