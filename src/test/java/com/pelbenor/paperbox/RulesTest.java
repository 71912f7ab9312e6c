/*
 * Checks rules kept inside models and adapters without going through any screen: BaseModel's JSON
 * reading, the red highlighting of em-tagged titles, when a paper may be checked, shared or
 * lowered, and how the home grid pads and hides cells. It runs under Robolectric through
 * AppTestBase so adapters can inflate their layouts.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbenor.paperbox.activity.detection.PBHomeListViewAdapter;
import com.pelbenor.paperbox.activity.function.selectTopic.PBLiteratureTitleListAdapter;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBHomeListModel;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulesTest extends AppTestBase {

    @Test
    public void baseModelReadsARepliesFieldsAndPagesAndGivesNullForBrokenJson() {
        BaseModel model = BaseModel.createWithJsonString(
                "{\"success\":true,\"message\":\"好\",\"pageResults\":[{\"title\":\"a\"}]}", BaseModel.class);
        assertTrue(model.isSuccess());
        // A reply without a code field gives "" rather than null.
        assertEquals("", model.getCode());
        assertEquals("a", model.getPagesArray().get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("好", BaseModel.getMapWithJsonString(model.jsonString).get("message"));
        // Unparseable JSON gives null rather than an exception.
        assertNull(BaseModel.createWithJsonString("{not json", BaseModel.class));
    }

    @Test
    public void titlesLoseTheirEmTagsAndTheEnclosedTextIsRed() {
        PBLiteratureTitleListAdapter adapter = new PBLiteratureTitleListAdapter(RuntimeEnvironment.getApplication(),
                R.layout.listitem_selecttopic_searchkeyword);
        Map<String, Object> row = new HashMap<>();
        // Each matched pair of em tags is removed and its text spanned red: "bc" at 1 to 3 and
        // "ef" at 4 to 6 in "abcdef<em>g". The last opening tag has no closing tag, so it stays as
        // text. The stripped text is also written back into the row under "noem".
        row.put("name", "a<em>bc</em>d<em>ef</em><em>g");
        adapter.add(row);
        Spanned text = (Spanned) ((TextView) adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()))
                .findViewById(R.id.id_textView)).getText();
        assertEquals("abcdef<em>g", text.toString());
        assertEquals("abcdef<em>g", row.get("noem"));
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(4, text.getSpanStart(spans[1]));
        assertEquals(6, text.getSpanEnd(spans[1]));
    }

    @Test
    public void aPaperCanBeLoweredOnlyWhenSubmittedCheckedIdleAndAboveTheLowestRate() {
        PBMyPaperInfoModel paper = new PBMyPaperInfoModel();
        paper.transStatus = 1;
        paper.ckstatus = 1;
        // Submitted, checked and at 11%, the paper may be lowered, checked and shared. At 10%, the
        // lowest rate, only lowering is refused.
        paper.copyRate = 0.11;
        assertTrue(paper.isCanLowerRepeatRate() && paper.isCanDetection() && paper.isCanShare());
        paper.copyRate = 0.10;
        assertFalse(paper.isCanLowerRepeatRate());
        assertTrue(paper.isCanDetection());
        // A ckstatus of 3, a correction in progress, or a paper not yet submitted each forbids a
        // check; not submitted also forbids sharing.
        paper.ckstatus = 3;
        assertFalse(paper.isCanDetection());
        paper.ckstatus = 1;
        paper.correctStatus = 1;
        assertFalse(paper.isCanDetection());
        paper.correctStatus = 0;
        paper.transStatus = 0;
        assertFalse(paper.isCanDetection() || paper.isCanShare());
    }

    @Test
    public void theHomeGridIsPaddedToFullRowsWithHiddenCellsAndLastColumnDividersHidden() {
        List<PBHomeListModel> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            items.add(new PBHomeListModel(PBHomeListModel.FunType.zhinengxuanti, "t" + i, "d", R.drawable.home_yunpigai));
        }
        // Seven items in three columns are padded to full rows, so the count is 9.
        PBHomeListViewAdapter adapter = new PBHomeListViewAdapter(RuntimeEnvironment.getApplication(), items, 3, 100);
        assertEquals(9, adapter.getCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 8 is a padding cell in the last column: its label is invisible, and its right
        // divider is hidden as in every last-column cell.
        View padding = adapter.getView(8, null, parent);
        assertEquals(View.INVISIBLE, padding.findViewById(R.id.id_detectionHome_gridView_itemLabel).getVisibility());
        assertEquals(View.INVISIBLE, padding.findViewById(R.id.id_detectionHome_gridView_itemRight).getVisibility());
        // Reusing the padding view for position 1, a middle column, must show the label and
        // dividers again, so a padding cell's hidden state is not carried into reused views.
        View recycled = adapter.getView(1, padding, parent);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.id_detectionHome_gridView_itemLabel).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.id_detectionHome_gridView_itemTop).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.id_detectionHome_gridView_itemRight).getVisibility());
    }
}
