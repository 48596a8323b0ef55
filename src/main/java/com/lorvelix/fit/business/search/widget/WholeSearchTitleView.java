/*
 * Builds the search title bar: an edit box, a clear icon and a cancel button, reporting to an
 * OnWholeSearchTitleListener. Neither constructor inflates anything, so onCreateView must run
 * before any other method touches the edit box. Searches reach the listener from the keyboard's
 * search action, from setSearchEditText, or when the text becomes empty, always with search type
 * "0". An empty box searches for its hint text instead. About 500 ms after creation the box takes
 * focus and asks for the soft keyboard.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.persenter.model.HotWordsModel;

/**
 * 搜索顶部标题栏
 */
public class WholeSearchTitleView extends RelativeLayout {

    private EditText whole_edit_text;
    private ImageView clear_search_icon;
    private OnWholeSearchTitleListener listener;

    public WholeSearchTitleView(Context context) {
        super(context);
    }

    public WholeSearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The hotWordsModel argument only decides whether the keyboard search action may fire with an
     * empty box. The height is fixed at 44 dp and the width matches the parent.
     */
    public void onCreateView(final HotWordsModel hotWordsModel) {
        View view = View.inflate(getContext(), R.layout.whole_search_title, null);
        addView(view);
        view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 44);

        clear_search_icon = view.findViewById(R.id.clear_search_icon);
        // Re-enables focus, hides itself and calls onClearSearch; the edit text's content is not
        // changed here.
        clear_search_icon.setOnClickListener(view1 -> {
            whole_edit_text.setFocusable(true);
            whole_edit_text.setFocusableInTouchMode(true);
            clear_search_icon.setVisibility(GONE);
            if (listener != null) {
                listener.onClearSearch();
            }
        });
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        cancel_text.setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onCancelAction();
            }
        });
        whole_edit_text = view.findViewById(R.id.whole_edit_text);
        // Emptying the box also triggers onWholeSearch with the empty text. Non-empty text only
        // shows the clear icon and does not search.
        TextUtils.onTextChange(s -> {
            if (StringUtils.isNull(s)) {
                clear_search_icon.setVisibility(GONE);
                if (listener != null) {
                    listener.onWholeSearch(s, "0");
                }
            } else {
                clear_search_icon.setVisibility(VISIBLE);
            }
        },whole_edit_text);
        // 点击后恢复可获取焦点
        whole_edit_text.setOnClickListener(v -> {
            whole_edit_text.setFocusable(true);
            whole_edit_text.setFocusableInTouchMode(true);
        });
        whole_edit_text.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With no hot word model and an empty box, the search key is consumed and nothing
                // is sent. Otherwise searchCallBack may substitute the hint.
                if (hotWordsModel == null && StringUtils.isNull(getEditTextContent())) {
                    return true;
                }
                searchCallBack();
                return true;
            }
            return false;
        });
        // 自动获取焦点并唤起软键盘

        whole_edit_text.postDelayed(() -> {
            // Delayed by 500 ms, then focus is requested and showSoftInput is called only if the
            // input method service is available.
            whole_edit_text.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(whole_edit_text, 0);
            }
        }, 500);
    }

    /**
     * An empty box with a non-empty hint sends the hint instead. The hint is first written into
     * the box with the cursor at its end, and the clear icon follows whether the final word is
     * empty.
     */
    private void searchCallBack() {
        String strWord = whole_edit_text.getText().toString();
        String strHintWords = String.valueOf(whole_edit_text.getHint());
        if (StringUtils.isNull(strWord) && !StringUtils.isNull(strHintWords)) {
            strWord = strHintWords;
            whole_edit_text.setText(strWord);
            whole_edit_text.setSelection(strWord.length());
        }
        clear_search_icon.setVisibility(StringUtils.isNull(strWord) ? GONE : VISIBLE);
        if (listener != null) {
            listener.onWholeSearch(strWord, "0");
        }
    }

    //搜索关联
    public void setSearchEditText(String searchKey){
        // Only a non-empty key moves the cursor to the end and starts a search, so passing an
        // empty key just clears the box.
        whole_edit_text.setText(searchKey);
        if(!StringUtils.isNull(searchKey)){
            whole_edit_text.setSelection(searchKey.length());
            searchCallBack();
        }
    }

    public interface OnWholeSearchTitleListener {
        void onWholeSearch(String strSearchKey, String searchType);

        void onCancelAction();

        void onClearSearch();
    }

    public void setEditTextHint(String strContent) {
        whole_edit_text.setHint(strContent);
    }

    public String getEditTextContent() {
        return whole_edit_text.getText().toString();
    }

    public EditText getWhole_edit_text() {
        return whole_edit_text;
    }

    public void setListener(OnWholeSearchTitleListener listener) {
        this.listener = listener;
    }


}
