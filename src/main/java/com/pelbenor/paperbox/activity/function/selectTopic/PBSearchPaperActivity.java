/*
 * Searches related papers by keyword and opens a preview of the tapped result. onCreate binds the
 * views, prefills the query from the "paperName" extra if present, and hides the step panel unless
 * the launch flag is true. The start button hides the keyboard and posts the query. The reply's
 * "rows" list is kept in rows and shown through the adapter. Tapping a list position looks up the
 * same index in rows, fetches that paper's detail by its "id" and starts the preview activity with
 * the parsed model.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBLiteraturePreviewModel;

import java.util.ArrayList;
import java.util.Map;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import unnamed.UiUtils;

public class PBSearchPaperActivity extends BaseActivity {

    EditText searchTextView;
    Button startButton;
    ListView listView;
    RelativeLayout setpView;

    /**
     * Intent extra key; a missing extra counts as false, which hides the step panel.
     */
    public static String showSetpExtraKey = "isShowSetp";

    PBLiteratureTitleListAdapter adapter;
    /**
     * Stays null until the first successful search; list positions index directly into this list.
     */
    ArrayList<Map<String,Object>> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchpaper);
        ButterKnife.bind(this);

        setTitleBar("搜索论文");
        final Intent intent = getIntent();
        // Null when the screen is opened without a prefilled name, in which case the text field is
        // left as the layout defines it.
        String str = intent.getStringExtra("paperName");

        if(!intent.getBooleanExtra(showSetpExtraKey, false)) {
            setpView.setVisibility(View.GONE);
        }

        if (str != null) {
            searchTextView.setText(str);
        }

        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(PBSearchPaperActivity.this);
                search();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadPreview(position);
            }
        });
    }

    /**
     * Posts the current text as "keywords". Empty text is not checked here, so an empty query is
     * still sent.
     */
    final void search() {

        showLoading();
        ApiClient.post(ApiPaths.appQueryRelatedList, ApiClient.createParams("keywords", searchTextView.getText().toString()), new ModelCallback() {

            @Override
            public void onResult(boolean isSuccess, BaseModel model) {

                hideProgress();
                if (isSuccess) {
                    // A false outer flag means the call itself failed and shows a network error. A
                    // false inner flag means the server rejected the request, and its message is
                    // shown in a dialog.
                    if (model.isSuccess()) {

                        Map<String, Object> map = BaseModel.getMapWithJsonString(model.jsonString);
                        // The first result adopts the parsed list. Later results clear and refill
                        // that same list, so rows keeps one instance across searches.
                        if (rows == null) {
                            rows = (ArrayList<Map<String,Object>>)map.get("rows");
                        } else {
                            rows.clear();
                            rows.addAll((ArrayList<Map<String,Object>>)map.get("rows"));
                        }

                        showResults();
                    } else {
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * The row is an index into rows. This holds because the adapter is filled from rows in the
     * same order.
     */
    void loadPreview(int row)
    {
        // The id is captured as a final local so the callback can use it; a row without "id" would
        // throw here.
        final String paperId = rows.get(row).get("id").toString();
        showLoading();
        ApiClient.post(ApiPaths.appRelatedDetail, ApiClient.createParams("id", paperId), new ModelCallback() {

            @Override
            public void onResult(boolean isSuccess, BaseModel model) {

                hideProgress();
                if (isSuccess) {
                    if (model.isSuccess()) {
						String jsonString = BaseModel.getJsonStringWithJson(model.jsonString, "entity");

                        PBLiteraturePreviewModel content = BaseModel.createWithJsonString(jsonString, PBLiteraturePreviewModel.class);
						// Copies the requested id onto the parsed model so the preview screen
						// receives it together with the content.
						content.paperid=paperId;

						Intent intent = new Intent(PBSearchPaperActivity.this, PBLiteraturePreviewActivity.class);
						intent.putExtra("content", content);
						startActivity(intent);
                    } else {
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Makes the list visible. The first call creates the adapter with the keyword-list item layout
     * and attaches it. Later calls clear it and refill it from rows.
     */
    void showResults()
    {
        listView.setVisibility(View.VISIBLE);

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
