/*
 * Covers the topic keyword search, the literature search and preview, and mailing a literature
 * copy while the backend charges the user's score. openPreview and send are static so other tests
 * can reach a preview and mail from it. openPreview runs a search, taps the first result and
 * starts the preview from the recorded intent, while send opens the email box fragment tagged ad
 * and confirms it. The mailing test traces the money: one free copy, a 1.5 charge, then a balance
 * too small for a further copy.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.commonView.PBDialogOnceBox;
import com.pelbenor.paperbox.activity.function.pay.PBPayActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBLiteraturePreviewActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSearchPaperActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSelectTopicSearchKeyword;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserAccount;

public class LiteratureTest extends AppTestBase {

    @Test
    public void topicSearchHighlightsKeywordsLeavesOutIgnoredAndOpensLiteratureSearch() throws Exception {
        loginNewUser();
        PBSelectTopicSearchKeyword topics = start(PBSelectTopicSearchKeyword.class);
        type(topics, R.id.id_selecttopic_keyword_textView, "深度学习");
        type(topics, R.id.id_selecttopic_keyword_unTextView, "图像");
        click(topics, R.id.id_selecttopic_keyword_startButton);
        ListView list = topics.findViewById(R.id.id_selecttopic_keyword_list);
        waitFor(() -> list.getAdapter() != null);
        // The word in the second field leaves a single topic in the list.
        assertEquals(1, list.getAdapter().getCount());
        View row = shown(list, 0);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.id_textView)).getText();
        assertEquals("深度学习在自然语言处理中的应用", text.toString());
        // Only the typed keyword is coloured: one span over characters 0 to 4, the four characters
        // the keyword takes at the start of the title.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));

        tap(row);
        // The tapped topic's title travels to the literature search as the paperName extra.
        Intent search = nextStarted(topics);
        assertEquals("深度学习在自然语言处理中的应用", search.getStringExtra("paperName"));
        PBSearchPaperActivity searchActivity = start(PBSearchPaperActivity.class, search);
        assertEquals(View.VISIBLE, searchActivity.findViewById(R.id.id_setpView).getVisibility());
    }

    static PBLiteraturePreviewActivity openPreview(String keywords) throws Exception {
        start(PBTabMainActivity.class); // sets up the image loader, as every start of the app does
        PBSearchPaperActivity search = start(PBSearchPaperActivity.class);
        type(search, R.id.id_searchPaper_textView, keywords);
        click(search, R.id.id_searchPaper_startButton);
        ListView list = search.findViewById(R.id.id_searchPaper_list);
        waitFor(() -> list.getAdapter() != null);
        tap(shown(list, 0));
        // Peeking waits for the start without consuming it; nextStarted then takes that intent for
        // the preview.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return start(PBLiteraturePreviewActivity.class, nextStarted(search));
    }

    static void send(PBLiteraturePreviewActivity preview, String email) {
        click(preview, R.id.id_downloadButton);
        // The download button opens the input box as a fragment tagged ad, and the typed address
        // is confirmed with its ok button.
        PBDialogOnceBox box = (PBDialogOnceBox) preview.getFragmentManager().findFragmentByTag("ad");
        box.getInputEditText().setText(email);
        tap(box.getView().findViewById(R.id.id_dialog_onceBox_okButton));
    }

    @Test
    public void literatureSearchOpensThePreviewWithItsPageImages() throws Exception {
        loginNewUser();
        PBLiteraturePreviewActivity preview = openPreview("交通");
        assertEquals("城市交通拥堵成因与对策分析", ((TextView) preview.findViewById(R.id.id_title)).getText().toString());
        ListView pages = preview.findViewById(R.id.id_listView);
        // The adapter holds one image path per page, two pages for this literature.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(pages.getAdapter().getItem(0).toString().endsWith("/literature/4/1.png"));
    }

    @Test
    public void emailAFreeCopyThenAPaidOneAndRefuseABadAddress() throws Exception {
        String phone = loginNewUser();
        user(phone).freeDownloads = 1;
        PBLiteraturePreviewActivity preview = openPreview("财务");
        click(preview, R.id.id_downloadButton);
        // The close button dismisses the box, which removes its fragment.
        tap(preview.getFragmentManager().findFragmentByTag("ad").getView().findViewById(R.id.id_dialog_onceBox_closeButton));
        assertNull(preview.getFragmentManager().findFragmentByTag("ad"));
        send(preview, "bad-address");
        // An address that the app finds invalid is answered with a dialog.
        assertEquals("请输入合法邮箱！", dialogMessage());

        send(preview, "reader@example.com");
        waitFor(() -> "文献已发送至reader@example.com".equals(dialogMessage()));
        // The first mail uses up the single free download, and the price view then shows.
        assertEquals(0, user(phone).freeDownloads);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.id_money).getVisibility());

        // The paid mail is sent only once the app's account reads the full 100.
        waitFor(() -> UserAccount.getInstance().getBalance() == 100);
        send(preview, "reader@example.com");
        // 100 minus the 1.5 charge gives 98.5, both in the backend and on the preview's balance
        // view.
        waitFor(() -> user(phone).score == 98.5f);
        waitFor(() -> ((TextView) preview.findViewById(R.id.id_balance)).getText().toString().equals("￥98.50"));
        // Two mails reached the address, the free one and the paid one.
        assertEquals(2, backend.sentMails.stream().filter(m -> m.startsWith("reader@example.com")).count());

        // a closed preview no longer follows the balance
        ActivityController<PBLiteraturePreviewActivity> closed = Robolectric.buildActivity(PBLiteraturePreviewActivity.class, preview.getIntent()).setup();
        // A second preview is built on the same intent and destroyed, so it can be compared with
        // the live one after the balance changes.
        closed.pause().stop().destroy();
        user(phone).score = 1;
        UserAccount.getInstance().refreshBalance();
        // The backend score is set to 1 and the app refreshes its balance from it.
        waitFor(() -> UserAccount.getInstance().getBalance() == 1);
        assertEquals("￥1.00", ((TextView) preview.findViewById(R.id.id_balance)).getText().toString());
        // Only the live preview follows the new balance; the destroyed one keeps ￥98.50.
        assertEquals("￥98.50", ((TextView) closed.get().findViewById(R.id.id_balance)).getText().toString());
        send(preview, "reader@example.com");
        // A 1.5 copy against a balance of 1 is refused with an offer to top up.
        assertEquals("余额不足，是否充值？", dialogMessage());
        pressDialog(android.app.AlertDialog.BUTTON_NEUTRAL);
        Intent pay = nextStarted(preview);
        assertEquals(PBPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen opens with the shortfall, 1.5 minus 1, which is 0.5.
        assertEquals(0.5f, pay.getFloatExtra(PBPayActivity.initMoneyExtraKey, 0), 0.001);
    }
}
