/*
 * The home tab shows two shortcut buttons and a three-column grid of feature tiles, each opening
 * another screen. buildHomeItems fixes the tile order. The grid is sized from the screen width so
 * that every row is as tall as a column is wide, and a click maps the tile's funType to one of the
 * open methods. The views are looked up through the activity in onActivityCreated, which runs
 * after onCreateView has inflated the layout.
 */
package com.pelbenor.paperbox.activity.detection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabBaseFragment;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;
import com.pelbenor.paperbox.activity.function.paper.PBNewPaperAcitivity;
import com.pelbenor.paperbox.activity.function.paper.PBPaperSelectActivity;
import com.pelbenor.paperbox.activity.function.paperHelper.PBPaperHelperActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSearchPaperActivity;
import com.pelbenor.paperbox.activity.function.selectTopic.PBSelectTopicSearchKeyword;
import com.pelbenor.paperbox.activity.function.share.PBShareCenterActivity;
import com.pelbenor.paperbox.activity.uploadpaper.PBTakePhotoActivity;
import com.pelbenor.paperbox.model.PBHomeListModel;

import java.util.ArrayList;
import java.util.List;

public class PBDetectionFragment extends PBTabBaseFragment {

    GridView gridView;

    @Override
    public void onTabShow() {
        super.onTabShow();
        getActivity().getActionBar().hide();
    }

    /**
     * The click handler reads the tapped tile back through the adapter and dispatches on its
     * funType, so a new tile needs a matching branch there.
     */
    List<PBHomeListModel> buildHomeItems() {
        List<PBHomeListModel> list = new ArrayList<PBHomeListModel>();

        list.add(new PBHomeListModel(PBHomeListModel.FunType.zhinengxuanti,
                "智能选题",
                "获取属于你的论问题目", R.drawable.home_zhinengxuanti));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.wenxianyuedu,
                "文献阅读",
                "阅读各种文献", R.drawable.home_wenxianyuedu));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.lunwenpigai,
                "论文批改",
                "降低论文重复率", R.drawable.home_lunwenpigai));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.lunwenfenxiang,
                "论文分享",
                "分享论文获利", R.drawable.home_lunwenfenxiang));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.lunwenfabiao,
                "论文发表",
                "期刊发表职称代发", R.drawable.home_lunwenfabiao));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.yunpigai,
                "云批改",
                "批改论文获取佣金", R.drawable.home_yunpigai));

        list.add(new PBHomeListModel(PBHomeListModel.FunType.lunwenqiuzhu,
                "论文求助",
                "解决你学术论文上的所有问题", R.drawable.home_lunwenqiuzhu));

        return list;
    }

    void openTopicSearch() {
        Intent intent = new Intent(getActivity(), PBSelectTopicSearchKeyword.class);
        startActivity(intent);
    }

    void openPaperSearch() {
        Intent intent = new Intent(getActivity(), PBSearchPaperActivity.class);
        startActivity(intent);
    }

    void openPaperSelect() {
        Intent intent = new Intent(getActivity(), PBPaperSelectActivity.class);
        startActivity(intent);
    }

    void openShareCenter(){
        Intent intent=new Intent(getActivity(), PBShareCenterActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the same screen as openPaperSelect, but with the publishExtra flag set to true.
     */
    void openPaperSelectWithFlag(){
        Intent intent=new Intent(getActivity(), PBPaperSelectActivity.class);
        intent.putExtra(PBPaperSelectActivity.publishExtra, true);
        startActivity(intent);
    }

    /**
     * Hands a fixed title and address to PBWebActivity under its own extra keys.
     */
    void openYunPigaiWeb(){
        Intent intent=new Intent(getActivity(),PBWebActivity.class);
        intent.putExtra(PBWebActivity.EXTRA_TITLE,"云批改");
        intent.putExtra(PBWebActivity.EXTRA_URL, "http://www.sample-portal.example");
        startActivity(intent);
    }

    void openPaperHelper(){
        Intent intent=new Intent(getActivity(),PBPaperHelperActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageButton saomiaoButton = (ImageButton) getActivity().findViewById(R.id.id_detectionHome_saomiaoButton);
        saomiaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PBTakePhotoActivity.class);
                startActivity(intent);
            }
        });

        ImageButton zhantieButton = (ImageButton) getActivity().findViewById(R.id.id_detectionHome_zhantieButton);
        zhantieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PBNewPaperAcitivity.class);
                startActivity(intent);
            }
        });

        gridView = (GridView) getActivity().findViewById(R.id.id_detectionHome_gridView);
        // The width of the default display, used for both the grid height and the column width.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        List<PBHomeListModel> homeListModels = buildHomeItems();
        int numCols = 3;
        // Rows round up so that a partial last row still gets space: 7 tiles / 3 = 2.33, which
        // gives 3 rows.
        int numRows = (int) Math.ceil(homeListModels.size() / 3f);
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Multiplying before dividing loses at most one truncation. For example, 3 rows on a
        // 1080-pixel screen give 3 * 1080 / 3 = 1080 pixels, or 360 per row.
        layoutParams.height = numRows * screenWidth / 3;
        gridView.setLayoutParams(layoutParams);

        // Each cell gets screenWidth / numCols, which is 360 pixels on that screen and matches the
        // row height above.
        final PBHomeListViewAdapter adapter = new PBHomeListViewAdapter(getActivity(), homeListModels,
                numCols, screenWidth / numCols);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond getDataSize() are ignored, so a cell past the tile list
                // does nothing.
                if (position < adapter.getDataSize()) {
                    PBHomeListModel homeListModel = (PBHomeListModel) adapter.getItem(position);
                    // Dispatch is by funType rather than position, so reordering buildHomeItems
                    // keeps each tile's action. A type with no branch does nothing.
                    if (homeListModel.funType == PBHomeListModel.FunType.zhinengxuanti) {
                        openTopicSearch();
                    } else if (homeListModel.funType == PBHomeListModel.FunType.wenxianyuedu) {
                        openPaperSearch();
                    } else if (homeListModel.funType == PBHomeListModel.FunType.lunwenpigai) {
                        openPaperSelect();
                    }
                    else if(homeListModel.funType == PBHomeListModel.FunType.lunwenfenxiang){
                        openShareCenter();
                    }
                    else if(homeListModel.funType== PBHomeListModel.FunType.lunwenfabiao){
                        openPaperSelectWithFlag();
                    }
                    else if(homeListModel.funType== PBHomeListModel.FunType.yunpigai){
                        openYunPigaiWeb();
                    }
                    else if(homeListModel.funType== PBHomeListModel.FunType.lunwenqiuzhu){
                       openPaperHelper();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_detection_home, container, false);
        return v;
    }
}
