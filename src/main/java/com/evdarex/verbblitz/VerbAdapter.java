package com.evdarex.verbblitz;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per verb: the infinitive in the language the list is sorted by, the other language
 * beneath it. Learnt verbs get a coloured row.
 */
public class VerbAdapter extends ArrayAdapter<Verb> {
    public Boolean headerIsEnglish = false;

    public VerbAdapter(Context context, ArrayList<Verb> verbs) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, verbs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Verb v = getItem(position);
        TextView header = row.findViewById(android.R.id.text1);
        TextView other = row.findViewById(android.R.id.text2);
        header.setText(headerIsEnglish ? v.getEnglishInfinitive() : v.getInfinitive());
        other.setText(headerIsEnglish ? v.getInfinitive() : v.getEnglishInfinitive());
        row.setBackgroundColor(v.isLearnt ? getContext().getColor(R.color.learnt) : Color.TRANSPARENT);
        return row;
    }
}
