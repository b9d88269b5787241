/*
 * Draws a market-depth chart: cumulative buy volume fills the left half up to midX and cumulative
 * sell volume fills the right half, both on one shared vertical volume scale. setData sorts the
 * two lists, sums the volumes, sets the price bounds and the top volume, then invalidates. onDraw
 * builds both curves from the sizes saved in onSizeChanged, then draws the axis labels, the legend
 * and, while pressing is set, a marker for the level under touchX. When the view is not shown,
 * setData only caches its input, and expandView replays that cache once the view is visible.
 */
package com.calvonix.zcoin.kline;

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
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.transitionseverywhere.TransitionManager;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.common_func.bean.DepthMapCache;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.PriceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 深度图控件
 */
public class DepthMapView2 extends View {

    /**
     * Starts as a dp count; initPaints replaces it with a pixel size, using dip2px of this value
     * as the default. The inner dot of the marker uses this radius.
     */
    private int dotRadius = 2;

    /**
     * Radius of the marker's outer ring, which is drawn with the side's stroke paint; it is
     * converted from dp like dotRadius.
     */
    private int dotOuterRadius = 8;

    private Paint markerPaint;

    private int backgroundColor;

    private Paint labelPaint;

    //底部标签高度
    private int labelHeight;

    /**
     * Price of the highest sell level, or 0 when there are no sells; the right end of the price
     * axis.
     */
    private double maxPrice;

    /**
     * Lowest buy price. The initial -1 means setData has not run yet, and drawAxisAndLastPrice
     * then skips all price labels; setData uses 0 when there are no buys.
     */
    private double minPrice;

    private Paint valuePaint;

    private Paint valueBorderPaint;

    private Paint valueBgPaint;

    //买卖图例的文字
    private Paint leftTextPaint;

    //买的区域填充的颜色
    private Paint buyAreaPaint;
    //卖的区域填充的颜色
    private Paint saleAreaPaint;

    //y轴刻度个数
    private int labelCount;

    //控件宽
    private int viewWidth;

    //内边距
    private int padding;

    //图的高度
    private int chartHeight;

    //长按后是否跟随手指滑动
    private boolean dragging;

    //买方数据的列表
    private List<DepthBean> buyList;

    //卖方数据的列表
    private List<DepthBean> saleList;

    //买所有点的以为的宽度
    private float buyStepX;

    //卖所有点之间的宽度
    private float saleStepX;

    //最大量纲
    private float maxVolume;

    //y轴的步长
    private float volumeStep;

    //买方曲线和选中圆圈的画笔
    private Paint buyStrokePaint;

    //卖方曲线和选中圆圈的画笔
    private Paint saleStrokePaint;

    //中线
    private int midX;

    //最新价格
    private double lastPrice;

    /**
     * Solid buy colour, used for the legend swatch; the sell swatch below works the same way.
     */
    private Paint buyFillPaint;

    private Paint saleFillPaint;

    //一定要先new
    private Path buyPath = new Path();

    //一定要先new
    private Path salePath = new Path();

    //手势
    private GestureDetector gestureDetector;

    //不可见时缓存的数据，展开时使用
    private DepthMapCache cache;

    //触摸点
    private int touchX;

    //是否显示选中点
    private boolean pressing;

    //价格精度，这个是算精度的，显示的价格精度，
    private int priceDecimals = -1;
    //量精度
    private int volumeDecimals = -1;

    public DepthMapView2(Context context) {
        this(context, null);
    }

