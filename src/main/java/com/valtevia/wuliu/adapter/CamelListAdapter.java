/*
 * Fills each row of a post list from a shared list of CamelListModel objects: avatar, name,
 * location, pinned icon, coloured title plus content, up to three thumbnails, up to three reply
 * lines, like and reply counts, and a relative date. getView reuses a ViewHolder and calls
 * bindViewHolder, which stores the row's model in currentModel; the bind helpers then all read
 * that field, so it must be set before any of them runs. Every row's buttons are tagged with their
 * position, and onClick reads that tag to send a like request or to record the selected post.
 * addReply and CamelLikeHandler change the models in place and call notifyDataSetChanged so the
 * rows redraw.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.cascade.model.CamelReply;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.animation.AnimationApplier;
import com.valtevia.wuliu.animation.ScaleAnimator;
import com.valtevia.wuliu.ui.CircularRingImageView;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.DateUtils2;
import com.valtevia.wuliu.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is also the click listener for every like and discuss control in its rows.
 */
public class CamelListAdapter extends BaseAdapter implements OnClickListener {
	static final String TAG = CamelListAdapter.class.getSimpleName();

	private LayoutInflater inflater;
	/**
	 * Stays null with the three-argument constructor; onDiscussClicked checks for this.
	 */
	private OnPositionChangedListener discussListener;
	List<CamelListModel> models;
	Context context;
	ImageLoader imageLoader;
	/**
	 * Set by bindViewHolder for the row being bound and read by every bind helper, including the
	 * public bindReplies.
	 */
	private CamelListModel currentModel;
	private Drawable likeDrawable;
	private Drawable likedDrawable;
	/**
	 * Holds -1 until a discuss button is clicked, then that row's position; addReply does nothing
	 * while it is -1.
	 */
	int selectedPosition = -1;
	ReplySubmitListener replyListener;
	/**
	 * Stays null with the three-argument constructor.
	 */
	WeakReference<Fragment> fragmentRef;

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public CamelListAdapter(Context context, List<CamelListModel> models, ReplySubmitListener onReplyListener) {
		this.context = context;
		this.models = models;
		this.inflater = LayoutInflater.from(this.context);
		this.replyListener = onReplyListener;
		this.initDrawables();

	}

	public CamelListAdapter(Context context, List<CamelListModel> models,
			ReplySubmitListener replyListener, OnPositionChangedListener changedListener,
			Fragment fragment) {
		this.context = context;
		this.models = models;
		this.inflater = LayoutInflater.from(this.context);
		this.replyListener = replyListener;
		this.initDrawables();
		this.discussListener = changedListener;
		this.fragmentRef = new WeakReference<Fragment>(fragment);
	}

