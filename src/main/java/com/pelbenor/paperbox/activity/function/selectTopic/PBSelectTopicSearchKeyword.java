/*
 * Runs a topic search from required keywords and optional words to ignore, then lists the matching
 * subjects. search checks that a keyword is given, posts both fields and stores the reply's "rows"
 * list. showResults then reveals the list, hides the mask and fills the adapter. Tapping a row
 * opens the paper search screen prefilled with that row's "noem" value and with the step panel
 * shown. rows and adapter are created on the first result and reused afterwards, so a tapped
 * position indexes into rows.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;

import java.util.ArrayList;
import java.util.Map;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import com.loopj.android.http.RequestParams;
import unnamed.UiUtils;

public class PBSelectTopicSearchKeyword extends BaseActivity {

    EditText keywordTextView;
    EditText ignoreTextView;
    ListView listView;
    Button startButton;
    LinearLayout listMask;

    PBLiteratureTitleListAdapter adapter;

    /**
     * Null until the first successful search; later searches clear and refill this same list.
     */
    ArrayList<Map<String,Object>> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttopic_search_keyword);
        ButterKnife.bind(this);

        setTitleBar("智能选题");

        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                search(v);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PBSelectTopicSearchKeyword.this, PBSearchPaperActivity.class);
                // The row's "noem" value becomes the search text on the next screen. Setting the
                // flag true keeps that screen's step panel visible.
                intent.putExtra("paperName", rows.get(position).get("noem").toString());
                intent.putExtra(PBSearchPaperActivity.showSetpExtraKey, true);
                startActivity(intent);
            }
        });
    }

    private void search(View v) {
        UiUtils.hideKeyboard(this);

        String keyword = keywordTextView.getText().toString();
        String unkeyword = ignoreTextView.getText().toString();

        // Only the keyword is required. An empty ignore field is still sent, as an empty string.
        if (keyword.length() == 0) {
            UiUtils.showMessage(this, "请输入关键字！");
            return;
        }

        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("keywords", keyword);
        requestParams.put("ignore", unkeyword);
        
        ApiClient.post(ApiPaths.appQuerySubjectList, requestParams, new ModelCallback() {

            @Override
            public void onResult(boolean isSuccess, BaseModel model) {
                // hideProgress runs on both the success and the failure path. A server-side
                // rejection here is shown with UiUtils.showMessage rather than a dialog.
                if (isSuccess) {
                    hideProgress();
                    if (model.isSuccess()) {

                        Map<String, Object> map = BaseModel.getMapWithJsonString(model.jsonString);
                        if (rows == null) {
                            rows = (ArrayList<Map<String, Object>>)map.get("rows");
                        } else {
                            rows.clear();
                            rows.addAll((ArrayList<Map<String, Object>>)map.get("rows"));
                        }

                        showResults();

                    } else {
                        UiUtils.showMessage(PBSelectTopicSearchKeyword.this, model.getMessage());
                    }
                } else {
                    hideProgress();
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Shows the list and hides the mask once results exist. The adapter is built on the first call
     * and refilled from rows after that.
     */
    void showResults() {

        listView.setVisibility(View.VISIBLE);
        listMask.setVisibility(View.GONE);

        if (adapter == null) {

            adapter = new PBLiteratureTitleListAdapter(this,
                    R.layout.listitem_selecttopic_searchkeyword);
            adapter.addAll(rows);
            listView.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(rows);
        }
    }
}
