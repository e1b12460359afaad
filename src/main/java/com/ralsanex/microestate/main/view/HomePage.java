/*
 * Lays out its children as a paged grid with a set number of columns and rows per screen, with
 * screens placed side by side horizontally. It lets the user swipe between screens and drag an
 * item to a new slot. Each child is tagged with an ItemInfo holding its grid index when added;
 * onMeasure sizes every child to one cell, and onLayout turns each index into a screen, row and
 * column. Touch passes from onInterceptTouchEvent to onTouchEvent, which scrolls with the finger
 * and on release snaps through the Scroller that computeScroll drives frame by frame. In drag
 * mode, dispatchTouchEvent sends every event to onTouchEvent, where onDrag moves a floating window
 * view and moveFromPosToPos shifts the other items, and stopDrag then settles the dragged item.
 */
package com.ralsanex.microestate.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Scroller;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click and long click listener of its own children; addView(View, int) registers it
 * on each one.
 */
public class HomePage extends ViewGroup implements View.OnLongClickListener,
        View.OnClickListener {
    
    private Context mContext;
    private static final String LOG_TAG = "HomePage";
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    
    /**
     * Horizontal scroll offset in pixels, copied from getScrollX() after each touch event and from
     * the Scroller in computeScroll; the snap math reads this field rather than calling
     * getScrollX().
     */
    private int mScrollX = 0;
    /**
     * Zero-based screen the view rests on or is snapping to; onMeasure scrolls to this value times
     * the width.
     */
    private int mCurrentScreen = 0;

    private float mLastMotionX;
    /**
     * Fling speed in pixels per second, since velocity is computed per PERSECOND; a faster release
     * turns one page even if less than a third of a screen was dragged.
     */
    private static final int SNAP_VELOCITY = 700;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Means no matching item; findIndexByPosition returns it and resetParams stores it.
     */
    private final int INVALID_INDEX = -1;

    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Set in init to twice the platform touch slop, so a horizontal move must pass that distance
     * before the view intercepts it.
     */
    private int mTouchSlop = 0;
    private final int DEFAULT_SPACE=40;
    
    private int mChildViewSpace = DEFAULT_SPACE;
    private int leftPadding = 50;
    private int topPadding = 50;
    
    /**
     * Number of screens, recomputed in onLayout from the child indices; it is zero until the first
     * layout places a child.
     */
    private int screenNum;
    /**
     * Width in pixels of the band around a cell border that findIndexByPosition treats as a gap,
     * so a drag near a border does not pick a slot.
     */
    private final int MINUS_CHILD_WIDTH=15;
    private final int DEFAULT_COLUMN=2;
    private int columnNumPerScreen = DEFAULT_COLUMN;
    /**
     * Zero means not yet known; onLayout then derives it from the measured height and the first
     * child's height.
     */
    private int rowNumPerScreen;

    private int mChildWidth;
    private int mChildHeight;
    /**
     * Children in the order added; getViewByIndex searches it by ItemInfo index, so addView and
     * removeView keep it in step with the children.
     */
    private ArrayList<View> rectList;
    private ScrollListener mScrollListener;

    private BaseAdapter mAdapter;
    private HashMap<Integer, View> children=new HashMap<Integer, View>();
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private ImageView dragView;
    /**
     * Grid index of the item being dragged; its own view is hidden while a floating copy follows
     * the finger.
     */
    private int inVisibleIndex;

    private DragMode currentMode;
    /**
     * Time of the last slot change or page turn during a drag; onDrag waits
     * SWITCH_SCREENT_TIME_SLOP (5000 ms) after it before turning the page at an edge.
     */
    private long lastTime;
    private final int PERSECOND=1000;
    private final int SWITCH_SCREENT_TIME_SLOP=5* PERSECOND;
    /**
     * Duration in milliseconds of the shift and drop animations.
     */
    int animationTime=400;

    
    /**
     * In drag mode, dispatchTouchEvent bypasses the children and routes every event to
     * onTouchEvent.
     */
    public enum DragMode{
        idle,drag
    }

    
    public HomePage(Context context) {
        super(context);
        init(context);
    }
    /**
     * Reads spacing, left padding, row count and column count from the HomePage styleable by
     * position; a missing attribute yields 0.
     */
    public HomePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a=getContext().obtainStyledAttributes(attrs, R.styleable.HomePage);
        mChildViewSpace=a.getDimensionPixelSize(0, 0);
        leftPadding=a.getDimensionPixelSize(1, 0);
        topPadding=a.getDimensionPixelSize(0, 0);
        rowNumPerScreen=a.getInteger(3, 0);
        columnNumPerScreen=a.getInteger(2, 0);
        
        init(context);
    }
   
    
    /**
     * Shared by both constructors: caches the window manager for the floating drag view, starts in
     * idle mode and makes the view fill its parent.
     */
    private void init(Context context){
        mContext=context;
        windowManager=(WindowManager)(mContext.getSystemService(Context.WINDOW_SERVICE));
        currentMode=DragMode.idle;
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop()*2;
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    /**
     * Places each child by its ItemInfo index rather than its child position, so reordering only
     * needs new tags. Example with 2 columns and 3 rows: index 7 gives row (7/2)%3 = 0, column 1
     * and screen 7/6+1 = 2, so its left edge is leftPadding + (space + width) + one full view
     * width. screenNum ends as the screen of the last child visited.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        screenNum=0;
        // Rows per screen is fixed by the first layout that has children and is not recomputed
        // after that; for example, a 1000 pixel tall view with 40 pixel spacing and 200 pixel
        // children fits 1000/240 = 4 rows.
        if(count>0&&rowNumPerScreen==0){
            rowNumPerScreen=getMeasuredHeight()/(mChildViewSpace+getChildAt(0).getMeasuredHeight());
        }
        for (int i = 0; i < count; i++) {
            // Without a row count no position can be derived, so layout stops and the children
            // keep their old bounds.
            if(rowNumPerScreen<=0){
                break;
            }
            View child =getChildAt(i);
            ItemInfo info=(ItemInfo)child.getTag();
            int index=info.getIndex();
            int row = (index / columnNumPerScreen)
                    % rowNumPerScreen;
            screenNum=index/(columnNumPerScreen*rowNumPerScreen)+1;
            int column = index % columnNumPerScreen;
            if (child.getVisibility() != View.GONE) {
                final int childWidth =child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                final int childLeft = leftPadding+ (mChildViewSpace + childWidth)
                        * column+(screenNum-1)*getMeasuredWidth();
                final int childTop = topPadding+ (mChildViewSpace + childHeight)
                        * row;
                child.layout(childLeft, childTop, childLeft
                        + childWidth, childTop + childHeight);
                
            }
        }
    }
    

    /**
     * Requires exact sizes in both directions and throws otherwise. All children get the same cell
     * size, computed once for the first child and reused for the rest.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "error mode.");
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "error mode.");
        }
        final int count=getChildCount();

        int childWidthSpec=0;
        int childHeightSpec=0;

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams lp = childView
                    .getLayoutParams();
            if(childWidthSpec==0){
                // Example: width 720, leftPadding 50, 2 columns and spacing 40 give (720 - 100 -
                // 40)/2 = 290 pixels per cell.
                childWidthSpec=MeasureSpec.makeMeasureSpec(
                        (width - 2 * leftPadding-(columnNumPerScreen-1)*mChildViewSpace)/columnNumPerScreen, MeasureSpec.EXACTLY);
                
                // Without a row count the height is unspecified, so each child picks its own
                // height, which onLayout then uses to derive the row count.
                childHeightSpec=rowNumPerScreen>0?MeasureSpec.makeMeasureSpec(
                        (height -2*topPadding-(rowNumPerScreen-1)*mChildViewSpace)/rowNumPerScreen, MeasureSpec.EXACTLY):MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            
                mChildWidth=MeasureSpec.getSize(childWidthSpec);
                mChildHeight=MeasureSpec.getSize(childHeightSpec);
            }
            
            

            getChildAt(i).measure(childWidthSpec, childHeightSpec);
            
        }
        // Keeps the current screen aligned after a size change.
        scrollTo(mCurrentScreen * width, 0);
    }

    /**
     * During a drag the children never see events, and returning true keeps the rest of the
     * gesture coming here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        if(currentMode==DragMode.drag){
            onTouchEvent(ev);
            ret=true;
        }else{
            ret = super.dispatchTouchEvent(ev);
        }
        
        return ret;
    }
    
    
    /**
     * Takes the gesture from the children once the finger moves past mTouchSlop horizontally, or
     * on a down while a snap is still animating.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Once scrolling has started, every further move is intercepted without rechecking.
        if ((action == MotionEvent.ACTION_MOVE)
                && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }
        boolean supInter = false;
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // A touch during a running snap counts as scrolling, so it grabs the page at once.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
                        : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(x - mLastMotionX);
                boolean xMoved = xDiff > mTouchSlop;
                if (xMoved) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        if (mTouchState != TOUCH_STATE_REST) {
            supInter = true;
        } else {
            supInter = false;
        }
        return supInter;
    }
    /**
     * Consumes every event. Moves follow the finger, kept within 0 and (screenNum-1) widths, and
     * the release picks the target screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker
                    .obtain();
        }
        mVelocityTracker.addMovement(event);
        
        final int action = event.getAction();
        final float x = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                
                break;
            case MotionEvent.ACTION_MOVE:
    
                // A positive deltaX means the finger moved left, so the content scrolls toward
                // later screens.
                int deltaX = (int) (mLastMotionX - x);
                mLastMotionX = x;
                
                if(currentMode==DragMode.drag){
                    onDrag((int)event.getX(),(int)event.getY());
                }else{
                    if (deltaX < 0) {
                        if (mScrollX > 0) {// scrolled to left
                            // Clamped so the offset never goes below 0: at mScrollX 30 and deltaX
                            // -50 it scrolls by -30.
                            scrollBy(Math.max(-mScrollX, deltaX), 0);
                        }
                    } else if (deltaX > 0) {
                        // Pixels left before the last screen's left edge; with 3 screens of 720
                        // pixels and mScrollX 1000 that is 440.
                        final int availableToScroll = (screenNum - 1) * getWidth()-mScrollX;
                                
                        if (availableToScroll > 0) {
                            scrollBy(Math.min(availableToScroll, deltaX),
                                    0);
                        }
                    }
                }
                
                
                break;
            case MotionEvent.ACTION_UP:
                if(currentMode==DragMode.drag){
                    stopDrag();
                }else{
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    velocityTracker.computeCurrentVelocity(PERSECOND);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    // The outer test goes back one screen if the page was dragged more than a
                    // third of a width right of the current screen, or flung right faster than
                    // SNAP_VELOCITY, unless already on screen 0. The inner test mirrors this for
                    // going forward, unless on the last screen, and otherwise snaps to the nearest
                    // screen. Example: width 720, screen 1 and mScrollX 420 give an offset of
                    // -300, beyond -240, so it moves to screen 0.
                    if ((mScrollX - mCurrentScreen * getMeasuredWidth() >= -getMeasuredWidth() / 3 && velocityX <= SNAP_VELOCITY)
                            || mCurrentScreen <= 0) {
                        if ((mScrollX - mCurrentScreen * getMeasuredWidth() <= getMeasuredWidth() / 3 && velocityX >= -SNAP_VELOCITY)
                                || mCurrentScreen >= screenNum - 1) {
                            snapToDestination();
                        } else {
                            mCurrentScreen++;
                            snapToScreen(mCurrentScreen);
                        }
                    } else {
                        mCurrentScreen--;
                        snapToScreen(mCurrentScreen);
                    }
                    
                    // Released after each swipe, so the next gesture starts with a fresh velocity
                    // sample.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    
                }
                mTouchState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.d(LOG_TAG, "event : cancel");
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        // Keeps mScrollX in step with the scrollBy calls made above.
        mScrollX=getScrollX();
        return true;
    }

    
    /**
     * Rounds to the nearest screen: width 720 and mScrollX 400 give (400 + 360)/720 = 1.
     */
    private void snapToDestination() {
        final int screenWidth = getWidth();
        final int whichScreen = (mScrollX + (screenWidth/2))
                / screenWidth;
        Logger.d(LOG_TAG,"from des");
        snapToScreen(whichScreen);
    }


    /**
     * Animates from mScrollX to the left edge of the screen. The duration is twice the distance in
     * milliseconds, so a 720 pixel move takes 1440 ms. The listener is called when the animation
     * starts, with the target screen.
     */
    public void snapToScreen(int whichScreen) {
        
        mCurrentScreen = whichScreen;
        final int newX = whichScreen * getWidth();
        final int delta = newX - mScrollX;
        mScroller.startScroll(mScrollX, 0, delta, 0, Math
                .abs(delta) * 2);
        invalidate();

        if (mScrollListener != null) {
            mScrollListener.onScrollFinishied(screenNum, mCurrentScreen);
        }
    }

    /**
     * Jumps instead of sliding: it starts a zero-length, 10 ms scroll at the target, which
     * computeScroll then applies. The listener is not called.
     */
    public void setToScreen(int whichScreen) {
        mCurrentScreen = whichScreen;
        final int newX = whichScreen * getWidth();
        mScroller.startScroll(newX, 0, 0, 0, 10);
        invalidate();
    }

    /**
     * Called during drawing; each step scrolls to the Scroller's current x and asks for another
     * frame until the animation ends.
     */
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollX = mScroller.getCurrX();
            scrollTo(mScrollX, 0);
            postInvalidate();
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    /**
     * Receives the total screen count and the target screen each time snapToScreen runs.
     */
    interface ScrollListener {
        void onScrollFinishied(int totalScreen, int currentScreen);
    }

    public int getTotalScreen(){
        // Example: 7 children at 6 per screen gives 6/6+1 = 2. With no children, -1/6 truncates to
        // 0, giving 1. Before a row count is known, everything counts as one screen.
        return rowNumPerScreen>0?((getChildCount()-1)/(columnNumPerScreen*rowNumPerScreen))+1:1;
    }

    public HashMap<Integer,View> getChildren(){
        return children;
    }

    public void setChildMargins(int childMargins){
        this.mChildViewSpace=childMargins;
    }

    /**
     * Every child added through either overload ends up here, which records it in rectList and
     * sets this view as its click and long click listener. onLayout casts each child's tag to
     * ItemInfo, so a child added here directly must already carry one.
     */
    public void addView(View child,int index){
        super.addView(child, index);
        if(rectList==null){
            rectList=new ArrayList<View>();
        }
        rectList.add(child);
        child.setOnLongClickListener(this);
        child.setOnClickListener(this);
    }
    /**
     * Tags the child with the next free index, so items fill the slots in the order added.
     */
    @Override
    public void addView(View child) {
        int index=getChildCount();
        ItemInfo intemInfo=new ItemInfo();
        intemInfo.setIndex(index);
        intemInfo.setTo(index);
        child.setTag(intemInfo);
        addView(child, index);
    }

    /**
     * Only this removal overload also drops the child from rectList. The other children keep their
     * ItemInfo indices, so a gap is left in the grid.
     */
    @Override
    public void removeView(View view) {
        if(rectList!=null){
            rectList.remove(view);
        }
        super.removeView(view);
    }

    /**
     * Returns false, so the long click is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
    
    /**
     * Plays a scale-out on the item at inVisibleIndex, then adds a translucent blue ImageView of
     * the same size as a window at the item's screen location and hides the item. inVisibleIndex
     * must name an existing item, because the view found is used without a null check.
     */
    private void startDrag(int x,int y){
        final View fromView=getViewByIndex(inVisibleIndex);
        final int widht=fromView.getWidth();
        final int height=fromView.getHeight();
        Animation disappear=AnimationUtils.loadAnimation(mContext, R.anim.subscription_scale_out);

        disappear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                windowParams = new WindowManager.LayoutParams();
                windowParams.gravity = Gravity.TOP | Gravity.LEFT;
                int[] location = new int[2];
                fromView.getLocationOnScreen(location);
                windowParams.x = location[0];
                windowParams.y = location[1];
                windowParams.width = (int) (widht * 1.0);
                windowParams.height = (int) (height * 1.0);
                windowParams.format = PixelFormat.TRANSLUCENT;
                dragView = new ImageView(mContext);
                dragView.setBackgroundColor(Color.BLUE);
                windowManager.addView(dragView, windowParams);
                fromView.setVisibility(View.INVISIBLE);
            }
        });
        fromView.startAnimation(disappear);
    }
    
  /**
   * Centers the floating view on the finger. Then it either moves the dragged item into the slot
   * under the finger or, past a side edge, turns the page at most once every five seconds.
   */
  private void onDrag(int x,int y){
    
        if(dragView!=null){
            windowParams.x = (int)(x-mChildWidth/2);
            windowParams.y = (int)(y-mChildHeight/2);
                windowManager.updateViewLayout(dragView, windowParams);
        }
        long curTime=System.currentTimeMillis();
        int index=findIndexByPosition(x,y);
        // When the slot under the finger changes, the items between the two slots shift one step
        // toward the old slot, and the dragged item's tag takes the new index. Example: dragging
        // index 2 onto slot 5 moves items 3, 4 and 5 to 2, 3 and 4.
        if(index!=INVALID_INDEX&&inVisibleIndex!=index){
            lastTime=System.currentTimeMillis();
            View dragView=getViewByIndex(inVisibleIndex);
            moveFromPosToPos(index,inVisibleIndex);
            inVisibleIndex=index;
            ItemInfo itemInfo=(ItemInfo)dragView.getTag();
            itemInfo.setIndex(index);
            itemInfo.setTo(index);
            dragView.setTag(itemInfo);
        }else{
            // The grid's right edge is leftPadding + columns*(width + spacing) - spacing; past it
            // the page turns forward.
            if(x>leftPadding+columnNumPerScreen*(mChildWidth+mChildViewSpace)-mChildViewSpace){
                if(curTime-lastTime>SWITCH_SCREENT_TIME_SLOP&&mCurrentScreen<screenNum-1){
                    lastTime=curTime;
    
                    snapToScreen(mCurrentScreen+1);
                }
                
            }else if(x<leftPadding){
                if(curTime-lastTime>SWITCH_SCREENT_TIME_SLOP&&mCurrentScreen>0){
                    lastTime=curTime;
                    snapToScreen(mCurrentScreen-1);
                }
            }
            
        }
        
    }
    
    /**
     * Maps a point on the current screen to a global grid index. It returns INVALID_INDEX outside
     * the grid, inside the MINUS_CHILD_WIDTH bands built around the cell borders, or past the last
     * child.
     */
    private int findIndexByPosition(int x,int y){
        int index=INVALID_INDEX;
        int row=(y-topPadding)/(mChildHeight+mChildViewSpace);
        int column=Math.min((x-leftPadding)/(mChildWidth+mChildViewSpace), columnNumPerScreen-1);
            if(y>(topPadding+rowNumPerScreen*(mChildWidth+mChildViewSpace)-mChildViewSpace) ||y<topPadding){//overY
            }else{
                if(x>leftPadding+columnNumPerScreen*(mChildWidth+mChildViewSpace)-mChildViewSpace||x<leftPadding){//overX
                }else{
                    if((x>(leftPadding+mChildWidth-MINUS_CHILD_WIDTH)&&x<(leftPadding+mChildWidth+mChildViewSpace+MINUS_CHILD_WIDTH))
                            ||((y>((mChildWidth+mChildViewSpace)*column+mChildWidth-MINUS_CHILD_WIDTH))&&(y<((column+1)*(mChildWidth+mChildViewSpace)+MINUS_CHILD_WIDTH)))){
                    }else{
                        // Example: screen 1, 2 columns, 3 rows, row 2 and column 1 give 6 + 4 + 1
                        // = 11.
                        index=mCurrentScreen*(rowNumPerScreen*columnNumPerScreen)+columnNumPerScreen*row+column;
                         if(index>=getChildCount()){
                             index=INVALID_INDEX;
                         }
                     }
                }
        }
         return index;
    }
    
    /**
     * Searches rectList in order for the first view whose ItemInfo index matches, and returns null
     * if none does.
     */
    private View getViewByIndex(int index){
        View view=null;
        for(int i=0;i<rectList.size();i++){
            ItemInfo itemInfo=(ItemInfo)rectList.get(i).getTag();
            if(itemInfo.getIndex()==index){
                 view=rectList.get(i);
                break;
            }
        }
        return view;
    }
    
    /**
     * Writes the left and top of a cell relative to the current screen, so cells on later screens
     * get whole widths added. Example with 2 columns and 3 rows while on screen 0: index 7 is on
     * screen 1 at slot 1, row 0 and column 1, so left is leftPadding + width + spacing +
     * getWidth().
     */
    private void findPositionByIndex(int[] out,int index){
            int screenOfIn=index/(rowNumPerScreen*columnNumPerScreen);
            int curIndexOfScreen=index-(rowNumPerScreen*columnNumPerScreen)*screenOfIn;
            int row=((curIndexOfScreen)/columnNumPerScreen)%rowNumPerScreen;
            int column=(curIndexOfScreen)%columnNumPerScreen;
            int left=leftPadding+(mChildWidth+mChildViewSpace)*column+(screenOfIn-mCurrentScreen)*getWidth();
            int top=topPadding+(mChildWidth+mChildViewSpace)*row;
            out[0]=left;
            out[1]=top;
    }
    
    /**
     * Moves the item at from, and every item between the two slots, one slot toward to, retags
     * each one and animates it. Each TranslateAnimation runs from the old-minus-new offset to 0,
     * so once requestLayout places the view at its new cell it appears to slide there from the old
     * one. When from equals to, nothing moves.
     */
    public void moveFromPosToPos(int from,int to){
        if(from>to){
            for(int i=to;i<from;i++){
                int[] toPos=new int[2];
                int[] fromPos=new int[2];
                findPositionByIndex(toPos,i);
                findPositionByIndex(fromPos,i+1);
                final View startView=getViewByIndex(i+1);
                Animation animation=new TranslateAnimation(fromPos[0]-toPos[0],0,fromPos[1]-toPos[1],0);
                animation.setDuration(animationTime);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startView.clearAnimation();
                        requestLayout();
                    }
                });
                startView.startAnimation(animation);
                ItemInfo itemInfo=(ItemInfo)startView.getTag();
                // The tag changes at once, while the animation is still running, so the next
                // lookup already sees the new index.
                itemInfo.setIndex(i);
                itemInfo.setTo(i);
                startView.setTag(itemInfo);
                requestLayout();
               
            }
            
        }else if(from<to){
            for(int i=to;i>from;i--){
                int[] toPos=new int[2];
                int[] fromPos=new int[2];
                final View startView=getViewByIndex(i-1);
                findPositionByIndex(toPos,i);
                findPositionByIndex(fromPos,i-1);
                Animation animation=new TranslateAnimation(fromPos[0]-toPos[0],
                        0,fromPos[1]-toPos[1],0);
                animation.setDuration(animationTime);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startView.clearAnimation();
                        requestLayout();
                    }
                }); 
                startView.startAnimation(animation);
                ItemInfo itemInfo=(ItemInfo)startView.getTag();
                itemInfo.setIndex(i);
                itemInfo.setTo(i);
                startView.setTag(itemInfo);
                requestLayout();
            }
        }
                
    }

    
    /**
     * Removes the floating view, leaves drag mode and animates the hidden item from the floating
     * view's last window position to its cell before showing it; resetParams runs when that
     * animation ends. If windowParams is null, no animation runs and inVisibleIndex keeps its
     * value.
     */
    private void stopDrag(){
        int[] fromPostion=new int[2];
        int[] toPostion=new int[2];
        int[] srcPostion=new int[2];
        if(dragView!=null){
            LayoutParams vlp=dragView.getLayoutParams();
            dragView.getLocationInWindow(fromPostion);
            windowManager.removeView(dragView);
            dragView=null;
        }
        currentMode=DragMode.idle;
        findPositionByIndex(toPostion,inVisibleIndex);
        findPositionByIndex(srcPostion,inVisibleIndex);
        
        int x=srcPostion[0];
        int y=srcPostion[1];
        int tox=toPostion[0];
        int toy=toPostion[1];
        final View invisibleView=getViewByIndex(inVisibleIndex);
        if(windowParams!=null){
            // Offsets are relative to the item's own cell. toPostion and srcPostion come from the
            // same index, so the end offset is 0 and the item lands on its cell.
            Animation animation=new TranslateAnimation(windowParams.x-x,tox-x,windowParams.y-y,toy-y);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    invisibleView.clearAnimation();
                    ItemInfo itemInfo=(ItemInfo)invisibleView.getTag();
                    itemInfo.setIndex(inVisibleIndex);
                    itemInfo.setTo(inVisibleIndex);
                    invisibleView.setTag(itemInfo);
                    invisibleView.setVisibility(View.VISIBLE);
                    resetParams();
                }
            });
            
            animation.setDuration(animationTime);
            animation.setFillAfter(true);
            // Made visible before the animation starts so the slide is drawn; the listener sets it
            // visible again at the end.
            invisibleView.setVisibility(View.VISIBLE);
            invisibleView.startAnimation(animation);
        }
    }

    /**
     * Clears the drag state so the next gesture is handled as a swipe; dragView is only nulled
     * here, and stopDrag removes it from the window first.
     */
    public void resetParams(){
        inVisibleIndex=INVALID_INDEX;
        currentMode=DragMode.idle;
        dragView=null;
    }
    
    @Override
    public void onClick(View v) {
    }

    /**
     * The tag each child carries. index is its global grid slot, read by onLayout, getViewByIndex
     * and the drag code; every setter call in this class gives to the same value as index.
     */
    class ItemInfo{
        int index;
        int to;
        public int getIndex() {
            return index;
        }
        public void setIndex(int index) {
            this.index = index;
        }
        public int getTo() {
            return to;
        }
        public void setTo(int to) {
            this.to = to;
        }
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Builds every item view from the adapter at once, with no view to reuse, and appends each one
     * through addView(View), so item i gets index i when the view starts empty. Children already
     * present stay, and no observer is registered for later data changes.
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        if(mAdapter!=null){
            for (int i=0;i<mAdapter.getCount();i++){
                View childView=mAdapter.getView(i,null,this);
                addView(childView);

            }
        }
    }
}
