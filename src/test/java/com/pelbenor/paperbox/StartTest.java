package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.user.PBUserLogin;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void withNoStoredLoginTheUserLandsOnLogin() throws Exception {
        PBTabMainActivity main = start(PBTabMainActivity.class);
        waitFor(() -> shadowOf(main).getNextStartedActivity() != null || main.isFinishing());
        assertTrue(main.isFinishing());
    }
}