    public DepthMapView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthMapView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    /**
     * Must run before the first draw: it creates the lists, the gesture detector and every paint,
     * then overrides defaults from the styled attributes.
     */
    @SuppressLint("UseSparseArrays")
    private void initPaints(AttributeSet attrs) {
        labelHeight = 40;
        minPrice = -1;

        buyList = new ArrayList<>();
        saleList = new ArrayList<>();

        // A long press turns on both the marker and dragging, and stops the parent from
        // intercepting, so later moves reach onTouchEvent instead of scrolling the parent. A
        // single tap hides the marker and gives interception back to the parent.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                pressing = true;
                dragging = true;
                touchX = (int) e.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                pressing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return super.onSingleTapUp(e);
            }
        });

        padding = ScreenUtil.dip2px(getContext(), 8);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#FFFFFF"));
        valuePaint.setTextSize(ScreenUtil.dip2px(getContext(), 9));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        valueBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueBgPaint.setColor(Color.parseColor("#333333"));

        valueBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueBorderPaint.setStyle(Paint.Style.STROKE);
        valueBorderPaint.setColor(Color.parseColor("#FFFFFF"));
        valueBorderPaint.setStrokeWidth(ScreenUtil.dip2px(getContext(), 0.7f));

        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        buyStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyStrokePaint.setStyle(Paint.Style.STROKE);
        buyStrokePaint.setTextAlign(Paint.Align.CENTER);

        buyAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        buyFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyFillPaint.setStyle(Paint.Style.FILL);

        saleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        saleFillPaint.setStyle(Paint.Style.FILL);

        saleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        saleStrokePaint.setStyle(Paint.Style.STROKE);
        saleStrokePaint.setTextAlign(Paint.Align.CENTER);

        saleAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setTextAlign(Paint.Align.CENTER);

        new Paint(Paint.ANTI_ALIAS_FLAG);

        // Any attribute that is not set falls back to the default shown. recycle sits in finally
        // so the array is released even if a lookup such as Color.parseColor throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DepthMapView);
        if (typedArray != null) {
            try {
                LabelUtil labelUtil = LabelUtil.INSTANCE;
                // labelCount is used as a divisor in setData and in drawAxisAndLastPrice, so it
                // must be positive.
                labelCount = typedArray.getInt(5, 4);
                dotRadius = typedArray.getDimensionPixelSize(4, ScreenUtil.dip2px(getContext(), dotRadius));
                dotOuterRadius = typedArray.getDimensionPixelSize(3, ScreenUtil.dip2px(getContext(), dotOuterRadius));
                backgroundColor = typedArray.getColor(0, getContext().getResources().getColor(android.R.color.transparent));
                buyStrokePaint.setStrokeWidth(typedArray.getDimensionPixelSize(6, 2));
                saleStrokePaint.setStrokeWidth(typedArray.getDimensionPixelSize(6, 2));
                labelPaint.setColor(typedArray.getColor(10, Color.parseColor("#667680")));
                labelPaint.setTextSize(typedArray.getDimension(11,
                        ScreenUtil.dip2px(getContext(), 9)));

                leftTextPaint.setColor(typedArray.getColor(10, Color.parseColor("#ff9BACBD")));
                leftTextPaint.setTextSize(typedArray.getDimension(11,
                        getContext().getResources().getDimension(R.dimen.main_min_size)));
                buyStrokePaint.setColor(typedArray.getColor(1, labelUtil.getPercent_color_high()));
                buyFillPaint.setColor(typedArray.getColor(1, labelUtil.getPercent_color_high()));
                saleStrokePaint.setColor(typedArray.getColor(8, labelUtil.getPercent_color_low()));
                saleFillPaint.setColor(typedArray.getColor(8, labelUtil.getPercent_color_low()));
                buyAreaPaint.setColor(typedArray.getColor(2, Color.parseColor(labelUtil.getKline_path_buy())));
                saleAreaPaint.setColor(typedArray.getColor(9, Color.parseColor(labelUtil.getKline_path_sale())));
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Order matters: the filled areas go down first, so the axis labels, the marker and the legend
     * are painted over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        canvas.save();

        drawBuyArea(canvas);
        drawSaleArea(canvas);
        drawAxisAndLastPrice(canvas);

        //画买卖图例
        drawBuySaleLabels(canvas);
        canvas.restore();
    }

    /**
     * The legend is centred on MyApplication.SCREENWIDTH, not on viewWidth. Each swatch is
     * boxWidth wide and boxPadding tall at y = boxWidth, and its text baseline is at 1.5 ×
     * boxWidth.
     */
    private void drawBuySaleLabels(Canvas canvas) {
        //画顶部的买卖图例
        String buyTxt = getContext().getString(R.string.buy_txt);
        String saleTxt = getContext().getString(R.string.sale_txt);
        float boxWidth = ScreenUtil.dip2px(getContext(), 15);
        float boxPadding = ScreenUtil.dip2px(getContext(), 5);
        float buyTextWidth = labelPaint.measureText(buyTxt);
        float saleTextWidth = labelPaint.measureText(saleTxt);
        // At density 2, the box is 30px and the padding is 10px. With text widths of 40 and 50,
        // the total is 60 + 90 + 30 = 180, so on a 1080px screen the legend starts at 450.
        float totalWidth = boxWidth * 2f + buyTextWidth + saleTextWidth + 3 * boxPadding;
        float start = (MyApplication.SCREENWIDTH - totalWidth) / 2f;
        float left = start;
        canvas.drawRect(left, boxWidth, left + boxWidth, boxWidth + boxPadding, buyFillPaint);
        left += boxWidth + boxPadding;
        canvas.drawText(buyTxt, left, boxWidth * 1.5f, leftTextPaint);
        left += buyTextWidth + boxPadding;

        canvas.drawRect(left, boxWidth, left + boxWidth, boxWidth + boxPadding, saleFillPaint);
        left += boxWidth + boxPadding;
        canvas.drawText(saleTxt, left, boxWidth * 1.5f, leftTextPaint);
    }

    /**
     * The volume labels run from maxVolume downward in steps of volumeStep, right-aligned at
     * viewWidth - padding/2. For example, with maxVolume 1050 and 4 labels, the labels are 1050,
     * 787.5, 525 and 262.5, and zero is never drawn.
     */
    private void drawAxisAndLastPrice(Canvas canvas) {
        for (int i = 0; i < labelCount; i++) {
            String label = formatVolume(maxVolume - volumeStep * i);
            canvas.drawText(label, viewWidth - padding / 2, chartHeight / labelCount * i + 30, labelPaint);
        }
        //底部价格描述
        int txtHeight = (int) (chartHeight + labelHeight / 2 + 10 + padding);
        double price = minPrice;
        if (price != -1) {
            String label = formatPrice(price);
            float width = labelPaint.measureText(label);
            // labelPaint is right-aligned, so drawing at x = width puts the min price flush with
            // the left edge. Drawing the last price at midX + width/2 centres it on midX, and the
            // max price ends at viewWidth.
            canvas.drawText(label, width, txtHeight, labelPaint);

            // The last price is labelled only when it falls inside the plotted price range.
            if (lastPrice >= minPrice && lastPrice <= maxPrice) {
                String text = formatPrice(lastPrice);
                float textWidth = labelPaint.measureText(text);
                canvas.drawText(text, midX + textWidth / 2f, txtHeight, labelPaint);
            }
            canvas.drawText(formatPrice(maxPrice), viewWidth, txtHeight, labelPaint);
        }

        // The side is chosen by where touchX lies relative to midX. The x positions here must
        // match the ones used in drawSaleArea and drawBuyArea, or the marker will not sit on the
        // curve.
        if (pressing) {
            if (touchX > midX) {
                float startX = midX;
                // Same shift as in drawSaleArea: sell points start one step right of midX unless
                // the first sell level is at the last price.
                if (!saleList.isEmpty() && saleList.get(0).price != lastPrice) {
                    startX += saleStepX;
                }
                for (int i = 0; i < saleList.size(); i++) {
                    DepthBean data = saleList.get(i);
                    float cx = startX + saleStepX * i;
                    // Each level except the last owns the band ±step/2 around its x. If no earlier
                    // band contains touchX, the loop reaches the last level and marks it, so
                    // dragging past the end keeps the marker on the last level.
                    if (i < saleList.size() - 1) {
                        if (touchX >= cx - saleStepX / 2 && touchX < cx + saleStepX / 2) {
                            float cy = volumeToY(data.currentNum);
                            drawMarker(canvas, cx, cy, data.price, data.currentNum, false);
                            break;
                        }
                    } else {
                        float cy = volumeToY(data.currentNum);
                        drawMarker(canvas, cx, cy, data.price, data.currentNum, false);
                    }
                }
            } else if (touchX < midX) {
                for (int i = 0; i < buyList.size(); i++) {
                    DepthBean data = buyList.get(i);
                    float cx = 0f;
                    cx += buyStepX * i;
                    if (i < buyList.size() - 1) {
                        if (touchX >= cx - buyStepX / 2 && touchX < cx + buyStepX / 2) {
                            float cy = volumeToY(data.currentNum);
                            drawMarker(canvas, cx, cy, data.price, data.currentNum, true);
                            break;
                        }
                    } else {
                        float cy = volumeToY(data.currentNum);
                        drawMarker(canvas, cx, cy, data.price, data.currentNum, true);
                    }
                }
            } else {
                if (!buyList.isEmpty() && buyList.get(buyList.size() - 1).price == lastPrice) {
                    DepthBean data = buyList.get(buyList.size() - 1);
                    float cx = midX;
                    float cy = volumeToY(data.currentNum);
                    drawMarker(canvas, cx, cy, data.price, data.currentNum, true);
                } else if (!saleList.isEmpty() && saleList.get(0).price == lastPrice) {
                    DepthBean data = saleList.get(0);
                    float cx = midX;
                    float cy = volumeToY(data.currentNum);
                    drawMarker(canvas, cx, cy, data.price, data.currentNum, false);
                }
            }
        }
    }

    //设置价格和数量的显示精度，-1表示默认
    public void changeDepthJingdu(int price, int volumn) {
        priceDecimals = price;
        volumeDecimals = volumn;
    }

    /**
     * The chart height keeps labelHeight (40px) plus two paddings free for the price labels. For
     * example, h = 600 with a 16px padding gives 600 - 40 - 32 = 528.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        midX = w / 2;
        chartHeight = h - labelHeight - padding * 2;
    }

    /**
     * Moves update touchX only after a long press has set dragging. An up event stops dragging but
     * leaves pressing on, so the marker stays until a single tap. Returning true keeps every event
     * of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                touchX = (int) event.getX();
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    //恢复原样，
    public void resetExpand() {
        if (isShown())
            setVisibility(GONE);
    }

    //展开处理
    public void expandView() {
        if (!isShown()) {
            TransitionManager.beginDelayedTransition((ViewGroup) getParent());
            setVisibility(VISIBLE);
            if (cache != null) {
                setData(cache.getListBuy(), cache.getListSale(), cache.getName());
            }
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) getParent());
            setVisibility(GONE);
        }
    }

    /**
     * Both lists are sorted in place, and each bean's currentNum is overwritten with a running
     * total. Buys sum from the highest price down, and inserting at index 0 keeps buyList
     * ascending, so its first element holds the buy total. For example, buys at 9/10/11 with num
     * 3/2/1 become currentNum 6/3/1, giving minPrice 9 and maxVolume 6.
     */
    public void setData(List<DepthBean> listBuy, List<DepthBean> maidaiList, String symbol) {
        if (!isShown()) {
            cache = new DepthMapCache(symbol, listBuy, maidaiList);
            return;
        }
        buyList.clear();
        saleList.clear();

        maxVolume = 0f;
        // If the symbol is unknown, lastPrice is 0.
        HomeCoin homeCoin = PriceManager.INSTANCE.getSymbolBe(symbol);
        lastPrice = homeCoin == null ? 0 : homeCoin.last;
        if (listBuy != null && listBuy.size() > 0) {
            //排序，按照价格。
            Collections.sort(listBuy, new comparePrice());

            double currentVolume = 0f;
            for (int i = listBuy.size() - 1; i >= 0; i--) {
                DepthBean bean = listBuy.get(i);
                currentVolume += bean.num;
                bean.currentNum = currentVolume;
                buyList.add(0, bean);
            }
            //前面已经排序了，所以第一个是字最小的，所以最大是0
            minPrice = buyList.get(0).price;
            maxVolume = (float) buyList.get(0).currentNum;
        } else {
            minPrice = 0;
        }

        if (maidaiList != null && maidaiList.size() > 0) {
            //排序，按照价格
            Collections.sort(maidaiList, new comparePrice());

            // Sells sum upward from the lowest price, so the last sell level holds the sell total
            // and maxPrice.
            double currentVolume = 0f;
            for (int i = 0; i < maidaiList.size(); i++) {
                DepthBean bean = maidaiList.get(i);
                currentVolume += bean.num;
                bean.currentNum = currentVolume;
                saleList.add(bean);
            }
            maxPrice = saleList.get(saleList.size() > 1 ? saleList.size() - 1 : 0).price;
            maxVolume = Math.max(maxVolume, (float) saleList.get(saleList.size() - 1).currentNum);
        } else {
            maxPrice = 0;
        }

        // This adds 5% headroom so the tallest point stays below the top edge. For example, a max
        // of 6 becomes 6.3, and with 4 labels the step is 1.575.
        maxVolume *= 1.05f;
        volumeStep = maxVolume / labelCount;
        invalidate();
    }

    //画卖区域和线
    private void drawSaleArea(Canvas canvas) {
        salePath.reset();
        //如果最新价已经大于曲线价
        if (lastPrice > maxPrice) {
            return;
        }
        if (saleList == null || saleList.size() <= 0) {
            return;
        }
        float startX = midX;
        float cy = chartHeight;
        salePath.moveTo(startX, cy);
        DepthBean sale = saleList.get(0);
        int itemCount = saleList.size();
        // A first level priced at lastPrice is placed on midX itself, which leaves one fewer step
        // to spread across the right half.
        if (sale.price == lastPrice) {
            itemCount = saleList.size() - 1;
        }
        // For example, with midX 540 and 4 levels, when the first level is not at the last price
        // the step is 135 and the points fall at 675, 810, 945 and 1080. When the first level is
        // at the last price, the step is 180 and the points fall at 540 to 1080. The step is 0
        // when the last price equals maxPrice.
        saleStepX = lastPrice == maxPrice ? 0 : 1f * midX / itemCount;
        // The curve rises from the baseline to the first point, with both control points at the
        // halfway x.
        if (sale.price != lastPrice) {
            startX += saleStepX;
            cy = volumeToY(sale.currentNum);
            float newX = (midX + startX) / 2f;
            salePath.cubicTo(newX, chartHeight,
                    newX, cy, startX, cy);
        }

        float cx = 0f;
        // Each segment is a cubic whose control points share the midpoint x, one at the current y
        // and one at the next y, giving a smoothed staircase. cx is left at the x of the last
        // point.
        for (int i = 0; i < saleList.size(); i++) {
            DepthBean data = saleList.get(i);
            cx = startX + saleStepX * i;
            cy = volumeToY(data.currentNum);
            if (i != saleList.size() - 1) {
                DepthBean nextData = saleList.get(i + 1);
                float newX = (cx + (startX + saleStepX * (i + 1))) / 2;
                float newY = volumeToY(nextData.currentNum);
                salePath.cubicTo(newX, cy, newX, newY, startX + saleStepX * (i + 1), newY);
            }
        }

        // The stroke is drawn before the path is closed, so the outline has no baseline edge. The
        // path is then closed down to the baseline and back to midX, and filled.
        canvas.drawPath(salePath, saleStrokePaint);
        salePath.lineTo(cx, chartHeight);
        salePath.lineTo(midX, chartHeight);
        salePath.close();
        canvas.drawPath(salePath, saleAreaPaint);
    }

    //画买区域和线
    private void drawBuyArea(Canvas canvas) {
        buyPath.reset();
        if (lastPrice < minPrice) {
            return;
        }
        if (buyList == null || buyList.size() == 0) {
            return;
        }
        int itemCount = buyList.size();
        if (buyList.get(buyList.size() - 1).price == lastPrice) {
            itemCount = buyList.size() - 1;
        }
        // For example, with 4 levels and midX 540, the step is 135 and the points fall at 0, 135,
        // 270 and 405. If the last buy price equals lastPrice, the step is 180 and the last point
        // lands on midX.
        buyStepX = lastPrice == minPrice ? 0 : 1f * midX / itemCount;
        float cx = 0f;
        float cy = volumeToY(buyList.get(0).currentNum);
        buyPath.moveTo(cx, cy);
        for (int i = 0; i < buyList.size(); i++) {
            DepthBean data = buyList.get(i);
            cx = buyStepX * i;
            cy = volumeToY(data.currentNum);
            if (i == buyList.size() - 1) {
                float newX = (cx + midX) / 2;
                buyPath.cubicTo(newX, cy,
                        newX, chartHeight, midX, chartHeight);
            } else {
                DepthBean nextData = buyList.get(i + 1);
                float newX = (cx + buyStepX * (i + 1)) / 2;
                float newY = volumeToY(nextData.currentNum);
                buyPath.cubicTo(newX, cy, newX,
                        newY, buyStepX * (i + 1), newY);
            }
        }
        canvas.drawPath(buyPath, buyStrokePaint);
        // This closes the fill down the left edge, back to the starting point.
        buyPath.lineTo(0f, chartHeight);
        buyPath.close();
        canvas.drawPath(buyPath, buyAreaPaint);
    }

    /**
     * Sorts by ascending price using Double.compare. Collections.sort is stable, so levels with
     * equal prices keep their incoming order.
     */
    public class comparePrice implements Comparator<DepthBean> {

        @Override
        public int compare(DepthBean first, DepthBean second) {
            double firstPrice = first.price;
            double secondPrice = second.price;

            return Double.compare(firstPrice, secondPrice);
        }
    }

    //数量转换为y坐标
    private float volumeToY(double v) {
        return (float) (chartHeight - chartHeight * v / maxVolume);
    }

    //格式化数量，大数用K/M/B表示
    private String formatVolume(double value) {
        if (value >= 1e9) {
            return DataUtils.loadCommon(StringUtil.divideJindu(value, 1e9, 4 - digitCount((int) (Math.floor(value / 1e9))))) + "B";
        } else if (value >= 1e6) {
            return DataUtils.loadCommon(StringUtil.divideJindu(value, 1e6, 4 - digitCount((int) (Math.floor(value / 1e6))))) + "M";
        } else if (value >= 1000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(value, 1000, 4 - digitCount((int) (Math.floor(value / 1000))))) + "K";
        } else {
            //如果填写了精度的话，用精度截取值。
            if (volumeDecimals == -1)
                return DataUtils.loadDecimal(value, 5 - digitCount((int) (Math.floor(value))));
            else
                return DataUtils.loadDecimal(value, volumeDecimals);
        }
    }

    /**
     * Counts the digits of 0 to 999: anything from 100 upward returns 3, and negatives return 1.
     */
    private int digitCount(int number) {
        if (number < 10) {
            return 1;
        } else if (number < 100) {
            return 2;
        } else {
            return 3;
        }
    }

    //画选中点以及价格、数量标签
    private void drawMarker(Canvas canvas, float cx, float cy,
                            double price, double volume, boolean isBuy) {
        if (isBuy) {
            canvas.drawCircle(cx, cy, dotOuterRadius, buyStrokePaint);
            markerPaint.setColor(getContext().getResources().getColor(R.color.kline_high));
        } else {
            canvas.drawCircle(cx, cy, dotOuterRadius, saleStrokePaint);
            markerPaint.setColor(getContext().getResources().getColor(R.color.kline_low));
        }
        String priceText = formatPrice(price);
        String volumeText = formatVolume(volume);

        float stroke = ScreenUtil.dip2px(getContext(), 0.7f);
        canvas.drawCircle(cx, cy, dotRadius, markerPaint);

        int txtHeight = (int) (chartHeight + labelHeight / 2 + 10 + padding);
        float width = valuePaint.measureText(priceText);
        float textPadding = ScreenUtil.dip2px(getContext(), 3);
        float left = cx - width / 2f - textPadding;
        // Keeps the price box inside the view. A box that would start left of 0 is moved to x =
        // stroke, and one that would overflow the right edge is pinned against viewWidth.
        if (left < 0) {
            left = stroke;
        } else if (left + width + textPadding > viewWidth) {
            left = viewWidth - width - textPadding * 2 - ScreenUtil.dip2px(getContext(), 0.7f);
        }
        // The border goes first and the fill is inset by one stroke width. The volume box below
        // draws its fill first and the border on top.
        canvas.drawRect(new RectF(left, chartHeight + padding, width + left + textPadding * 2,
                txtHeight + textPadding), valueBorderPaint);
        canvas.drawRect(new RectF(left + stroke, chartHeight + padding + stroke, width + left + textPadding * 2 - stroke,
                txtHeight + textPadding - stroke), valueBgPaint);
        canvas.drawText(priceText, left + textPadding + width / 2f,
                txtHeight, valuePaint);

        width = valuePaint.measureText(volumeText);
        left = viewWidth - width - padding - stroke;
        float top = Math.max(0, cy - padding / 2);
        canvas.drawRect(new RectF(left + stroke, top + stroke, viewWidth - stroke,
                cy + padding / 2 + textPadding), valueBgPaint);
        canvas.drawRect(new RectF(left, top, viewWidth,
                cy + padding / 2 + textPadding), valueBorderPaint);
        canvas.drawText(volumeText, viewWidth - width - padding / 2 + width / 2,
                cy + ScreenUtil.dip2px(getContext(), 5), valuePaint);
    }

    //按价格精度格式化价格
    private String formatPrice(double price) {
        if (priceDecimals == -1)
            return DataUtils.loadCommon(price);
        //如果有精度，按精度。
        return DataUtils.loadDecimal(price, priceDecimals);
    }

}
