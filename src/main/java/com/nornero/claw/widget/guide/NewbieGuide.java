package com.nornero.claw.widget.guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimmed overlay over the activity's decor view with holes over the highlighted views, plus
 * images, texts and views placed on it. Offsets are in pixels from the overlay's edges.
 */
public class NewbieGuide {

    /**
     * Highlight shape for addHighLightView(View, int); any other value gives a rectangle.
     */
    public static final int CIRCLE = 0;

    private static final int DIM_COLOR = 0xB3000000;

    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();

        /**
         * A highlighted view was touched.
         */
        void onClickView();
    }

    private final Activity mActivity;
    private final GuideLayout mGuideLayout;
    private final List<View> mHighLightViews = new ArrayList<View>();
    private final List<Float> mCornerRadii = new ArrayList<Float>();
    private boolean mEveryWhereTouchable;
    private boolean mCanTouchableShowView;
    private OnGuideChangedListener mListener;

    public NewbieGuide(Activity activity) {
        mActivity = activity;
        mGuideLayout = new GuideLayout(activity);
    }

    public void addHighLightView(View view, int shape) {
        // A negative radius marks a circle.
        addHighLightView(view, shape == CIRCLE ? -1f : 0f);
    }

    /**
     * A rectangle with rounded corners of cornerRadius pixels.
     */
    public void addHighLightView(View view, float cornerRadius) {
        mHighLightViews.add(view);
        mCornerRadii.add(cornerRadius);
    }

    public void addIndicateImg(int res, int leftMargin, int topMargin) {
        ImageView image = new ImageView(mActivity);
        image.setImageResource(res);
        addView(image, leftMargin, topMargin);
    }

    /**
     * The message with a "know it" button under it, centred at the bottom; the button closes the
     * guide.
     */
    public void addMsgAndKnowTv(String msg, String knowIt, int bottomMargin) {
        addMsgAndKnowTv(msg, knowIt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
    }

    public void addMsgAndKnowTv(String msg, String knowIt, int left, int bottom) {
        addMsgAndKnowTv(msg, knowIt, Gravity.BOTTOM | Gravity.LEFT, left, bottom);
    }

    private void addMsgAndKnowTv(String msg, String knowIt, int gravity, int left, int bottom) {
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(newText(msg));
        box.addView(newCloseButton(knowIt));
        FrameLayout.LayoutParams params = wrap(gravity);
        params.leftMargin = left;
        params.bottomMargin = bottom;
        mGuideLayout.addView(box, params);
    }

    public void addView(View view, int leftMargin, int topMargin) {
        FrameLayout.LayoutParams params = wrap(Gravity.TOP | Gravity.LEFT);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        mGuideLayout.addView(view, params);
    }

    /**
     * A "skip" text at the bottom right; it closes the guide.
     */
    public void addSkipTv(String text, int right, int bottom) {
        FrameLayout.LayoutParams params = wrap(Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = right;
        params.bottomMargin = bottom;
        mGuideLayout.addView(newCloseButton(text), params);
    }

    /**
     * true: touches pass through the overlay to the views under it everywhere.
     */
    public void setEveryWhereTouchable(boolean everyWhereTouchable) {
        mEveryWhereTouchable = everyWhereTouchable;
    }

    /**
     * true: touches on a highlighted view reach that view.
     */
    public void setCanTouchableShowView(boolean canTouchableShowView) {
        mCanTouchableShowView = canTouchableShowView;
    }

    public void setOnGuideChangedListener(OnGuideChangedListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mGuideLayout.getParent() != null || mActivity.isFinishing()) {
            return;
        }
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mGuideLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShowed();
        }
    }

    /**
     * Takes the guide off the screen and tells the listener.
     */
    public void remove() {
        if (dismissGuide() && mListener != null) {
            mListener.onRemoved();
        }
    }

    /**
     * Takes the guide off the screen without telling the listener.
     */
    public void dismiss() {
        dismissGuide();
    }

    private boolean dismissGuide() {
        ViewGroup parent = (ViewGroup) mGuideLayout.getParent();
        if (parent == null) {
            return false;
        }
        parent.removeView(mGuideLayout);
        return true;
    }

    private TextView newText(String text) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    private TextView newCloseButton(String text) {
        TextView button = newText(text);
        int padding = (int) (8 * mActivity.getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setBackgroundColor(0xFFFF8A00);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        return button;
    }

    private static FrameLayout.LayoutParams wrap(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    private class GuideLayout extends FrameLayout {
        private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        private final int[] mLocation = new int[2];
        private final int[] mOwnLocation = new int[2];

        GuideLayout(Activity activity) {
            super(activity);
            setWillNotDraw(false);
            mDimPaint.setColor(DIM_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path holds the highlights; inverse filling dims everything outside them.
            mPath.reset();
            mPath.setFillType(Path.FillType.INVERSE_WINDING);
            for (int i = 0; i < mHighLightViews.size(); i++) {
                float radius = mCornerRadii.get(i);
                highLightRect(i);
                if (radius < 0) {
                    mPath.addCircle(mRect.centerX(), mRect.centerY(),
                            Math.max(mRect.width(), mRect.height()) / 2, Path.Direction.CW);
                } else {
                    mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mDimPaint);
        }

        /**
         * Puts the bounds of highlighted view i, in this layout's coordinates, into mRect.
         */
        private void highLightRect(int i) {
            View view = mHighLightViews.get(i);
            view.getLocationInWindow(mLocation);
            getLocationInWindow(mOwnLocation);
            float left = mLocation[0] - mOwnLocation[0];
            float top = mLocation[1] - mOwnLocation[1];
            mRect.set(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                boolean onHighLight = false;
                for (int i = 0; i < mHighLightViews.size() && !onHighLight; i++) {
                    highLightRect(i);
                    onHighLight = mRect.contains(event.getX(), event.getY());
                }
                if (onHighLight && mListener != null) {
                    mListener.onClickView();
                }
                // Not taking the down event lets the whole gesture go to the views underneath.
                return !(mEveryWhereTouchable || (onHighLight && mCanTouchableShowView));
            }
            return true;
        }
    }
}
