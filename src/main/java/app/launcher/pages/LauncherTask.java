/*
 * Work posted for the launcher, chosen by operationInt. Code 0 builds the views and registers a
 * GlobalLayoutHandler on the main layout, so the consent check waits for layout. Any other code
 * stops music that is playing and recreates the activity.
 */
package app.launcher.pages;

import android.media.MediaPlayer;

import com.alvaria.hitech.productive.launcher.Launcher;

public final class LauncherTask implements Runnable {

    public final int operationInt;
    public final Launcher launcher;

    public LauncherTask(Launcher launcher, int operationInt) {
        this.operationInt = operationInt;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        int operationInt = this.operationInt;
        Launcher launcher = this.launcher;
        switch (operationInt) {
            case 0:
                launcher.setupViews();
                launcher.mainBackLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));
                return;
            default:
                Launcher.pagerHelper.getClass();
                music.MusicPlayer soundPlayer = launcher.musicPlayer;
                // The player and its MediaPlayer may both be null. stop is called only while audio
                // is actually playing.
                if (soundPlayer != null) {
                    MediaPlayer mediaPlayer = soundPlayer.mediaPlayer;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        music.MusicPlayer currentPlayer = launcher.musicPlayer;
                        currentPlayer.stop();
                    }
                }
                Launcher.instance.recreate();
        }
    }
}
