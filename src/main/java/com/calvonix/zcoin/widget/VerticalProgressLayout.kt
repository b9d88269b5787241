/*
 * Draws a vertical list of progress steps: each entry gets an icon at the left padding, a
 * connector line running down below it, and two lines of text to the icon's right.
 * resetProgressData replaces the list and schedules a redraw. onDraw then walks the list in order,
 * carrying startY down from row to row and keeping every connector at the x of the first icon's
 * centre. The first entry uses firstIcon and titlePaint, switching from bold to normal between its
 * two lines, while later entries use secondIcon and secondaryPaint. onMeasure sizes the height
 * from the entry count, itemHeight and secondIcon's height; colours, gaps and icons come from XML
 * attributes read once in the two-argument constructor.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.LibAssetResult

/**
 * A plain View, not a ViewGroup: every entry is painted in onDraw, so there are no child views to
 * lay out or click.
 */
class VerticalProgressLayout:View{
    /**
     * The view's own copy of the entries, filled only by resetProgressData; each entry supplies
     * tag1 as the heading and tag2 as the line below it.
     */
    private val progressItems=ArrayList<LibAssetResult>()
    private val bitmapPaint=Paint()
    private val linePaint=Paint()
    private val titlePaint=Paint()
    private val secondaryPaint=Paint()
    private var firstIcon:BitmapDrawable?=null
    private var secondIcon:BitmapDrawable?=null
    /**
     * Height of secondIcon, or 0 when there is none; onMeasure adds it once per entry.
     */
    private var secondIconHeight:Int=0

    private var titleColor=0
    private var subtitleColor=0
    private var secondTitleColor=0
    private var secondSubtitleColor=0
    private var itemHeight:Int=0
    private var strokeWidth=0f
    private var lineColor=0
    private var iconTextGap=0
    private var textGap=0


    constructor(context:Context) : super(context)
    /**
     * Only this constructor reads attributes and calls initPaints; with the one-argument
     * constructor every size and colour field stays at 0.
     */
    constructor(context:Context,attrs:AttributeSet?) : super(context,attrs){
        val typeArray=context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressLayout)
        val firstIconRes=typeArray.getResourceId(R.styleable.VerticalProgressLayout_firstIcon,0)
        if (firstIconRes!=0){
            val drawable= this.resources.getDrawable(firstIconRes)
            // Only a BitmapDrawable is kept, because onDraw draws its bitmap; any other drawable
            // type leaves firstIcon null, so no icon is drawn and the connector sits at
            // paddingLeft.
            if (drawable!=null&&drawable is BitmapDrawable){
                firstIcon=drawable
                val height=drawable.intrinsicHeight

            }
        }
        val second=typeArray.getResourceId(R.styleable.VerticalProgressLayout_secondIcon,0)
        if (second!=0){
            val draw=this.resources.getDrawable(second)
            if (draw!=null&&draw is BitmapDrawable){
                secondIcon=draw
                secondIconHeight=draw.intrinsicHeight
            }
        }

