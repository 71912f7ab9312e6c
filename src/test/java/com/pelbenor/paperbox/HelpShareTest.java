/*
 * Drives the paper help, share centre and score detail screens end to end against the backend
 * replacement, reading the backend's help, share and user records to confirm what the app sent.
 * Each test logs in a fresh user through the base class and starts each next activity from the
 * intent the previous screen recorded. It uses waitFor wherever the app answers asynchronously.
 * setPrice fills and confirms the one-field dialog fragment that the share screens show under a
 * tag, and the score test reuses LiteratureTest to charge a literature mail alongside ten paper
 * checks.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.backend.PaperBoxBackend;
import com.pelbenor.paperbox.activity.commonView.PBDialogOnceBox;
import com.pelbenor.paperbox.activity.function.paperHelper.PBPaperHelperActivity;
import com.pelbenor.paperbox.activity.function.paperHelper.PBPaperHelperAddActivity;
import com.pelbenor.paperbox.activity.function.paperHelper.PBPaperHelperDetailAcitvity;
import com.pelbenor.paperbox.activity.function.share.PBMyshareDetailActivity;
import com.pelbenor.paperbox.activity.function.share.PBPaperShareStartAcitivity;
import com.pelbenor.paperbox.activity.function.share.PBShareCenterActivity;
import com.pelbenor.paperbox.activity.mine.PBPaperDetailActivity;
import com.pelbenor.paperbox.activity.mypaper.PBScoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.UserAccount;

public class HelpShareTest extends AppTestBase {

    /**
     * Reads a TextView of an activity as a plain string; the View overload at the end of the class
     * does the same within a list row.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paperHelpIsAddedListedAndTheTappedEntryShown() throws Exception {
        loginNewUser();
        PBPaperHelperActivity helpList = start(PBPaperHelperActivity.class);
        // The right bar button of the list starts the add screen, and its recorded intent is
        // handed to start so the add activity gets the same extras.
        click(helpList, R.id.barButton_right);
        PBPaperHelperAddActivity add = start(PBPaperHelperAddActivity.class, nextStarted(helpList));
        type(add, R.id.titleEdit, "求助一");
        click(add, R.id.barButton_right);
        // With both the contact and content fields still empty, the toast names the contact field,
        // so that check comes before any other.
        assertEquals("请输入联系QQ", lastToast());
        type(add, R.id.qqEdit, "10001");
        type(add, R.id.id_contentEdit, "如何写摘要");
        click(add, R.id.barButton_right);
        waitFor(() -> "求助已提交".equals(dialogMessage()));
        // Only the title changes for the second help; the contact and content fields keep the
        // values typed for the first.
        type(add, R.id.titleEdit, "求助二");
        click(add, R.id.barButton_right);
        // The test expects the backend to hold the newest help at index 0, so two entries with the
        // second title first means both submissions arrived.
        waitFor(() -> backend.helps.size() >= 2 && backend.helps.get(0).get("title").equals("求助二"));

        PullToRefreshListView list = helpList.findViewById(R.id.listView);
        // The list screen was started before the helps existed, so a refresh is forced to load
        // them.
        list.setRefreshing();
        waitFor(() -> rows(list) >= 2);
        // With the newest first, row 1 is the first help, whose title and contact the detail
        // screen must show.
        tap(row(list, 1));
        PBPaperHelperDetailAcitvity detail = start(PBPaperHelperDetailAcitvity.class, nextStarted(helpList));
        assertEquals("求助一", text(detail, R.id.id_title));
        assertEquals("10001", text(detail, R.id.id_state));
    }

    @Test
    public void aSharedPaperIsListedInTheShareCentreWhereItsPriceChangesAndItIsCancelled() throws Exception {
        String phone = loginNewUser();
        PaperBoxBackend.Paper paper = paper(phone, "分享的论文", "内容" + phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBPaperShareStartAcitivity.class)
                .putExtra("paperid", paper.id).putExtra("title", paper.title);
        PBPaperShareStartAcitivity shareStart = start(PBPaperShareStartAcitivity.class, intent);
        // 2000 lies above the allowed range, so the range toast appears and the share screen stays
        // open; 3.5 is then accepted and the screen finishes with RESULT_OK.
        setPrice(shareStart, "share", "2000");
        waitFor(() -> "金额范围为0.01~1000.00".equals(lastToast()));
        setPrice(shareStart, "share", "3.5");
        waitFor(shareStart::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shareStart).getResultCode());

        PBShareCenterActivity centre = start(PBShareCenterActivity.class);
        PullToRefreshListView list = centre.findViewById(R.id.id_listView);
        waitFor(() -> rows(list) == 1);
        // The accepted 3.5 is shown with two decimals and a currency sign, as ￥3.50.
        assertEquals("￥3.50", ((TextView) row(list, 0).findViewById(R.id.id_money)).getText().toString());
        tap(row(list, 0));
        PBMyshareDetailActivity detail = start(PBMyshareDetailActivity.class, nextStarted(centre));
        waitFor(() -> text(detail, R.id.id_money).equals("￥3.50"));
        assertEquals("内容" + phone, text(detail, R.id.id_TextView));

        // This button opens the price box that setPrice then finds under the tag ad.
        click(detail, R.id.id_sendEmail);
        setPrice(detail, "ad", "8");
        waitFor(() -> text(detail, R.id.id_money).equals("￥8.00"));
        // The backend's record of this user's share must now hold the new price of 8.
        assertEquals(8f, backend.shares.values().stream().filter(s -> s.owner.equals(phone)).findFirst().get().score, 0.001);

        click(detail, R.id.id_cancelShare);
        // The neutral button of the confirmation cancels the share; afterwards the screen closes,
        // the share is gone from the backend and the paper's share status is back to 0.
        pressDialog(AlertDialog.BUTTON_NEUTRAL);
        waitFor(detail::isFinishing);
        assertTrue(backend.shares.values().stream().noneMatch(s -> s.owner.equals(phone)));
        assertEquals(0, paper.shareStatus);
    }

    static void setPrice(Activity activity, String tag, String price) {
        // Idling first lets any pending fragment transaction run, so the box is attached and can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PBDialogOnceBox box = (PBDialogOnceBox) activity.getFragmentManager().findFragmentByTag(tag);
        box.getInputEditText().setText(price);
        tap(box.getView().findViewById(R.id.id_dialog_onceBox_okButton));
    }

    @Test
    public void scoreDetailListsTheChecksAndTheLiteratureMailWithTheirIconsAndTheNextPageAndAPullRetriesAFailedLoad() throws Exception {
        String phone = loginNewUser();
        // With no free downloads left, the literature mail below is charged against the score.
        user(phone).freeDownloads = 0;
        PaperBoxBackend.Paper paper = paper(phone, "积分", PaperTest.COPIED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBPaperDetailActivity.class).putExtra("paperid", paper.id);
        PBPaperDetailActivity detail = start(PBPaperDetailActivity.class, intent);
        PullToRefreshListView papers = detail.findViewById(R.id.mypapers_list_listview);
        waitFor(() -> rows(papers) == 1);
        for (int i = 1; i <= 10; i++) {
            // An effectively final copy of i for the lambda; each check must add exactly one score
            // row before the next tap.
            int records = i;
            tap(row(papers, 0).findViewById(R.id.listid_mypaper_detectionButton));
            // Each check first asks for confirmation, and the positive button runs it.
            pressDialog(AlertDialog.BUTTON_POSITIVE);
            // a user waits for the paper to reload after each check
            waitFor(() -> user(phone).scoreRows.size() == records && !papers.isRefreshing()
                    && !ShadowDialog.getLatestDialog().isShowing());
        }
        // Ten checks at 1.0 each take the starting 100 down to 90, and the mail is sent only once
        // the app's own account reads 90.
        waitFor(() -> UserAccount.getInstance().getBalance() == 90);
        LiteratureTest.send(LiteratureTest.openPreview("财务"), "reader@example.com");
        // The charged mail adds the eleventh score row.
        waitFor(() -> user(phone).scoreRows.size() == 11);

        // Making the score list path fail lets the first load of the screen end in the network
        // error dialog.
        backend.unavailable.add(ApiPaths.correctScoreList);
        PBScoreDetailActivity scores = start(PBScoreDetailActivity.class);
        waitFor(() -> "网络连接失败！".equals(dialogMessage()));
        pressDialog(AlertDialog.BUTTON_NEUTRAL);
        backend.unavailable.remove(ApiPaths.correctScoreList);
        PullToRefreshListView list = scores.findViewById(R.id.listView_score_detail);
        // With the path restored, a downward pull from y 50 to 300 retries the load and fills the
        // first page of 10 rows.
        pull(list, 50, 300);
        waitFor(() -> rows(list) == 10);
        // Newest first: the 1.5 mail charge, then the last check at 1.0, both drawn with the same
        // icon.
        String[][] shown = {{"文献下载：企业财务风险管理研究", "-1.5"}, {"论文检测：积分", "-1.0"}};
        for (int i = 0; i < shown.length; i++) {
            View row = row(list, i);
            assertEquals(shown[i][0], text(row, R.id.textView_lunwenjiance));
            assertTrue(text(row, R.id.textView_timer).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals(shown[i][1], text(row, R.id.textView_price));
            ImageView icon = row.findViewById(R.id.imageView_detailType);
            assertEquals(R.drawable.minxi_detection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Scrolling to the last row and pulling up from 300 to 50 asks for the next page, which
        // holds the one remaining record.
        list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list, 300, 50);
        waitFor(() -> rows(list) == 11);
        // The eleventh row is the oldest record, the first of the ten checks.
        assertEquals("论文检测：积分", text(row(list, 10), R.id.textView_lunwenjiance));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
