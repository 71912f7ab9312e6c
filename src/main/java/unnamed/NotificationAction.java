package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public class NotificationAction extends ActionBase {

    public int icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    private cl[] remoteInputs;
    private Bundle extras;

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public PendingIntent getActionIntent() {
        return actionIntent;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public RemoteInput[] getRemoteInputs() {
        return remoteInputs;
    }

    @Override
    public RemoteInputBase[] getRemoteInputArray() {
        return getRemoteInputs();
    }

    public static final ActionFactory FACTORY = new DefaultActionFactory();
}
