// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): called with the picker's
// custom layout so that its views can be set up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
