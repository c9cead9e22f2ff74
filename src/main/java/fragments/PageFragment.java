package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.pages.LauncherCommand;

import com.alvaria.hitech.productive.launcher.Launcher;

/**
 * Shows one of the pages that LauncherPagerAdapter built into Launcher.pages: 0 quotes, 1 home
 * with the dock and app drawer, 2 notes. The pages are built once, so a page view recreated for
 * the same position is the same view, moved from its old parent.
 */
public class PageFragment extends BasePageFragment {

    public static final String ARG_POSITION = "position";

    public static PageFragment newInstance(int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        // The position is kept in the arguments, so a fragment recreated by the system finds the
        // same page.
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Launcher launcher = Launcher.instance;
        // The position must index Launcher.pages, 0 to 2.
        View page = launcher.pages.get(requireArguments().getInt(ARG_POSITION));
        // A view can have only one parent; adding it to the new container while still attached
        // would throw IllegalStateException.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        // The same gesture listener LauncherPagerAdapter.instantiateItem gives a page.
        page.setOnTouchListener(new LauncherCommand(launcher, launcher, 0));
        return page;
    }
}
