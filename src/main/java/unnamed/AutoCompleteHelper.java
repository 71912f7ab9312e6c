/*
 * Looks up hidden methods of AutoCompleteTextView and InputMethodManager once, in the constructor,
 * and keeps each as a Method, or null when the lookup fails. Each wrapper invokes its method only
 * when it was found and discards any invocation error, so on a platform without the method the
 * call does nothing. showSoftInput instead falls back to the public InputMethodManager call.
 */
package unnamed;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import java.lang.reflect.Method;

/**
 * Calls hidden AutoCompleteTextView and InputMethodManager methods through reflection when they exist.
 */
public class AutoCompleteHelper {

    /**
     * Each field stays null when its method is absent on the running platform, and null means the
     * wrapper skips the call.
     */
    private Method doBeforeTextChangedMethod;
    private Method doAfterTextChangedMethod;
    private Method ensureImeVisibleMethod;
    private Method showSoftInputUncheckedMethod;

    public AutoCompleteHelper() {
        // Each lookup has its own try, so one missing method does not stop the others from being
        // found.
        try {
            // getDeclaredMethod finds non-public methods declared on the class itself, and
            // setAccessible allows them to be invoked.
            doBeforeTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged");
            doBeforeTextChangedMethod.setAccessible(true);
        } catch (NoSuchMethodException exception) {
        }

        try {
            doAfterTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged");
            doAfterTextChangedMethod.setAccessible(true);
        } catch (NoSuchMethodException exception) {
        }

        try {
            // getMethod finds only public methods, inherited ones included, so this lookup and the
            // InputMethodManager one fail when the method is not public.
            ensureImeVisibleMethod = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
            ensureImeVisibleMethod.setAccessible(true);
        } catch (NoSuchMethodException exception) {
        }

        try {
            showSoftInputUncheckedMethod = InputMethodManager.class.getMethod("showSoftInputUnchecked", int.class,
                    ResultReceiver.class);
            showSoftInputUncheckedMethod.setAccessible(true);
        } catch (NoSuchMethodException exception) {
        }
    }

    void showSoftInput(InputMethodManager imeManager, View editorView, int softInputShowFlags) {
        if (showSoftInputUncheckedMethod != null) {
            try {
                // The null is the ResultReceiver argument. The editor view is not passed on this
                // path, only on the fallback.
                showSoftInputUncheckedMethod.invoke(imeManager, softInputShowFlags, null);
                return;
            } catch (Exception e) {
                // ignore
            }
        }
        // Reached when the reflective method was not found or when invoking it threw.
        imeManager.showSoftInput(editorView, softInputShowFlags);
    }

    public void doBeforeTextChanged(AutoCompleteTextView autoCompleteTextView) {
        if (doBeforeTextChangedMethod != null) {
            try {
                doBeforeTextChangedMethod.invoke(autoCompleteTextView);
            } catch (Exception exception) {
                // fail silently
            }
        }
    }

    public void ensureImeVisible(AutoCompleteTextView autoCompleteTextView, boolean visible) {
        if (ensureImeVisibleMethod != null) {
            try {
                ensureImeVisibleMethod.invoke(autoCompleteTextView, visible);
            } catch (Exception exception) {
                // fail silently
            }
        }
    }

    public void doAfterTextChanged(AutoCompleteTextView autoCompleteTextView) {
        if (doAfterTextChangedMethod != null) {
            try {
                doAfterTextChangedMethod.invoke(autoCompleteTextView);
            } catch (Exception exception) {
                // fail silently
            }
        }
    }

}
