// Stand-in for the MultiDirectionSlidingDrawer widget (it.sephiroth.demo.slider.widget), which no
// package registry here serves. A LinearLayout whose first child is the handle and second child
// the content: it starts closed (content gone), opens and closes by showing or hiding the
// content, and a tap on the handle toggles it. The layout's android:orientation sets the side.
package it.sephiroth.demo.slider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MultiDirectionSlidingDrawer extends LinearLayout {
    private View content;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(1);
        content.setVisibility(View.GONE);
        getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpened())
                    animateClose();
                else
                    animateOpen();
            }
        });
    }

    public boolean isOpened() {
        return content.getVisibility() == View.VISIBLE;
    }

    public void animateOpen() {
        // Shows the content at once in this stub; the real drawer slides it open with an
        // animation.
        content.setVisibility(View.VISIBLE);
    }

    /** Used by the handle's tap. */
    private void animateClose() {
        content.setVisibility(View.GONE);
    }
}
