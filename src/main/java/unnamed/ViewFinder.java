package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Looks views up in an Activity or a View, for the generated binders.
 */
public class ViewFinder {

    /** The view, or null when source has none with that id. */
    public View findView(Object source, int id, String who) {
        if (source instanceof Activity) {
            return ((Activity) source).findViewById(id);
        }
        return ((View) source).findViewById(id);
    }

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id, who);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /** The view as the type of the field it is assigned to. */
    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
