/*
 * Lets the user create a paper from a title, author, content and optional category, then offers to
 * start its detection. onCreate binds the views and wires the category button to open
 * PBSelectCategoryActivity for a result under request code 300. onActivityResult keeps the chosen
 * code and shows its name. The save button runs onRightClick, which validates the input and posts
 * it. On a successful reply it stores the returned code in paperCode, and a dialog either opens
 * PBPaperDetailActivity with that code or just closes this screen.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.mine.PBPaperDetailActivity;
import com.pelbenor.paperbox.model.BaseModel;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import com.loopj.android.http.RequestParams;
import unnamed.UiUtils;

public class PBNewPaperAcitivity extends BaseActivity {

    EditText   titleInput;
    EditText   writerInput;
    EditText   contentInput;
    Button     categoryButton;

    /**
     * Set from the create reply and read later by the confirm button's listener.
     */
    String     paperCode;
    /**
     * Empty means no category was picked; it is replaced by the code returned from the selector.
     */
    private String categoryCode = "";

    @Override
    public void onRightClick(View btn) {
        super.onRightClick(btn);

        String title = titleInput.getText().toString();
        String writer = writerInput.getText().toString();
        String content = contentInput.getText().toString();

        // The title must be non-empty and the content longer than 20 characters, so content of
        // exactly 20 is rejected.
        if (title.length() <= 0)
            showAlert("请填写标题");
        else if (content.length() <= 20) {
            showAlert("内容请超过20个字符！");
        } else {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("title", title);
            params.put("author", writer);
            params.put("content", content);
            // The category field is sent only once a category has been picked.
            if (categoryCode.length() > 0) {
                params.put("category", categoryCode);
            }
            ApiClient.post(ApiPaths.appCreatePaper, params, new ModelCallback() {
                @Override
                public void onResult(boolean success, BaseModel model) {
                    // Progress is hidden before branching so it clears on every outcome.
                    hideProgress();
                    if (success) {
                        if (model.isSuccess()) {
                            paperCode = model.getCode();
                            new AlertDialog.Builder(PBNewPaperAcitivity.this).setTitle("系统提示")
                                    .setMessage("新建论文成功,是否立即检测？")
                                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(PBNewPaperAcitivity.this, PBPaperDetailActivity.class);
                                            intent.putExtra("paperid", paperCode);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        } else {
                            UiUtils.showToast(PBNewPaperAcitivity.this, model.getMessage());
                        }
                    } else {
                        showNetworkError();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the selector's request code 300 that return RESULT_OK change the
        // selection; backing out of the selector keeps the previous choice.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            categoryCode = code;
            categoryButton.setText(name);
        }
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpaper);
        // Binding follows setContentView so the generated binder can find the views it assigns.
        ButterKnife.bind(this);
        setTitleBar("新建论文");
        setRightButtonText("保存");

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PBNewPaperAcitivity.this, PBSelectCategoryActivity.class);
                startActivityForResult(intent, 300);
            }
        });


    }

}