	private void initDrawables() {
		// Bounds are set here because setCompoundDrawables draws with the drawable's own bounds,
		// not its intrinsic size.
		this.likeDrawable = this.context.getResources().getDrawable(R.drawable.ic_camel_like);
		this.likeDrawable.setBounds(0, 0, this.likeDrawable.getMinimumWidth(),
				this.likeDrawable.getMinimumHeight());
		this.likedDrawable = this.context.getResources().getDrawable(R.drawable.ic_camel_liked);
		this.likedDrawable.setBounds(0, 0, this.likedDrawable.getMinimumWidth(),
				this.likedDrawable.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return this.models.size();
	}

	@Override
	public int getViewTypeCount() {
		// Every row uses one layout, so any recycled view already carries a ViewHolder in its tag.
		return 1;
	}

	public CamelListModel getModel(int position) {
		CamelListModel model = this.models.get(position);
		return model;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row's place in the list rather than the
		// post.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.item_camel_list, null);
			holder.avatar = (CircularRingImageView) convertView.findViewById(R.id.rv_item_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_camel_name);
			holder.localInfo = (TextView) convertView.findViewById(R.id.tv_camel_localinfo);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.iv_camel_top);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_camel_conten);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_camel_date);
			holder.likeButton = (Button) convertView.findViewById(R.id.btn_camel_like);
			// Listeners are attached once per inflated view; which item they act on comes from the
			// position tags reset in bindViewHolder.
			holder.likeButton.setOnClickListener(this);
			holder.discussButton = (Button) convertView.findViewById(R.id.btn_discuss);
			holder.discussButton.setOnClickListener(this);
			holder.positionIcon = (ImageView) convertView.findViewById(R.id.iv_camel_positionic);
			holder.discussContainer = (LinearLayout) convertView.findViewById(R.id.ll_list_discuss);
			holder.picContainer = (LinearLayout) convertView.findViewById(R.id.pic_container);
			holder.shareButton = (Button) convertView.findViewById(R.id.btn_share);
			holder.likeContainer = (LinearLayout) convertView.findViewById(R.id.ll_camel_like);
			holder.discussLayout = (LinearLayout) convertView.findViewById(R.id.ll_camel_discuss);
			holder.shareContainer = (LinearLayout) convertView.findViewById(R.id.ll_share);
			holder.avatarContainer = (LinearLayout) convertView.findViewById(R.id.ll_camel_avatarcon);

			holder.likeContainer.setOnClickListener(this);
			holder.discussLayout.setOnClickListener(this);
			holder.shareContainer.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindViewHolder(position, holder);
		return convertView;
	}

	private void bindViewHolder(int position, ViewHolder holder) {
		// Recycled rows move to new positions, so every tag that onClick reads is rewritten on
		// each bind.
		holder.likeContainer.setTag(position);
		holder.discussLayout.setTag(position);
		holder.shareContainer.setTag(position);
		holder.likeButton.setTag(position);
		holder.discussButton.setTag(position);
		holder.shareButton.setTag(position);
		holder.likeButton.setEnabled(true);

		this.currentModel = this.getModel(position);
		// Sets a default avatar for user types 1, 2 and 3; other types set none here.
		if(this.currentModel.getUser_type() == 2){
			holder.avatar.setImageResource(R.drawable.ic_default_seller);
		}else if(this.currentModel.getUser_type() == 3){
			holder.avatar.setImageResource(R.drawable.ic_default_siji);
		}
		
		if(this.currentModel.getUser_type()==1){
			holder.avatar.setImageResource(R.drawable.ic_launcher);
		}
		
		if (!TextUtils.isEmpty(this.currentModel.getShipper_header_img())) {
			ImageLoader.getInstance().displayImage(
					AppUtils.buildMoreImgUrl(this.currentModel.getShipper_header_img()), holder.avatar,
					AppUtils.createImageOptions());
		}
		// Both images go into the same avatar view, and the issuer image is requested last.
		if (!TextUtils.isEmpty(this.currentModel.getBbs_issuer_img())) {
			ImageLoader.getInstance().displayImage(
					AppUtils.buildMoreImgUrl(this.currentModel.getBbs_issuer_img()), holder.avatar,
					AppUtils.createImageOptions());
		}
		// The issuer id travels in the tag for MemberClickListener.
		holder.avatarContainer.setTag(this.currentModel.getBbs_issuer_id());
		holder.avatarContainer.setOnClickListener(new MemberClickListener(this));
		this.bindTopIcon(holder);
		this.bindLikeButton(holder);
		this.bindLocation(holder);
		holder.nameView.setText(this.currentModel.getShowNick());
		this.bindContent(holder);
		this.bindImages(holder);
		this.bindReplies(holder, position);
		this.bindShare(holder);
		this.bindDate(holder);
	}

	private void bindDate(ViewHolder holder) {
		holder.dateView.setText(DateUtils2.formatDateTime(this.currentModel.getBbs_issue_dt()));
		long issuDate = this.currentModel.getBbs_issue_dt();
		// The number of days from issue time to now picks the format: 0 gives "今天 " plus HH:mm, 1
		// gives "昨天 " plus HH:mm, anything else gives MM-dd HH:mm, e.g. days 1 and 21:05 give "昨天
		// 21:05".
		int days = DateUtils2.daysBetween(new Date(issuDate), new Date());
		if (days == 0) {
			holder.dateView.setText("今天 "
					+ DateUtils2.formatDate(this.currentModel.getBbs_issue_dt(), "HH:mm"));
		} else if (days == 1) {
			holder.dateView.setText("昨天 "
					+ DateUtils2.formatDate(this.currentModel.getBbs_issue_dt(), "HH:mm"));
		} else {
			holder.dateView.setText(DateUtils2.formatDate(this.currentModel.getBbs_issue_dt(),
					"MM-dd HH:mm"));
		}
	}

	private void bindShare(ViewHolder holder) {
		holder.shareButton.setOnClickListener(new BbsReplyClickListener(this));
	}

	private void bindTopIcon(ViewHolder holder) {
		if (this.currentModel.getBbs_is_top() == 1) {
			holder.topIcon.setVisibility(View.VISIBLE);
		} else {
			holder.topIcon.setVisibility(View.GONE);
		}
	}

	private void bindImages(ViewHolder holder) {
		// Clears thumbnails left in a recycled row before adding this post's images.
		holder.picContainer.removeAllViews();
		List<String> images = new ArrayList<String>();
		// Only null is skipped, so there are zero to three thumbnails in img1, img2, img3 order.
		if (this.currentModel.getImg1() != null) {
			images.add(this.currentModel.getImg1());
		}
		if (this.currentModel.getImg2() != null) {
			images.add(this.currentModel.getImg2());
		}
		if (this.currentModel.getImg3() != null) {
			images.add(this.currentModel.getImg3());
		}
		Log.i(TAG, images.size() + "图片数量");
		int padding = (int) AppUtils.dpToPx(4, this.context);
		int imageWidth = (int) AppUtils.dpToPx(90, this.context);
		for (int i = 0; i < images.size(); i++) {
			ImageView imageview = new ImageView(this.context);
			imageview.setScaleType(ScaleType.CENTER_CROP);
			imageview.setPadding(padding, padding, padding, padding);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(imageWidth, imageWidth);
			l.width = imageWidth;
			l.height = imageWidth;
			l.setMargins(padding, 0, padding, padding);
			imageview.setLayoutParams(l);
			// The tag is the index into images, handed to ImagePickClickListener together with the
			// whole list.
			imageview.setTag(i);
			imageview.setOnClickListener(new ImagePickClickListener(this, images, imageview));
			ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(images.get(i)),
					imageview, AppUtils.createImageOptions(), new SimpleImageLoadingListener(this));
			holder.picContainer.addView(imageview);
		}
	}

	private void bindContent(ViewHolder holder) {
		holder.contentView.setText("");
		String title = "";
		String content = "";
		// The custom mark wins over the mark name; the chosen title becomes a coloured font tag
		// followed by a space.
		if (!TextUtils.isEmpty(this.currentModel.getBbs_mark_defined())) {
			title = this.currentModel.getBbs_mark_defined();
		} else if (!TextUtils.isEmpty(this.currentModel.getBbs_mark_name())) {
			title = this.currentModel.getBbs_mark_name();
		}
		if (!TextUtils.isEmpty(this.currentModel.getBbs_content())) {
			content = this.currentModel.getBbs_content();
		}
		if (!TextUtils.isEmpty(title)) {
			title = String.format("<font color='#517eb2'>%s</font> ", title);
		}
		// Title and content are parsed together as HTML, so e.g. title "A" and content "B" render
		// as a coloured "A" then "B".
		holder.contentView.setText(Html.fromHtml(title + content));
	}

	private void bindLocation(ViewHolder holder) {
		if (TextUtils.isEmpty(this.currentModel.getBbs_issuer_location())) {
			holder.localInfo.setText("");
			holder.positionIcon.setVisibility(View.GONE);
		} else {
			holder.positionIcon.setVisibility(View.VISIBLE);
			holder.localInfo.setText(this.currentModel.getBbs_issuer_location());
		}
	}

	private void bindLikeButton(ViewHolder holder) {
		// The count is written as plain text next to the liked or unliked icon picked by the
		// model's tag.
		holder.likeButton.setCompoundDrawables(this.likeDrawable, null, null, null);
		if (this.currentModel.getTag() == 1) {
			if (this.likedDrawable != null) {
				holder.likeButton.setCompoundDrawables(this.likedDrawable, null, null, null);
				String likeCountText = String.format("%s", String.valueOf(this.currentModel.getPraise_count()));
				holder.likeButton.setText(likeCountText);
			}
		} else {
			if (this.likeDrawable != null) {
				holder.likeButton.setCompoundDrawables(this.likeDrawable, null, null, null);
				String likeCountText = String.format("%s", String.valueOf(this.currentModel.getPraise_count()));
				holder.likeButton.setText(likeCountText);
			}
		}
	}

	/**
	 * Only the upper bound of clickPos is checked. The click animation runs even when the post is
	 * already liked. The like count is not changed here; CamelLikeHandler changes it after a
	 * successful response.
	 */
	public void onLikeClicked(final int clickPos, final View view) {
		if (clickPos >= this.models.size()) {
			Log.e(TAG, "Camlelist is out of array size");
			return;
		}
		AnimationApplier.apply(view, new ScaleAnimator().setDuration(800L)).startAnimation();
		CamelListModel model = this.models.get(clickPos);
		if (model.getTag() == 1) {
			ToastUtils.showShort(Mapplication.getInstance(), "您已经点过赞了");
			return;
		}
		RequestParams params = HttpRequestHelper.createParams();
		JSONObject obj = new JSONObject();
		obj.put("member_id", Mapplication.getAppModel().getMemberid());
		obj.put("bbs_id", model.getBbs_id());
		// The member id and post id go as one JSON string in a single "params" form field.
		params.add("params", obj.toString());
		HttpRequestHelper.sendRequest(this.context, AppUtils.buildBaseUrl(R.string.likecamel), params,
				new CamelLikeHandler(this, view, clickPos));
		// The redraw right after sending rebinds the rows, and bindViewHolder enables each like
		// button again.
		this.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every view that has this adapter as listener got an integer position tag in
		// bindViewHolder, so the cast has a value to read.
		int pos = (Integer) v.getTag();
		// Other clicked ids, such as the like and discuss containers, only have their tag read and
		// cause nothing else.
		switch (id) {
		case R.id.btn_camel_like:
			onLikeClicked(pos, v);
			break;
		case R.id.btn_discuss:
			// Records which post a later addReply will change.
			this.selectedPosition = pos;
			onDiscussClicked(pos);
			Log.i(TAG, pos + "info");
			break;
		}
	}

	private void onDiscussClicked(int clickPos) {
		if (this.discussListener != null) {
			this.discussListener.onPositionChanged(clickPos);
		}
	}

	public void bindReplies(ViewHolder holder, int position) {
		// The reply area is emptied and hidden before each bind because the row may be recycled.
		holder.discussContainer.setVisibility(View.GONE);
		holder.discussContainer.removeAllViews();
		holder.discussButton.setText("评论");
		List<CamelReply> replies = this.currentModel.getReply_list();
		if (replies != null) {
			Log.i("DiscussList", replies.size() + "size");
			this.currentModel.refreshDiscussNum();
			if (this.currentModel.getTotal_num_reply() != null) {
				Log.i(TAG, this.currentModel.getTotal_num_reply() + "回复总数");
				// The stored total is shown as the button text; with no total the button keeps the
				// "评论" label.
				String discussCount = String.format("%s", String.valueOf(this.currentModel.getTotal_num_reply()));
				holder.discussButton.setText(discussCount);
			} else {
				holder.discussButton.setText("评论");
			}

			if (replies.size() > 0) {
				holder.discussContainer.setVisibility(View.VISIBLE);
			}
			// At most the first three replies are considered, and those with empty content add no
			// line but still use one of the three slots, e.g. with four replies where the second
			// is empty only the first and third appear.
			for (int i = 0; i < replies.size() && i < 3; i++) {
				TextView textview = new TextView(this.context);
				final CamelReply reply = replies.get(i);
				String titleHtml = wrapNameColored(reply.getShowNick());
				if (!TextUtils.isEmpty(reply.getReply_content())) {
					textview.setText(Html.fromHtml(titleHtml + reply.getReply_content()));
					textview.setTextSize(14);
					int padding = (int) AppUtils.dpToPx(2, this.context);
					textview.setPadding(padding, padding, padding, padding);
					textview.setTag(position);
					textview.setOnClickListener(new ReplyTagClickListener(this, reply));
					// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
					holder.discussContainer.addView(textview, -1, -2);
				}
			}
			// When more is 1, a coloured "更多" line is added, tagged with the model so
			// ReplyDetailOpenListener can open all replies.
			if (this.currentModel.getMore() != null && this.currentModel.getMore() == 1) {
				TextView view = new TextView(this.context);
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				view.setText(Html.fromHtml(this.wrapColored("更多")));
				view.setTextSize(14);
				view.setTag(this.currentModel);
				int padding = (int) AppUtils.dpToPx(2, this.context);
				view.setPadding(padding, padding, padding, padding);
				view.setOnClickListener(new ReplyDetailOpenListener(this, view));
				holder.discussContainer.addView(view, -1, -2);
			}
		} else {
			holder.discussContainer.setVisibility(View.GONE);
		}
	}

	private String wrapColored(String origin) {
		if (TextUtils.isEmpty(origin)) {
			return "";
		}
		return String.format("<font color='#517eb2'>%s</font> ", origin);
	}

	private String wrapNameColored(String titleStr) {
		if (TextUtils.isEmpty(titleStr)) {
			return "";
		}
		// The name gets a trailing colon; an empty name yields "" so the reply text appears alone.
		return String.format("<font color='#517eb2'>%s:</font> ", titleStr);
	}

	static class ViewHolder {
		ImageView topIcon;
		TextView contentView;
		TextView nameView;
		TextView localInfo;
		CircularRingImageView avatar;
		TextView dateView;
		Button likeButton;
		Button discussButton;
		ImageView positionIcon;
		LinearLayout discussContainer;
		LinearLayout picContainer;
		Button shareButton;
		LinearLayout likeContainer;
		LinearLayout discussLayout;
		LinearLayout shareContainer;
		LinearLayout avatarContainer;
	}

	public List<CamelListModel> getModels() {
		return this.models;
	}

	/**
	 * Changes only the local model: the reply count goes from null or 0 to 1, otherwise up by one,
	 * and the reply list is created when absent.
	 */
	public void addReply(String content) {
		if (this.selectedPosition != -1) {
			CamelListModel model = this.models.get(this.selectedPosition);
			if (model.getTotal_num_reply() == null || model.getTotal_num_reply() == 0) {
				model.setTotal_num_reply(1);
			} else {
				model.setTotal_num_reply(model.getTotal_num_reply() + 1);
			}
			List<CamelReply> replies = model.getReply_list();
			if (replies == null) {
				replies = new ArrayList<CamelReply>();
				model.setReply_list(replies);
			}
			CamelReply newReply = new CamelReply();
			newReply.setUser_type(3);
			newReply.setReply_content(content);
			newReply.setReply_user_name(Mapplication.getAppModel().getUsername());
			newReply.setReply_nick_name(Mapplication.getAppModel().getNickName());
			if(Mapplication.getAppModel().getDriverName() != null){
				newReply.setReply_user_nick_name(Mapplication.getAppModel().getDriverName());
			}
			// Inserting at index 0 puts the new reply first, inside the three lines bindReplies
			// shows.
			replies.add(0, newReply);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Lets the host receive reply text together with the position of its post.
	 */
	public interface ReplySubmitListener {
		void onReplySubmitted(String title, int position);
	}

	class ReplyClickListener implements OnClickListener {

		private String text;
		private int position = -1;

		/**
		 * Reports only after setTarget has given a position other than -1 and non-null text, and
		 * only if a reply listener exists.
		 */
		@Override
		public void onClick(View v) {
			if (replyListener != null) {
				if (this.position != -1) {
					if (this.text != null) {
						replyListener.onReplySubmitted(this.text, this.position);
					}
				}
			}
		}

		public void setTarget(String text, int position) {
			this.text = text;
			this.position = position;
		}
	}
}
