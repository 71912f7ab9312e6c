/*
 * End-to-end tests of the paper screens. Each test logs in a fresh user, seeds papers in the
 * backend replacement, drives the screens by typing and tapping, and checks both what the screens
 * show and what the backend stored. Robolectric does not run started activities or return their
 * results, so each test takes the intent from the starting screen's queue, sets up the target
 * itself, and hands results back with receiveResult.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.backend.PaperBoxBackend;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;
import com.pelbenor.paperbox.activity.function.paper.PBNewPaperAcitivity;
import com.pelbenor.paperbox.activity.function.paper.PBPaperSelectActivity;
import com.pelbenor.paperbox.activity.function.paper.PBSelectCategoryActivity;
import com.pelbenor.paperbox.activity.function.pay.PBPayActivity;
import com.pelbenor.paperbox.activity.function.share.PBPaperShareStartAcitivity;
import com.pelbenor.paperbox.activity.mine.PBMyPaperListActivity;
import com.pelbenor.paperbox.activity.mine.PBPaperDetailActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayCorrectActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayOriginActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperLowerCopyRateActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperPublishActivity;

import org.junit.Test;

import unnamed.ApiPaths;
import unnamed.UserAccount;

public class PaperTest extends AppTestBase {

    /**
     * Longer than the 20-character minimum the new-paper screen enforces. One test swaps the
     * opening of its third sentence for the user's phone number, so only two of the three
     * sentences still match, and that test expects a 67% copy rate.
     */
    static final String COPIED = "深度学习在图像识别中取得了显著进展。卷积神经网络能够自动提取图像特征。这是我自己写的一句话内容。";

    @Test
    public void newPaperWithACategoryIsSavedAndDetectNowOpensItsDetail() throws Exception {
        String phone = loginNewUser();
        PBNewPaperAcitivity newPaper = start(PBNewPaperAcitivity.class);
        type(newPaper, R.id.id_newPaper_title, "我的论文");
        // Two characters, below the 20-character minimum, so saving is refused with a dialog
        // before anything is sent.
        type(newPaper, R.id.id_newPaper_content, "太短");
        click(newPaper, R.id.barButton_right);
        assertEquals("内容请超过20个字符！", dialogMessage());

        click(newPaper, R.id.id_newPaper_selectCategoryButton);
        Intent pick = nextStarted(newPaper);
        PBSelectCategoryActivity categories = start(PBSelectCategoryActivity.class, pick);
        // Position 1 is the grid's second cell. The test expects it to be shown on the button by
        // name and stored with the paper as category "02".
        tap(shown((GridView) categories.findViewById(R.id.id_select_category_gridView), 1));
        // Hands the category screen's result code and intent back to the new-paper screen, as the
        // system would once the picker finishes.
        shadowOf(newPaper).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("经济管理", ((TextView) newPaper.findViewById(R.id.id_newPaper_selectCategoryButton)).getText().toString());

        type(newPaper, R.id.id_newPaper_content, COPIED);
        click(newPaper, R.id.barButton_right);
        // Saving goes to the backend asynchronously, so the test idles until the confirm dialog
        // appears.
        waitFor(() -> "新建论文成功,是否立即检测？".equals(dialogMessage()));
        // In this dialog the neutral button is the one that opens the new paper's detail.
        pressDialog(AlertDialog.BUTTON_NEUTRAL);
        Intent detail = nextStarted(newPaper);
        assertEquals(PBPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The backend appends papers, so the one just saved is last.
        PaperBoxBackend.Paper saved = backend.papers.get(backend.papers.size() - 1);
        assertEquals(saved.id, detail.getStringExtra("paperid"));
        assertEquals(phone, saved.owner);
        assertEquals("02", saved.category);
    }

    @Test
    public void theCheckCostsTheScoreAndShowsTheCopyRateAndAShortBalanceOffersARecharge() throws Exception {
        String phone = loginNewUser();
        // The balance loads asynchronously after login and starts at the backend's starting
        // balance, which the test expects to be 100.
        waitFor(() -> UserAccount.getInstance().getBalance() == 100);
        // the third sentence is this user's own
        PaperBoxBackend.Paper paper = paper(phone, "检测", COPIED.replace("这是我自己写的", phone));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PBPaperDetailActivity.class);
        intent.putExtra("paperid", paper.id);
        PBPaperDetailActivity detail = start(PBPaperDetailActivity.class, intent);
        PullToRefreshListView list = detail.findViewById(R.id.mypapers_list_listview);
        waitFor(() -> rows(list) == 1);

        // The check asks for confirmation first. It costs one score, so 100 becomes 99 both in the
        // backend and in UserAccount.
        tap(row(list, 0).findViewById(R.id.listid_mypaper_detectionButton));
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "检测完成，重复率67%".equals(lastToast()));
        assertEquals(99f, user(phone).score, 0.001);
        waitFor(() -> UserAccount.getInstance().getBalance() == 99
                && ((TextView) row(list, 0).findViewById(R.id.listid_mypaper_copyRate)).getText().toString().equals("67%"));

        // Changes the score directly in the backend. refreshBalance then pulls the new value into
        // UserAccount, which the next check consults.
        user(phone).score = 0.5f;
        UserAccount.getInstance().refreshBalance();
        waitFor(() -> UserAccount.getInstance().getBalance() == 0.5f);
        tap(row(list, 0).findViewById(R.id.listid_mypaper_detectionButton));
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        // A balance of 0.5 is below the check's cost of 1, so the recharge offer replaces the
        // check.
        assertEquals("余额不足，是否充值？", dialogMessage());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        Intent pay = nextStarted(detail);
        PBPayActivity payActivity = start(PBPayActivity.class, pay);
        // The pay screen's amount field arrives filled in the formatAmount form, 0.5 giving
        // "0.50".
        assertEquals("0.50", ((EditText) payActivity.findViewById(R.id.id_editText)).getText().toString());

        // Makes the backend fail the load path. Pulling the list down then reloads, and the reload
        // must show the network failure dialog and dismiss the progress dialog.
        backend.unavailable.add(ApiPaths.appLoadPaper);
        pull(list, 50, 300);
        waitFor(() -> "网络连接失败！".equals(dialogMessage()));
        assertFalse(detail.progDialog.isShowing());
    }

    @Test
    public void myPapersListReloadPageAndRowButtons() throws Exception {
        String phone = loginNewUser();
        for (int i = 1; i <= 12; i++) {
            paper(phone, "论文" + i, COPIED);
        }
        PBMyPaperListActivity activity = start(PBMyPaperListActivity.class);
        PullToRefreshListView list = activity.findViewById(R.id.mypapers_list_listview);
        // Twelve papers but ten rows, because the first page holds ten.
        waitFor(() -> rows(list) == 10);
        // Newest first, so the last paper created heads the list.
        assertEquals("论文12", ((TextView) row(list, 0).findViewById(R.id.listid_mypaper_title)).getText().toString());

        paper(phone, "论文13", COPIED);
        // Dragging down from the top (50 to 300) refreshes the list, bringing the newly added
        // paper to the top.
        pull(list, 50, 300);
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.listid_mypaper_title)).getText().toString().equals("论文13"));
        ListView listView = list.getRefreshableView();
        // Scrolling to the end and dragging up (300 to 50) loads the next page, so all 13 rows are
        // shown.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(list, 300, 50);
        waitFor(() -> rows(list) == 13);

        int[] buttons = {R.id.listid_mypaper_publishButton, R.id.listid_mypaper_originButton,
                R.id.listid_mypaper_correntButton};
        Class<?>[] screens = {PBPaperPublishActivity.class, PBPaperDisplayOriginActivity.class,
                PBPaperDisplayCorrectActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Row 2 is the third newest paper (13, 12, 11), so every screen it opens must carry
            // the title 论文11. Each opened screen is also set up, to check that it starts with that
            // intent.
            tap(row(list, 2).findViewById(buttons[i]));
            Intent opened = nextStarted(activity);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("论文11", opened.getStringExtra("title"));
            start(screens[i].asSubclass(android.app.Activity.class), opened);
        }
        // an unchecked paper's copy rate can't be lowered: its button takes no tap
        tap(row(list, 2).findViewById(R.id.listid_mypaper_lowerCopyRateButton));
        assertNull(nextStarted(activity));

        // Checking the paper sets ckstatus to 1 in the backend. Only once the row shows a rate
        // other than 0% does the lower button accept a tap.
        tap(row(list, 2).findViewById(R.id.listid_mypaper_detectionButton));
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> backend.papers.stream().anyMatch(p -> p.title.equals("论文11") && p.owner.equals(phone) && p.ckstatus == 1));
        waitFor(() -> !((TextView) row(list, 2).findViewById(R.id.listid_mypaper_copyRate)).getText().toString().equals("0%"));
        tap(row(list, 2).findViewById(R.id.listid_mypaper_lowerCopyRateButton));
        Intent lower = nextStarted(activity);
        assertEquals(PBPaperLowerCopyRateActivity.class.getName(), lower.getComponent().getClassName());
        assertEquals("论文11", lower.getStringExtra("title"));
        start(PBPaperLowerCopyRateActivity.class, lower);

        tap(row(list, 2).findViewById(R.id.listid_mypaper_shareButton));
        Intent share = nextStarted(activity);
        assertEquals(PBPaperShareStartAcitivity.class.getName(), share.getComponent().getClassName());
        assertEquals("论文11", share.getStringExtra("title"));
    }

    @Test
    public void lowerTheCopyRateLoadsOptionsAndTheTaskIsAcceptedAndCharged() throws Exception {
        String phone = loginNewUser();
        PaperBoxBackend.Paper paper = paper(phone, "降重", COPIED);
        // Marks the seeded paper as checked at a 50% copy rate, above the lowest rate, so the
        // screen offers options for lowering it.
        paper.ckstatus = 1;
        paper.copyRate = 0.5;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PBPaperLowerCopyRateActivity.class);
        intent.putExtra(PBPaperLowerCopyRateActivity.paperIdKey, paper.id);
        PBPaperLowerCopyRateActivity lower = start(PBPaperLowerCopyRateActivity.class, intent);
        NumberPicker picker = lower.findViewById(R.id.lowerCopyRate_Piker);
        // Options load from the backend, so the test idles until the picker holds them. The value
        // label and cost then show the state before any choice.
        waitFor(() -> picker.getMaxValue() == 8);
        assertEquals("10", ((TextView) lower.findViewById(R.id.lowerCopyRate_value)).getText().toString());
        assertEquals("4.00", ((TextView) lower.findViewById(R.id.consumeScore)).getText().toString());

        // Picks option 0 and submits. The screen finishes once the task is accepted, and the
        // user's score drops from 100 to 95.5.
        picker.setValue(0);
        click(lower, R.id.barButton_right);
        waitFor(lower::isFinishing);
        assertEquals(1, paper.correctStatus);
        assertEquals(100 - 4.5f, user(phone).score, 0.001);

        // with no options loaded, 提交 sends nothing
        backend.unavailable.add(ApiPaths.correctPage);
        PBPaperLowerCopyRateActivity offline = start(PBPaperLowerCopyRateActivity.class, intent);
        waitFor(() -> "网络连接失败！".equals(dialogMessage()));
        // Counts task requests before the tap. The 300 ms pause gives any request time to arrive,
        // so an unchanged count shows the submit button sent nothing.
        long tasks = requests(ApiPaths.correctAddTask);
        click(offline, R.id.barButton_right);
        pause(300);
        assertEquals(tasks, requests(ApiPaths.correctAddTask));
    }

    @Test
    public void selectingAPaperFollowsTheCorrectionRulesAndOpensThePublishPage() throws Exception {
        String phone = loginNewUser();
        // Four papers covering each rule: checkable at 50%, checked at the lowest rate of 10%,
        // checked but still being corrected, and never checked.
        PaperBoxBackend.Paper ok = paper(phone, "可批改", COPIED);
        ok.ckstatus = 1;
        ok.copyRate = 0.5;
        PaperBoxBackend.Paper lowest = paper(phone, "最低", COPIED);
        lowest.ckstatus = 1;
        lowest.copyRate = 0.1;
        PaperBoxBackend.Paper correcting = paper(phone, "批改中", COPIED);
        correcting.ckstatus = 1;
        correcting.copyRate = 0.5;
        correcting.correctStatus = 1;
        paper(phone, "未检测", COPIED);

        PBPaperSelectActivity select = start(PBPaperSelectActivity.class);
        PullToRefreshListView list = select.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 4);
        ListView listView = list.getRefreshableView();
        String[] toasts = {"未检测的文章不能批改!", "该文章正在批改!", "该文章重复率已经最低!"};
        // Newest first, so adapter positions 1 to 3 are the unchecked, correcting and lowest-rate
        // papers; position 0 is the list's refresh header. Each tap must give its toast and open
        // nothing.
        for (int i = 0; i < 3; i++) {
            tap(shown(listView, i + 1));
            assertEquals(toasts[i], lastToast());
        }
        // The oldest paper, which meets every rule, opens the lower-rate screen with its id.
        tap(shown(listView, 4));
        assertEquals(ok.id, nextStarted(select).getStringExtra(PBPaperLowerCopyRateActivity.paperIdKey));

        // In publish mode the same list opens the publish web page for a paper, with the paper's
        // id in the URL, instead of the lower-rate screen.
        Intent publish = new Intent(select, PBPaperSelectActivity.class).putExtra(PBPaperSelectActivity.publishExtra, true);
        PBPaperSelectActivity publishSelect = start(PBPaperSelectActivity.class, publish);
        PullToRefreshListView publishList = publishSelect.findViewById(R.id.listView);
        waitFor(() -> rows(publishList) == 4);
        tap(row(publishList, 3));
        Intent web = nextStarted(publishSelect);
        assertEquals(PBWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(PBWebActivity.EXTRA_URL).contains("paperid=" + ok.id));
    }
}