        titleColor=typeArray.getColor(R.styleable.VerticalProgressLayout_titleColor,this.resources.getColor(R.color.font_b1))
        subtitleColor=typeArray.getColor(R.styleable.VerticalProgressLayout_subtitleColor,this.resources.getColor(R.color.font_b1))
        secondTitleColor=typeArray.getColor(R.styleable.VerticalProgressLayout_secondTitleColor,this.resources.getColor(R.color.font_b1))
        secondSubtitleColor=typeArray.getColor(R.styleable.VerticalProgressLayout_secondSubtitleColor ,this.resources.getColor(R.color.font_b3))
        // getDimension returns pixels and toInt truncates, so an XML value of 50dp at density 2.75
        // gives 137.5 px, stored as 137.
        itemHeight=typeArray.getDimension(R.styleable.VerticalProgressLayout_itemHeight,ScreenUtil.dip2px(context,50f).toFloat()).toInt()
        strokeWidth=typeArray.getDimension(R.styleable.VerticalProgressLayout_strokeWidth, ScreenUtil.dip2px(context,0.5f).toFloat())
        lineColor=typeArray.getColor(R.styleable.VerticalProgressLayout_lineColor,this.resources.getColor(R.color.font_b3))
        iconTextGap=typeArray.getDimension(R.styleable.VerticalProgressLayout_iconTextGap,ScreenUtil.dip2px(context,10f).toFloat()).toInt()
        textGap=typeArray.getDimension(R.styleable.VerticalProgressLayout_textGap,ScreenUtil.dip2px(context,10f).toFloat()).toInt()
        // Recycled before initPaints, which only needs the stroke width and line colour already
        // copied into fields.
        typeArray.recycle()
        initPaints()
    }

    private fun initPaints(){
        bitmapPaint.let {
            it.isAntiAlias=true
        }

        linePaint.let {
            it.isAntiAlias=true
            // drawLine takes its thickness from strokeWidth whatever the style.
            it.style=Paint.Style.FILL
            it.strokeWidth=strokeWidth
            it.color=lineColor
        }

        titlePaint.let {
            it.isAntiAlias=true
            it.textSize=ScreenUtil.dip2px(context,14f).toFloat()
        }
        secondaryPaint.let {
            it.isAntiAlias=true
            it.textSize=ScreenUtil.dip2px(context,14f).toFloat()
        }

    }

    override fun onDraw(canvas:Canvas){
        super.onDraw(canvas)
        // startX becomes the connector's x; it moves only in the first entry's branch, so every
        // connector lines up with the centre of firstIcon.
        var startX=paddingLeft
        var dataIndex=0
        var startY=paddingTop
        var contentStartX=0
        // One Rect is reused for every text measurement in this pass.
        val rect=Rect()

        for (it in progressItems){
            // Entry 0 resets titlePaint's colour and bold typeface on each pass, since drawing its
            // tag2 leaves the paint normal-weight and in the subtitle colour.
            if (dataIndex==0){
                titlePaint.let {
                    it.color=titleColor
                    it.typeface= Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD)
                }
                firstIcon?.let {
                    // Half the icon width: a 48 px wide icon with paddingLeft 16 puts the
                    // connector at x 40.
                    startX+=(it.intrinsicWidth/2)
                    canvas.drawBitmap(it.bitmap,paddingLeft.toFloat(),startY.toFloat(),bitmapPaint)
                    startY+=it.intrinsicHeight
                    contentStartX=paddingLeft+it .intrinsicWidth+iconTextGap
                }
                // The last entry gets no connector below it.
                if (dataIndex!=progressItems.size-1){
                    canvas.drawLine(startX.toFloat(),startY.toFloat(),startX.toFloat(),(startY+itemHeight).toFloat(),linePaint)
                }
                startY+=itemHeight

                //tag1 绘制
                titlePaint.getTextBounds(it.tag1,0,it.tag1.length,rect)
                val titleHeight=rect.height()
                val centerOffset=titleHeight/2
                // Baseline shift that centres text on a given y: with ascent -13 and descent 3 it
                // is (13-3)/2 = 5.
                val textOffset=(Math.abs(titlePaint.ascent())-titlePaint.descent())/2
                // Centred in a band titleHeight tall, measured from y 0 at the view's top edge: a
                // 20 px tall heading gets its baseline at 10+5 = 15.
                canvas.drawText(it.tag1,0,it.tag1.length,contentStartX.toFloat(),centerOffset+textOffset,titlePaint)

                //tag2 绘制
                titlePaint.let {
                    it.color=subtitleColor
                    it.typeface= Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL)
                }
                titlePaint.getTextBounds(it.tag1,0,it.tag1.length,rect)
                val yOff=rect.height()/2


                // The second line is centred in a band that starts textGap below the heading: with
                // titleHeight 20, yOff 10, textGap 30 and offset 5, y is 65.
                val y=titleHeight+yOff+textGap+(Math.abs(titlePaint.ascent())-titlePaint.descent())/2
                canvas.drawText(it.tag2,0,it.tag2.length,contentStartX.toFloat(),y,titlePaint)

            }else{
                secondaryPaint.let {
                    it.color=secondTitleColor
                }
                // the line starts below the icon, while the text stays level with it
                var lineStartY=startY
                secondIcon?.let {
                    canvas.drawBitmap(it.bitmap,paddingLeft.toFloat(), startY.toFloat(),bitmapPaint)
                    lineStartY=startY+it.intrinsicHeight
                    contentStartX=paddingLeft+it .intrinsicWidth+iconTextGap
                }
                if (dataIndex!=progressItems.size-1){
                    canvas.drawLine(startX.toFloat(),lineStartY.toFloat(), startX.toFloat(),(lineStartY+itemHeight).toFloat(),linePaint)
                }
                //tag1 绘制
                secondaryPaint.getTextBounds(it.tag1,0,it.tag1.length,rect)
                val titleHeight=rect.height()
                val centerOffset=titleHeight/2
                val textOffset=(Math.abs(secondaryPaint.ascent())-secondaryPaint.descent())/2
                // Same centring as for entry 0, but shifted down by startY, so each later heading
                // sits level with the top of its icon.
                canvas.drawText(it.tag1,0,it.tag1.length,contentStartX.toFloat(),centerOffset+ startY+textOffset,secondaryPaint)

                //tag2 绘制
                secondaryPaint.let {
                    it.color=secondSubtitleColor
                }
                secondaryPaint.getTextBounds(it.tag1,0,it.tag1.length,rect)
                val yOff=rect.height()/2


                val y=startY+titleHeight+yOff+textGap+textOffset
                canvas.drawText(it.tag2,0,it.tag2.length,contentStartX.toFloat(),y,secondaryPaint)

                // The next entry starts below this icon and its connector length, including after
                // the last entry.
                startY=lineStartY+itemHeight

            }
            dataIndex++
        }
    }

    override fun onMeasure(widthMeasureSpec:Int,heightMeasureSpec:Int){
        val heightModel=MeasureSpec.getMode(heightMeasureSpec)
        val withSize=MeasureSpec.getSize(widthMeasureSpec)
        val heightSize=MeasureSpec.getSize(heightMeasureSpec)
        // One itemHeight plus secondIcon's height per entry: 3 entries, an itemHeight of 150 and a
        // 60 px icon give 630.
        var h=itemHeight*progressItems.size+secondIconHeight*progressItems.size

        // Under AT_MOST the content height is capped by the limit, under UNSPECIFIED it is used as
        // is, and under EXACTLY the given height is used. The width is the full width given, as
        // the text is drawn right of the icons.
        val result=if (heightModel==MeasureSpec.AT_MOST) Math.min(h,heightSize) else if (heightModel==MeasureSpec.UNSPECIFIED) h else heightSize
        setMeasuredDimension(withSize,result)
    }

    /**
     * Copies items into the view's own list, so later changes to the caller's list are not drawn.
     * invalidate() redraws the view but does not request a new layout, so the height from
     * onMeasure is recomputed only on the next layout pass.
     */
    fun resetProgressData(items:List<LibAssetResult>){
        progressItems.clear()
        progressItems.addAll(items)
        invalidate()
    }
}
