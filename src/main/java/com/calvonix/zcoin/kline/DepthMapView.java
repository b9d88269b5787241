/*
 * Draws an order-book depth chart: cumulative buy volume as a filled curve over the left half of
 * the view, and cumulative sale volume over the right half, meeting at the last traded price on
 * the centre line. setData sorts both lists by price and writes running totals into each bean's
 * currentNum. It also reads the last price from PriceManager and sets the shared vertical scale
 * maxAmount. onDraw then draws, in order, the buy area, the sale area, the amount and price axes
 * and the legend. A long press stores the touch x, and the next draw adds a marker with price and
 * amount boxes for the entry under it; while the view is not shown, setData only caches its
 * arguments for expandView to replay.
 */
package com.calvonix.zcoin.kline;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.common_func.bean.DepthMapCache;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.PriceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DepthMapView extends View {


    private Paint textPaint;//计数及价格文字
    private Paint labelPaint;//选项中文字
    private Paint boxFillPaint;//标记框内部填充
    private Paint boxBorderPaint;//标记边框
    private Paint leftTextPaint;//图例文字
    private Paint buyFillPaint;//买入填充色
    private Paint saleFillPaint;//卖出填充色
    private Paint buyLinePaint;//买入线
    private Paint saleLinePaint;//卖出线
    private Paint buyAreaPaint;//买入面积
    private Paint saleAreaPaint;//卖出面积
    private Paint dotPaint;
    //内圆半径
    private int innerDotRadius = 2;
    //外圆半径
    private int outerDotRadius = 8;
    private int centerX = 0;
    private Path buyPath = new Path();
    private Path salePath = new Path();
    /**
     * Pixels per price unit for each side, recomputed on every draw and reused by the long-press
     * lookup in drawAxes.
     */
    private float buyXScale;
    private float saleXScale;
    /**
     * For each integer x pixel, the bean drawn there and its y; both maps are refilled during each
     * draw.
     */
    private HashMap<Integer, DepthBean> beanByX;
    private HashMap<Integer, Float> yByX;
    //最低买入价
    private double buyMaxPrice;
    //买入
    private List<DepthBean> buyList;
    //卖出
    private List<DepthBean> saleList;
    //最高卖出价
    private double saleMaxPrice;

    private GestureDetector gestureDetector;
    /**
     * Set by a long press; touchX holds that press's x in view pixels.
     */
    private boolean pressed;
    private int touchX;

    private int viewWidth;

    private int labelCount;

    //底部间隙
    private int bottomHeight = 40;
    //坐标字体marginTop
    private int textPadding;

    //最大数量
    private float maxAmount;

    //y高度1份
    private float yStep;

    //图表高度，去除底部外额外高度
    private int chartHeight;
    private int bgColor;
    //当前价格
    private double lastPrice;
    /**
     * Arguments of the last setData call made while the view was not shown.
     */
    private DepthMapCache pendingCache;

    public DepthMapView(Context context) {
        this(context, null);
    }

    public DepthMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DepthMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    @SuppressLint("UseSparseArrays")
    private void initPaints(AttributeSet attrs) {
        bottomHeight = 40;
        beanByX = new HashMap<>();
        yByX = new HashMap<>();
        // -1 means no data yet: drawAxes skips the bottom price labels until setData replaces it
        // with a real price or 0.
        buyMaxPrice = -1;
        buyList = new ArrayList<>();
        saleList = new ArrayList<>();
        // Only long press is handled: each one turns the marker on, moves it to the new touch x
        // and redraws.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent event) {
                pressed = true;
                touchX = (int) event.getX();
                invalidate();
            }
        });
        textPadding = ScreenUtil.dip2px(getContext(), 8);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#667680"));
        labelPaint.setTextSize(ScreenUtil.dip2px(getContext(), 9));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        boxFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxFillPaint.setColor(Color.parseColor("#333333"));

        boxBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxBorderPaint.setStyle(Paint.Style.STROKE);
        boxBorderPaint.setColor(Color.parseColor("#FFFFFF"));
        boxBorderPaint.setStrokeWidth(ScreenUtil.dip2px(getContext(), (float) 0.7));

        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        buyLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyLinePaint.setStyle(Paint.Style.STROKE);
        buyLinePaint.setTextAlign(Paint.Align.CENTER);

        buyAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        buyFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyFillPaint.setStyle(Paint.Style.FILL);

        saleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        saleFillPaint.setStyle(Paint.Style.FILL);

        saleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        saleLinePaint.setStyle(Paint.Style.STROKE);
        saleLinePaint.setTextAlign(Paint.Align.CENTER);

        saleAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setTextAlign(Paint.Align.CENTER);

        new Paint(Paint.ANTI_ALIAS_FLAG);

        // Attributes are read by index into R.styleable.DepthMapView: 0 background, 1 buy colour,
        // 8 sale colour, 2 and 9 area fills, 3 and 4 dot radii, 5 label count, 6 line width, 10
        // text colour, 11 text size. The finally block recycles the array even if a read throws.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DepthMapView);
        if (array != null) {
            try {

                // labelCount (default 4) sets how many amount labels drawAxes prints and divides
                // maxAmount into yStep; 0 or less prints none.
                labelCount = array.getInt(5, 4);
                // The field values 2 and 8 are dp defaults converted to pixels here, so after
                // these lines both radii hold pixels.
                innerDotRadius = array.getDimensionPixelSize(4, ScreenUtil.dip2px(getContext(), innerDotRadius));
                outerDotRadius = array.getDimensionPixelSize(3, ScreenUtil.dip2px(getContext(), outerDotRadius));
                bgColor = array.getColor(0, getContext().getResources().getColor(android.R.color.transparent));
                buyLinePaint.setStrokeWidth(array.getDimensionPixelSize(6, 2));
                saleLinePaint.setStrokeWidth(array.getDimensionPixelSize(6, 2));
                textPaint.setColor(array.getColor(10, Color.parseColor("#667680")));
                textPaint.setTextSize(array.getDimension(11, ScreenUtil.dip2px(getContext(), 9)));

                leftTextPaint.setColor(array.getColor(10, Color.parseColor("#ff9BACBD")));
                leftTextPaint.setTextSize(array.getDimension(11, getContext().getResources().getDimension(R.dimen.main_min_size)));

                buyLinePaint.setColor(array.getColor(1, getContext().getResources().getColor(R.color.kline_high)));
                buyFillPaint.setColor(array.getColor(1, getContext().getResources().getColor(R.color.kline_high)));
                saleLinePaint.setColor(array.getColor(8, getContext().getResources().getColor(R.color.kline_low)));
                saleFillPaint.setColor(array.getColor(8, getContext().getResources().getColor(R.color.kline_low)));

                buyAreaPaint.setColor(array.getColor(2, Color.parseColor("#4090EE90")));
                saleAreaPaint.setColor(array.getColor(9, Color.parseColor("#40F08080")));
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Maps a cumulative amount to a y pixel: 0 lands on the chart floor and maxAmount on the top.
     * With chartHeight 512, a total of 1000 and maxAmount 1050, y = 512 - 487.6 = 24.4. maxAmount
     * must be positive for a finite result.
     */
    private float amountToY(double amount) {
        return (float) (chartHeight - chartHeight * amount / maxAmount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        //坐标轴穿过中点，偏移1个像素
        centerX = w / 2 - 1;
        // Leaves bottomHeight plus two text paddings below the floor for the price row; for h 600
        // and textPadding 24 px this gives 600 - 40 - 48 = 512.
        chartHeight = h - bottomHeight - textPadding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bgColor);
        canvas.save();
        // The area methods must run before drawAxes, because they set buyXScale and saleXScale,
        // which the long-press marker lookup there reuses.
        drawBuyArea(canvas);
        drawSaleArea(canvas);
        //数量刻度及底部价格
        drawAxes(canvas);
        drawLegend(canvas);
        canvas.restore();
    }

    /**
     * Toggles the panel: if hidden, shows it, replays cached data and slides it down from one view
     * height above over 500 ms. Otherwise it slides the view up and sets GONE only when the
     * animation ends, so the view stays visible while moving.
     */
    public void expandView() {
        if (!isShown()) {
            setVisibility(VISIBLE);
            // Visibility is set first because setData checks isShown and would otherwise just
            // cache the data again.
            if(pendingCache != null) {
                setData(pendingCache.getListBuy(), pendingCache.getListSale(), pendingCache.getName());
            }
            ObjectAnimator.ofFloat(this, "translationY", -getMeasuredHeight(), 0).setDuration(500).start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -getMeasuredHeight());
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator.start();
        }
    }

    /**
     * Places the view 200 dp above its spot and GONE, so the next expandView takes the show
     * branch.
     */
    public void initExpandHide() {
        setTranslationY(-ScreenUtil.dip2px(getContext(), 200));
        setVisibility(GONE);
    }


    //绘制买入区域
    private void drawBuyArea(Canvas canvas) {
        buyPath.reset();
        // The maps are cleared only here, so the sale pass adds its entries to the same maps after
        // the buy pass; entries at the same integer x overwrite each other.
        beanByX.clear();
        yByX.clear();
        // No buy curve when the last price is below the lowest buy price, since the scale would
        // turn negative.
        if (lastPrice < buyMaxPrice) {
            return;
        }
        if (buyList == null || buyList.size() == 0) {
            return;
        }
        // Equal prices would divide by zero, so the scale drops to 0 and all points collapse onto
        // x = 0.
        if (lastPrice == buyMaxPrice) {
            buyXScale = 0;
        } else {
            // Puts the lowest buy price at x = 0 and lastPrice at centerX. For lowest 100, last
            // 110 and centerX 539 the scale is 53.9, so a buy at 105 sits at x = 269.5.
            buyXScale = (float) (centerX * 1f / (lastPrice - buyMaxPrice));
        }
        // buyList rises in price, with totals summed from the top price down, so its first entry
        // has the largest total and the curve starts high on the left edge.
        float buyY = amountToY(buyList.get(0).currentNum);
        //起点为左上角
        buyPath.moveTo(0, buyY);
        float buyX;
        // Each step is a quadratic curve with entry i as control point and entry i+1 as end, so
        // the line bends toward each level instead of passing through it. The first entry is never
        // put in the lookup maps.
        for (int i = 1; i < buyList.size(); i++) {
            DepthBean buy = buyList.get(i);
            buyX = (float) (buyXScale * (buy.price - buyMaxPrice));
            buyY = amountToY(buy.currentNum);
            beanByX.put((int) buyX, buy);
            yByX.put((int) buyX, buyY);
            if (i == buyList.size() - 1) {
                // The last step ends on the floor at centerX, where the sale curve begins.
                buyPath.quadTo(buyX, buyY, centerX, chartHeight);
            } else {
                DepthBean nextBuy = buyList.get(i + 1);
                buyPath.quadTo(buyX, buyY, (float) (buyXScale * (nextBuy.price - buyMaxPrice)), amountToY(nextBuy.currentNum));
            }
        }
        // The open curve is stroked first; the lineTo and close below then turn the same path into
        // the filled area under it.
        canvas.drawPath(buyPath, buyLinePaint);
        buyPath.lineTo(0, chartHeight);//从最低点向左
        buyPath.close();//最低点到开始点
        canvas.drawPath(buyPath, buyAreaPaint);
    }

    //绘制卖出区域
    private void drawSaleArea(Canvas canvas) {
        salePath.reset();
        // No sale curve when the last price is above the highest sale price.
        if (lastPrice > saleMaxPrice) {
            return;
        }
        if (lastPrice == saleMaxPrice) {
            saleXScale = 0;
        } else {
            // Maps lastPrice to centerX and the highest sale price to 2 × centerX. For last 110,
            // highest 120 and centerX 539 this gives 53.9 px per unit, so a sale at 115 sits at
            // 808.5.
            saleXScale = (float) (centerX * 1f / (saleMaxPrice - lastPrice));
        }
        if (saleList.size() == 0) {
            return;
        }
        float saleX = 0;
        float saleY = 0;
        int startPosition = 0;
        salePath.moveTo(centerX, chartHeight);
        DepthBean firstSale = saleList.get(0);
        // A first sale above lastPrice is reached by a curve whose control is the start point,
        // which traces a straight rise. A first sale exactly at lastPrice lies on centerX, so the
        // loop starts at the second entry.
        if (firstSale.price != lastPrice) {
            salePath.quadTo(centerX, chartHeight, centerX + (float) (saleXScale * (firstSale.price - lastPrice)), amountToY(firstSale.currentNum));//从最低点出发
        } else {
            startPosition = 1;
        }


        for (int i = startPosition; i < saleList.size(); i++) {
            DepthBean sale = saleList.get(i);
            saleX = centerX + (float) (saleXScale * (sale.price - lastPrice));
            saleY = amountToY(sale.currentNum);

            beanByX.put((int) saleX, sale);
            yByX.put((int) saleX, saleY);
            // As on the buy side, entry i is the control and entry i+1 the end. The last entry is
            // only recorded, and its coordinates stay in saleX and saleY for the closing steps.
            if (i != saleList.size() - 1) {
                DepthBean nextSale = saleList.get(i + 1);
                salePath.quadTo(saleX, saleY, centerX + (float) (saleXScale * (nextSale.price - lastPrice)), amountToY(nextSale.currentNum));
            }
        }

        // The curve is stroked, then drops from the last sale point to the floor and runs back to
        // centerX to close the filled area.
        canvas.drawPath(salePath, saleLinePaint);
        salePath.quadTo(saleX, saleY, saleX, chartHeight);//长度拉到最低点
        salePath.lineTo(centerX, chartHeight);//从最低点向左
        salePath.close();//最低点到开始点
        canvas.drawPath(salePath, saleAreaPaint);
    }

    /**
     * 当前币种价格及标记框
     */
    private void drawMarker(Canvas canvas, float pointX, float pointY, double price, double volume, boolean isBuy) {
        // The outer ring uses the side's stroke paint, while the inner dot's colour comes from the
        // kline_high or kline_low resource, not from the styled attribute.
        if (isBuy) {
            canvas.drawCircle(pointX, pointY, outerDotRadius, buyLinePaint);
            dotPaint.setColor(getContext().getResources().getColor(R.color.kline_high));

        } else {
            canvas.drawCircle(pointX, pointY, outerDotRadius, saleLinePaint);
            dotPaint.setColor(getContext().getResources().getColor(R.color.kline_low));

        }

        String priceLabel = formatPrice(price);
        String volumeLabel = formatAmount(volume);
        //标记边框
        float boxBorderSize = ScreenUtil.dip2px(getContext(), (float) 0.7);

        canvas.drawCircle(pointX, pointY, innerDotRadius, dotPaint);
        // Same baseline as the bottom price row in drawAxes, so the marker's price box covers that
        // row.
        int bottomTextY = (int) (chartHeight + textPadding + bottomHeight / 2 + 10);

        //绘制底部价格

        float textWidth = labelPaint.measureText(priceLabel);//底部绘制的价格
        float labelPadding = ScreenUtil.dip2px(getContext(), 3);
        // The bottom box is centred on pointX and shifted back inside the view when it would cross
        // the left or right edge.
        float boxLeft = pointX - (textWidth / 2) - labelPadding;
        if (boxLeft < 0) {
            boxLeft = boxBorderSize;
        } else if (boxLeft + textWidth + labelPadding > viewWidth) {
            boxLeft = viewWidth - textWidth - labelPadding * 2 - ScreenUtil.dip2px(getContext(), (float) 0.7);
        }
        float boxRight = boxLeft + textWidth + labelPadding * 2;
        //绘制底部背景框
        canvas.drawRect(new RectF(boxLeft, chartHeight + textPadding, boxRight, bottomTextY + labelPadding), boxBorderPaint);
        canvas.drawRect(new RectF(boxLeft + boxBorderSize, chartHeight + textPadding + boxBorderSize, boxRight - boxBorderSize, bottomTextY + labelPadding - boxBorderSize), boxFillPaint);
        canvas.drawText(priceLabel, boxLeft + labelPadding + textWidth / 2, bottomTextY, labelPaint);
        //绘制右侧数量
        float amountWidth = labelPaint.measureText(volumeLabel);//右侧绘制的数量
        //绘制右侧背景框
        boxLeft = viewWidth - amountWidth - textPadding - boxBorderSize;
        // The amount box at the right edge is centred on pointY and never starts above the view's
        // top.
        float boxTop = Math.max(0, pointY - textPadding / 2);
        boxRight = viewWidth;
        //底部留白
        float boxBottom = pointY + textPadding / 2 + labelPadding;
        canvas.drawRect(new RectF(boxLeft + boxBorderSize, boxTop + boxBorderSize, boxRight - boxBorderSize, boxBottom), boxFillPaint);
        canvas.drawRect(new RectF(boxLeft, boxTop, boxRight, boxBottom), boxBorderPaint);

        // labelPaint centres text, so this x puts the amount in the middle of the right box, and
        // the 5 dp shift lowers the baseline to about the point's height.
        canvas.drawText(volumeLabel, viewWidth - amountWidth - textPadding / 2 + amountWidth / 2, pointY + ScreenUtil.dip2px(getContext(), 5), labelPaint);


    }

    /**
     * Centres the two swatches and their labels as one group across MyApplication.SCREENWIDTH.
     */
    private void drawLegend(Canvas canvas) {
        String buyLabel = getContext().getString(R.string.buy_txt);
        String saleLabel = getContext().getString(R.string.sale_txt);
        //图例大小
        float rectSize = ScreenUtil.dip2px(getContext(), 15);
        float rectGap = ScreenUtil.dip2px(getContext(), 5);
        //计算整个图例的宽度实现居中
        float buyLabelWidth = textPaint.measureText(buyLabel);
        float saleLabelWidth = textPaint.measureText(saleLabel);
        // Two swatches, both labels and three gaps (swatch to label, label to swatch, swatch to
        // label). With 45 px swatches, 15 px gaps and labels of 60 and 70 px, the total is 90 +
        // 130 + 45 = 265.
        float labelWidth = rectSize * 2 + buyLabelWidth + saleLabelWidth + rectGap * 3;

        float AllStartX = (MyApplication.SCREENWIDTH - labelWidth) / 2;

        //绘制买入图例
        float buyRectStartX = AllStartX + rectSize;
        float buyRectStartY = rectSize;
        // Each swatch is rectSize wide and rectGap tall, its top rectSize below the view top; the
        // labels use baseline 1.5 × rectSize.
        canvas.drawRect(AllStartX, rectSize, buyRectStartX, buyRectStartY + rectGap, buyFillPaint);

        //绘制买入文字
        float buyTextStartX = buyRectStartX + rectGap;
        float buyTextStartY = rectSize * 1.5f;
        canvas.drawText(buyLabel, buyTextStartX, buyTextStartY, leftTextPaint);

        //绘制卖出图例
        float saleRectStartX = buyTextStartX + rectGap + buyLabelWidth;
        float saleRectStartY = rectSize;
        canvas.drawRect(saleRectStartX, rectSize, saleRectStartX + rectSize, saleRectStartY + rectGap, saleFillPaint);

        //绘制卖出文字
        float saleTextStartX = saleRectStartX + rectSize + rectGap;
        float saleTextStartY = rectSize * 1.5f;
        canvas.drawText(saleLabel, saleTextStartX, saleTextStartY, leftTextPaint);

    }

    /**
     * 坐标轴
     */
    private void drawAxes(Canvas canvas) {
        //数量刻度
        for (int i = 0; i < labelCount; i++) {
            // Labels step down from maxAmount by yStep; with 4 labels and maxAmount 1050 they read
            // 1050, 787.5, 525 and 262.5 before formatting.
            String label = formatAmount(maxAmount - yStep * i);
            // chartHeight / labelCount is integer division, so chartHeight 512 with 4 labels gives
            // baselines 30, 158, 286 and 414. The right-aligned text ends half a padding from the
            // right edge.
            canvas.drawText(label, viewWidth - textPadding / 2, chartHeight / labelCount * i + 30, textPaint);
        }

        //底部价格
        //底部文字Y轴
        int bottomTextY = (int) (chartHeight + (bottomHeight / 2) + 10 + textPadding);
        // textPaint aligns right, so the lowest buy price drawn at its own width starts at x = 0.
        // The last price drawn at centerX plus half its width is centred on the axis. The highest
        // sale price ends at the right edge.
        if (buyMaxPrice != -1) {
            String buyLabel = formatPrice(buyMaxPrice);
            canvas.drawText(buyLabel, textPaint.measureText(buyLabel), bottomTextY, textPaint);
            //最新价格
            if (lastPrice >= buyMaxPrice && lastPrice <= saleMaxPrice) {
                String lastLabel = formatPrice(lastPrice);
                canvas.drawText(lastLabel, (centerX + textPaint.measureText(lastLabel) / 2), bottomTextY, textPaint);
            }
            
            //卖出价格
            String saleLabel = formatPrice(saleMaxPrice);
            canvas.drawText(saleLabel, viewWidth, bottomTextY, textPaint);
        }


        //长按操作
        if (pressed) {
            // A press right of the axis searches the sale list and one left of it the buy list,
            // using the scales the area methods set in this same frame.
            if (touchX > centerX) {
                for (int i = 0; i < saleList.size(); i++) {
                    DepthBean sale = saleList.get(i);
                    float pointX = centerX + (float) (saleXScale * (sale.price - lastPrice));
                    // The marker goes on entry i when touchX falls in [x of i, x of i+1); if no
                    // span matches, the loop reaches the last entry and marks that one.
                    if (i >= saleList.size() - 1) {
                        drawMarker(canvas, pointX, amountToY(sale.currentNum), sale.price, sale.currentNum, false);
                    } else {
                        DepthBean nextSale = saleList.get(i + 1);
                        float nextX = centerX + (float) (saleXScale * (nextSale.price - lastPrice));
                        if (pointX <= touchX && nextX > touchX) {
                            drawMarker(canvas, pointX, amountToY(sale.currentNum), sale.price, sale.currentNum, false);
                            return;
                        }
                    }

                }
            } else if (touchX < centerX) {
                // Same span search over the buy list, whose x values rise from 0 toward centerX.
                for (int i = 0; i < buyList.size(); i++) {
                    DepthBean buy = buyList.get(i);
                    float pointX = (float) (buyXScale * (buy.price - buyMaxPrice));
                    if (i >= buyList.size() - 1) {
                        drawMarker(canvas, pointX, amountToY(buy.currentNum), buy.price, buy.currentNum, true);
                    } else {
                        DepthBean nextBuy = buyList.get(i + 1);
                        float nextX = (float) (buyXScale * (nextBuy.price - buyMaxPrice));
                        if (pointX <= touchX && nextX > touchX) {
                            drawMarker(canvas, pointX, amountToY(buy.currentNum), buy.price, buy.currentNum, true);
                            return;
                        }
                    }
                }
            } else {
                // Exactly on the axis the marker goes to the first entry priced at lastPrice;
                // the buy list is checked first and empty lists are skipped.
                if (!buyList.isEmpty() && buyList.get(0).price == lastPrice) {
                    DepthBean buy = buyList.get(0);
                    drawMarker(canvas, centerX, amountToY(buy.currentNum), buy.price, buy.currentNum, true);
                } else if (!saleList.isEmpty() && saleList.get(0).price == lastPrice) {
                    DepthBean sale = saleList.get(0);
                    drawMarker(canvas, centerX, amountToY(sale.currentNum), sale.price, sale.currentNum, false);

                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, so the detector also receives the later move
        // and up events that decide or cancel a long press.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private int priceDecimals = -1;
    private int amountDecimals = -1;

    /**
     * Sets price and amount decimal places, where -1 restores default formatting; nothing is
     * redrawn here, so the change shows on the next draw.
     */
    public void changeDepthJingdu(int jingdu, int jingdu2) {
        this.priceDecimals = jingdu;
        this.amountDecimals = jingdu2;
    }

    private String formatPrice(double price) {
        return priceDecimals == -1 ? DataUtils.loadCommon(price) : DataUtils.loadDecimal(price, priceDecimals);
    }


    /**
     * Amounts of a thousand or more are split into B, M or K units with 4 minus the whole-part
     * digits as decimals. For 2,345,678 the whole part 2 has one digit, so 3 decimals are
     * requested before the M suffix.
     */
    private String formatAmount(double amount) {
        if (amount >= 1000000000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(amount, 1000000000.0, 4 - decimalsFor((int) Math.floor(amount / 1000000000)))) + "B";
        } else if (amount >= 1000000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(amount, 1000000.0, 4 - decimalsFor((int) Math.floor(amount / 1000000)))) + "M";
        } else if (amount >= 1000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(amount, 1000.0, 4 - decimalsFor((int) Math.floor(amount / 1000)))) + "K";
        }
        // Below 1000 the default is 5 minus the whole-part digits, so 12.5 gets 3 decimals and 500
        // gets 2. amountDecimals overrides only this case, not K, M or B.
        return amountDecimals == -1 ? DataUtils.loadDecimal(amount, 5 - decimalsFor((int) Math.floor(amount))) : DataUtils.loadDecimal(amount, amountDecimals);
    }

    /**
     * Counts the digits of a whole part, capped at 3: values below 10 give 1, 10 to 99 give 2 and
     * anything higher 3.
     */
    private int decimalsFor(int value) {
        if (value < 10) {
            return 1;
        } else if (value < 100) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * The passed lists are sorted in place, their beans get currentNum written, and the same bean
     * objects are kept in buyList and saleList.
     */
    public void setData(final List<DepthBean> listBuy, final List<DepthBean> listSale, final String currencyName) {
        // While not shown, only the arguments are cached and the earlier data stay in place until
        // expandView replays them.
        if (!isShown()) {
            pendingCache = new DepthMapCache(currencyName, listBuy, listSale);
            return;
        }
        buyList.clear();
        saleList.clear();
        maxAmount = 0;

        // An unknown symbol leaves lastPrice at 0.
        HomeCoin coin = PriceManager.INSTANCE.getSymbolBe(currencyName);
        lastPrice = coin == null ? 0 : coin.last;
        double volumeSum = 0;
        if (listBuy != null && listBuy.size() > 0) {
            Collections.sort(listBuy, new comparePrice());
            double currentVolume = 0;
            // Walking the sorted bids from the highest price down makes each currentNum the sum of
            // its own and all higher-priced bids. Inserting at index 0 keeps buyList ascending;
            // bids 100:3, 101:2, 102:1 get totals 6, 3, 1.
            for (int i = listBuy.size() - 1; i >= 0; i--) {
                DepthBean mv = listBuy.get(i);
                currentVolume += mv.num;
                mv.currentNum = currentVolume;
                buyList.add(0, mv);
            }
            // The lowest bid carries the largest buy total, so it seeds maxAmount and becomes the
            // left end of the x axis.
            buyMaxPrice = buyList.get(0).price;
            maxAmount = (float) buyList.get(0).currentNum;
        } else {
            buyMaxPrice = 0;
        }
        if (listSale != null && listSale.size() > 0) {
            Collections.sort(listSale, new comparePrice());
            // Sales accumulate upward from the lowest price, so asks 111:1 and 112:4 get totals 1
            // and 5 and the last entry holds the largest total.
            for (DepthBean mv : listSale) {
                volumeSum += mv.num;
                mv.currentNum = volumeSum;
                saleList.add(mv);
            }
            // Both branches of the index pick the last entry, the highest sale price.
            saleMaxPrice = saleList.get(saleList.size() > 1 ? saleList.size() - 1 : 0).price;
            maxAmount = (float) Math.max(maxAmount, saleList.get(saleList.size() - 1).currentNum);
        } else {
            // With no sales, 0 makes drawSaleArea skip whenever lastPrice is positive.
            saleMaxPrice = 0;
        }
        // Adds 5% headroom so the largest total stays below the top edge; yStep then spaces the
        // labels down from this padded value.
        maxAmount = maxAmount * 1.05f;
        yStep = maxAmount / labelCount;
        invalidate();
    }

    /**
     * Orders beans by ascending price with Double.compare; both sides are sorted with it before
     * their running totals are built.
     */
    public class comparePrice implements Comparator<DepthBean> {
        @Override
        public int compare(DepthBean m1, DepthBean m2) {
            return Double.compare(m1.price, m2.price);
        }
    }
}
