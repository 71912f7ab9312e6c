/*
 * Checks the tabbed main screen: the redirect to login without a session, tab switching, the home
 * grid and buttons, the mine tab's name and score, and the web tab and web screen. started returns
 * the class name of the intent an activity last started, or null if none, and consumes that
 * intent, so each assertion sees only what the latest tap started. Each test first logs in a fresh
 * user, except the login redirect, which clears the backend's sessions instead.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;
import com.pelbenor.paperbox.activity.function.paper.PBNewPaperAcitivity;
import com.pelbenor.paperbox.activity.function.paper.PBPaperSelectActivity;
import com.pelbenor.paperbox.activity.function.paperHelper.PBPaperHelperActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSearchPaperActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSelectTopicSearchKeyword;
import com.pelbenor.paperbox.activity.function.setting.PBSystemSettingAcitivity;
import com.pelbenor.paperbox.activity.function.setting.PBUserInfoEditAcitivty;
import com.pelbenor.paperbox.activity.function.share.PBShareCenterActivity;
import com.pelbenor.paperbox.activity.mine.PBMyPaperListActivity;
import com.pelbenor.paperbox.activity.mypaper.PBScoreDetailActivity;
import com.pelbenor.paperbox.activity.uploadpaper.PBTakePhotoActivity;
import com.pelbenor.paperbox.activity.user.PBUserLogin;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTestBase {

    static String started(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withNoStoredLoginTheUserLandsOnLogin() throws Exception {
        // With no session held by the backend, the main screen finishes and starts the login
        // screen.
        backend.sessions.clear();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        waitFor(main::isFinishing);
        assertEquals(PBUserLogin.class.getName(), started(main));
    }

    @Test
    public void tappingATabShowsItsFragmentAndSelectsItsIcon() throws Exception {
        loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        int[] tabs = {R.id.id_layout_jiance, R.id.id_layout_video, R.id.id_layout_discover, R.id.id_layout_job, R.id.id_layout_mine};
        int[] icons = {R.id.id_imageView_jiance, R.id.id_imageView_video, R.id.id_imageView_discover, R.id.id_imageView_job, R.id.id_imageView_mine};
        int[] selected = {R.drawable.home_tab_home_select, R.drawable.home_tab_video_select, R.drawable.home_tab_discover_select,
                R.drawable.home_tab_job_select, R.drawable.home_tab_mine_select};
        // Going from the last tab back to the first means every click after the first leaves the
        // tab the previous click showed.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            // Fragments are tagged fragment_home_ plus the tab's index, and after each click only
            // the clicked one must be unhidden, with its selected icon drawable.
            Fragment shown = main.getFragmentManager().findFragmentByTag("fragment_home_" + i);
            assertFalse(shown.isHidden());
            assertEquals(selected[i], shadowOf(((ImageView) main.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, !main.getFragmentManager().findFragmentByTag("fragment_home_" + j).isHidden());
            }
        }
    }

    @Test
    public void homeTilesAndButtonsOpenTheirScreens() throws Exception {
        loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        GridView grid = main.findViewById(R.id.id_detectionHome_gridView);
        List<Class<?>> expected = Arrays.asList(PBSelectTopicSearchKeyword.class, PBSearchPaperActivity.class,
                PBPaperSelectActivity.class, PBShareCenterActivity.class, PBPaperSelectActivity.class, PBWebActivity.class,
                PBPaperHelperActivity.class);
        // Grid positions 0 to 6 open these screens; positions 2 and 4 both open the paper select
        // screen, and only position 4 sets its publish extra to true.
        for (int i = 0; i < expected.size(); i++) {
            tap(shown(grid, i));
            Intent intent = nextStarted(main);
            assertEquals(expected.get(i).getName(), intent.getComponent().getClassName());
            assertEquals(i == 4, intent.getBooleanExtra(PBPaperSelectActivity.publishExtra, false));
        }
        // Position 8 starts no screen.
        tap(shown(grid, 8));
        assertEquals(null, nextStarted(main));
        click(main, R.id.id_detectionHome_saomiaoButton);
        assertEquals(PBTakePhotoActivity.class.getName(), started(main));
        click(main, R.id.id_detectionHome_zhantieButton);
        assertEquals(PBNewPaperAcitivity.class.getName(), started(main));
    }

    @Test
    public void mineTabShowsNameAndScoreAndOpensItsRows() throws Exception {
        String phone = loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        click(main, R.id.id_layout_mine);
        waitFor(() -> ((TextView) main.findViewById(R.id.textview_name)).getText().toString().equals(user(phone).nickname));
        // A new user's starting score of 100 shows with one decimal.
        assertEquals("100.0", ((TextView) main.findViewById(R.id.textview_score)).getText().toString());

        // After the backend score changes, leaving the mine tab and coming back makes it reload
        // and show 60.0.
        user(phone).score = 60;
        click(main, R.id.id_layout_jiance);
        click(main, R.id.id_layout_mine);
        waitFor(() -> ((TextView) main.findViewById(R.id.textview_score)).getText().toString().equals("60.0"));

        int[] rows = {R.id.relative_score_detail, R.id.relative_paper_detection, R.id.relative_user_info, R.id.relative_setting};
        Class<?>[] screens = {PBScoreDetailActivity.class, PBMyPaperListActivity.class, PBUserInfoEditAcitivty.class,
                PBSystemSettingAcitivity.class};
        // Each row starts its own screen, and started consumes the intent so the next row's check
        // sees only its own.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void webTabAndWebScreenLoadTheirPageAndGoBackThroughHistory() throws Exception {
        loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        click(main, R.id.id_layout_discover);
        View discover = main.getFragmentManager().findFragmentByTag("fragment_home_2").getView();
        WebView tabWeb = discover.findViewById(R.id.id_webView);
        // The discover tab, index 2, loads its fixed page once it is shown.
        assertEquals("http://www.docdesk.example/app/check/discovery.html", shadowOf(tabWeb).getLastLoadedUrl());

        Intent intent = new Intent(main, PBWebActivity.class);
        intent.putExtra(PBWebActivity.EXTRA_URL, "http://www.sample-site.example/a.html");
        intent.putExtra(PBWebActivity.EXTRA_TITLE, "关于我们");
        PBWebActivity web = start(PBWebActivity.class, intent);
        WebView webView = web.findViewById(R.id.id_webView);
        assertEquals("http://www.sample-site.example/a.html", shadowOf(webView).getLastLoadedUrl());
        // Two history entries give the web view one step back.
        shadowOf(webView).pushEntryToHistory("http://www.sample-site.example/a.html");
        shadowOf(webView).pushEntryToHistory("http://www.sample-site.example/b.html");
        // The first return goes back in history, leaving nothing further back, so the screen stays
        // open; the second return finishes it.
        click(web, R.id.barbutton_return);
        assertFalse(web.isFinishing());
        assertFalse(webView.canGoBack());
        click(web, R.id.barbutton_return);
        assertTrue(web.isFinishing());
    }
}
