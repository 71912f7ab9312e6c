/*
 * Shows each item's "name" with its em tags removed and the text they enclosed coloured red.
 * getView scans the name with a regex and rebuilds it without tags, recording where each
 * highlighted run lands in the new string. It then stores that plain text back into the item map
 * under "noem" and applies one red span per run. Every item must be a mutable map with a non-null
 * "name".
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文献列表数据源
 */
public class PBLiteratureTitleListAdapter extends ArrayAdapter<Map<String, Object>> {
    /**
     * Kept because getView inflates this resource itself, and the resource must contain
     * id_textView.
     */
    int layoutResId;
    private Context context;
    public PBLiteratureTitleListAdapter(Context context, int resource) {
        super(context, resource);

        layoutResId = resource;
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.id_textView);

        Map<String, Object> data = getItem(i);
        String name = data.get("name").toString();

        // The lazy group stops at the first closing tag, so neighbouring highlights stay separate.
        Pattern pattern = Pattern.compile("<em>(.*?)</em>");
        Matcher matcher = pattern.matcher(name);

        ArrayList<Integer> starts = new ArrayList<Integer>();
        ArrayList<Integer> ends = new ArrayList<Integer>();
        String noem = "";
        int position = 0;
        while (matcher.find()) {
            String s = matcher.group();
            int sIndex = matcher.start();
            int eIndex = matcher.end();

            if (position != sIndex) {
                noem += name.substring(position, sIndex);
            }
            // Offsets are measured in noem, not in name, because the tags removed so far shift
            // every later index. For "a bc d e" with "bc" and "e" wrapped, the spans are 2 to 4
            // and 7 to 8.
            starts.add(new Integer(noem.length()));
            ends.add(new Integer(noem.length() + matcher.group(1).length()));
            noem += matcher.group(1);

            position = eIndex;
        }

        // Appends the text after the last closing tag; a name with no tags is copied whole.
        if (position < name.length()) {
            noem += name.substring(position);
        }

        // This changes the adapter's own data each time a row is bound.
        data.put("noem", noem);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(noem);
        for (int j = 0; j < starts.size(); j++) {
            // With exclusive-exclusive spans, text inserted at a span's edges is not coloured.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), starts.get(j), ends.get(j), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(stringBuilder);

        return view;
    }
}
