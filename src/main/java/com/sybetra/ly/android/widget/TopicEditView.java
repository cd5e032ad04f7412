/*
 * An EditText that colours each #…# topic in the text blue as the user types, and that can append
 * or remove topic strings. A TextWatcher rebuilds the text with spans on every change, using the
 * checking flag so that its own setText does not trigger a second pass.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.span.RichString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicEditView extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Set while matches are found, so that the setText in resolveTopicInsert, which fires
     * onTextChanged again, is skipped; onTextChanged resets it afterwards.
     */
    private boolean checking;
    public TopicEditView(Context context) {
        super(context);
        initView(context);
    }

    public TopicEditView(Context context,AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                if (!checking) {
                    resolveTopicInsert(s.toString());
                    checking = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private SpannableStringBuilder resolveTopicInsert(String content) {
        // Matches a '#', at least one non-'#' character, then a '#'; in "go #run# now" it finds
        // "#run#" at 3 to 8, and "##" never matches.
        Matcher matcher = Pattern.compile("#[^#]+?#").matcher(content);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        while (matcher.find()) {
            String topic = content.substring(matcher.start(), matcher.end());
            RichString richString = new RichString(topic)
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            // The coloured copy has the same length as the match, so the positions taken from the
            // original string stay correct for later matches.
            builder.replace(matcher.start(), matcher.start() + topic.length(), richString.toRichString());
            checking = true;
        }
        if (checking) {
            // setText moves the cursor, so the earlier position is saved and put back; the text
            // length does not change, so the position stays valid.
            int index = getSelectionStart();
            setText(builder);
            setSelection(index);
        }
        return builder;
    }

    /**
     * Returns plain text only, with the colour spans removed.
     */
    public String getContent(){
        return getText().toString();
    }

    /**
     * The setText goes through the watcher, so a complete #topic# added here is coloured, and the
     * cursor is moved to the end.
     */
    public void addTopic(String topic){
        setText(getContent()+topic);
        setSelection(getContent().length());
    }

    public void removeTopic(String topic){
        // String.replace removes every occurrence of the topic, not just the first.
        String content = getContent().replace(topic,"");
        setText(content);
        setSelection(getContent().length());
    }
}
