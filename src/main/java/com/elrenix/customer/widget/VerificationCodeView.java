/*
 * Shows a row of boxes for a verification code that is typed into a transparent EditText stacked
 * over them. Each character the EditText receives is moved into the content buffer and the
 * EditText is cleared, so the entered text lives only in the buffer and the boxes.
 * onContentChanged redraws every box from the buffer and calls the listener whenever the buffer is
 * full. Both the delete key and deleteInput drop the last buffered character.
 */
package com.elrenix.customer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一行格子（默认 6 个，布局中 android:maxLength 可改）显示已输入的字符，输满时回调
 * OnInputCompleteListener。输入框每收到字符就追加到内容并清空，所以键盘输入和 setText 单个字符都可用。
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * Namespace for reading the standard android:maxLength attribute from the layout.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnInputCompleteListener {
        void onInputComplete();
    }

    private final int length;
    private final EditText editText;
    private final TextView[] boxes;
    private final StringBuilder content = new StringBuilder();
    private OnInputCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The box count comes from android:maxLength. It is 6 when the attribute is absent or when
        // the view is built without attributes.
        length = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        boxes = new TextView[length];
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            // The stroke is 1 dp, truncated to whole pixels; at density 2.75 that is 2 px.
            border.setStroke((int) density, Color.GRAY);
            border.setCornerRadius(6 * density);
            box.setBackground(border);
            // Zero width with weight 1 makes every box an equal share of the row width. Each box
            // is 48 dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1f);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackground(null);
        // Transparent text and no cursor hide the EditText itself. It fills the whole view, so a
        // tap anywhere on the boxes focuses it.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // The EditText is added after the row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The s.clear() below fires this watcher again with empty text, and this return
                // stops that second pass.
                if (s.length() == 0) return;
                int room = length - content.length();
                // Only the characters that still fit are taken. For example, with length 6,
                // content "1234" and pasted "5678", room is 2, so "56" is appended and "78" is
                // dropped. When the buffer is full, nothing is appended, but onContentChanged
                // still runs.
                content.append(s, 0, Math.min(room, s.length()));
                s.clear();
                onContentChanged();
            }
        });
        // The EditText is kept empty, so its own backspace has nothing to remove. DEL is mapped to
        // deleteInput instead, and acting only on ACTION_DOWN removes one character per press.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                deleteInput();
                return true;
            }
            return false;
        });
    }

    private void onContentChanged() {
        for (int i = 0; i < length; i++) {
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        // The listener fires every time the buffer is at full length, including extra input after
        // it is already full.
        if (content.length() == length && listener != null) {
            listener.onInputComplete();
        }
    }

    /**
     * 删除最后一个字符
     */
    public void deleteInput() {
        if (content.length() == 0) return;
        content.deleteCharAt(content.length() - 1);
        onContentChanged();
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return content.toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
