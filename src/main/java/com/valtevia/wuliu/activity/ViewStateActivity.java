/*
 * Session activity base that switches a screen between loading, content and failure views.
 * Subclasses bind the three views by id after setting their layout, then call the show methods.
 * Each show method uses its views without a null check, so the matching bind calls must come
 * first.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

public class ViewStateActivity extends SessionActivity{
	private View loadingView;
	private View failureView;
	private View contentView;
	
	
	protected void bindLoadingView(int id){
		loadingView = this
				.findViewById(id);
	}
	
	protected void bindFailureView(int id){
		failureView = this
				.findViewById(id);
	}
	
	protected void bindContentView(int id){
		contentView = this
				.findViewById(id);
	}
	
	/**
	 * Only makes loading visible; it does not hide the content or failure views.
	 */
	protected void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Flips content and loading independently of each other. If both start visible, both become
	 * gone; the failure view is left as it is.
	 */
	protected void toggleContent() {
		contentView.setVisibility(contentView.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
		loadingView.setVisibility(loadingView.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Leaves the failure view unchanged, so a screen that showed failure keeps that view visible.
	 */
	protected void showContent() {
		if (loadingView.getVisibility()==View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
		}
		if (contentView.getVisibility()==View.GONE) {
			contentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does not touch the content view, so whatever content was visible stays visible.
	 */
	protected void showFailure() {
		loadingView.setVisibility(View.GONE);
		failureView.setVisibility(View.VISIBLE);
	}



	public View getLoadingView() {
		return loadingView;
	}



	public void setLoadingView(View loadingView) {
		this.loadingView = loadingView;
	}



	public View getFailureView() {
		return failureView;
	}



	public void setFailureView(View failureView) {
		this.failureView = failureView;
	}



	public View getContentView() {
		return contentView;
	}



	public void setContent(View content) {
		this.contentView = content;
	}
	
}
