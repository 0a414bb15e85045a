/*
 * Turns a subclass's scrollable view into a pull-to-refresh widget by scrolling this whole layout,
 * never the child. onInterceptTouchEvent claims a vertical drag once the subclass reports its view
 * is at the matching edge. onTouchEvent then feeds each move to pullEvent, which scrolls by half
 * the finger's travel and flips state at headerHeight. On release, setRefreshingInternal parks the
 * header or footer in view, or SmoothScrollRunnable animates back to 0. The fields state,
 * currentMode, isBeingDragged and the motion coordinates are shared by the touch handlers and the
 * public controls, and no new pull is accepted until onRefreshComplete resets state.
 */
package com.dorsara.pull.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * A vertical layout holding a scrollable view (createRefreshableView) between a header that is
 * pulled down from the top and, when the mode asks for it, a footer pulled up from the bottom
 * (layout pull_to_refresh_header). Both start hidden above and below the view (negative
 * padding). Pulling the view past its edge by more than the header's height and letting go
 * calls OnRefreshListener.onRefresh and keeps the header showing "refreshing" until
 * onRefreshComplete.
 * Attributes (styleable PullToRefresh): mode (pullDownFromTop 0x1, pullUpFromBottom 0x2, both
 * 0x3; default pullDownFromTop), headerBackground, headerTextColor, adapterViewBackground.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Called from onTouchEvent right after state became REFRESHING; until onRefreshComplete both
	 * touch handlers return false, so the child receives every touch.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Modes are bit flags: MODE_BOTH is the two ORed, and init and onInterceptTouchEvent test
	 * single bits with &.
	 */
	public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;

	public static final int MODE_PULL_UP_TO_REFRESH = 0x2;

	public static final int MODE_BOTH = 0x3;

	/**
	 * Only pullEvent moves between PULL_TO_REFRESH and RELEASE_TO_REFRESH; REFRESHING is entered
	 * only through setRefreshingInternal and left only through resetHeader.
	 */
	static final int PULL_TO_REFRESH = 0x0;

	static final int RELEASE_TO_REFRESH = 0x1;

	static final int REFRESHING = 0x2;

	/** the header moves by half of the finger's way */
	static final float FRICTION = 2.0f;

	/**
	 * Length in ms of every SmoothScrollRunnable, both the snap back to 0 and the scroll that
	 * parks the pull view at plus or minus headerHeight.
	 */
	static final int SCROLL_DURATION = 200;

	/**
	 * Created by the subclass in init and added with weight 1, so it takes all height left over by
	 * header and footer.
	 */
	protected T refreshableView;

	private LoadingLayout headerLayout;

	private LoadingLayout footerLayout;

	/**
	 * Single measured height used three ways: the hiding padding, the release threshold in
	 * pullEvent and the parked scroll while refreshing. When a footer exists it holds the footer's
	 * height, because the footer is measured last.
	 */
	private int headerHeight;

	/**
	 * Configured mode flags, read once in init from the mode attribute; no setter exists, so the
	 * set of pull views is fixed after construction.
	 */
	private int mode = MODE_PULL_DOWN_TO_REFRESH;

	/**
	 * Edge of the current or last pull. It picks header or footer in currentLayout and the sign of
	 * the scroll in pullEvent and setRefreshingInternal.
	 */
	private int currentMode = MODE_PULL_DOWN_TO_REFRESH;

	private int state = PULL_TO_REFRESH;

	/**
	 * Set when onInterceptTouchEvent claims a drag or by isBeingDraggedToTrue; cleared on up,
	 * cancel and resetHeader.
	 */
	private boolean isBeingDragged = false;

	private float lastMotionX;

	private float lastMotionY;

	/**
	 * Y of the down event; pullEvent measures the pull as initialMotionY minus lastMotionY, so it
	 * must be set on every down before a drag can start.
	 */
	private float initialMotionY;

	private int touchSlop;

	/**
	 * When false, both touch handlers return false at once and the child handles every touch as if
	 * this layout were not there.
	 */
	private boolean pullToRefreshEnabled = true;

	private OnRefreshListener onRefreshListener;

	/**
	 * The only animation allowed to run; smoothScrollTo stops it before posting a new one so two
	 * runnables never set scrollY in turn.
	 */
	private SmoothScrollRunnable currentSmoothScroll;

	public PullToRefreshBase(Context context) {
		super(context);
		this.init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	/**
	 * The scrollable view, built from the same attributes as this layout.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** the view shows its first row at the top edge */
	protected abstract boolean isReadyForPullDown();

	/** the view shows its last row at the bottom edge */
	protected abstract boolean isReadyForPullUp();

	/**
	 * Order matters here: the mode is read before the pull views are built because it decides
	 * which exist, and the refreshable view is added first so the header can go in at index 0 and
	 * the footer after it.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (a.hasValue(R.styleable.PullToRefresh_mode)) {
			this.mode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN_TO_REFRESH);
		}

		// Called from a constructor, so a subclass's own field initializers have not yet run when
		// createRefreshableView executes.
		this.refreshableView = this.createRefreshableView(context, attrs);
		// Height 0 with weight 1 makes the view fill whatever space the header and footer leave.
		this.addView(this.refreshableView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f));

		if ((this.mode & MODE_PULL_DOWN_TO_REFRESH) != 0) {
			this.headerLayout = new LoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH);
			this.addView(this.headerLayout.view, 0, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Measures the header before any layout pass so its height is known for the negative
			// padding set at the end of init.
			measureView(this.headerLayout.view);
			this.headerHeight = this.headerLayout.view.getMeasuredHeight();
		}
		if ((this.mode & MODE_PULL_UP_TO_REFRESH) != 0) {
			this.footerLayout = new LoadingLayout(context, MODE_PULL_UP_TO_REFRESH);
			this.addView(this.footerLayout.view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			measureView(this.footerLayout.view);
			// With MODE_BOTH this assignment replaces the header's height, and the one value then
			// serves both edges.
			this.headerHeight = this.footerLayout.view.getMeasuredHeight();
		}

		if (a.hasValue(R.styleable.PullToRefresh_headerTextColor)) {
			// The opaque black default is never used, because hasValue was checked first.
			int color = a.getColor(R.styleable.PullToRefresh_headerTextColor, 0xFF000000);
			if (this.headerLayout != null) {
				this.headerLayout.setTextColor(color);
			}
			if (this.footerLayout != null) {
				this.footerLayout.setTextColor(color);
			}
		}
		if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
			// The headerBackground attribute is set on this whole layout, so it shows behind the
			// header, the footer and any part of the refreshable view without its own background.
			this.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
		}
		if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
			this.refreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
		}
		a.recycle();

		this.updateHiddenPadding();
		// MODE_BOTH starts as pull-down; only a pure pull-up layout starts with the footer as the
		// current view.
		this.currentMode = (this.mode != MODE_PULL_UP_TO_REFRESH) ? MODE_PULL_DOWN_TO_REFRESH
				: MODE_PULL_UP_TO_REFRESH;
	}

	/**
	 * Hides the header above the top and the footer below the bottom.
	 */
	private void updateHiddenPadding() {
		// Example: headerHeight 60 with both views gives padding (0, -60, 0, -60). At scrollY 0
		// the header's 60 px sit above the visible area and the footer's 60 px below it.
		int top = this.headerLayout != null ? -this.headerHeight : 0;
		int bottom = this.footerLayout != null ? -this.headerHeight : 0;
		this.setPadding(0, top, 0, bottom);
	}

	/**
	 * Measures a child that has not been laid out yet. The 0 parent spec is UNSPECIFIED with size
	 * 0, so width is bound only by a fixed width in the params.
	 */
	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		// Only a positive pixel height is forced; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall
		// through to UNSPECIFIED, so the child reports its natural height.
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public final T getRefreshableView() {
		return this.refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return this.state == REFRESHING;
	}

	public final boolean isPullToRefreshEnabled() {
		return this.pullToRefreshEnabled;
	}

	public final void setPullToRefreshEnabled(boolean enable) {
		this.pullToRefreshEnabled = enable;
	}

	public final int getMode() {
		return this.mode;
	}

	/**
	 * Ends a refresh: the header goes back to "pull to refresh" and out of sight.
	 */
	public final void onRefreshComplete() {
		// Runs for RELEASE_TO_REFRESH as well as REFRESHING; a second call does nothing, because
		// resetHeader leaves state at PULL_TO_REFRESH.
		if (this.state != PULL_TO_REFRESH) {
			this.resetHeader();
		}
	}

	/**
	 * Shows the header refreshing without calling the listener.
	 */
	public final void setRefreshing(boolean doScroll) {
		// With doScroll false only the texts change; the pull view stays hidden by the padding
		// unless the layout is already scrolled.
		if (!this.isRefreshing()) {
			this.setRefreshingInternal(doScroll);
		}
	}

	/**
	 * Puts the layout in the released-after-a-full-pull state, in the given mode (1 pull down,
	 * 2 pull up), so that the next ACTION_UP through onTouchEvent starts a refresh exactly as a
	 * user's pull would. False (and no change) while a refresh is running.
	 */
	public boolean isBeingDraggedToTrue(int mode) {
		if (this.isRefreshing()) {
			return false;
		}
		// Pull-up is chosen only when a footer exists; any other value falls back to pull-down,
		// whose header may be null in a pure pull-up layout.
		this.currentMode = (mode == MODE_PULL_UP_TO_REFRESH && this.footerLayout != null) ? MODE_PULL_UP_TO_REFRESH
				: MODE_PULL_DOWN_TO_REFRESH;
		this.isBeingDragged = true;
		this.state = RELEASE_TO_REFRESH;
		// Always true here. The motion coordinates are left as they are, because the ACTION_UP
		// branch of onTouchEvent looks only at isBeingDragged, state and the listener.
		return this.isBeingDragged;
	}

	/**
	 * Shows when the data were last brought up to date (no date: the "none" text).
	 */
	public void setLastRefreshTime(Timestamp time) {
		String text;
		if (time == null) {
			text = this.getContext().getString(R.string.pull_to_refresh_time_none);
		} else {
			// A new SimpleDateFormat on each call formats in the default locale and time zone;
			// Timestamp is a Date, so format accepts it.
			text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
		}
		text = this.getContext().getString(R.string.pull_to_refresh_lasttime_text) + text;
		if (this.headerLayout != null) {
			this.headerLayout.setLastRefreshTime(text);
		}
		if (this.footerLayout != null) {
			this.footerLayout.setLastRefreshTime(text);
		}
	}

	/**
	 * Hides the last-refresh line of the header and footer.
	 */
	public void setLastRefreshTimeGone() {
		if (this.headerLayout != null) {
			this.headerLayout.setLastRefreshTimeGone();
		}
		if (this.footerLayout != null) {
			this.footerLayout.setLastRefreshTimeGone();
		}
	}

	/**
	 * Uses the configured mode, not currentMode. With MODE_BOTH either edge is enough here, and
	 * onInterceptTouchEvent later checks the direction against the edge. An unknown mode value
	 * returns false, so no pull ever starts.
	 */
	private boolean isReadyForPull() {
		switch (this.mode) {
		case MODE_PULL_DOWN_TO_REFRESH:
			return this.isReadyForPullDown();
		case MODE_PULL_UP_TO_REFRESH:
			return this.isReadyForPullUp();
		case MODE_BOTH:
			return this.isReadyForPullUp() || this.isReadyForPullDown();
		}
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!this.pullToRefreshEnabled || this.isRefreshing()) {
			return false;
		}
		final int action = event.getAction();
		// Up and cancel end any drag and are never taken from the child.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			this.isBeingDragged = false;
			return false;
		}
		// Once a drag is claimed, every later event is intercepted; the child then gets a cancel
		// and onTouchEvent gets the rest of the gesture.
		if (action != MotionEvent.ACTION_DOWN && this.isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (this.isReadyForPull()) {
				final float y = event.getY();
				final float dy = y - this.lastMotionY;
				final float yDiff = Math.abs(dy);
				final float xDiff = Math.abs(event.getX() - this.lastMotionX);
				// Example: touchSlop 8, dy +12, dx 5 gives 12 > 8 and 12 > 5, so a pull-down
				// starts if the header exists and the view is at the top. dy +12 with dx 15 counts
				// as horizontal and stays with the child.
				if (yDiff > this.touchSlop && yDiff > xDiff) {
					if ((this.mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && dy >= 1f && this.isReadyForPullDown()) {
						// Only lastMotionY moves; initialMotionY keeps the down position, so the
						// slop distance already counts toward the pull.
						this.lastMotionY = y;
						this.isBeingDragged = true;
						this.currentMode = MODE_PULL_DOWN_TO_REFRESH;
					} else if ((this.mode & MODE_PULL_UP_TO_REFRESH) != 0 && dy <= -1f && this.isReadyForPullUp()) {
						this.lastMotionY = y;
						this.isBeingDragged = true;
						this.currentMode = MODE_PULL_UP_TO_REFRESH;
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (this.isReadyForPull()) {
				// A down away from the edges leaves the old coordinates in place; they are set
				// again on the next down at an edge.
				this.lastMotionY = this.initialMotionY = event.getY();
				this.lastMotionX = event.getX();
				this.isBeingDragged = false;
			}
			break;
		}
		return this.isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!this.pullToRefreshEnabled || this.isRefreshing()) {
			return false;
		}
		// A down event whose edge flags are nonzero (touching a screen edge) is not handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (this.isBeingDragged) {
				this.lastMotionY = event.getY();
				this.pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Returning true on down keeps the gesture coming to this view when no child consumed
			// the down.
			if (this.isReadyForPull()) {
				this.lastMotionY = this.initialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (this.isBeingDragged) {
				this.isBeingDragged = false;
				// A refresh starts only when the pull crossed the threshold and a listener is set.
				// setRefreshingInternal runs first so the listener already sees isRefreshing()
				// true.
				if (this.state == RELEASE_TO_REFRESH && this.onRefreshListener != null) {
					this.setRefreshingInternal(true);
					this.onRefreshListener.onRefresh();
				} else {
					this.smoothScrollTo(0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Moves the header with the finger and switches between "pull" and "release" when the pulled
	 * distance crosses the header's height.
	 */
	private void pullEvent() {
		int newHeight;
		if (this.currentMode == MODE_PULL_UP_TO_REFRESH) {
			// Example pull-up: initialMotionY 500, finger at 380 gives max(120, 0) / 2 = 60, so
			// the content scrolls up 60 px. Pull-down: down at 100, finger at 250 gives min(-150,
			// 0) / 2 = -75, so the header drops 75 px. Moving back past the start clamps to 0.
			newHeight = Math.round(Math.max(this.initialMotionY - this.lastMotionY, 0) / FRICTION);
		} else {
			newHeight = Math.round(Math.min(this.initialMotionY - this.lastMotionY, 0) / FRICTION);
		}
		this.setHeaderScroll(newHeight);
		LoadingLayout layout = this.currentLayout();
		// Skipped at 0, so a drag back to rest does not flip state.
		if (newHeight != 0 && layout != null) {
			// With headerHeight 60, a pull of 75 switches to release and plays the arrow turn
			// once. Coming back to 60 or less switches back, so animations play only on crossings,
			// not on every move.
			if (this.state == PULL_TO_REFRESH && this.headerHeight < Math.abs(newHeight)) {
				this.state = RELEASE_TO_REFRESH;
				layout.releaseToRefresh();
			} else if (this.state == RELEASE_TO_REFRESH && this.headerHeight >= Math.abs(newHeight)) {
				this.state = PULL_TO_REFRESH;
				layout.pullToRefresh();
			}
		}
	}

	/**
	 * May return null when the chosen edge has no view, so every caller checks.
	 */
	private LoadingLayout currentLayout() {
		return this.currentMode == MODE_PULL_UP_TO_REFRESH ? this.footerLayout : this.headerLayout;
	}

	/**
	 * Resets both views whatever edge was used, then clears the state before the animation back to
	 * 0 starts.
	 */
	protected void resetHeader() {
		this.state = PULL_TO_REFRESH;
		this.isBeingDragged = false;
		if (this.headerLayout != null) {
			this.headerLayout.reset();
		}
		if (this.footerLayout != null) {
			this.footerLayout.reset();
		}
		this.smoothScrollTo(0);
	}

	private void setRefreshingInternal(boolean doScroll) {
		// State is set first so both touch handlers stop at once, even before the scroll begins.
		this.state = REFRESHING;
		LoadingLayout layout = this.currentLayout();
		if (layout != null) {
			layout.refreshing();
		}
		if (doScroll) {
			// -headerHeight undoes the top padding so the whole header shows; +headerHeight does
			// the same for the footer at the bottom.
			this.smoothScrollTo(this.currentMode == MODE_PULL_DOWN_TO_REFRESH ? -this.headerHeight
					: this.headerHeight);
		}
	}

	protected final void setHeaderScroll(int y) {
		// Scrolls the whole content, so header, view and footer move together; negative y reveals
		// the header.
		this.scrollTo(0, y);
	}

	/**
	 * Example: at scrollY -75 with target 0, a runnable from -75 to 0 is posted. When already at
	 * the target, any running animation is stopped and nothing new is posted.
	 */
	protected final void smoothScrollTo(int y) {
		if (this.currentSmoothScroll != null) {
			this.currentSmoothScroll.stop();
		}
		if (this.getScrollY() != y) {
			this.currentSmoothScroll = new SmoothScrollRunnable(this.getScrollY(), y);
			this.post(this.currentSmoothScroll);
		}
	}

	/**
	 * Whether an AbsListView shows its first row with the row's top at the view's top (an empty
	 * list counts as at the top).
	 */
	protected static boolean isFirstItemVisible(AbsListView view) {
		// A missing or empty adapter counts as at the top.
		Adapter adapter = view.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// getChildAt(0) is the first visible child, not adapter item 0. A first row scrolled
		// partly off (top -10) is not ready, and no laid-out child counts as ready.
		if (view.getFirstVisiblePosition() <= 0) {
			View firstVisibleChild = view.getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= 0;
			}
			return true;
		}
		return false;
	}

	/**
	 * Whether an AbsListView shows its last row with the row's bottom inside the view (an empty
	 * list counts as at the bottom).
	 */
	protected static boolean isLastItemVisible(AbsListView view) {
		Adapter adapter = view.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int count = view.getCount();
		int lastVisiblePosition = view.getLastVisiblePosition();
		if (lastVisiblePosition >= count - 1) {
			// Example: count 20, last visible 19, first visible 12 gives child index 7. A bottom
			// of 800 in a view 800 high is ready; 810 is not.
			int childIndex = lastVisiblePosition - view.getFirstVisiblePosition();
			View lastVisibleChild = view.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= view.getHeight();
			}
			return true;
		}
		return false;
	}

	/**
	 * Scrolls this layout from one y to another over SCROLL_DURATION ms, one step per frame.
	 */
	final class SmoothScrollRunnable implements Runnable {

		/**
		 * DecelerateInterpolator moves fast at first and slows toward the target.
		 */
		private final Interpolator interpolator = new DecelerateInterpolator();

		private final int scrollFromY;

		private final int scrollToY;

		/**
		 * -1 means not yet run. The clock starts on the first frame, so the delay before that
		 * frame is not counted.
		 */
		private long startTime = -1;

		private boolean continueRunning = true;

		SmoothScrollRunnable(int fromY, int toY) {
			this.scrollFromY = fromY;
			this.scrollToY = toY;
		}

		@Override
		public void run() {
			if (!this.continueRunning) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			if (this.startTime == -1) {
				this.startTime = now;
			}
			// Example: 100 ms into 200 gives progress 0.5, which decelerates to 1 - 0.5² = 0.75.
			// From -60 to 0 that is -60 - round(-60 × 0.75) = -15.
			float progress = Math.min(1f, (float) (now - this.startTime) / SCROLL_DURATION);
			int currentY = this.scrollFromY
					- Math.round((this.scrollFromY - this.scrollToY) * this.interpolator.getInterpolation(progress));
			PullToRefreshBase.this.setHeaderScroll(currentY);
			if (progress < 1f) {
				// 16 ms is about one frame at 60 fps. The last frame has progress 1, so the scroll
				// ends exactly at scrollToY.
				PullToRefreshBase.this.postDelayed(this, 16);
			} else {
				this.continueRunning = false;
			}
		}

		/**
		 * The flag covers a run already taken from the queue, and removeCallbacks drops the
		 * pending post.
		 */
		void stop() {
			this.continueRunning = false;
			PullToRefreshBase.this.removeCallbacks(this);
		}
	}

	/**
	 * The header (or footer) view of layout pull_to_refresh_header: an arrow that turns when the
	 * pull is long enough, a progress wheel while refreshing, the state text and the last-refresh
	 * line.
	 */
	static final class LoadingLayout {

		/**
		 * LoadingLayout is not itself a View; only this inflated root is added to the layout.
		 */
		final View view;

		private final TextView headerText;

		private final TextView lastRefreshTime;

		private final ImageView headerImage;

		private final ProgressBar headerProgress;

		private final String pullLabel;

		private final String releaseLabel;

		private final String refreshingLabel;

		private final Animation startRotate;

		private final Animation resetRotate;

		LoadingLayout(Context context, int mode) {
			// Inflated without a parent, so the root's XML layout params are dropped; init
			// supplies them when adding the view.
			this.view = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
			this.headerText = (TextView) this.view.findViewById(R.id.pull_to_refresh_text);
			this.lastRefreshTime = (TextView) this.view.findViewById(R.id.last_refresh_time);
			this.headerImage = (ImageView) this.view.findViewById(R.id.pull_to_refresh_image);
			this.headerProgress = (ProgressBar) this.view.findViewById(R.id.pull_to_refresh_progress);
			this.pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			this.releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
			this.refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			this.startRotate = AnimationUtils.loadAnimation(context, R.anim.pull_start_rotate);
			this.resetRotate = AnimationUtils.loadAnimation(context, R.anim.pull_reset_rotate);
			if (mode == MODE_PULL_UP_TO_REFRESH) {
				this.headerImage.setImageResource(R.drawable.refresh_arrow_up);
			} else {
				this.headerImage.setImageResource(R.drawable.refresh_arrow_down);
			}
			// A new layout starts showing the pull label, with the arrow visible and the progress
			// wheel gone.
			this.reset();
		}

		void reset() {
			this.headerText.setText(this.pullLabel);
			this.headerImage.clearAnimation();
			this.headerImage.setVisibility(View.VISIBLE);
			this.headerProgress.setVisibility(View.GONE);
		}

		void pullToRefresh() {
			this.headerText.setText(this.pullLabel);
			this.headerImage.clearAnimation();
			// Any running turn is cleared first, so pull_reset_rotate starts from the image's
			// resting state.
			this.headerImage.startAnimation(this.resetRotate);
		}

		void releaseToRefresh() {
			this.headerText.setText(this.releaseLabel);
			this.headerImage.clearAnimation();
			this.headerImage.startAnimation(this.startRotate);
		}

		void refreshing() {
			this.headerText.setText(this.refreshingLabel);
			this.headerImage.clearAnimation();
			// INVISIBLE, not GONE, keeps the arrow's space in the layout while the progress wheel
			// is shown.
			this.headerImage.setVisibility(View.INVISIBLE);
			this.headerProgress.setVisibility(View.VISIBLE);
		}

		void setTextColor(int color) {
			this.headerText.setTextColor(color);
			this.lastRefreshTime.setTextColor(color);
		}

		void setLastRefreshTime(String text) {
			this.lastRefreshTime.setText(text);
			// Makes the line visible on each call, which undoes setLastRefreshTimeGone.
			this.lastRefreshTime.setVisibility(View.VISIBLE);
		}

		void setLastRefreshTimeGone() {
			this.lastRefreshTime.setVisibility(View.GONE);
		}
	}
}
