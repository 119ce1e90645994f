package com.evvanor.chargeadmin.widget;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

/**
 * A search bar (back arrow and search box) put on top of an Activity's content the way
 * NavigationToolBar puts its title bar: the head view becomes the first child of the content root.
 */
public class NavigationSearchBar {

    private EditText searchEdit;

    public NavigationSearchBar(final Activity activity) {
        // The decor view's first child is taken as the content root. Adding at index 0 puts the
        // bar above the Activity's own layout.
        ViewGroup contentParent = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        // Passing the parent with attachToRoot false gives the head view the parent's layout
        // params without adding it. The addView below adds it.
        View headView = LayoutInflater.from(activity).inflate(R.layout.public_navigation_head_search, contentParent, false);
        contentParent.addView(headView, 0);
        searchEdit = headView.findViewById(R.id.etSearch);
        // 返回
        headView.findViewById(R.id.ivSearchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public NavigationSearchBar setHint(String hint) {
        searchEdit.setHint(hint);
        return this;
    }

    public NavigationSearchBar setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
        return this;
    }

    public NavigationSearchBar addTextChangedListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
        return this;
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    /**
     * Fills the box (the text watchers hear it) and puts the cursor at the end.
     */
    public void setText(String text) {
        searchEdit.setText(text);
        // Moving the selection to length() places the cursor after the last character of the new
        // text.
        searchEdit.setSelection(searchEdit.length());
    }
}
