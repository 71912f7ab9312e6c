/*
 * Shows the categories held by the UserAccount singleton in a grid and returns the tapped one to
 * the caller. Each category becomes a map whose "name" entry SimpleAdapter copies into the cell's
 * text view. A tap puts the category's code and name into the result under "code" and "name", the
 * keys PBNewPaperAcitivity reads, then closes the screen.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.PBPaperCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import unnamed.UserAccount;

public class PBSelectCategoryActivity extends BaseActivity {

    GridView categoryGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_categroy);
        ButterKnife.bind(this);
        setTitleBar("选择分类");
        // Declared final so the click listener can read it; grid positions match its indexes
        // because the maps are built in the same order.
        final ArrayList<PBPaperCategoryModel> categories = UserAccount.getInstance().categories;
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        for (PBPaperCategoryModel model : categories) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", model.name);
            items.add(map);
        }

        // Parallel arrays: the key at each index fills the view id at the same index.
        String[] names = new String[]{"name"};
        int[] ids = new int[]{R.id.id_select_category_text};

        SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.griditem_select_categroy, names, ids);
        categoryGrid.setAdapter(adapter);

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("code", categories.get(position).code);
                intent.putExtra("name", categories.get(position).name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
