package com.lorvelix.fit.fitmoudle8.widget.allcourse;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle8.R;

/**
 * The course list's title: back, the title, the search entry (search_layout); in search mode an
 * edit box whose text goes to OnSearchListener.onSearch as it changes.
 */
public class CourseTitleView extends RelativeLayout {

    public interface OnSearchListener {
        /** The edit box's text changed. */
        void onSearch(String strEditText);

        /** A word was picked (hot or history): it goes into the edit box. */
        void onSetText(String strEditText);
    }

    private TextView title_name;
    private EditText edit_text;
    private OnSearchListener searchListener;

    public CourseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseTitleView initElements(final Context context, View.OnClickListener clickListener, OnSearchListener listener) {
        inflate(context, R.layout.course_title_view, this);
        searchListener = listener;
        title_name = findViewById(R.id.title_name);
        edit_text = findViewById(R.id.edit_text);
        findViewById(R.id.search_layout).setOnClickListener(clickListener);
        findViewById(R.id.back_icon).setOnClickListener(v -> ((Activity) context).onBackPressed());
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) searchListener.onSearch(s.toString());
            }
        });
        return this;
    }

    public CourseTitleView setTitle(String title) {
        title_name.setText(title);
        return this;
    }

    public void setSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    /** Search mode: the edit box with this hint in place of the title. */
    public void showSearchUI(String hint) {
        title_name.setVisibility(GONE);
        findViewById(R.id.search_layout).setVisibility(GONE);
        edit_text.setVisibility(VISIBLE);
        edit_text.setHint(hint);
        edit_text.requestFocus();
    }

    public EditText getEdit_text() {
        return edit_text;
    }
}
