package com.welbelia.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An EditText whose input is limited by bytes rather than characters: an ASCII character counts
 * one byte, any other character (Chinese, for instance) two. In the string-length mode every
 * character counts one. A listener hears the length after every change.
 */
public class EditTextByBytes extends EditText {

    public interface Listener {
        void onTextChange(int byteLength);
    }

    private Listener mListener;
    private boolean mCountStringLength;
    private InputFilter mBytesFilter;

    public EditTextByBytes(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onTextChange(byteLength(s, 0, s.length()));
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * From now on every character counts one, so the limit is a number of characters.
     */
    public void setMode2CalculateStringLength() {
        mCountStringLength = true;
    }

    /**
     * Input that would make the text longer than limit bytes is cut to what still fits. Replaces
     * an earlier limit; the view's other filters stay.
     */
    public void setBytesLimit(final int limit) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        filters.remove(mBytesFilter);
        filters.add(mBytesFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int room = limit - byteLength(dest, 0, dstart) - byteLength(dest, dend, dest.length());
                int keep = start;
                while (keep < end && byteLength(source, keep, keep + 1) <= room) {
                    room -= byteLength(source, keep, keep + 1);
                    keep++;
                }
                return keep == end ? null : source.subSequence(start, keep);
            }
        });
        setFilters(filters.toArray(new InputFilter[0]));
    }

    private int byteLength(CharSequence text, int start, int end) {
        int length = 0;
        for (int i = start; i < end; i++) {
            length += mCountStringLength || text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
