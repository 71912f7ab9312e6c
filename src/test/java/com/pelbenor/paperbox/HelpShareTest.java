package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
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
import com.pelbenor.paperbox.activity.mypaper.PBScoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class HelpShareTest extends AppTestBase {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paperHelpIsAddedListedAndTheTappedEntryShown() throws Exception {
        loginNewUser();
        PBPaperHelperActivity helpList = start(PBPaperHelperActivity.class);
        helpList.onRightClick(null);
        PBPaperHelperAddActivity add = start(PBPaperHelperAddActivity.class, nextStarted(helpList));
        type(add, R.id.titleEdit, "求助一");
        add.onRightClick(null);
        assertEquals("请输入联系QQ", lastToast());
        type(add, R.id.qqEdit, "10001");
        type(add, R.id.id_contentEdit, "如何写摘要");
        add.onRightClick(null);
        waitFor(() -> "求助已提交".equals(dialogMessage()));
        type(add, R.id.titleEdit, "求助二");
        add.onRightClick(null);
        waitFor(() -> backend.helps.size() >= 2 && backend.helps.get(0).get("title").equals("求助二"));

        PullToRefreshListView list = helpList.findViewById(R.id.listView);
        list.k();
        waitFor(() -> rows(list) >= 2);
        list.getRefreshableView().performItemClick(null, 2, 2);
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
        setPrice(shareStart, "share", "2000");
        waitFor(() -> "金额范围为0.01~1000.00".equals(lastToast()));
        setPrice(shareStart, "share", "3.5");
        waitFor(shareStart::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shareStart).getResultCode());

        PBShareCenterActivity centre = start(PBShareCenterActivity.class);
        PullToRefreshListView list = centre.findViewById(R.id.id_listView);
        waitFor(() -> rows(list) == 1);
        assertEquals("￥3.50", ((TextView) row(list, 0).findViewById(R.id.id_money)).getText().toString());
        list.getRefreshableView().performItemClick(null, 1, 1);
        PBMyshareDetailActivity detail = start(PBMyshareDetailActivity.class, nextStarted(centre));
        waitFor(() -> text(detail, R.id.id_money).equals("￥3.50"));
        assertEquals("内容" + phone, text(detail, R.id.id_TextView));

        click(detail, R.id.id_sendEmail);
        setPrice(detail, "ad", "8");
        waitFor(() -> text(detail, R.id.id_money).equals("￥8.00"));
        assertEquals(8f, backend.shares.values().stream().filter(s -> s.owner.equals(phone)).findFirst().get().score, 0.001);

        click(detail, R.id.id_cancelShare);
        pressDialog(AlertDialog.BUTTON_NEUTRAL);
        waitFor(detail::isFinishing);
        assertTrue(backend.shares.values().stream().noneMatch(s -> s.owner.equals(phone)));
        assertEquals(0, paper.shareStatus);
    }

    static void setPrice(Activity activity, String tag, String price) {
        shadowOf(Looper.getMainLooper()).idle();
        PBDialogOnceBox box = (PBDialogOnceBox) activity.getFragmentManager().findFragmentByTag(tag);
        box.getInputEditText().setText(price);
        box.getView().findViewById(R.id.id_dialog_onceBox_okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scoreDetailShowsRowsWithTheirTypeIconsAndTheNextPage() throws Exception {
        String phone = loginNewUser();
        PaperBoxBackend.User user = user(phone);
        for (int i = 1; i <= 12; i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("comments", "记录" + i);
            row.put("time", "2026-12-16");
            row.put("score", i);
            row.put("busiType", i % 5 + 1);
            user.scoreRows.add(0, row);
        }
        PBScoreDetailActivity scores = start(PBScoreDetailActivity.class);
        PullToRefreshListView list = scores.findViewById(R.id.listView_score_detail);
        waitFor(() -> rows(list) == 10);
        assertEquals("记录12", ((TextView) row(list, 0).findViewById(R.id.textView_lunwenjiance)).getText().toString());
        int[] icons = {R.drawable.minxi_detection, R.drawable.minxi_recharge, R.drawable.minxi_recorded,
                R.drawable.minxi_recharge, R.drawable.minxi_withdraw};
        for (int i = 0; i < 5; i++) {
            android.widget.ImageView icon = row(list, i).findViewById(R.id.imageView_detailType);
            assertEquals(icons[(12 - i) % 5], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list, 300, 50);
        waitFor(() -> rows(list) == 12);
        assertEquals(R.drawable.minxi_recharge, shadowOf(((android.widget.ImageView) row(list, 11)
                .findViewById(R.id.imageView_detailType)).getDrawable()).getCreatedFromResId());
    }
}
