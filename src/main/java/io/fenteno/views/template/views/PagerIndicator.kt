package io.fenteno.views.template.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.fenteno.views.px

/** A row of dots under a carousel, one a page, the page shown in the selected colour. */
class PagerIndicator(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = px(8)
    private var snapHelper: SnapHelper? = null
    private var pageCount = 0
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.LTGRAY
    private var selected = 0

    val currentItem: Int get() = selected

    /** Follows the pager while it scrolls, so the page is known before the scroll settles. */
    fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = snapHelper?.findSnapView(layoutManager) ?: return
                // A looping list holds a copy of the last page first and of the first page last.
                val offset = if (layoutManager.itemCount > pageCount) 1 else 0
                val page = layoutManager.getPosition(snapView) - offset
                if (page in 0 until pageCount) setCurrentItem(page)
            }
        })
    }

    fun setSnapHelper(snapHelper: SnapHelper) {
        this.snapHelper = snapHelper
    }

    fun setPageCount(count: Int) {
        pageCount = count
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    fun setCurrentItem(item: Int) {
        selected = item
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), dotSize * 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = dotSize * 2
        var x = (width - step * (pageCount - 1)) / 2f
        for (page in 0 until pageCount) {
            paint.color = if (page == selected) selectedColor else unselectedColor
            canvas.drawCircle(x, height / 2f, dotSize / 2f, paint)
            x += step
        }
    }
}
