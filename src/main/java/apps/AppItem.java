package apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One installed app's launcher activity, as the drawer and home icons show it.
 */
public class AppItem {
    public String name;
    public String packageName;
    public String activityName;
    public Drawable icon;

    /** Starts the app's launcher activity in its own task. */
    public void launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, activityName));
        // NEW_TASK lets a non-Activity context start the activity. RESET_TASK_IF_NEEDED brings an
        // existing task to its launch state, as a home-screen tap does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // This throws ActivityNotFoundException if the component is gone. buildIcon catches that.
        context.startActivity(intent);
    }
}
