/*
 * A settings-style row that inflates a title, a summary and a switch into a vertical LinearLayout.
 * It reads the title, the on and off summaries and the on and off switch texts from XML
 * attributes. A click anywhere on the row is passed to the switch's performClick. The switch's
 * checked-change listener sets the summary to the on or off text and then passes the event to any
 * listener given to setOnCheckChangeListener.
 */
package com.welnotix.android.framework.widget.switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotix.android.framework.R;

public class SwitchLayout extends LinearLayout {
    
    private Switch mSwitch;
    
    private TextView mTitleTextView;
    private CharSequence mTitle;
    private TextView mSummaryTextView;
    private CharSequence mSummaryOn;
    private CharSequence mSummaryOff;
    
    private CompoundButton.OnCheckedChangeListener mBindListener; // 关联外部的监听器

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs);
        
        CharSequence textOn = null;
        CharSequence textOff = null;
        
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.Switch, defStyle, 0);
        
        if(a != null) {
            mTitle = a.getText(R.styleable.Switch_switchTitle);
            mSummaryOff = a.getText(R.styleable.Switch_switchSummaryOff);
            mSummaryOn = a.getText(R.styleable.Switch_switchSummaryOn);
            textOn = a.getText(R.styleable.Switch_textOn);
            textOff = a.getText(R.styleable.Switch_textOff);
            a.recycle();
        }

        // init layout
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.selector_pressed_bg);
        // Inflating with this view as the root adds the layout's views as its children, which is
        // why the findViewById calls below can find them.
        View.inflate(context, R.layout.layout_switch_item, this);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        // binding title and summary
        mSwitch = findViewById(R.id.switcher);
        mTitleTextView = findViewById(R.id.txt_switch_title);
        mTitleTextView.setText(mTitle);
        mSummaryTextView = findViewById(R.id.txt_switch_summary);
        // The first summary follows the switch's starting checked state from the inflated layout;
        // if the summary attribute is absent, the text is null.
        mSummaryTextView.setText(mSwitch.isChecked() ? mSummaryOn : mSummaryOff);
        
        // init switch text on&off
        if(textOn != null) {
            mSwitch.setTextOn(textOn);
        }
        if(textOff != null) {
            mSwitch.setTextOff(textOff);
        }
        
        // binding listener
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitch.performClick();
            }
        });
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This replaces any text given to setSummary each time the checked state changes,
                // so setSummary only lasts until the next change.
                mSummaryTextView.setText(isChecked ? mSummaryOn : mSummaryOff);
                if(mBindListener != null) {
                    mBindListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }
    
    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Only one outside listener is kept: a later call replaces it, and null stops the
        // forwarding.
        mBindListener = listener;
    }
    
    /**
     * Replaces the title text shown on screen; mTitle still holds the value read from the
     * switchTitle attribute.
     */
    public void setTitle(int stringId) {
        mTitleTextView.setText(stringId);
    }
    
    public void setTitle(String titleString) {
        mTitleTextView.setText(titleString);
    }
    
    public void setSummary(int stringId) {
        mSummaryTextView.setText(stringId);
    }
    
    public void setSummary(String summaryString) {
        mSummaryTextView.setText(summaryString);
    }
    
    public void setChecked(boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }
    
    /**
     * The tag is set on the inner switch, so a shared listener can read it back from its
     * buttonView argument.
     */
    public void setSwitchTag(Object obj) {
        mSwitch.setTag(obj);
    }


}
