/*
 * One shared instance holds the category list, an untyped slot for handing an object between
 * screens, and a cached balance. refreshBalance posts to the score endpoint. On success it parses
 * the reply's "data" value as a float, stores it, and fires a "balance" change to listeners added
 * through addBalanceListener.
 */
package unnamed;

import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBPaperCategoryModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Map;

/**
 * The logged-in user's categories and balance, and data handed between screens.
 */
public class UserAccount {

    private static final UserAccount instance = new UserAccount();

    public ArrayList<PBPaperCategoryModel> categories = new ArrayList<PBPaperCategoryModel>();

    /**
     * Untyped: writer and reader must agree on the class, and the value stays until overwritten.
     */
    public Object sharedData;

    private float balance;

    private final PropertyChangeSupport balanceListeners = new PropertyChangeSupport(this);

    public static UserAccount getInstance() {
        return instance;
    }

    public float getBalance() {
        return balance;
    }

    public void addBalanceListener(PropertyChangeListener listener) {
        balanceListeners.addPropertyChangeListener("balance", listener);
    }

    public void removeBalanceListener(PropertyChangeListener listener) {
        balanceListeners.removePropertyChangeListener("balance", listener);
    }

    /** Asks the server for the score and tells the balance listeners the new value. */
    public void refreshBalance() {
        ApiClient.post(ApiPaths.correctQueryScore, null, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                if (success && model.isSuccess()) {
                    Map<String, Object> map = BaseModel.getMapWithJsonString(model.jsonString);
                    float old = balance;
                    balance = Float.parseFloat(map.get("data").toString());
                    // PropertyChangeSupport skips the event when old and new are equal, so a
                    // refresh that returns the same score notifies no listener.
                    balanceListeners.firePropertyChange("balance", Float.valueOf(old), Float.valueOf(balance));
                }
            }
        });
    }
}
