package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationCompat {

    static NotificationCompatImpl IMPL;
    
    private static void addActions(NotificationBuilderWithActions builder, ArrayList<NotificationAction> actions) {
        Iterator<NotificationAction> iterator = actions.iterator();
        while (iterator.hasNext()) {
            NotificationAction action = (NotificationAction)iterator.next();
            builder.addAction(action);
        }
    }

    private static void addStyle(NotificationBuilderWithBuilderAccessor builder, Style style) {
        if (style != null) {
            if (style instanceof BigTextStyle) {
                BigTextStyle bigTextStyle = (BigTextStyle)style;
                NotificationCompatJellybean.addBigTextStyle(builder, bigTextStyle.mBigContentTitle,
                        bigTextStyle.mSummaryTextSet, bigTextStyle.mSummaryText, bigTextStyle.mBigText);
            } else {
                if (!(style instanceof InboxStyle)) {
                    if (style instanceof BigPictureStyle) {
                        BigPictureStyle bigPictureStyle = (BigPictureStyle)style;
                        NotificationCompatJellybean.addBigPictureStyle(builder, bigPictureStyle.mBigContentTitle,
                                bigPictureStyle.mSummaryTextSet, bigPictureStyle.mSummaryText, bigPictureStyle.mPicture,
                                bigPictureStyle.mBigLargeIcon, bigPictureStyle.mBigLargeIconSet);
                    }
                    return;
                }
                InboxStyle inboxStyle = (InboxStyle)style;
                NotificationCompatJellybean.addInboxStyle(builder, inboxStyle.mBigContentTitle,
                        inboxStyle.mSummaryTextSet, inboxStyle.mSummaryText, inboxStyle.mTexts);
            }
        }
    }
    
    static {
        if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new NotificationCompatImplApi21();
        } else {
            if (Build.VERSION.SDK_INT >= 20) {
                IMPL = new NotificationCompatImplApi20();
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    IMPL = new NotificationCompatImplApi19();
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        IMPL = new NotificationCompatImplApi16();
                    } else {
                        if (Build.VERSION.SDK_INT >= 14) {
                            IMPL = new NotificationCompatImplApi14();
                        } else {
                            if (Build.VERSION.SDK_INT >= 11) {
                                IMPL = new NotificationCompatImplApi11();
                            } else {
                                if (Build.VERSION.SDK_INT >= 9) {
                                    IMPL = new NotificationCompatImplApi9();
                                } else {
                                    IMPL = new NotificationCompatImplBase();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
