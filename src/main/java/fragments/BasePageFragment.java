package fragments;

import androidx.fragment.app.Fragment;

/**
 * A page of the home pager. Back and Home ask each page first; a page that closes something of
 * its own returns true and the launcher stops there.
 */
public class BasePageFragment extends Fragment {

    public boolean handleBackPressed() {
        // Nothing of its own to close, so the launcher goes on to handle Back itself.
        return false;
    }

    public boolean handleHomePressed() {
        return false;
    }
}
