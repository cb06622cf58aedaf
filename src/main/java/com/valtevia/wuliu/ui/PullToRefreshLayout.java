/*
 * A container that lays out its three children in order as header, content and footer, and moves
 * all three vertically by headerOffset plus footerOffset as the user drags. dispatchTouchEvent
 * adds the drag to headerOffset, which is positive for a pull down, or to footerOffset, which is
 * negative for a pull up. It also moves the state from normal to release and then to refreshing or
 * loading, and calls RefreshListener when the finger is lifted past the trigger height. After each
 * release, TimerController ticks every 5 ms into ScrollHandler, which springs the offsets back.
 * refreshFinished and loadFinished show a result and then hand over to a delayed handler after one
 * second. The content child must implement Verifiable, because its isValid and isComplete decide
 * whether a pull may start.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class PullToRefreshLayout extends RelativeLayout {
	public static final String TAG = "PullToRefreshLayout";
	// 初始状态
	public static final int STATE_NORMAL = 0;
	// 释放刷新
	public static final int STATE_RELEASE_TO_REFRESH = 1;
	// 正在刷新
	public static final int STATE_REFRESHING = 2;
	// 释放加载
	public static final int STATE_RELEASE_TO_LOAD = 3;
	// 正在加载
	public static final int STATE_LOADING = 4;
	// 操作完毕
	public static final int STATE_DONE = 5;
	// 当前状态
	int state = STATE_NORMAL;
	// 刷新结果：成功
	public static final int RESULT_SUCCEED = 0;
	// 刷新结果：失败
	public static final int RESULT_FAIL = 1;
	// 下拉标识
	public float headerOffset = 0;
	// 上拉标识
	float footerOffset = 0;
	// 头部高度
	float headerTriggerHeight = 200;
	// 尾部高度
	float footerTriggerHeight = 200;
	/** 移动速度 */
	// 下拉放开反弹速度
	public float returnSpeed = 8;
	/** 事件监听器 */
	private RefreshListener refreshListener;
	/** 组件 */
	// 头部滚动视图
	View pullIcon;
	// 刷新图标
	private View refreshingIcon;
	// 刷新结果图标
	private View refreshStateIcon;
	// 刷新结果文字
	private TextView refreshStateText;
	// 尾部视图
	private View footerView;
	// 头部视图
	private View headerView;
	// 上拉图标
	View loadPullIcon;
	// 加载图标
	private View loadingIcon;
	// 加载结果图标
	private View loadStateIcon;
	// 加载结果文字
	private TextView loadStateText;
	// 滚动视图的封装视图
	private View contentView;

	/**
	 * downY records where the press started, and lastY holds the previous move's Y, so each move
	 * adds only the distance moved since the last event.
	 */
	private float downY, lastY;
	// 旋转动画
	private RotateAnimation rotateAnimation;
	// 翻转动画
	private RotateAnimation flipUpAnimation;
	/** 标志 */
	// 是否触发拦截
	boolean touchIntercept = false;
	// 是否已初始化组件
	private boolean layoutReady = false;
	/**
	 * touchState is 0 while one pointer drives the drag. A second pointer going down or up sets it
	 * to -1, so the next move is skipped instead of jumping by the gap between fingers.
	 */
	private int touchState;
	// 定时器
	TimerController timer;
	// 事件处理
	Handler handler = new ScrollHandler(this);
	// 界面下拉高度放大因子
	private float dragFactor = 2f;
	// 是否允许下拉刷新
	private boolean pullDownEnabled = true;
	// 是否允许上拉加载
	private boolean pullUpEnabled = true;

	/**
	 * Without a listener, a release still enters refreshing or loading, but nothing is notified
	 * and the state stays there until refreshFinished or loadFinished is called.
	 */
	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The handler already exists at this point because field initializers run before the
		// constructor body, and it binds to the constructing thread's Looper, which is normally
		// the UI thread.
		timer = new TimerController(handler);
		// 下拉上拉动画效果
		flipUpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.reverse_anim);
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.rotating);
		// A linear interpolator keeps the rotation speed even, so the repeating spin does not slow
		// down at each turn.
		LinearInterpolator lir = new LinearInterpolator();
		flipUpAnimation.setInterpolator(lir);
		rotateAnimation.setInterpolator(lir);
	}
	
	// 启动回弹定时器
	final void stopTimer(){
		// start cancels any earlier tick task before scheduling a new one, so repeated calls leave
		// only one task scheduled.
		timer.start(5);
	}

	// 刷新完成
	public void refreshFinished(int refreshResult) {
		// Any value other than RESULT_SUCCEED shows the failure text and icon. The state remains
		// refreshing until the delayed reset runs.
		refreshingIcon.clearAnimation();
		refreshingIcon.setVisibility(View.GONE);
		switch (refreshResult) {
		case RESULT_SUCCEED:
			refreshStateIcon.setVisibility(View.VISIBLE);
			refreshStateText.setText(R.string.refresh_succeed);
			refreshStateIcon
					.setBackgroundResource(R.drawable.refresh_succeed);
			break;
		case RESULT_FAIL:
		default:
			refreshStateIcon.setVisibility(View.VISIBLE);
			refreshStateText.setText(R.string.refresh_fail);
			refreshStateIcon.setBackgroundResource(R.drawable.refresh_failed);
			break;
		}
		// After one second ResetHandler sets the state to done, so ScrollHandler no longer holds
		// the header at the trigger height and lets it retract fully; this must be called on a
		// thread with a Looper.
		new ResetHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	// 加载完成
	public void loadFinished(int loadResult) {
		// Mirrors refreshFinished for the footer; here the one-second delayed step goes to
		// CountdownHandler.
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		switch (loadResult) {
		case RESULT_SUCCEED:
			loadStateIcon.setVisibility(View.VISIBLE);
			loadStateText.setText(R.string.load_succeed);
			loadStateIcon.setBackgroundResource(R.drawable.load_succeed);
			break;
		case RESULT_FAIL:
		default:
			loadStateIcon.setVisibility(View.VISIBLE);
			loadStateText.setText(R.string.load_fail);
			loadStateIcon.setBackgroundResource(R.drawable.load_failed);
			break;
		}
		new CountdownHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * @param state 当前状态
	 */
	final void setState(int state) {
		// Changes only the header and footer views for the new state; it never moves the offsets
		// or starts the timer.
		this.state = state;
		switch (this.state) {
		// The normal state resets both header and footer together, because pull-down and pull-up
		// share it.
		case STATE_NORMAL:
			// 隐藏图标
			refreshStateIcon.setVisibility(View.GONE);
			// 显示文字
			refreshStateText.setText(R.string.pull_to_refresh);
			// 显示箭头
			pullIcon.clearAnimation();
			pullIcon.setVisibility(View.VISIBLE);

			loadStateIcon.setVisibility(View.GONE);
			loadStateText.setText(R.string.pullup_to_load);
			loadPullIcon.clearAnimation();
			loadPullIcon.setVisibility(View.VISIBLE);
			break;
		// 松开刷新
		case STATE_RELEASE_TO_REFRESH:
			refreshStateText.setText(R.string.release_to_refresh);
			// The arrow's flip animation starts only when the state changes, not on every move
			// past the trigger.
			pullIcon.startAnimation(flipUpAnimation);
			break;
		// 正在刷新
		case STATE_REFRESHING:
			pullIcon.clearAnimation();
			refreshingIcon.setVisibility(View.VISIBLE);
			pullIcon.setVisibility(View.INVISIBLE);
			refreshingIcon.startAnimation(rotateAnimation);
			refreshStateText.setText(R.string.refreshing);
			break;
		// 释放加载
		case STATE_RELEASE_TO_LOAD:
			loadStateText.setText(R.string.release_to_load);
			loadPullIcon.startAnimation(flipUpAnimation);
			break;
		// 正在加载
		case STATE_LOADING:
			loadPullIcon.clearAnimation();
			loadingIcon.setVisibility(View.VISIBLE);
			loadPullIcon.setVisibility(View.INVISIBLE);
			loadingIcon.startAnimation(rotateAnimation);
			loadStateText.setText(R.string.loading);
			break;
		// STATE_DONE changes no views, so the result icon and text stay visible until the next
		// switch to STATE_NORMAL.
		case STATE_DONE:
		default:
			break;
		}
	}

	/**
	 * Called on each new press and whenever a move fits neither direction, so a blocked direction
	 * stays blocked only within one stretch of a gesture.
	 */
	private void resetFlags() {
		pullDownEnabled = true;
		pullUpEnabled = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// Offsets are tracked at dispatch level, so they update even when the content consumes the
		// events; each event is still passed to the children, and true is always returned, so this
		// layout receives every gesture.
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			lastY = downY;
			// A new press stops any running spring-back, so the content stays where the finger
			// caught it.
			timer.stop();
			touchState = 0;
			resetFlags();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// 过滤多点触碰
			touchState = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// After a pointer change, one move is skipped and only resets touchState to 0 for the
			// next move.
			if (touchState == 0) {
				// 刷新
				if ((headerOffset > 0 || (((Verifiable) contentView).isValid()
						&& pullDownEnabled && state != STATE_LOADING))) {
					// A pull down continues while headerOffset is positive, or starts when the
					// content reports isValid, pull-down is enabled and no load is running. The
					// finger movement is divided by dragFactor, so with dragFactor 2 a 100 px move
					// adds 50 px.
					headerOffset += ((e.getY() - lastY) / dragFactor);
					// Pushing back above zero clamps the header at 0, blocks pull-down and allows
					// pull-up for the rest of this stretch.
					if (headerOffset < 0) {
						headerOffset = 0;
						pullDownEnabled = false;
						pullUpEnabled = true;
					}
					// The offset is capped at this layout's own measured height.
					if (headerOffset > getMeasuredHeight())
						headerOffset = getMeasuredHeight();
					// A drag during refreshing sets touchIntercept. It is cleared only by a
					// release past the trigger height, so after a shorter drag the spring-back
					// retracts the header fully instead of holding it.
					if (state == STATE_REFRESHING)
						touchIntercept = true;
				}
				// 加载
				else if ((footerOffset < 0 || (((Verifiable) contentView).isComplete()
						&& pullUpEnabled && state != STATE_REFRESHING))) {
					// Mirror of the header branch with negative offsets: a pull up starts when the
					// content reports isComplete, pull-up is enabled and no refresh is running.
					footerOffset += ((e.getY() - lastY) / dragFactor);
					if (footerOffset > 0) {
						footerOffset = 0;
						pullUpEnabled = false;
						pullDownEnabled = true;
					}
					if (footerOffset < -getMeasuredHeight()) {
						footerOffset = -getMeasuredHeight();
					}
					if (state == STATE_LOADING)
						touchIntercept = true;
				} else {
					resetFlags();
				}
			} else {
				touchState = 0;
			}
			// The drag factor for the next move is 2 plus 2 times the tangent of (pi/2 times total
			// offset divided by height). It is 2 at rest, 4 at half the height, and grows without
			// limit near the full height, so the pull gets stiffer.
			lastY = e.getY();
			// 根据下拉距离改变比例
			dragFactor = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
					* (headerOffset + Math.abs(footerOffset))));
			// The layout is requested again so onLayout places the children at the new offsets.
			requestLayout();
			if (headerOffset > 0) {
				// With a trigger height of 200, moving the header to 210 enters release-to-refresh
				// and moving back to 190 returns to normal. A leftover done state also returns to
				// normal once the header is under the trigger.
				if (headerOffset <= headerTriggerHeight
						&& (state == STATE_RELEASE_TO_REFRESH || state == STATE_DONE)){
					setState(STATE_NORMAL);
				}
				
				if (headerOffset >= headerTriggerHeight
						&& state == STATE_NORMAL){
					setState(STATE_RELEASE_TO_REFRESH);
				}
				
			} else if (footerOffset < 0) {
				// This branch applies the same trigger logic to the footer, comparing the negated
				// offset.
				if (-footerOffset <= footerTriggerHeight
						&& (state == STATE_RELEASE_TO_LOAD || state == STATE_DONE))
					setState(STATE_NORMAL);
				if (-footerOffset >= footerTriggerHeight
						&& state == STATE_NORMAL )
					setState(STATE_RELEASE_TO_LOAD);
			}
			// Once the total offset passes 8 px, the event is turned into a cancel before the
			// children see it, so a press in the content does not fire as a click after a pull.
			if (headerOffset + Math.abs(footerOffset) > 8) {
				e.setAction(MotionEvent.ACTION_CANCEL);

			}
			break;
		case MotionEvent.ACTION_UP:
			// A release past either trigger height clears touchIntercept, so the spring-back stops
			// at the trigger while the refresh or load runs.
			if (headerOffset > headerTriggerHeight
					|| -footerOffset > footerTriggerHeight) {
				touchIntercept = false;
			}
			// The listener is called after the state switch, so the spinning icon is already
			// showing when its work begins.
			if (state == STATE_RELEASE_TO_REFRESH) {
				setState(STATE_REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else if (state == STATE_RELEASE_TO_LOAD) {
				setState(STATE_LOADING);
				if (refreshListener != null) {
					refreshListener.onLoadMore(this);
				}
			}
			// Every release starts the spring-back, whether or not work was started.
			stopTimer();
		default:
			break;
		}
		super.dispatchTouchEvent(e);
		return true;
	}

	/**
	 * The header and footer must contain these ids. This runs once, from the first layout.
	 */
	private void findViews(){
		pullIcon = headerView.findViewById(R.id.pull_icon);
		refreshStateText = (TextView) headerView.findViewById(R.id.state_tv);
		refreshingIcon = headerView.findViewById(R.id.refreshing_icon);
		refreshStateIcon = headerView.findViewById(R.id.state_iv);
		loadPullIcon = footerView.findViewById(R.id.pullup_icon);
		loadStateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
		loadingIcon = footerView.findViewById(R.id.loading_icon);
		loadStateIcon = footerView.findViewById(R.id.loadstate_iv);
	}

	// 进入滑动偏移
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The first layout takes the children by index, 0 as header, 1 as content and 2 as footer,
		// so they must be declared in that order. Each trigger height becomes the measured height
		// of the first child of the header or footer, replacing the default of 200.
		if (!layoutReady) {
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			footerView = getChildAt(2);
			layoutReady = true;
			findViews();
			headerTriggerHeight = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight();
			footerTriggerHeight = ((ViewGroup) footerView).getChildAt(0).getMeasuredHeight();
		}
		// 改变子控件的布局，这里直接用(headerOffset + footerOffset)作为偏移量，这样就可以不对当前状态作区分
		headerView.layout(
				0,
				(int) (headerOffset + footerOffset) - headerView.getMeasuredHeight(),
				headerView.getMeasuredWidth(), (int) (headerOffset + footerOffset));
		// With headerOffset 150 and footerOffset 0, the content's top sits at y 150, the header
		// ends exactly there, and the footer starts at 150 plus the content height.
		contentView.layout(0, (int) (headerOffset + footerOffset), contentView.getMeasuredWidth(),(int) (headerOffset + footerOffset) + contentView.getMeasuredHeight());
		footerView.layout(
				0,
				(int) (headerOffset + footerOffset) + contentView.getMeasuredHeight(),
				footerView.getMeasuredWidth(),
				(int) (headerOffset + footerOffset) + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
	}

	// 定时器计时器
	class TimerController {
		/**
		 * Ticks post an empty message to this handler, which moves the work from the Timer's
		 * background thread onto the handler's thread.
		 */
		private Handler handler;
		private TickTask tickTask;
		/**
		 * A single Timer thread runs every tick task for this layout.
		 */
		private Timer timer;

		public TimerController(Handler handler) {
			this.handler = handler;
			this.timer = new Timer();
		}

		class TickTask extends TimerTask {
			private Handler handler;

			public TickTask(Handler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				// No message content is set, and ScrollHandler reads none.
				handler.obtainMessage().sendToTarget();
			}
		}

		/**
		 * Ticks start immediately with no delay and repeat every intervalTime milliseconds.
		 */
		public void start(long intervalTime) {
			if (tickTask != null) {
				tickTask.cancel();
				tickTask = null;
			}
			tickTask = new TickTask(handler);
			timer.schedule(tickTask, 0, intervalTime);
		}

		/**
		 * Does nothing when no task is scheduled. A message already posted by a tick can still
		 * reach the handler after this call.
		 */
		public void stop() {
			if (tickTask != null) {
				tickTask.cancel();
				tickTask = null;
			}
		}
	}

	// Event接口
	public interface RefreshListener {
		/**
		 * Called right after the release switches to refreshing. The header stays near the trigger
		 * height until refreshFinished is called.
		 */
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/**
		 * Called right after the release switches to loading. The footer stays near its trigger
		 * height until loadFinished is called.
		 */
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
