package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Finds the generated "<class>$$ViewBinder" of a target, walking up its superclasses, and runs it.
 */
public class ActivityInjector {

    private static final ViewFinder FINDER = new ViewFinder();

    public static void inject(Activity activity) {
        inject(activity, (Object) activity);
    }

    public static void inject(Object target, View source) {
        inject(target, (Object) source);
    }

    public static void unbind(Object target) {
        ViewBinder<Object> binder = findBinder(target.getClass());
        if (binder != null) {
            binder.unbind(target);
        }
    }

    private static void inject(Object target, Object source) {
        ViewBinder<Object> binder = findBinder(target.getClass());
        if (binder != null) {
            binder.bind(FINDER, target, source);
        }
    }

    @SuppressWarnings("unchecked")
    private static ViewBinder<Object> findBinder(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return (ViewBinder<Object>) Class.forName(c.getName() + "$$ViewBinder").newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (Exception e) {
                throw new RuntimeException("Unable to create the view binder of " + c.getName(), e);
            }
        }
        return null;
    }
}
