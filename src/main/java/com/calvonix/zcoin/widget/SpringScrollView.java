/*
 * A scroll view that adds a rubber-band effect at its ends. When a drag continues past the top or
 * bottom, the view moves itself by a third of the finger's travel instead of scrolling, and a
 * spring animation pulls the translation back to 0 when the finger lifts. At the top, an optional
 * fade view's alpha follows the stretch up to a cap. Scroll changes are passed on to an optional
 * listener.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.mivanix.work.baselib.utils.ScreenUtil;

public class SpringScrollView extends NestedScrollView{
    /**
     * Raw Y where the overscroll drag started. 0 means no anchor yet, and the next edge move
     * records one.
     */
    private float lastTouchY = 0;
    private ScrollViewListener scrollListener = null;
    private SpringAnimation springAnimation;
    private View fadeView = null;

    //下拉回弹
    public SpringScrollView(Context context) {
        this(context, null);

    }

    /**
     * This constructor sets only the stiffness. The damping ratio of 2 is set only by the
     * three-argument constructor.
     */
    public SpringScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        springAnimation = new SpringAnimation(SpringScrollView.this, DynamicAnimation.TRANSLATION_Y, 0);
        springAnimation.getSpring().setStiffness(1000f);
    }



    public SpringScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        springAnimation = new SpringAnimation(SpringScrollView.this, DynamicAnimation.TRANSLATION_Y, 0);
        springAnimation.getSpring().setStiffness(1000f);
        springAnimation.getSpring().setDampingRatio(2f);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null)
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The spring runs only when the view is displaced. The anchor is then cleared so
                // the next drag starts fresh.
                if(getTranslationY() != 0)
                    springAnimation.start();
                lastTouchY = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                //处理滚动被拦截时的回弹效果
                if (getScrollY() <= 0) {
                    if(lastTouchY == 0f){
                        lastTouchY = ev.getRawY();
                    }
                    // Moving above the anchor drops the stretch and hands the event to normal
                    // scrolling.
                    if(ev.getRawY() - lastTouchY < 0){
                        lastTouchY = 0;
                        springAnimation.cancel();
                        setTranslationY(0f);
                        return super.onTouchEvent(ev);
                    }
                    // The view moves a third of the finger's travel. For example, a 90px drag
                    // moves it by 30px.
                    setTranslationY((ev.getRawY() - lastTouchY)/3);

                    if(fadeView != null){
                        // Alpha is the translation divided by 150dp in pixels and is capped at
                        // 0.6. A translation equal to 75dp gives 0.5.
                        float alpha = (ev.getRawY() - lastTouchY)/3/ScreenUtil.dip2px(getContext(), 150);
                        if(alpha < 0.6){
                            fadeView.setAlpha(alpha);
                        }else{
                            fadeView.setAlpha(0.6f);
                        }
                    }
                    return true;
                } else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                    if(lastTouchY == 0f){
                        lastTouchY = ev.getRawY();
                    }
                    // The mirror of the top case. A move back down below the anchor returns
                    // control to normal scrolling.
                    if(ev.getRawY() - lastTouchY > 0){
                        lastTouchY = 0;
                        springAnimation.cancel();
                        setTranslationY(0f);
                        return super.onTouchEvent(ev);
                    }
                    setTranslationY((ev.getRawY() - lastTouchY)/3);
                    return true;

                }
                break;
            default:

        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public void setView(View view){
        this.fadeView = view;
    }

    public interface ScrollViewListener {
        void onScrollChanged(SpringScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }


}
