package cn.com.pelribex.crm6.view.setting;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the app's activities, so that all of them can be closed at once.
 */
public class LifecycleHelper {
    /**
     * Weak references let a registered activity still be garbage collected. Cleared entries stay
     * in the list until finishAll empties it.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Registering an activity that is already known does nothing.
     */
    public static synchronized void register(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            // Identity check. A collected entry returns null and never matches the activity being
            // registered.
            if (ref.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public static synchronized void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Activities that are already finishing are skipped, so finish is not called twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
