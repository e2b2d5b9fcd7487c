/*
 * Shows a carousel's child components as horizontal, snapping pages inside a RecyclerView, with
 * optional looping, autoplay, a page indicator and focus handling on TV. Holders build each tile
 * from its component and report the new child view back through onChildCreated, which fills the
 * container's children list once per component. When a scroll settles, the scroll listener maps
 * the position to a real page, moves the indicator and hides or displays children. It then applies
 * the shown child's presentation and plan selection and republishes the carousel event properties.
 * The view itself is the coroutine scope for child actions, selection and the autoplay job, and
 * onDestroy or onHidden cancels the rotation.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.fenteno.common.getDeviceType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.managers.PLYManager
import io.fenteno.models.PLYEventPropertyCarousel
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.children.ImageView
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.children.LottieView
import io.fenteno.views.template.children.VideoView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.views.PLYFrameLayout
import io.fenteno.views.template.views.PagerIndicator
import io.fenteno.views.template.views.FentenoView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CarouselView(
    override val context: Context,
    override val component: Carousel
) : ContainerView<Carousel>(context, component) {

    /**
     * Feeds the pager from list, which starts empty and is filled in setup's posted block; the two
     * callbacks let each bound tile register itself and select its component.
     */
    internal class Adapter(
        val carousel: Carousel,
        private val scope: CoroutineScope,
        val list: MutableList<Component> = mutableListOf(),
        private val childCreated: (FentenoView<*>) -> Unit,
        private val childClicked: (Component) -> Unit
    ) : RecyclerView.Adapter<Holder>() {

        /**
         * Both are set in setup's posted block before the list is filled, so no tile is bound with
         * the initial zeros.
         */
        var containerWidth: Int = 0
        var space: Int = 0

        /**
         * Every item gets a bare FrameLayout; the real content is created on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val frameLayout = FrameLayout(parent.context)
            return Holder(frameLayout, carousel)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Only the final entry of list gets a trailing margin, so that duplicates added for
            // looping count as ordinary tiles.
            holder.bind(list[position], position == list.lastIndex, containerWidth, space, scope, childCreated, childClicked)
        }
    }

    /**
     * Turns one component into a sized tile inside a reusable FrameLayout and wires its focus and
     * click behaviour.
     */
    internal class Holder(private val frameLayout: FrameLayout, val carousel: Carousel) : RecyclerView.ViewHolder(frameLayout) {

        fun bind(
            component: Component,
            isLastItem: Boolean,
            containerWidth: Int,
            space: Int,
            scope: CoroutineScope,
            childCreated: (FentenoView<*>) -> Unit,
            childClicked: (Component) -> Unit
        ) {
            val context = frameLayout.context

            // A component with no matching view falls back to an empty LabelView, so the tile is
            // never left without a child.
            val childView: FentenoView<*> =
                getComponentView(frameLayout, component) ?: LabelView(context, Label())
            val view = childView.getComponentView()

            // size of the container
            val width = if (carousel.tileWidth != null) {
                // A positive result is used as is; otherwise it is treated as an offset from the
                // container: -40 with a 1080 container gives 1040, and 0 gives the full width.
                val width = view.computeWidth(carousel.tileWidth)
                if (width > 0) width else containerWidth + width
            } else {
                view.computeWidth(component.style().width, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            val height = view.computeHeight(component.style().height, ViewGroup.LayoutParams.MATCH_PARENT)

            val layoutParams = RecyclerView.LayoutParams(
                width,
                height
            )

            // Every tile gets the gap before it and only the last also after it, so with space 8
            // the gaps between tiles and at both edges are all px(8).
            layoutParams.marginStart = px(space)
            layoutParams.marginEnd = if (isLastItem) px(space) else 0
            frameLayout.layoutParams = layoutParams

            // Holders are recycled, so the previous tile's content must be removed or the new
            // child would stack on top of it.
            frameLayout.removeAllViews()
            frameLayout.addView(view)
            // Runs on every bind; onChildCreated ignores components it already holds, so rebinding
            // or looping duplicates do not register twice.
            childCreated(childView)

            // content of the tile
            val frameLayoutParams = FrameLayout.LayoutParams(
                width ,
                view.computeHeight(component.style().height, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            view.layoutParams = frameLayoutParams
            // Only these view types are set up against the tile; any other child type gets no
            // setup call.
            when (childView) {
                is StackView -> {
                    childView.setup(frameLayout)
                }

                is FrameView -> {
                    childView.setup(frameLayout)
                }

                is LabelView -> {
                    childView.setup(frameLayout)
                }

                is ImageView -> {
                    childView.setup(frameLayout)
                }

                is LottieView -> {
                    childView.setup(frameLayout)
                }

                is VideoView -> {
                    childView.setup(frameLayout)
                }
            }

            if(context.getDeviceType() == "TV") {
                // On TV a tile takes focus only when it has actions and its component does not set
                // focusable to false.
                if(component.actions().isNotEmpty() && component.focusable != false) {
                    view.isFocusable = true
                    view.isFocusableInTouchMode = true
                    (view.parent as? ViewGroup)?.clipToPadding = false

                    // A focused visible tile grows by 5% and is raised by px(8); losing focus, or
                    // a fully transparent tile, returns it to normal scale and no elevation.
                    view.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus && component.style().alpha != 0f) {
                            view.animate()
                                .scaleX(1.05f)
                                .scaleY(1.05f)
                                .start()
                            view.setElevation(px(8).toFloat())
                        } else {
                            view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .start()
                            view.setElevation(0f)
                        }

                        // apply component selection
                        if (hasFocus) scope.launch {
                            // On TV, gaining focus runs the tile's actions, so moving focus
                            // selects the tile as a click would.
                            component.actions().forEach { childView.startAction(it) }
                        }
                    }
                }
            }

            if(component.actions().isNotEmpty()) {
                view.setOnClickListener {
                    // A fully transparent tile swallows the click and only resets its state to
                    // normal.
                    if(component.style().alpha == 0f) {
                        // not clickable
                        childView.updateState(ComponentState.normal)
                    } else {
                        scope.launch {
                            component.actions().forEach { childView.startAction(it) }
                        }
                        // Passes the component to selectComponent, which scrolls the pager to that
                        // tile's page.
                        childClicked(component)
                    }
                }
            }

        }
    }

    override val view = PLYFrameLayout(context)

    lateinit var adapter: Adapter
    lateinit var viewPager: RecyclerView
    /**
     * Created only in drawViewPager inside setup's posted block, so code that reads it must run
     * after that block.
     */
    lateinit var pagerIndicator: PagerIndicator
    /**
     * Starts at -1 so the first settled scroll is never taken as a repeat of the current page.
     */
    private var lastPosition = -1

    private var rotationJob: Job? = null
    /**
     * Set just before an autoplay scroll so the settled scroll that follows is not reported as a
     * user swipe; every settled scroll resets it.
     */
    private var isAutomaticRotation: Boolean = false

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()

    /**
     * The real component currently shown, set by applySelectionOfChild and read to find the page
     * being left and to skip needless plan or presentation scrolls.
     */
    private var selectedChild: Component? = null

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Set up the RecyclerView used as pager
        viewPager = RecyclerView(context).apply {
            layoutManager = this@CarouselView.layoutManager
        }

        // The ConstraintSet in drawViewPager connects views by id, so the pager needs one.
        viewPager.id = View.generateViewId()

        adapter = Adapter(
            component,
            this,
            childCreated = { onChildCreated(it, component) },
            childClicked = { selectComponent(it) }
        )

        snapHelper.attachToRecyclerView(viewPager)

        viewPager.adapter = adapter
        // Lets as many off-screen holders as there are components stay cached without being
        // rebound.
        viewPager.setItemViewCacheSize(component.components().size)

        view.addView(viewPager)

        view.layoutParams = ViewGroup.LayoutParams(
            view.computeWidth(component.style().width, ViewGroup.LayoutParams.MATCH_PARENT),
            view.computeHeight(component.style().height, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val infinite = (component.infinite ?: false)

        // Posted so view.width is measured before it becomes the adapter's containerWidth, which
        // tile widths depend on.
        view.post {
            if (component.spaceBetweenTiles != null) {
                viewPager.clipChildren = false
                viewPager.clipToPadding = false
                adapter.space = component.spaceBetweenTiles
            }
            adapter.containerWidth = view.width
            adapter.list.clear()
            adapter.list.addAll(component.components())
            // With A, B, C the list becomes C, A, B, C, A and the pager starts at position 1, the
            // real A; a single item is never wrapped.
            if (infinite && component.components().size > 1) {
                // surround the items with the last and the first one to loop
                adapter.list.add(0, component.components().last())
                adapter.list.add(component.components().first())
                viewPager.scrollToPosition(1)
            }
            adapter.notifyDataSetChanged()
            drawViewPager(viewPager, component)
        }

        // Publishes the first page as current before any scrolling happens.
        updateEvents(0)

        viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentView = snapHelper.findSnapView(layoutManager) ?: return
                    val currentPosition = layoutManager.getPosition(currentView)

                    // Repeated idle callbacks on the same page are ignored, so events and
                    // selection fire once per page change.
                    if(currentPosition == lastPosition) return

                    // The 1-based position of the previously selected child in children, or 0 when
                    // none is selected; taken before the selection changes.
                    val indexOfSelectedChild = children.indexOfFirst { it.component == selectedChild }
                    val fromIndex = indexOfSelectedChild + 1
                    // With C, A, B, C, A: settling on 0 jumps to 3, the real C, with indicator 2;
                    // settling on 4 jumps to 1 with indicator 0; any other position p sets
                    // indicator p - 1.
                    if(infinite) {
                        when(currentPosition) {
                            0 -> {
                                viewPager.scrollToPosition(adapter.list.lastIndex - 1)
                                pagerIndicator.setCurrentItem(component.components().lastIndex)
                            }
                            adapter.list.lastIndex -> {
                                viewPager.scrollToPosition(1)
                                pagerIndicator.setCurrentItem(0)
                            }
                            else -> {
                                pagerIndicator.setCurrentItem(currentPosition - 1)
                            }
                        }
                    }

                    // The child that was selected is hidden and the one at the indicator's index
                    // in children is displayed.
                    children.firstOrNull { it.component == selectedChild }?.onHidden()
                    children.getOrNull(pagerIndicator.currentItem)?.onDisplayed()
                    launch {
                        applySelectionOfChild(component)
                    }
                    updateEvents(pagerIndicator.currentItem)
                    if(!isAutomaticRotation) {
                        // Swipe events are sent only for scrolls autoplay did not start.
                        PLYManager.newEvent(PLYEvent.CarouselSlideSwiped(fromIndex = fromIndex))
                    }
                    isAutomaticRotation = false
                    lastPosition = currentPosition
                }
            }
        })

        viewPager.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                // Restarting autoplay on each finger lift makes the next automatic move wait a
                // full interval after the user's last touch; returning false leaves the touch to
                // the pager.
                if(component.autoplay == true) {
                    rotationJob?.cancel()
                    rotationJob = startRotation()
                }
            }
            false
        }

        if(component.autoplay == true) {
            // Start the auto-scroll job
            rotationJob = startRotation()
        }
    }


    /**
     * Keeps one view per component; the first child registered triggers the initial selection
     * after a 200 ms delay, by which time drawViewPager has created pagerIndicator.
     */
    private fun onChildCreated(view: FentenoView<*>, carousel: Carousel) {
        // Binding the same component again must not register it twice.
        if(children.none { it.component == view.component }) {
            children.add(view)

            // apply the selection once the first child is created
            if(children.size == 1) {
                launch {
                    // short delay before applying the selection
                    delay(200)

                    applySelectionOfChild(carousel)
                }
            }
        }

    }

    /**
     * Every interval (5000 ms by default) moves one page forward, starting only after a first full
     * interval, and stops when no page is snapped.
     */
    private fun startRotation(): Job {
        return launch(Dispatchers.Main) {

            val interval = (component.interval ?: 5000).toLong()

            val infinite = component.infinite == true

            if(!isActive) return@launch
            delay(interval)
            while (true) {
                val currentView = snapHelper.findSnapView(layoutManager) ?: break
                var currentPosition = layoutManager.getPosition(currentView)
                // The step after the last adapter item is 0: without looping the job ends there,
                // so with A, B, C at position 2 autoplay stops.
                val nextPosition = if (currentPosition < layoutManager.itemCount - 1) currentPosition + 1 else 0

                if(!isActive || nextPosition == 0 && !infinite) {
                    cancel()
                    return@launch
                }
                val next: Int = nextPosition

                withContext(Dispatchers.Main) {
                    isAutomaticRotation = true
                    // Going back to 0 jumps without animation and resets the indicator to the
                    // first page; other steps scroll smoothly.
                    if(next == 0) {
                        viewPager.scrollToPosition(next)
                        pagerIndicator.setCurrentItem(0)
                    } else {
                        viewPager.smoothScrollToPosition(next)
                    }
                }

                if(!isActive) return@launch
                delay(interval)
            }
        }
    }

    /**
     * Selects the real component at the indicator's index, or none when that index is out of
     * range.
     */
    private suspend fun applySelectionOfChild(carousel: Carousel) {
        val children = carousel.components()
        val selected = children.getOrNull(pagerIndicator.currentItem)
        selectedChild = selected

        // apply the presentation then the plan of the displayed child
        PLYViewController.applySelectedForPresentation(
            selected,
            selected?.actions()?.firstOrNull { it.presentationVendorId != null }?.presentationVendorId
        )

        // Each call receives the first vendor id found among the selected child's actions, or null
        // when none has one.
        PLYViewController.applySelectedForPlan(
            selected,
            selected?.actions()?.firstOrNull { it.planVendorId != null }?.planVendorId
        )
    }

    override fun draw() {
        super.draw()
        // Applies the container's min and max size limits to its view.
        view.setParams(componentMinWidth, componentMaxWidth, componentMinHeight, componentMaxHeight)
    }


    override fun onDestroy() {
        super.onDestroy()
        rotationJob?.cancel()
        rotationJob = null
        viewPager.clearOnScrollListeners()
        // Emptying the list and notifying makes the pager drop every bound tile.
        adapter.list.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onHidden() {
        super.onHidden()
        // Only the autoplay job stops here; the pager and its tiles stay in place.
        rotationJob?.cancel()
    }

    /**
     * Lays out the pager and creates the indicator, with view handled as a ConstraintLayout
     * through clone and applyTo.
     */
    private fun drawViewPager(viewPager: RecyclerView, carousel: Carousel) {
        val set = ConstraintSet()
        set.clone(view)

        // position viewpager
        set.connect(
            viewPager.id,
            START,
            PARENT_ID,
            START
        )
        set.connect(
            viewPager.id,
            END,
            PARENT_ID,
            END
        )
        set.connect(
            viewPager.id,
            TOP,
            PARENT_ID,
            TOP
        )

        // Width 0 lets the start and end constraints stretch the pager across the parent.
        set.constrainWidth(viewPager.id, 0)
        set.constrainHeight(viewPager.id, MATCH_PARENT)

        pagerIndicator = PagerIndicator(context)
        pagerIndicator.id = View.generateViewId()
        pagerIndicator.setRecyclerView(viewPager)
        pagerIndicator.setPageCount(carousel.components().size)
        pagerIndicator.setSnapHelper(snapHelper)

        // The indicator gets colours, with white and light grey as defaults, and is placed only
        // when page control settings exist.
        carousel.pageControl?.let { pageControlSettings ->
            pagerIndicator.setSelectedColor(pageControlSettings.style().selectedColor.parseColor(Color.WHITE))
            pagerIndicator.setUnselectedColor(pageControlSettings.style().unSelectedColor.parseColor(Color.LTGRAY))
            displayPagerIndicator(set)
        } ?: run {
            // without page control, the pager is bound to the parent bottom
            set.connect(
                viewPager.id,
                BOTTOM,
                PARENT_ID,
                BOTTOM
            )
        }

        // Applied after displayPagerIndicator has added the indicator, so its constraints take
        // effect too.
        set.applyTo(view)

    }

    private fun displayPagerIndicator(set: ConstraintSet) {
        // "outside" places the indicator px(10) below the pager and ends the pager at the
        // indicator's top; any other value lets the pager reach the bottom with the indicator over
        // it.
        if(component.pageControlPosition == "outside") {
            set.connect(
                pagerIndicator.id,
                TOP,
                viewPager.id,
                BOTTOM,
                px(10)
            )
            set.connect(
                viewPager.id,
                BOTTOM,
                pagerIndicator.id,
                TOP
            )
        } else {
            set.connect(
                viewPager.id,
                BOTTOM,
                PARENT_ID,
                BOTTOM
            )
        }

        set.connect(
            pagerIndicator.id,
            START,
            PARENT_ID,
            START
        )
        set.connect(
            pagerIndicator.id,
            END,
            PARENT_ID,
            END
        )
        // In either case the indicator sits px(10) above the parent's bottom and spans its full
        // width.
        set.connect(
            pagerIndicator.id,
            BOTTOM,
            PARENT_ID,
            BOTTOM,
            px(10)
        )
        set.constrainWidth(pagerIndicator.id, MATCH_PARENT)
        set.constrainHeight(pagerIndicator.id, WRAP_CONTENT)

        view.addView(pagerIndicator)
    }

    /**
     * The index shift from real component to adapter position: 1 when the list carries looping
     * copies, else 0.
     */
    private fun adapterOffset(): Int =
        if (component.infinite == true && component.components().size > 1) 1 else 0

    fun selectComponent(component: Component) {
        // Converts a real index to an adapter position: in a looping A, B, C, B at index 1 becomes
        // position 2; an unknown component does nothing.
        val position = this.component.components().indexOf(component)
        if(position >= 0) {
            viewPager.scrollToPosition(position + adapterOffset())
        }
    }

    fun selectedPlan(planId: String) {
        // On TV these two methods never scroll the carousel.
        if(context.getDeviceType() == "TV") return

        // Nothing moves when the shown child already carries this plan; otherwise each child with
        // it triggers a smooth scroll to its page.
        if(selectedChild?.actions()?.any { it.planVendorId == planId } == true) {
            return
        }
        component.components().forEachIndexed { index, child ->
            if(child.actions().any { it.planVendorId == planId }) {
                viewPager.smoothScrollToPosition(index + adapterOffset())
            }
        }
    }

    fun selectedPresentation(presentationId: String) {
        if(context.getDeviceType() == "TV") return

        // Works like selectedPlan, but matches the presentation id of each child's actions.
        if(selectedChild?.actions()?.any { it.presentationVendorId == presentationId } == true) {
            return
        }

        component.components().forEachIndexed { index, child ->
            if(child.actions().any { it.presentationVendorId == presentationId }) {
                viewPager.smoothScrollToPosition(index + adapterOffset())
            }
        }
    }

    private fun updateEvents(position: Int) {
        // Replaces the shared carousel list with this carousel's single entry, with a 1-based
        // position: page 0 is reported as 1.
        PLYEvent.carousels.clear()
        PLYEvent.carousels.add(
            PLYEventPropertyCarousel(
                position = position + 1,
                count = component.components().size,
                autoplay = component.autoplay == true,
                from = 1
            )
        )
    }

}
