// Stand-in for MPAndroidChart 3.0.x XAxis (not served here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * There are only two positions here, while the library has more.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    protected XAxisPosition mPosition = XAxisPosition.TOP;
    protected float mLabelRotationAngle;
    protected boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
